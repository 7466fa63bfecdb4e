package app.filepicker

// A file operation's done callback (kotlin's Function1 of the result text).
typealias StringCallback = (String) -> Any?
