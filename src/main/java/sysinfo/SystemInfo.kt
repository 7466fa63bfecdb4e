package sysinfo

import java.io.File

// System facts read from /proc.
object SystemInfo {

    // The "key : value" lines of /proc/cpuinfo; a key seen twice keeps its last value.
    @JvmStatic
    fun readCpuInfo(): Map<String, String> {
        val map = HashMap<String, String>()
        File("/proc/cpuinfo").forEachLine { line ->
            val parts = line.split(":", limit = 2)
            if (parts.size == 2) map[parts[0].trim()] = parts[1].trim()
        }
        return map
    }
}
