// Stand-in: declarations only, so a library copy compiles (the Trustlook cloud-scan cache databases copied into DataGateway.getDatabase/getCache, reached by no job;
// the antivirus job uses the stand-in com.trustlook.sdk.cloudscan.CloudScanClient instead).
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase

class DbOpenHelper(val context: Context, val kind: Int) {
    val writableDatabase: SQLiteDatabase
        get() = throw UnsupportedOperationException("no cloud-scan cache in this build")

    fun close() {
    }
}
