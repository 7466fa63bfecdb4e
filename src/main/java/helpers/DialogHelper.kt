package helpers

// Kinds of the folder-access explanation dialog (DialogShower); the app shows only the default one.
enum class DialogHelper {
    DEFAULT
}
