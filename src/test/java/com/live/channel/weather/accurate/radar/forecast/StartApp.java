/*
 * Drives a full launch through Robolectric and produces two outputs: printed texts and a PNG. The
 * launcher activity is resolved through the package manager instead of being named, so it follows
 * the manifest. The main screen is built from the exact intent the splash started. Native graphics
 * mode lets the final draw produce real pixels.
 */
package com.live.channel.weather.accurate.radar.forecast;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.channel.weather.accurate.radar.forecast.activity.MainActivity;
import com.live.channel.weather.accurate.radar.forecast.activity.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the app from its launcher activity against the weather stand-in,
 * lets the splash finish, presses Next, prints the main screen's texts and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {
    @Test
    public void start() throws Exception {
        // The launch intent comes from the manifest's launcher entry. asSubclass throws
        // ClassCastException if that activity is not a SplashActivity.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(SplashActivity.class), launch).setup().get();
        View next = splash.findViewById(R.id.btn_next);
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        next.performClick();
        // Building from the started intent keeps whatever the splash put into it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        TextView temp = main.findViewById(R.id.tv_temp);
        waitFor(() -> temp.getText().length() > 0);
        View root = main.getWindow().getDecorView();
        print(root);
        // Exact specs force the size to 480×1000 regardless of content, matching the bitmap so the
        // drawn window fills it.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1000);
        Bitmap bitmap = Bitmap.createBitmap(480, 1000, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/main-screen.png");
    }

    private static void print(View view) {
        // Depth-first walk. A TextView that is not visible prints nothing, but ViewGroups are
        // descended whatever their own visibility.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
