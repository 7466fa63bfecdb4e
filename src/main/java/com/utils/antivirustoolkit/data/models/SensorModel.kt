/*
 * Room entity for the sensors table, keyed by sensor name, with nullable status and timestamps.
 */
package com.utils.antivirustoolkit.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sensors")
data class SensorModel(@PrimaryKey val sensor: String, var isOk: Boolean?, val lastIssued: Long?, var lastFixed:Long?)
