// stand-in: declarations only, so a library copy compiles (kotlin stdlib EnumEntries, sealed there; app/enums/EnumEntriesList.kt uses it, which no job of the app reaches).
package app.enums

interface EnumEntries<E : Enum<E>> : List<E>
