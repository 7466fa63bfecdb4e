package com.utils.antivirustoolkit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavDestination;

import app.prefs.AppPrefs;

import com.utils.antivirustoolkit.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does (optionally with an intent action: -Daction=WIFI_INFO; a later
 * start, past the intro, with -DfirstStart=false), lets it run for -Dseconds (default 8), prints the
 * navigation destination and the texts shown, and saves a picture of the window to target/screen.png.
 * Run: mvn test -Dtest=Launch [-Daction=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        if ("false".equals(System.getProperty("firstStart"))) {
            AppPrefs.putBoolean(RuntimeEnvironment.getApplication(), "FIRST_START", false);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String action = System.getProperty("action");
        if (action != null && !action.isEmpty()) intent.setAction(action);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        long seconds = Long.parseLong(System.getProperty("seconds", "8"));
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100); // real time for the app's background threads (Room, IO)
        }
        NavDestination destination = activity.getNavController().getCurrentDestination();
        System.out.println("Destination: " + (destination == null ? null : destination.getLabel() + " "
                + activity.getResources().getResourceEntryName(destination.getId())));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
