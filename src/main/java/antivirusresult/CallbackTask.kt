package antivirusresult

// Helper slot of the antivirus result screen.
interface CallbackTask
