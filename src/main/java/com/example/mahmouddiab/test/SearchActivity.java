/*
 * Runs a free-text course search against a website and shows the results page by page in a
 * RecyclerView. Each request's HTML is fetched and scraped with Jsoup on a new thread, and the
 * parsed rows are handed back to the UI thread. Submitting a query in the toolbar search view
 * resets the list, page and size, bumps the searches counter and starts the first request. The
 * adapter's load-more callback appends a null placeholder row and requests the next page with the
 * same query. page and size are shared between the worker thread, which reads page to build the
 * address, and the UI thread, which advances them.
 */
package com.example.mahmouddiab.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mahmouddiab.test.Utils.Constants;
import com.example.mahmouddiab.test.Utils.MyItemDecoration;
import com.example.mahmouddiab.test.Utils.OnLoadMoreListener;
import com.example.mahmouddiab.test.adapters.CustomAdapter;
import com.example.mahmouddiab.test.models.TrendingCoursesModel;

import java.io.IOException;
import java.net.URLEncoder;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class SearchActivity extends AppCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.error_msg)
    TextView errorMsg;

    /**
     * Written by the worker thread on each request and holds the last address fetched.
     */
    private String url;
    /**
     * Next page number to request. It is reset to 1 on submit and advanced only after a page with
     * rows has been merged.
     */
    int page = 1;
    private CustomAdapter customAdapter;
    /**
     * The single model the adapter was built with. Later pages are merged into this same instance,
     * so replacing it would leave the adapter showing stale data.
     */
    TrendingCoursesModel trendingCoursesModel;
    /**
     * Number of course names after the last merged page, which is also the index where a load-more
     * placeholder sits. For example, after a first page of 50 names, size is 50 and the
     * placeholder goes to index 50.
     */
    int size;
    private android.support.v7.widget.SearchView searchView;

    /**
     * The last submitted query, reused when the adapter asks for more rows.
     */
    String searchText;
    // counts the submitted queries, so that an answer to an earlier one is dropped
    int searches;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setTitle("");
        toolbar.setTitle(getString(R.string.search));

        // Tints the indeterminate spinner with the primary color.
        loading.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this,R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        MyItemDecoration decoration=new MyItemDecoration(this, R.dimen._5sdp);
        recyclerView.removeItemDecoration( decoration);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The adapter is created here but attached to the RecyclerView only once the first page
        // arrives.
        trendingCoursesModel = new TrendingCoursesModel();
        customAdapter = new CustomAdapter(this,trendingCoursesModel,recyclerView);
        customAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null course name is appended as a loading placeholder row. callSearch
                // removes it at index size once the next page arrives.
                trendingCoursesModel.addCourseNameItem(null);
                customAdapter.notifyItemInserted(trendingCoursesModel.getCourseName().size()-1);
                callSearch(searchText);
            }
        });
        // The spinner stays hidden until a query is submitted.
        loading.setVisibility(View.INVISIBLE);
    }



    /**
     * Launches this screen with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context,SearchActivity.class));
    }

    /**
     * Inflates the search menu and expands the search item at once, so the query field is open on
     * arrival.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.dashboard, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (android.support.v7.widget.SearchView) searchItem.getActionView();
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close_black_24dp);
        searchItem.expandActionView();
        searchView.setOnQueryTextListener(new android.support.v7.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                 searchText = query;
                 // Bumping the counter makes any response still in flight for an older query
                 // return early on the UI thread.
                 searches++;
                 if(customAdapter!=null) {
                     customAdapter.clear();
                }
                loading.setVisibility(View.VISIBLE);
                searchView.clearFocus();
                errorMsg.setVisibility(View.INVISIBLE);
                // page must be back to 1 before callSearch, because the worker thread reads it to
                // build the address.
                page=1;
                size=0;
                customAdapter.setStartLoading();
                        callSearch(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search field leaves the screen instead of showing an empty
                // toolbar.
                onBackPressed();
                return true;
            }
        });

        return true;
    }


    /**
     * Starts one new thread per call. Responses are applied only if no other query was submitted
     * after this call began.
     */
    private void callSearch(final String search){
        // Snapshot of the counter, compared on the UI thread against the current value.
        final int searchNumber = searches;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // the query is encoded so characters like '+' or '&' stay part of the search text
                    String encodedSearch = search != null ? URLEncoder.encode(search, "UTF-8") : null;
                    // For example, page 2 and the query "c++" give ".../search?page=2&q=c%2B%2B".
                    url = Constants.SITE_URL + "/search?page="+page+"&q="+encodedSearch;
                    final org.jsoup.nodes.Document document = Jsoup.connect(url).get();
                    // Each matched table row is one search result.
                    final Elements links = document.select("section").select("tbody[class=table-body-searchtable]").select("tr[itemscope]");
                    // No result rows on the first page shows the message with the original,
                    // unencoded query; on a later page it only drops the loading row. page and size
                    // stay unchanged.
                    if(links.size()<=0){
                        SearchActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(searchNumber!=searches)
                                    return;
                                // page above 1 means a load-more placeholder is sitting at index
                                // size.
                                if(page!=1){
                                    trendingCoursesModel.getCourseName().remove(size);
                                    customAdapter.notifyItemRemoved(size);
                                }else {
                                    errorMsg.setText(String.format("%s \"%s\"",getString(R.string.no_search),search));
                                    errorMsg.setVisibility(View.VISIBLE);
                                }
                                loading.setVisibility(View.GONE);
                            }
                        });
                        return;
                    }
                    // The page is read into its own model, which joins the adapter's on the UI thread.
                    final TrendingCoursesModel pageModel = new TrendingCoursesModel();
                    // Course URL and name are added only when the course link exists, and the
                    // university URL only when its href exists. Because of this, the model's lists
                    // can end up with different lengths.
                    for (int i = 0 ; i<links.size();i++){
                        Log.v("ItemNm",""+i);
                        pageModel.addUniNameItem(links.get(i).select("tr[itemscope]").get(0).select("a[class=uni-name text--charcoal hover-text--underline]").text());
                        if(links.get(i).select("tr[itemscope]").get(0).select("a[class=uni-name text--charcoal hover-text--underline]").select("a[href]").first()!=null)
                            pageModel.addUniversityUrlItem(links.get(i).select("tr[itemscope]").get(0).select("a[class=uni-name text--charcoal hover-text--underline]").select("a[href]").first().attributes().get("href"));
                        if(links.get(i).select("a[class=text--charcoal text-2 medium-up-text-1 block course-name]").first()!=null) {
                            pageModel.addCourseUrlItem(links.get(i).select("a[class=text--charcoal text-2 medium-up-text-1 block course-name]").get(0).attributes().get("href"));
                            pageModel.addCourseNameItem(links.get(i).select("a[class=text--charcoal text-2 medium-up-text-1 block course-name]").get(0).attributes().get("title"));
                        }
                        pageModel.addProviderNameItem(links.get(i).select("span[class=block]").eq(0).text());
                        pageModel.addRate(links.get(i).select("td").select("span[class=review-rating medium-up-hidden text--charcoal]").text());
                        pageModel.addDates(links.get(i).select("td[class=start-date text-right text-2 text--charcoal xsmall-only-hidden small-only-hidden medium-only-hidden large-up-width-3-16]").text());

                    }


                    SearchActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(searchNumber!=searches)
                                return;
                            // addAll appends after the placeholder, so removing index size still
                            // hits it. For example, with size 50, new names land at 51..100, and
                            // removing 50 leaves 100 names.
                            trendingCoursesModel.addAll(pageModel);
                            if(page!=1){
                                //remove loading view
                                trendingCoursesModel.getCourseName().remove(size);
                                customAdapter.notifyItemRemoved(size);
                                customAdapter.notifyItemRangeChanged(size, size);
                            }
                            // Only a page with more than 45 rows calls setLoaded here.
                            if(links.size()>45)
                                customAdapter.setLoaded();
                            // The adapter is attached on the first page that has rows.
                            if(recyclerView.getAdapter()==null)
                                recyclerView.setAdapter(customAdapter);
                            customAdapter.notifyDataSetChanged();
                            // page and size advance only here, after a page with rows has been
                            // merged.
                            page++;
                            size=trendingCoursesModel.getCourseName().size();
                            loading.setVisibility(View.GONE);

                        }
                    });



                } catch (IOException e) {
                    // On a network failure the spinner and a later page's loading row are dropped.
                    // page is unchanged, so the next scroll to the end asks for the same page.
                    SearchActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(searchNumber!=searches)
                                return;
                            if(page!=1){
                                trendingCoursesModel.getCourseName().remove(size);
                                customAdapter.notifyItemRemoved(size);
                                // On a failed later page, setLoaded is called after the
                                // placeholder is removed.
                                customAdapter.setLoaded();
                            }
                            loading.setVisibility(View.GONE);
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

}
