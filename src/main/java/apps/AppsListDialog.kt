/*
 * Builds its view in code: a list of installed apps filling the dialog above a single OK button
 * whose clicks go to ClickRouter.
 */
package apps

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickRouter
import app.packages.PackageAdapter

// App picker: lists the installed apps; OK (ClickRouter 16) hands the selected package names to
// onResult, then dismisses.
class AppsListDialog(context: Context, val onResult: (List<*>) -> Unit) : Dialog(context) {
    /**
     * Apps are listed when the dialog is constructed, not in onCreate.
     */
    val adapter = PackageAdapter(context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        val okButton = Button(context)
        okButton.text = context.getString(android.R.string.ok)
        okButton.setOnClickListener(ClickRouter(this, 16))
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        // Height 0 with weight 1 gives the list only the space the button leaves, so OK stays on
        // screen however long the list.
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(okButton)
        setContentView(root)
    }
}
