/*
 * Robolectric tests of SearchActivity, which is opened before each test from the main toolbar's
 * search action. submit puts a query into the toolbar's SearchView and waits for loading to hide.
 * The tests check result counts, paging by scrolling, empty and failed later pages, a second query
 * sent before the first answers, and the no-match message.
 */
package com.example.mahmouddiab.test;

import static com.example.mahmouddiab.test.TestSite.open;
import static com.example.mahmouddiab.test.TestSite.settle;
import static com.example.mahmouddiab.test.TestSite.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SearchActivity search;
    private RecyclerView list;

    @Before
    public void openSearch() throws Exception {
        TestSite.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Triggers the search menu item as a tap would.
        main.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        search = open(main, SearchActivity.class);
        list = search.findViewById(R.id.recycler_view);
    }

    private MenuItem searchItem() {
        return search.toolbar.getMenu().findItem(R.id.action_search);
    }

    private void submit(String query) throws Exception {
        ((SearchView) searchItem().getActionView()).setQuery(query, true);
        // Loading hiding marks the end of the query's first page.
        waitUntil(() -> search.findViewById(R.id.loading).getVisibility() == View.GONE);
    }

    @Test
    public void aQueryListsItsMatchesAndTheNextPageOnScrolling() throws Exception {
        submit("open state");
        assertEquals(50, list.getAdapter().getItemCount());
        waitUntil(() -> list.getChildCount() > 0);
        list.scrollToPosition(49);
        // The second page adds 2 rows to the first 50.
        waitUntil(() -> list.getAdapter().getItemCount() == 52);
        settle();
        assertEquals(52, list.getAdapter().getItemCount());
        // No null loading row may remain in the model after paging.
        assertTrue(search.trendingCoursesModel.getCourseName().stream().allMatch(name -> name != null));
        int noProvider = search.trendingCoursesModel.getCourseName().indexOf("Web Development Basics");
        // A course without a provider stores an empty string, not null.
        assertEquals("", search.trendingCoursesModel.getProviderName().get(noProvider));
    }

    @Test
    public void aSecondQueryBeforeTheFirstAnswersShowsOnlyItsOwnResults() throws Exception {
        SearchView field = (SearchView) searchItem().getActionView();
        field.setQuery("open state", true);
        // Sent before the first query answers; only the second query's single match may remain.
        field.setQuery("physics", true);
        waitUntil(() -> search.findViewById(R.id.loading).getVisibility() == View.GONE);
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Quantum Physics for Everyone", search.trendingCoursesModel.getCourseName().get(0));
    }

    @Test
    public void aLaterPageThatIsEmptyOrFailsLeavesNoLoadingRowAndAFailedOneIsAskedAgain() throws Exception {
        submit("d");
        assertEquals(50, list.getAdapter().getItemCount());
        waitUntil(() -> list.getChildCount() > 0);
        list.scrollToPosition(49);
        settle();
        // For the query "d" the next page is empty, so the count stays 50 and no error message
        // appears.
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, search.findViewById(R.id.error_msg).getVisibility());

        submit("open state");
        // With the server down, the later page fails instead.
        TestSite.stop();
        try {
            list.scrollToPosition(49);
            settle();
        } finally {
            TestSite.start();
        }
        assertEquals(50, list.getAdapter().getItemCount());
        // The loading row is gone after the failure too.
        assertTrue(search.trendingCoursesModel.getCourseName().stream().allMatch(name -> name != null));
        list.scrollToPosition(0);
        settle();
        // Scrolling away and back to the end asks for the failed page again, which now adds its 2
        // rows.
        list.scrollToPosition(49);
        waitUntil(() -> list.getAdapter().getItemCount() == 52);
    }

    @Test
    public void aNewQueryReplacesTheResultsAndOneWithoutMatchSaysSo() throws Exception {
        submit("open state");
        submit("physics");
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Quantum Physics for Everyone", MainActivityTest.courseName(list, 0));

        submit("zzz");
        TextView message = search.findViewById(R.id.error_msg);
        assertEquals(View.VISIBLE, message.getVisibility());
        // The message quotes the query, and the list is emptied.
        assertEquals("No courses found for \"zzz\"", message.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void collapsingTheSearchFieldLeavesTheScreen() {
        // The search field opens already expanded.
        assertTrue(searchItem().isActionViewExpanded());
        searchItem().collapseActionView();
        // Collapsing the field finishes the activity.
        assertTrue(search.isFinishing());
    }
}
