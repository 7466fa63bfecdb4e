package app.compat

import android.app.AppOpsManager
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.Q)
object AppOpsApi29 {
    // The mode of the all-files-access op for the package.
    @JvmStatic
    fun checkManageStorageOp(appOps: AppOpsManager, uid: Int, packageName: String): Int =
        appOps.unsafeCheckOpNoThrow("android:manage_external_storage", uid, packageName)
}
