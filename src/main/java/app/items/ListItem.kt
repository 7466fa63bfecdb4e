package app.items

// A row of the data settings list: its title and the preference key of its on/off state.
class ListItem(val title: String, val key: String)
