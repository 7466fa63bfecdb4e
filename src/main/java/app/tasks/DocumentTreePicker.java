package app.tasks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.utils.antivirustoolkit.R;

import app.ui.ToastHelper;
import kotlin.jvm.functions.Function0;

public final class DocumentTreePicker implements Function0 {
    public final int variant;
    public final Activity activity;

    public DocumentTreePicker(Activity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Activity activity = this.activity;
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                try {
                    // The picked tree comes back in the activity's onActivityResult with this
                    // request code, which is how the result is told apart from a 1002 launch.
                    activity.startActivityForResult(intent, 1001);
                } catch (Exception unused) {
                    // Any exception from the first launch leads here; the intent is reused, so its
                    // action and extras stay unchanged.
                    intent.setType("*/*");
                    try {
                        activity.startActivityForResult(intent, 1001);
                    } catch (ActivityNotFoundException unused2) {
                        // No activity can handle the intent, so a long toast reports the service
                        // as unavailable.
                        ToastHelper.showToast(activity, R.string.system_service_disabled, Toast.LENGTH_LONG);
                    } catch (Exception unused3) {
                        // Any other failure on the retry gets the shorter generic error toast.
                        ToastHelper.showToast(activity, R.string.unknown_error_occurred, Toast.LENGTH_SHORT);
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                Activity activity2 = this.activity;
                Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                // Apart from request code 1002, this extra is the only difference from variant 0.
                intent2.putExtra("android.content.extra.SHOW_ADVANCED", true);
                try {
                    activity2.startActivityForResult(intent2, 1002);
                } catch (Exception unused4) {
                    intent2.setType("*/*");
                    try {
                        activity2.startActivityForResult(intent2, 1002);
                    } catch (ActivityNotFoundException unused5) {
                        ToastHelper.showToast(activity2, R.string.system_service_disabled, Toast.LENGTH_LONG);
                    } catch (Exception unused6) {
                        ToastHelper.showToast(activity2, R.string.unknown_error_occurred, Toast.LENGTH_SHORT);
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
