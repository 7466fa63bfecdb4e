package app.settings.ui;

import android.widget.CompoundButton;

import com.utils.antivirustoolkit.ui.about.AboutDataSettingsFragment;

/**
 * Every variant calls fragment.f() and ignores the new checked state. The variant number does not
 * change behavior.
 */
public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int variant;
    public final AboutDataSettingsFragment fragment;

    public SwitchToggleListener(AboutDataSettingsFragment aboutDataSettingsFragment, int i) {
        this.variant = i;
        this.fragment = aboutDataSettingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.variant) {
            case 0:
                this.fragment.f();
                return;
            case 1:
                this.fragment.f();
                return;
            case 2:
                this.fragment.f();
                return;
            case 3:
                this.fragment.f();
                return;
            default:
                this.fragment.f();
                return;
        }
    }
}
