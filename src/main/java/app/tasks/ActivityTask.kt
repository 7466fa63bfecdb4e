package app.tasks

// The name the shrunk build's callers (Java ones too) use for DispatchTask: same cases, same constructor.
class ActivityTask(caseIndex: Int, context: Any?, argument: Any?) : DispatchTask(caseIndex, context, argument)
