package com.example.mahmouddiab.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.Callable;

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
