package app.types

// The permission or setting that a PromptDialogFragment asks for.
enum class PromptType {
    STORAGE,
    USAGE,
    AUTOSTART,
    LOCATION
}
