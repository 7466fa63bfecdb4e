// stand-in: declarations only, so a library copy compiles (the copied library code in app/device/MultiPurposeHelper.kt, reached by no job).
package app.events

import android.database.sqlite.SQLiteDatabase

abstract class EventStoreDb {
    abstract fun getDatabase(): SQLiteDatabase
}
