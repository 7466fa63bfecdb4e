package app.dashboard

import android.view.View
import android.widget.CompoundButton

// Policy dialogs: the OK button is usable only while the agreement box is checked.
class AgreementListener(val button: View, val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        button.isEnabled = isChecked
        button.alpha = if (isChecked) 1f else 0.5f
    }
}
