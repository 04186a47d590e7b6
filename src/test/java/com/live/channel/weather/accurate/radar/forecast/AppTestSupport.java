/*
 * Base for the app tests. Before each test it starts a local weather server and points the app's
 * base URL at it, and after each test it stops the server. Helpers return the application context,
 * cut the network, and pump the main looper until a condition holds.
 */
package com.live.channel.weather.accurate.radar.forecast;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.ads.WeatherUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import weatherservice.WeatherServer;

/** Starts the weather service stand-in for each test and points the app at it. */
public abstract class AppTestSupport {
    protected WeatherServer server;

    @Before
    public void startServer() {
        server = WeatherServer.start(0);
        // The URL is read back from the running server, so the port never has to be known here.
        WeatherUtils.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the active network, so code that reads it finds no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Runs the main looper, advancing its clock, until the condition holds (10 s of real time at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is measured in real time, not in looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            // Each pass advances the looper clock by 100 ms so delayed messages come due. It then
            // sleeps 10 ms of real time so work on other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
