package app.tasks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.utils.antivirustoolkit.R;

/**
 * Opens the system folder picker. Variant 0 uses request code 1001 and any other variant uses
 * 1002, so result handlers must match on these codes.
 */
public final class DocumentTreePicker implements w9.a_2 {
    public final int variant;
    public final Activity activity;

    public DocumentTreePicker(Activity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override // w9.a_2
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Activity activity = this.activity;
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                try {
                    activity.startActivityForResult(intent, 1001);
                } catch (Exception unused) {
                    intent.setType("*/*");
                    try {
                        activity.startActivityForResult(intent, 1001);
                    } catch (ActivityNotFoundException unused2) {
                        g8.f_2.K(activity, R.string.system_service_disabled, 1);
                    } catch (Exception unused3) {
                        g8.f_2.K(activity, R.string.unknown_error_occurred, 0);
                    }
                }
                return i9.x.a;
            default:
                Activity activity2 = this.activity;
                Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                // Only the non-zero variant adds SHOW_ADVANCED before launching.
                intent2.putExtra("android.content.extra.SHOW_ADVANCED", true);
                try {
                    activity2.startActivityForResult(intent2, 1002);
                } catch (Exception unused4) {
                    intent2.setType("*/*");
                    try {
                        activity2.startActivityForResult(intent2, 1002);
                    } catch (ActivityNotFoundException unused5) {
                        g8.f_2.K(activity2, R.string.system_service_disabled, 1);
                    } catch (Exception unused6) {
                        g8.f_2.K(activity2, R.string.unknown_error_occurred, 0);
                    }
                }
                return i9.x.a;
        }
    }
}
