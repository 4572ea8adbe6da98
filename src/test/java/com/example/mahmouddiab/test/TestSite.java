package com.example.mahmouddiab.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import site.SiteServer;

/**
 * Runs the site stand-in on the port that site.url names, and waits for the app's scrape threads,
 * whose results reach the views through the main looper.
 */
final class TestSite {
    private static SiteServer server;

    static void start() throws IOException {
        if (server == null) {
            server = new SiteServer(SiteServer.FOLDER.resolve("catalogue.txt"));
            server.start(URI.create(System.getProperty("site.url")).getPort());
        }
    }

    static void stop() {
        server.stop();
        server = null;
    }

    /**
     * Taps a view. ButterKnife's listeners take no tap until the main looper has run once after
     * the last, so it is run at once; Robolectric drops what is queued when a test ends.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked for, checking that it is of the given type. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the app's threads to post what they will, for checks that nothing more comes. */
    static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
