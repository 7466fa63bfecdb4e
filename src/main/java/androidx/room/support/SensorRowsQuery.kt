/*
 * Reads every row of the sensors table whose sensor column equals the given name and turns each
 * row into a SensorModel, closing the statement however the read ends.
 */
package androidx.room.support

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.utils.antivirustoolkit.data.models.SensorModel

/**
 * Query body for a live sensor row: case 2 reads the rows of "sensors" whose sensor is [sensor].
 */
class SensorRowsQuery(@JvmField val sensor: String, @JvmField val caseId: Int) : (SQLiteConnection) -> List<SensorModel> {
    override fun invoke(connection: SQLiteConnection): List<SensorModel> {
        // The name is bound as a parameter instead of being written into the SQL text, and
        // parameter indexes start at 1.
        val prepare = connection.prepare("SELECT * FROM sensors WHERE sensor = ?")
        try {
            prepare.bindText(1, sensor)
            val columnSensor = getColumnIndexOrThrow(prepare, "sensor")
            val columnIsOk = getColumnIndexOrThrow(prepare, "isOk")
            val columnLastIssued = getColumnIndexOrThrow(prepare, "lastIssued")
            val columnLastFixed = getColumnIndexOrThrow(prepare, "lastFixed")
            val list = ArrayList<SensorModel>()
            while (prepare.step()) {
                // Any nonzero flag becomes true and zero becomes false, while a null column stays
                // null so an unknown state is kept apart from false.
                val isOk = if (prepare.isNull(columnIsOk)) null else prepare.getLong(columnIsOk).toInt() != 0
                val lastIssued = if (prepare.isNull(columnLastIssued)) null else prepare.getLong(columnLastIssued)
                val lastFixed = if (prepare.isNull(columnLastFixed)) null else prepare.getLong(columnLastFixed)
                list.add(SensorModel(prepare.getText(columnSensor), isOk, lastIssued, lastFixed))
            }
            // With no matching row the list is empty, not null.
            return list
        } finally {
            prepare.close()
        }
    }
}
