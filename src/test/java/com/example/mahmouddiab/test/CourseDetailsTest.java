/*
 * Robolectric tests of the course details screen against the TestSite server, which is started
 * before each test. A course screen is opened either by tapping a row in the main list or directly
 * with a url extra. Each test waits for loading to end, then checks the scraped texts and rating,
 * the info rows, the go-to-class intent, which player the play button opens, and the static frame
 * grabber.
 */
package com.example.mahmouddiab.test;

import static com.example.mahmouddiab.test.TestSite.click;
import static com.example.mahmouddiab.test.TestSite.open;
import static com.example.mahmouddiab.test.TestSite.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.mahmouddiab.test.courseDetails.CourseDetailsActivity;

import java.util.HashMap;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailsTest {
    @Before
    public void startSite() throws Exception {
        // Every test here loads pages from this server, so it must answer before any activity is
        // built.
        TestSite.start();
    }

    /** Opens a course as a tap in a list does, and waits until its page has loaded. */
    private static CourseDetailsActivity course(String path) throws Exception {
        // setup() drives the activity to resumed and visible. The extra holds a site path, the
        // same form the main screen sends on a cover tap.
        CourseDetailsActivity activity = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent().putExtra("url", path)).setup().get();
        // Loading turning GONE marks the end of the page load. waitUntil polls until the condition
        // holds.
        waitUntil(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
        return activity;
    }

    private static String text(CourseDetailsActivity activity, int id) {
        // Assumes the id names a TextView; any other view type makes the cast throw.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aCourseOpenedFromAListShowsItsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() > 0);
        // This goes through the real path: the first row of the main list is tapped, and open()
        // returns the activity that tap started.
        click(list.getChildAt(0));
        CourseDetailsActivity activity = open(main, CourseDetailsActivity.class);
        // Here the wait is on the container becoming visible, the state in which the page content
        // is shown.
        waitUntil(() -> activity.findViewById(R.id.container).getVisibility() == View.VISIBLE);

        assertEquals("Introduction to Programming with Python", text(activity, R.id.courseName));
        assertEquals("Open State University", text(activity, R.id.uniName));
        assertEquals("4.8", text(activity, R.id.rates));
        // The stars take the same rating as a float, compared with a tolerance of 0.01.
        assertEquals(4.8f, ((MaterialRatingBar) activity.findViewById(R.id.stars)).getRating(), 0.01f);
        assertEquals("Taught by Amina Rivera", text(activity, R.id.taught_by));
        assertTrue(text(activity, R.id.courseDetails).startsWith("Introduction to Programming with Python is a course in Programming."));
        RecyclerView info = activity.findViewById(R.id.recycler_view);
        // This course yields four info rows; anInfoRowWithoutValueIsLeftOut expects one fewer for
        // a course with an empty value.
        assertEquals(4, info.getAdapter().getItemCount());
        // The item count comes from the adapter, but child views exist only after layout, so rows
        // are read after this wait.
        waitUntil(() -> info.getChildCount() > 0);
        assertEquals("Provider", ((TextView) info.getChildAt(0).findViewById(R.id.info_title)).getText().toString());
        assertEquals("LearnHub", ((TextView) info.getChildAt(0).findViewById(R.id.info_value)).getText().toString());
    }

    @Test
    public void goToClassSendsTheViewIntentWithTheCoursesLink() throws Exception {
        CourseDetailsActivity activity = course("/course/introduction-to-programming-with-python");
        click(activity.findViewById(R.id.go_to_class));
        // Robolectric records the started intent instead of launching it, so its action and data
        // can be checked.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/learnhub/introduction-to-programming-with-python"), view.getData());
    }

    @Test
    public void thePlayButtonPlaysTheMp4ElseTheYoutubeVideo() throws Exception {
        CourseDetailsActivity withMp4 = course("/course/introduction-to-programming-with-python");
        click(withMp4.findViewById(R.id.fab));
        MyPlayerActivity player = open(withMp4, MyPlayerActivity.class);
        // The mp4 URI is read back from the VideoView's shadow rather than played.
        assertEquals("http://127.0.0.1:8089/video/introduction-to-programming-with-python.mp4",
                shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());

        // A course with no mp4 makes the same button open the YouTube player instead.
        CourseDetailsActivity withYoutube = course("/course/java-fundamentals");
        click(withYoutube.findViewById(R.id.fab));
        YoutubePlayerActivity youtube = open(withYoutube, YoutubePlayerActivity.class);
        // The video id is read as text from youtube_view.
        assertEquals("yt00037clip", ((TextView) youtube.findViewById(R.id.youtube_view)).getText().toString());
    }

    @Test
    public void aYoutubeEmbedWithoutQueryOrCoverStillShowsThePageAndPlays() throws Exception {
        // An embed with neither a query string nor a cover image must not stop the page from
        // showing.
        CourseDetailsActivity activity = course("/course/regression-models");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        click(activity.findViewById(R.id.fab));
        YoutubePlayerActivity youtube = open(activity, YoutubePlayerActivity.class);
        assertEquals("yt02035clip", ((TextView) youtube.findViewById(R.id.youtube_view)).getText().toString());
    }

    @Test
    public void anInfoRowWithoutValueIsLeftOut() throws Exception {
        CourseDetailsActivity activity = course("/course/web-development-basics");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        RecyclerView info = activity.findViewById(R.id.recycler_view);
        // One info row has no value, so three rows remain of four.
        assertEquals(3, info.getAdapter().getItemCount());
    }

    @Test
    public void aCourseWithoutVideoOrNumericRatingHasEmptyStarsAndNoPlayButton() throws Exception {
        CourseDetailsActivity activity = course("/course/philosophy-of-mind");
        // A rating that is not a number is shown as written, while the stars fall back to 0 and
        // the play button is hidden.
        assertEquals("new", text(activity, R.id.rates));
        assertEquals(0f, ((MaterialRatingBar) activity.findViewById(R.id.stars)).getRating(), 0f);
        assertEquals(View.GONE, activity.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void retriveVideoFrameFromVideoReturnsTheFrameOrRethrows() throws Throwable {
        Bitmap frame = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The shadow returns this frame for the path at time 1, so the method must return that
        // same bitmap.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("/videos/a.mp4", new HashMap<String, String>()), 1, frame);
        assertTrue(frame.sameAs(CourseDetailsActivity.retriveVideoFrameFromVideo("/videos/a.mp4")));

        // Makes reading this path throw, to check the failure path.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("/videos/b.mp4", new HashMap<String, String>()),
                new IllegalArgumentException("unreadable"));
        try {
            CourseDetailsActivity.retriveVideoFrameFromVideo("/videos/b.mp4");
            fail();
        } catch (Throwable expected) {
            // Only the end of the message is checked, so the method may wrap the error as long as
            // the original message stays at the end.
            assertTrue(expected.getMessage().endsWith("unreadable"));
        }
    }
}
