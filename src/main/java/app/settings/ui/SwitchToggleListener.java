/*
 * Checked-change listener that forwards every switch toggle to the fragment's saveSwitches,
 * leaving persistence entirely to the fragment.
 */
package app.settings.ui;

import android.widget.CompoundButton;

import com.utils.antivirustoolkit.ui.about.AboutDataSettingsFragment;

/**
 * Every variant calls fragment.saveSwitches() and ignores the new checked state. The variant number does not
 * change behavior.
 */
public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int variant;
    /**
     * Held strongly for as long as the listener is attached to a switch.
     */
    public final AboutDataSettingsFragment fragment;

    public SwitchToggleListener(AboutDataSettingsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // saveSwitches takes no arguments, so the fragment is not told which switch changed or its
        // new state; it must read the current values itself.
        switch (this.variant) {
            case 0:
                this.fragment.saveSwitches();
                return;
            case 1:
                this.fragment.saveSwitches();
                return;
            case 2:
                this.fragment.saveSwitches();
                return;
            case 3:
                this.fragment.saveSwitches();
                return;
            default:
                this.fragment.saveSwitches();
                return;
        }
    }
}
