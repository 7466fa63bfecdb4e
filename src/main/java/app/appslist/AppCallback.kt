package app.appslist

// The apps monitoring screen as its list and loader see it.
interface AppCallback {
    fun refreshAppList()
}
