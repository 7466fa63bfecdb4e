package scan

// Held by the antivirus progress screen's DataGateway; the scan loop stops once stopRequested is set
// (ClickRouter 7, the Stop button).
class ProgressCallbackHolder {
    @Volatile
    var stopRequested: Boolean = false
}
