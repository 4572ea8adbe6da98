/*
 * Robolectric tests of the main screen, covering its home tabs, paging, recreation, a failed first
 * load and the cover slider, run against the TestSite server. tabList finds the Home fragment,
 * waits for the tab's child fragment by tag, then waits for its list to have an adapter and
 * visible rows. TrendingFragment attaches its adapter only after the first page arrives, so that
 * wait ends on real data. One test replaces the server with a raw socket. It checks that a screen
 * destroyed mid-request raises no uncaught exception when late answers arrive.
 */
package com.example.mahmouddiab.test;

import static com.example.mahmouddiab.test.TestSite.click;
import static com.example.mahmouddiab.test.TestSite.settle;
import static com.example.mahmouddiab.test.TestSite.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.mahmouddiab.test.courseDetails.CourseDetailsActivity;
import com.example.mahmouddiab.test.mainPager.HomeFragment;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set at the start of each test; tabList reads it, so it must be called after the assignment.
     */
    private MainActivity activity;

    @Before
    public void startSite() throws Exception {
        TestSite.start();
    }

    private RecyclerView tabList(String tag) throws Exception {
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("Home");
        // A tab's fragment may be added only after its tab is selected, so the lookup waits for
        // the tag.
        waitUntil(() -> home.getChildFragmentManager().findFragmentByTag(tag) != null);
        RecyclerView list = home.getChildFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recycler_view);
        // Waiting for an adapter and for children ensures the first page has been rendered.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /**
     * The row is a visible child index, not an adapter position; SearchTest reuses this.
     */
    static String courseName(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.course_name)).getText().toString();
    }

    @Test
    public void startShowsTheHomeTabsAndTrendingCourses() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = tabList("trending");
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Trending", activity.title.getText().toString());
        // The first page fills 50 rows; no loading row is counted.
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals("Introduction to Programming with Python", courseName(list, 0));
    }

    @Test
    public void eachTabListsItsOwnCourses() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        tabs.getTabAt(1).select();
        RecyclerView top50 = tabList("top50");
        assertEquals("Top 50", activity.title.getText().toString());
        assertEquals("Databases for Beginners", courseName(top50, 0));
        tabs.getTabAt(2).select();
        assertEquals("Mathematical Thinking", courseName(tabList("newest"), 0));
        tabs.getTabAt(3).select();
        RecyclerView selfPaced = tabList("selfPaced");
        assertEquals(16, selfPaced.getAdapter().getItemCount());
        assertEquals("Java Fundamentals", courseName(selfPaced, 0));
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("Home");
        // Switching tabs hides the earlier fragment rather than removing it, so it can still be
        // found by tag.
        assertTrue(home.getChildFragmentManager().findFragmentByTag("trending").isHidden());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageOnce() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = tabList("trending");
        // Reaching the last row of page one triggers load-more. 50 rows plus the loading row plus
        // 12 new rows, minus the loading row, gives 62.
        list.scrollToPosition(49);
        waitUntil(() -> list.getAdapter().getItemCount() == 62);
        list.scrollToPosition(61);
        settle();
        // Still 62 after reaching the new end, because the short second page did not call
        // setLoaded and so no third request is made.
        assertEquals(62, list.getAdapter().getItemCount());
        // After scrolling to 61, the last visible child is the final row.
        assertEquals("Mathematical Thinking", courseName(list, list.getChildCount() - 1));

        ((TabLayout) activity.findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        RecyclerView newest = tabList("newest");
        newest.scrollToPosition(49);
        // The newest tab keeps its own page counter and model, so it pages the same way
        // independently of trending.
        waitUntil(() -> newest.getAdapter().getItemCount() == 62);
        newest.scrollToPosition(61);
        settle();
        assertEquals("Introduction to Programming with Python", courseName(newest, newest.getChildCount() - 1));
    }

    @Test
    public void aRecreatedHomeShowsOnlyTheFirstTab() throws Exception {
        // The controller is kept so the same activity can be recreated.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((TabLayout) activity.findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        tabList("newest");
        // Recreation rebuilds the activity and its fragments from saved state.
        activity = controller.recreate().get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("Home");
        waitUntil(() -> home.getChildFragmentManager().findFragmentByTag("trending") != null);
        assertTrue(home.getChildFragmentManager().findFragmentByTag("newest").isHidden());
        // Even though newest was selected before recreation, the rebuilt home shows trending and
        // hides newest.
        assertFalse(home.getChildFragmentManager().findFragmentByTag("trending").isHidden());
    }

    @Test
    public void leavingBeforeTheCoversArriveStopsNoThread() throws Exception {
        // Crashes can arrive from background threads, so the list must tolerate concurrent adds.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records uncaught exceptions from any thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        // Frees the port so the socket below can bind to it.
        TestSite.stop();
        // a slow site: it answers the covers' requests only once the screen is gone
        try (ServerSocket site = new ServerSocket(URI.create(System.getProperty("site.url")).getPort())) {
            // The activity is destroyed before any request gets an answer.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            List<Socket> requests = new ArrayList<>();
            // The accept loop ends after one second without a new connection.
            site.setSoTimeout(1000);
            try {
                while (true) {
                    requests.add(site.accept());
                }
            } catch (SocketTimeoutException noMore) {
                // At least two cover requests must have arrived while the screen existed.
                assertTrue(requests.size() >= 2);
            }
            for (Socket request : requests) {
                // Each held request gets a minimal HTTP response with two slideshow entries;
                // closing the socket ends it.
                request.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: text/html\r\nConnection: close\r\n\r\n"
                        + "<section data-slideshow><a href=\"/course/a\"><h2><img class=\"width-100\" data-large=\"/a.png\"></h2></a>"
                        + "<a href=\"/course/b\"><h2><img class=\"width-100\" data-large=\"/b.png\"></h2></a></section>").getBytes());
                request.close();
            }
            // Lets the late callbacks run on the main looper so any crash they cause is recorded.
            settle();
        } finally {
            // Restores the handler and the server even if the loop or an assertion throws.
            Thread.setDefaultUncaughtExceptionHandler(before);
            TestSite.start();
        }
        // Compared with an empty list so a failure prints the crashes.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void aFailedFirstLoadShowsRefreshAndRefreshLoadsTheList() throws Exception {
        // With the server down, the first page request fails.
        TestSite.stop();
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View refresh = activity.findViewById(R.id.refresh);
            waitUntil(() -> refresh.getVisibility() == View.VISIBLE);
        } finally {
            // Restarted before the tap so the retry can succeed.
            TestSite.start();
        }
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, list.getVisibility());
        click(activity.findViewById(R.id.refresh));
        // Refresh requests page 1 again; the adapter is attached once it arrives.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 50);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.refresh).getVisibility());
    }

    @Test
    public void aTapOnTheFirstCoverOpensItsCourse() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cover = activity.findViewById(R.id.cover);
        // The cover's tag is set once the slider has loaded, and a tap before that would have
        // nothing to open.
        waitUntil(() -> cover.getTag() != null);
        click(cover);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The extra holds the course path, not a full URL.
        assertEquals("/course/introduction-to-programming-with-python", next.getStringExtra("url"));
    }
}
