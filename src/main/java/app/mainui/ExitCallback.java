/*
 * Handles the result of an exit prompt given two booleans, cancelled and leave. If leave is true,
 * it exits through handleExitPress or openDashboard depending on returnToHome. If both are false,
 * it opens exitSection and logs an analytics event. If only cancelled is true, it sets
 * backPressedOnce and then exits the same way as leave.
 */
package app.mainui;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.types.SectionType;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ParametersBuilder;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.utils.antivirustoolkit.ui.MainActivity;

/**
 * Both arguments must be Booleans, since unboxing a null throws NullPointerException. The callback
 * always returns Unit.INSTANCE.
 */
public final class ExitCallback implements Function2 {
    public final MainActivity activity;
    /**
     * Selects the exit path in both exit branches: true calls handleExitPress, false calls
     * openDashboard.
     */
    public final boolean returnToHome;
    public final SectionType exitSection;

    public ExitCallback(MainActivity activity, boolean returnToHome, SectionType exitSection) {
        this.activity = activity;
        this.returnToHome = returnToHome;
        this.exitSection = exitSection;
    }

    @Override
    public final Object invoke(Object cancelled, Object leave) {
        boolean wasCancelled = (Boolean) cancelled;
        boolean leaving = (Boolean) leave;
        
        // When leaving, exits through handleExitPress if returnToHome is set, otherwise returns
        // to the dashboard.
        if (leaving) {
            // Within this branch leaving is true, so this assignment is skipped and
            // backPressedOnce is left as it was.
            if (!leaving) {
                activity.backPressedOnce = true;
            }
            if (returnToHome) {
                activity.handleExitPress();
            } else {
                activity.openDashboard();
            }
        } else if (!wasCancelled) {
            // The section opens before any analytics work, so a failure while logging does not
            // undo the navigation.
            activity.openSection(exitSection, true);
            
            try {
                // The analytics instance is fetched lazily and cached on the activity, so later
                // callbacks reuse it.
                if (activity.analytics == null) {
                    activity.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                FirebaseAnalytics analytics = activity.analytics;
                if (analytics != null) {
                    ParametersBuilder params = new ParametersBuilder();
                    params.param("at_exit_param_type", "at_clicked");
                    // A null exitSection throws NullPointerException here, which the catch below
                    // prints without rethrowing.
                    params.param("at_exit_param_section", exitSection.toString());
                    analytics.logEvent("at_exit_event", params.getBundle());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // In this branch leaving is always false, so backPressedOnce is always set before
            // leaving.
            if (!leaving) {
                activity.backPressedOnce = true;
            }
            if (returnToHome) {
                activity.handleExitPress();
            } else {
                activity.openDashboard();
            }
        }
        
        return Unit.INSTANCE;
    }
}
