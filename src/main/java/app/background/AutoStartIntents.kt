package app.background

import android.content.Intent
import android.net.Uri
import app.background.ComponentIntents as j_2

/**
 * Abstract holder with only a companion object, so it is never instantiated. The list is reached
 * through the static field alone.
 */
abstract class AutoStartIntents {
    companion object {
        // Vendor auto-start and power management screens
        @JvmField
        val intents = arrayListOf(
                j_2.b("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity", Intent()),

                j_2.b("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity", Intent()),
                j_2.b("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity", Intent()),
                j_2.b("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity", Intent()),
                j_2.b("com.oppo.safe", "com.oppo.safe.permission.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.FakeActivity", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.permission.startupapp.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safe", "com.coloros.safe.permission.startup.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safe", "com.coloros.safe.permission.startupapp.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safe", "com.coloros.safe.permission.startupmanager.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.permission.startsettings", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.permission.startupapp.startupmanager", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.startupapp.startupmanager", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity.Startupmanager", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.startup.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.FakeActivity", Intent()),

                j_2.b("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity", Intent()),
                j_2.b("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager", Intent()),
                j_2.b("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity", Intent()),
                j_2.b("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity", Intent())
                        .setData(Uri.parse("mobilemanager://function/entry/AutoStart")),

                j_2.b("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.permission.startupapp.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.permission.startupmanager.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safe", "com.coloros.safe.permission.startup.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safe", "com.coloros.safe.permission.startupapp.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safe", "com.coloros.safe.permission.startupmanager.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.permission.startsettings", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.permission.startupapp.startupmanager", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.permission.startupmanager.startupActivity", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.startupapp.startupmanager", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.safecenter.StartupAppListActivity", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity.Startupmanager", Intent()),
                j_2.b("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity", Intent()),

                j_2.b("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity", Intent()),
                j_2.b("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerAppsBgSetting", Intent()),
                j_2.b("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerSaveSecondActivity", Intent()),
                j_2.b("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerSaverModeActivity", Intent()),
                j_2.b("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity", Intent()),
                j_2.b("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerSaveSecondActivity", Intent()),
                j_2.b("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerControlActivity", Intent()),
                j_2.b("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerConsumptionOptimizationActivity", Intent()),
                j_2.b("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity", Intent()),
                j_2.b("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerControlActivity", Intent()),
                j_2.b("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerControlDetailActivity", Intent()),
                j_2.b("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerControlDetailActivity", Intent()))
    }
}
