/*
 * Lists the courses of one subject, fetched page by page from Constants.SITE_URL plus the url
 * argument. onViewCreated sets up the RecyclerView, an empty TrendingCoursesModel shared with
 * CustomAdapter and a load-more callback, then requests page 1. callSubjectCourses scrapes each
 * table row on a worker thread into a page model. On the UI thread it appends that model, removes
 * the load-more placeholder, attaches the adapter on the first success and advances page and size.
 * A failed first page swaps the list for a refresh button that retries the same page, while a
 * failed later page only drops the placeholder.
 */
package com.example.mahmouddiab.test.subjectDetails;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mahmouddiab.test.R;
import com.example.mahmouddiab.test.Utils.Constants;
import com.example.mahmouddiab.test.Utils.MyItemDecoration;
import com.example.mahmouddiab.test.Utils.OnLoadMoreListener;
import com.example.mahmouddiab.test.adapters.CustomAdapter;
import com.example.mahmouddiab.test.models.TrendingCoursesModel;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class SubjectDetailsFragment extends Fragment
{
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.loading) ProgressBar loading;
    @BindView(R.id.refresh) TextView refresh;

    /**
     * Holds the rows of every page loaded so far and is handed to customAdapter as its data.
     */
    CustomAdapter customAdapter;
    TrendingCoursesModel trendingCoursesModel;
    private String url;
    /**
     * Course-name count after the last successful page, which is also the index where onLoadMore
     * puts the next null placeholder.
     */
    private int size;
    /**
     * Next page to request. It starts at 1 and rises by one only after a page is merged, so a
     * failed request is retried with the same number.
     */
    private int page = 1;


    /**
     * Stores the url in the fragment arguments, which the framework keeps across recreation;
     * onViewCreated reads it back.
     */
    public static SubjectDetailsFragment getInstance(String url)
    {
        SubjectDetailsFragment subjectDetailsFragment = new SubjectDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        subjectDetailsFragment.setArguments(bundle);
        return subjectDetailsFragment;
    }

    /**
     * The refresh button appears only after page 1 fails, so this restores the loading state and
     * asks again for page 1, since page was never advanced.
     */
    @OnClick(R.id.refresh)
    void onRefreshClicked()
    {
        loading.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        callSubjectCourses(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_subject_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Expects the bundle built by getInstance; without arguments this line throws.
        url = getArguments().getString("url");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        MyItemDecoration mMyItemDecoration = new MyItemDecoration(getContext(), R.dimen._5sdp);
        recyclerView.removeItemDecoration(mMyItemDecoration);
        recyclerView.addItemDecoration(mMyItemDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The spinner stays up until the first page is merged or fails.
        loading.setVisibility(View.VISIBLE);


        trendingCoursesModel = new TrendingCoursesModel();

        customAdapter = new CustomAdapter(getContext(), trendingCoursesModel, recyclerView);
        // The adapter calls this when it wants more rows. The placeholder added here sits at index
        // size, and callSubjectCourses removes it on both success and failure.
        customAdapter.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                //add null as a placeholder item while the next page loads
                trendingCoursesModel.addCourseNameItem(null);
                // The null is the last entry, so its index is the new size minus one; with 50
                // names before it, that index is 50.
                customAdapter.notifyItemInserted(trendingCoursesModel.getCourseName().size() - 1);

                callSubjectCourses(url);
            }
        });

        callSubjectCourses(url);
    }


    private void callSubjectCourses(String url)
    {
        Thread thread = new Thread(new Runnable()
        {
            Document doc;

            @Override
            public void run()
            {
                try
                {
                    // Runs on a worker thread; the model and every view change are updated through
                    // runOnUiThread. On page 2 the query ends in "?page=2".
                    doc = Jsoup.connect(Constants.SITE_URL + url + "?page=" + page).get();
                    // Rows are table rows with an itemscope attribute inside the subjects table
                    // body of any section.
                    Elements body = doc.select("section");

                    final Elements courses = body
                            .select("tbody[class=table-body-subjectstable]")
                            .select("tr[itemscope]");

                    // The page is read into its own model, which joins the adapter's on the UI thread.
                    final TrendingCoursesModel pageModel = new TrendingCoursesModel();
                    for (int i = 0; i < courses.size(); i++)
                    {
                        // text() yields an empty string when the link is absent, so every row adds
                        // exactly one university name.
                        pageModel.addUniNameItem(courses
                                .get(i)
                                .select("tr[itemscope]")
                                .get(0)
                                .select("a[class=uni-name text--charcoal hover-text--underline]")
                                .text());

                        // A university URL is added only when such a link exists, so this list can
                        // be shorter than the name list.
                        if (courses.get(i)
                                .select("tr[itemscope]")
                                .get(0)
                                .select("a[class=uni-name text--charcoal hover-text--underline]")
                                .select("a[href]")
                                .first() != null)
                        {
                            pageModel.addUniversityUrlItem(courses.get(i)
                                    .select("tr[itemscope]")
                                    .get(0)
                                    .select("a[class=uni-name text--charcoal hover-text--underline]")
                                    .select("a[href]")
                                    .first()
                                    .attributes()
                                    .get("href"));
                        }


                        // Course URL and title come from the same link and are added together, so
                        // those two lists stay the same length; rows without the link add to
                        // neither.
                        if (courses.get(i)
                                .select("a[class=text--charcoal text-2 medium-up-text-1 block course-name]")
                                .first() != null)
                        {
                            pageModel.addCourseUrlItem(courses.get(i)
                                    .select("a[class=text--charcoal text-2 medium-up-text-1 block course-name]")
                                    .get(0)
                                    .attributes()
                                    .get("href"));

                            pageModel.addCourseNameItem(courses.get(i)
                                    .select("a[class=text--charcoal text-2 medium-up-text-1 block course-name]")
                                    .get(0)
                                    .attributes()
                                    .get("title"));
                        }

                        // eq(0) keeps only the first block span. With none, the text is empty and
                        // one entry is still added.
                        pageModel.addProviderNameItem(courses
                                .get(i)
                                .select("span[class=block]")
                                .eq(0)
                                .text());

                        // Rating and start date are also added once per row, and are empty when
                        // the cell is missing.
                        pageModel.addRate(courses
                                .get(i)
                                .select("td")
                                .select("span[class=review-rating medium-up-hidden text--charcoal]")
                                .text());

                        pageModel.addDates(courses
                                .get(i)
                                .select("td[class=start-date text-right text-2 text--charcoal xsmall-only-hidden " +
                                        "small-only-hidden medium-only-hidden large-up-width-3-16]")
                                .text());
                    }

                    // getActivity() is null once the fragment is detached. The parsed page is then
                    // dropped, and page and size stay as they were.
                    if (getActivity() != null)
                    {
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // New rows go after the placeholder, so it stays at index size
                                // until it is removed below.
                                trendingCoursesModel.addAll(pageModel);
                                //make sure that we remove the null object and not the actual course
                                if (page != 1)
                                {
                                    // size is the course count after the previous page, which is
                                    // where onLoadMore put the null. For example, page 1 leaves 50
                                    // names, so the placeholder is at 50. Page 2 then fills 51 to
                                    // 100, and remove(50) takes only the null.
                                    trendingCoursesModel.getCourseName().remove(size);
                                    customAdapter.notifyItemRemoved(size);
                                    customAdapter.notifyItemRangeChanged(size, size);
                                }

                                // setLoaded runs only for a page of more than 45 rows: a page of
                                // 50 calls it, a page of 30 does not.
                                if (courses.size() > 45)
                                    customAdapter.setLoaded();

                                // The adapter is attached on the first successful page, so until
                                // then the list shows nothing behind the spinner.
                                if (recyclerView.getAdapter() == null)
                                    recyclerView.setAdapter(customAdapter);

                                customAdapter.notifyDataSetChanged();

                                // Advanced only here, after the merge. size then becomes the next
                                // placeholder index, for example 100 after two pages of 50 linked
                                // courses.
                                page++;
                                size = trendingCoursesModel.getCourseName().size();

                                loading.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (IOException e)
                {
                    // Failure handling also needs the activity; if the fragment is detached, only
                    // the stack trace is printed.
                    if (getActivity() != null)
                    {
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                //make sure that we remove the null object and not the actual course
                                if (page != 1)
                                {
                                    // A later page failed. The placeholder at size is removed and
                                    // setLoaded is called, but page stays the same, so the next
                                    // load-more asks for that page again.
                                    trendingCoursesModel.getCourseName().remove(size);
                                    customAdapter.notifyItemRemoved(size);
                                    customAdapter.notifyItemRangeChanged(size, size);
                                    customAdapter.setLoaded();
                                } else
                                {
                                    // Page 1 failed. The list and spinner give way to the refresh
                                    // button, which leads to onRefreshClicked.
                                    loading.setVisibility(View.GONE);
                                    refresh.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
}
