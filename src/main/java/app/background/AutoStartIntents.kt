/*
 * Holds a fixed, ordered list of intents aimed at vendor auto-start, startup-manager and
 * power-saving screens from several device makers. Each entry is built by
 * ComponentIntents.forActivity from a package name, an activity class name and a fresh Intent. The
 * one exception is the com.asus.mobilemanager entry, which also gets a data URI through setData,
 * and the list stores what setData returns. There are no methods. The list is built once and read
 * through the companion field, so any code that walks it sees the entries in the order they are
 * declared here.
 */
package app.background

import android.content.Intent
import android.net.Uri

/**
 * Abstract, with nothing but a companion object, so it is never instantiated and only serves as a
 * holder for the shared list. Entries are grouped by vendor package, and some package/class pairs
 * occur more than once. One example is com.coloros.safecenter with
 * com.coloros.safecenter.startupapp.StartupAppListActivity, which appears three times. So the list
 * size is not the number of distinct screens, and a caller that goes through it in order reaches
 * some of the same targets again.
 */
abstract class AutoStartIntents {
    companion object {
        // Vendor auto-start and power management screens
        @JvmField
        val intents = arrayListOf(
                ComponentIntents.forActivity("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity", Intent()),

                ComponentIntents.forActivity("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity", Intent()),
                ComponentIntents.forActivity("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity", Intent()),
                ComponentIntents.forActivity("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.oppo.safe", "com.oppo.safe.permission.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.FakeActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.permission.startupapp.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safe", "com.coloros.safe.permission.startup.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safe", "com.coloros.safe.permission.startupapp.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safe", "com.coloros.safe.permission.startupmanager.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.permission.startsettings", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.permission.startupapp.startupmanager", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.startupapp.startupmanager", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity.Startupmanager", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.startup.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.FakeActivity", Intent()),

                ComponentIntents.forActivity("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity", Intent()),
                ComponentIntents.forActivity("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager", Intent()),
                ComponentIntents.forActivity("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity", Intent()),
                ComponentIntents.forActivity("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity", Intent())
                        .setData(Uri.parse("mobilemanager://function/entry/AutoStart")),

                ComponentIntents.forActivity("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.permission.startupapp.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.permission.startupmanager.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safe", "com.coloros.safe.permission.startup.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safe", "com.coloros.safe.permission.startupapp.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safe", "com.coloros.safe.permission.startupmanager.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.permission.startsettings", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.permission.startupapp.startupmanager", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.permission.startupmanager.startupActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.startupapp.startupmanager", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.safecenter.StartupAppListActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity.Startupmanager", Intent()),
                ComponentIntents.forActivity("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity", Intent()),

                ComponentIntents.forActivity("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerAppsBgSetting", Intent()),
                ComponentIntents.forActivity("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerSaveSecondActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerSaverModeActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerSaveSecondActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerControlActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerConsumptionOptimizationActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerControlActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerControlDetailActivity", Intent()),
                ComponentIntents.forActivity("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerControlDetailActivity", Intent()))
    }
}
