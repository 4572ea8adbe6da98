/*
 * Shows the courses of one university or provider as a scrolling list, scraped page by page from
 * the site's HTML with Jsoup. start builds the intent whose url, uniName and isProvider extras
 * onCreate reads back to set the toolbar, pick an adapter and request the first page.
 * callUniversityCourses parses a page on a new thread into a fresh model, then on the UI thread
 * merges it into trendingCoursesModel, which the adapter also holds. The adapter's load-more
 * callback appends a null placeholder and requests the next page, and the fields page and size
 * carry the state each fetch needs to find and remove that placeholder.
 */
package com.example.mahmouddiab.test.universityDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mahmouddiab.test.R;
import com.example.mahmouddiab.test.Utils.Constants;
import com.example.mahmouddiab.test.Utils.MyItemDecoration;
import com.example.mahmouddiab.test.Utils.OnLoadMoreListener;
import com.example.mahmouddiab.test.adapters.CustomAdapter;
import com.example.mahmouddiab.test.adapters.ProviderCoursesAdapter;
import com.example.mahmouddiab.test.adapters.UniversitiesCoursesAdapter;
import com.example.mahmouddiab.test.models.TrendingCoursesModel;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class UniversityDetailsActivity extends AppCompatActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Holds a ProviderCoursesAdapter or a UniversitiesCoursesAdapter, chosen in onCreate from
     * isProvider; code that calls setLoaded casts it back using the same flag.
     */
    RecyclerView.Adapter customAdapter;

    private boolean isProvider;

    /**
     * Shared with the adapter; the fetch thread never touches it, because merges and placeholder
     * removal are posted to the UI thread.
     */
    TrendingCoursesModel trendingCoursesModel;

    /**
     * Next page number to request: it starts at 1, is read by the fetch thread to build the URL,
     * and is advanced on the UI thread only after a successful merge.
     */
    int page = 1;
    /**
     * Course-name count after the last successful merge, which is also the index where onLoadMore
     * puts its null placeholder for the next page.
     */
    int size;

    /**
     * The bundle goes to startActivity as activity options, not as extras; the three values travel
     * as extras under the keys that onCreate reads back.
     */
    public static void start(Context context, String url, String uniName, boolean isProvider, Bundle bundle) {
        Intent intent = new Intent(context, UniversityDetailsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("uniName", uniName);
        intent.putExtra("isProvider", isProvider);

        context.startActivity(intent, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_details);
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra("url");

        isProvider = getIntent().getBooleanExtra("isProvider", false);

        String uniName = getIntent().getStringExtra("uniName");
        toolbar.setTitle(uniName);
        toolbar.setTitleTextColor(ContextCompat.getColor(UniversityDetailsActivity.this, R.color.colorPrimary));

        toolbar.setNavigationIcon(R.drawable.back_green);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UniversityDetailsActivity.this.onBackPressed();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UniversityDetailsActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);


        MyItemDecoration decoration = new MyItemDecoration(UniversityDetailsActivity.this, R.dimen._5sdp);
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The spinner stays visible until the first fetch ends, on either the success or the
        // failure path.
        loading.setVisibility(View.VISIBLE);

        // The fetch starts before the model and adapter exist; this works because its results are
        // applied in a runOnUiThread runnable, which cannot run until onCreate, itself on the UI
        // thread, has returned.
        callUniversityCourses(url);
        trendingCoursesModel = new TrendingCoursesModel();
        if (isProvider) {
            customAdapter = new ProviderCoursesAdapter(UniversityDetailsActivity.this, trendingCoursesModel, recyclerView);
            recyclerView.setAdapter(customAdapter);
            ((ProviderCoursesAdapter) customAdapter).setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // null entry serves as the loading row until the next page arrives
                    trendingCoursesModel.addCourseNameItem(null);
                    // After the null is appended its index is size - 1, e.g. 50 when 50 course
                    // names were loaded.
                    customAdapter.notifyItemInserted(trendingCoursesModel.getCourseName().size() - 1);
                    // page was already advanced after the previous merge, so this asks for the
                    // following page of the same base url.
                    callUniversityCourses(url);
                }
            });
        } else {
            customAdapter = new UniversitiesCoursesAdapter(UniversityDetailsActivity.this, trendingCoursesModel, recyclerView);
            recyclerView.setAdapter(customAdapter);
            customAdapter.notifyDataSetChanged();
            ((UniversitiesCoursesAdapter) customAdapter).setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // null entry serves as the loading row until the next page arrives
                    trendingCoursesModel.addCourseNameItem(null);
                    customAdapter.notifyItemInserted(trendingCoursesModel.getCourseName().size() - 1);
                    callUniversityCourses(url);
                }
            });
        }

    }

    private void callUniDescription(final String url) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document doc = Jsoup.connect(Constants.SITE_URL + url).get();
                    final Elements links = doc.select("p[class=text--charcoal text-1]");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                        }


                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Jsoup's get blocks on the network, which Android forbids on the UI thread, so each call
     * parses on a new thread and posts every change to the model and views back with
     * runOnUiThread.
     */
    private void callUniversityCourses(final String url) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The path is relative to the site's address. With page 2 the request is
                    // host + url + "?page=2".
                    Document doc = Jsoup.connect(Constants.SITE_URL + url + "?page=" + page).get();
                    // Each matched row is one course entry; with no rows, the page model stays
                    // empty and the UI step only drops the placeholder, hides the spinner and
                    // still advances page.
                    final Elements links = doc.select("section").select("table[class=table table--block]").select("tr[itemscope]");


                    // The page is read into its own model, which joins the adapter's on the UI thread.
                    final TrendingCoursesModel pageModel = new TrendingCoursesModel();
                    for (int i = 0; i < links.size(); i++) {

                        Log.v("ItemNm", i + "");

                        // The university name is added for every row, as an empty string when the
                        // link is absent, whereas its URL below is added only when the link
                        // exists.
                        pageModel.addUniNameItem(links.get(i).select("tr[itemscope]").get(0).select("a[class=uni-name text--charcoal hover-text--underline]").text());

                        if (links.get(i).select("tr[itemscope]").get(0).select("a[class=uni-name text--charcoal hover-text--underline]").select("a[href]").first() != null) {
                            pageModel.addUniversityUrlItem(links.get(i).select("tr[itemscope]").get(0).select("a[class=uni-name text--charcoal hover-text--underline]").select("a[href]").first().attributes().get("href"));
                        }

                        // Course URL and name are added together and only for rows with a course
                        // link, so the course-name list, which drives size and the placeholder
                        // index, can be shorter than the university-name list.
                        if (links.get(i).select("a[class=text--charcoal text-2 medium-up-text-1 block course-name]").first() != null) {
                            pageModel.addCourseUrlItem(links.get(i).select("a[class=text--charcoal text-2 medium-up-text-1 block course-name]").get(0).attributes().get("href"));
                            pageModel.addCourseNameItem(links.get(i).select("a[class=text--charcoal text-2 medium-up-text-1 block course-name]").get(0).attributes().get("title"));
                        }
                        // eq(0) keeps the first block span; text() on no match yields an empty
                        // string, so the provider, rate and date lists each get one entry per row.
                        pageModel.addProviderNameItem(links.get(i).select("span[class=block]").eq(0).text());


                        pageModel.addRate(links.get(i).select("td").select("span[class=review-rating medium-up-hidden text--charcoal]").text());

                        pageModel.addDates(links.get(i).select("td[class=start-date text-right text-2 text--charcoal xsmall-only-hidden small-only-hidden medium-only-hidden large-up-width-3-16]").text());

                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            trendingCoursesModel.addAll(pageModel);

                            // drop the loading row added by onLoadMore
                            if (page != 1) {
                                // Removing at size hits the placeholder only because it still sits
                                // at the old end: with size 50, onLoadMore put the null at index
                                // 50, and removing index 50 drops it.
                                trendingCoursesModel.getCourseName().remove(size);
                                customAdapter.notifyItemRemoved(size);
                                customAdapter.notifyItemRangeChanged(size, size);

                            }
                            // a full page means more may follow, so allow the next load
                            if (links.size() > 45) {
                                if (isProvider) {
                                    ((ProviderCoursesAdapter) customAdapter).setLoaded();
                                } else {
                                    ((UniversitiesCoursesAdapter) customAdapter).setLoaded();
                                }
                            }

                            if (recyclerView.getAdapter() == null) {
                                recyclerView.setAdapter(customAdapter);
                            }
                            customAdapter.notifyDataSetChanged();
                            // size is taken after the merge and removal, so it points to where the
                            // next onLoadMore will append its placeholder.
                            page++;
                            size = trendingCoursesModel.getCourseName().size();
                            loading.setVisibility(View.GONE);
                        }

                    });
                } catch (IOException e) {
                    // On failure the spinner and a later page's loading row are dropped. page and
                    // size stay as they were, so the next scroll to the end asks for the same page.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (page != 1) {
                                trendingCoursesModel.getCourseName().remove(size);
                                customAdapter.notifyItemRemoved(size);
                                ((CustomAdapter) customAdapter).setLoaded();
                            }
                            loading.setVisibility(View.GONE);
                        }
                    });

                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
}
