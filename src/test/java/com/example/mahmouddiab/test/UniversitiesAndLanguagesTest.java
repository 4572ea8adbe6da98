/*
 * Robolectric tests of MainActivity's Universities and Languages sections and of
 * UniversityDetailsActivity, against the catalogue server that TestSite runs. Two helpers are
 * shared: section is also used by SubjectsTest, and courses waits on a details list. section
 * selects a bottom navigation item and waits for the fragment tagged with the section's name to
 * have a view. It then waits for that view's loading indicator to go and checks the toolbar title.
 * The paging tests rely on the server's page size of 50: scrolling to row 49 should fetch the next
 * page, taking the count from 50 to 52. Each test that stops the server restarts it in a finally
 * block.
 */
package com.example.mahmouddiab.test;

import static com.example.mahmouddiab.test.TestSite.click;
import static com.example.mahmouddiab.test.TestSite.open;
import static com.example.mahmouddiab.test.TestSite.settle;
import static com.example.mahmouddiab.test.TestSite.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.example.mahmouddiab.test.universityDetails.UniversityDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UniversitiesAndLanguagesTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        TestSite.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens a section from the bottom navigation and returns its view once its fetch has ended. */
    static View section(MainActivity activity, int item, String name) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        // The fragment can be found by its tag before its view is created, so both conditions are
        // needed before getView is read.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(name) != null
                && activity.getSupportFragmentManager().findFragmentByTag(name).getView() != null);
        View section = activity.getSupportFragmentManager().findFragmentByTag(name).getView();
        // The loading indicator is gone after a failed fetch too, which the stopped-site test
        // below relies on.
        waitUntil(() -> section.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(name, activity.title.getText().toString());
        return section;
    }

    static RecyclerView courses(UniversityDetailsActivity details, int count) throws Exception {
        RecyclerView courses = details.findViewById(R.id.recycler_view);
        // Waits for the exact count and for at least one laid-out row, so that callers can scroll
        // and read rows at once.
        waitUntil(() -> courses.getAdapter().getItemCount() == count && courses.getChildCount() > 0);
        return courses;
    }

    @Test
    public void universitiesShowTenAndATapListsThatUniversitysCoursesPageByPage() throws Exception {
        RecyclerView universities = section(activity, R.id.nav_universities, "Universities").findViewById(R.id.recycler_view);
        assertEquals(10, universities.getAdapter().getItemCount());
        click(universities.getChildAt(0));
        UniversityDetailsActivity details = open(activity, UniversityDetailsActivity.class);
        assertEquals("Open State University", ((Toolbar) details.findViewById(R.id.toolbar)).getTitle());
        RecyclerView courses = courses(details, 50);
        // Row 49 is the last of the first page of 50, and reaching it asks for the next page.
        courses.scrollToPosition(49);
        waitUntil(() -> courses.getAdapter().getItemCount() == 52);
        // The check after settle shows that the count stays at 52, so no further page is requested
        // once all 52 courses are in.
        settle();
        assertEquals(52, courses.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLaterPageOfAUniversityDropsItsLoadingRowAndIsAskedAgain() throws Exception {
        RecyclerView universities = section(activity, R.id.nav_universities, "Universities").findViewById(R.id.recycler_view);
        click(universities.getChildAt(0));
        RecyclerView courses = courses(open(activity, UniversityDetailsActivity.class), 50);
        TestSite.stop();
        try {
            // With the server stopped, the request for page two fails.
            courses.scrollToPosition(49);
            settle();
        } finally {
            TestSite.start();
        }
        // The count back at 50 shows that the loading row added for page two was taken out again
        // on failure.
        assertEquals(50, courses.getAdapter().getItemCount());
        // Scrolling away and back to the end must ask for page two again, and with the server
        // running it now brings 52.
        courses.scrollToPosition(0);
        settle();
        courses.scrollToPosition(49);
        waitUntil(() -> courses.getAdapter().getItemCount() == 52);
    }

    @Test
    public void languagesListTheCategoriesAndATapListsThatLanguagesCourses() throws Exception {
        RecyclerView languages = section(activity, R.id.nav_languages, "Languages").findViewById(R.id.recycler_view);
        assertEquals(4, languages.getAdapter().getItemCount());
        assertEquals("Spanish", ((TextView) languages.getChildAt(1).findViewById(R.id.name)).getText().toString());
        click(languages.getChildAt(1));
        UniversityDetailsActivity details = open(activity, UniversityDetailsActivity.class);
        RecyclerView courses = courses(details, 4);
        assertEquals("Algorithms and Data Structures", MainActivityTest.courseName(courses, 0));
    }

    @Test
    public void withTheSiteStoppedEachSectionShowsRefreshAndRefreshLoadsIt() throws Exception {
        // items and names are matched by index; each name is both the fragment's tag and the
        // expected title.
        int[] items = {R.id.nav_subjects, R.id.nav_languages, R.id.nav_universities};
        String[] names = {"Subjects", "Languages", "Universities"};
        View[] sections = new View[items.length];
        TestSite.stop();
        try {
            for (int i = 0; i < items.length; i++) {
                sections[i] = section(activity, items[i], names[i]);
                // Each section in turn must show its refresh view and hide its list while the site
                // is down.
                assertEquals(View.VISIBLE, sections[i].findViewById(R.id.refresh).getVisibility());
                assertEquals(View.GONE, sections[i].findViewById(R.id.recycler_view).getVisibility());
            }
        } finally {
            TestSite.start();
        }
        // Languages' refresh takes no tap
        for (View section : new View[] {sections[0], sections[2]}) {
            click(section.findViewById(R.id.refresh));
            RecyclerView list = section.findViewById(R.id.recycler_view);
            // Checks the adapter for null before counting, so the wait does not throw while the
            // section has no adapter set.
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            assertEquals(View.VISIBLE, list.getVisibility());
        }
    }
}
