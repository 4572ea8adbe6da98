/*
 * Robolectric tests that go from MainActivity's Subjects section into SubjectsDetailsActivity,
 * against the catalogue server that TestSite runs. The first test checks the tabs built for a
 * subject. It then checks that selecting a sub-subject tab adds a fragment with its own shorter
 * list and hides the "all courses" fragment. The second test stops the server before a subject is
 * opened, so the first fetch fails; it then restarts the server and taps refresh. Each check on a
 * list is made only after waitUntil has run the main looper until the app's fetch results reach
 * the views.
 */
package com.example.mahmouddiab.test;

import static com.example.mahmouddiab.test.TestSite.click;
import static com.example.mahmouddiab.test.TestSite.open;
import static com.example.mahmouddiab.test.TestSite.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubjectsTest {
    @Before
    public void startSite() throws Exception {
        TestSite.start();
    }

    /**
     * Waits first for the tab's fragment to exist and then for its loading view to be gone. That
     * happens when a fetch ends, whether it succeeded or failed, so callers still check the list's
     * visibility or count themselves.
     */
    private static RecyclerView tabList(SubjectsDetailsActivity activity, String tab) throws Exception {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tab) != null);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tab);
        waitUntil(() -> fragment.getView().findViewById(R.id.loading).getVisibility() == View.GONE);
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void aTapOnASubjectOpensItsTabsAndASubSubjectListsOnlyItsCourses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView subjects = UniversitiesAndLanguagesTest.section(main, R.id.nav_subjects, "Subjects")
                .findViewById(R.id.recycler_view);
        assertEquals(5, subjects.getAdapter().getItemCount());
        click(subjects.getChildAt(0));
        SubjectsDetailsActivity activity = open(main, SubjectsDetailsActivity.class);
        assertEquals("Computer Science", activity.title.getText().toString());
        TabLayout tabs = activity.tabLayout;
        assertEquals(4, tabs.getTabCount());
        assertEquals("all courses", tabs.getTabAt(0).getText().toString());
        assertEquals("Artificial Intelligence", tabs.getTabAt(2).getText().toString());
        assertEquals(20, tabList(activity, "all courses").getAdapter().getItemCount());

        tabs.getTabAt(2).select();
        RecyclerView ai = tabList(activity, "Artificial Intelligence");
        // A count on the adapter does not mean rows have been laid out, so this waits for a child
        // before the first row is read by position.
        waitUntil(() -> ai.getChildCount() > 0);
        assertEquals(6, ai.getAdapter().getItemCount());
        assertEquals("Machine Learning Foundations", MainActivityTest.courseName(ai, 0));
        // Selecting another tab hides the earlier fragment rather than removing it, so it can
        // still be found by its tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("all courses").isHidden());
    }

    @Test
    public void aFailedLoadShowsRefreshAndRefreshLoadsTheList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView subjects = UniversitiesAndLanguagesTest.section(main, R.id.nav_subjects, "Subjects")
                .findViewById(R.id.recycler_view);
        // Stopped only after the Subjects list has loaded, so only the details fetch fails. The
        // finally restarts the server even if an assertion throws, because TestSite.start builds a
        // new server only when stop has cleared the old one.
        TestSite.stop();
        SubjectsDetailsActivity activity;
        try {
            click(subjects.getChildAt(3));
            activity = open(main, SubjectsDetailsActivity.class);
            // A failed load leaves the list gone rather than empty.
            assertEquals(View.GONE, tabList(activity, "all courses").getVisibility());
        } finally {
            TestSite.start();
        }
        View refresh = activity.getSupportFragmentManager().findFragmentByTag("all courses").getView().findViewById(R.id.refresh);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        click(refresh);
        RecyclerView list = tabList(activity, "all courses");
        assertEquals(View.VISIBLE, list.getVisibility());
        // The tapped fourth subject has 10 courses on the catalogue, against 20 for the first.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
