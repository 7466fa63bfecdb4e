package functions

// The shrunk build's name of kotlin's Function1<Any?, Any?>.
typealias Callback = (Any?) -> Any?
