package com.example.mahmouddiab.test.Utils;

/**
 * The catalogue site's address, which every scrape starts from: the system property site.url, or
 * the site itself when that is not set.
 */
public final class Constants {
    public static final String SITE_URL = System.getProperty("site.url", "https://www.class-central.com");

    private Constants() {
    }
}
