/*
 * Shows recently added courses page by page, with native ads mixed into the list. onViewCreated
 * resets paging, builds a CustomAdapter over a fresh TrendingCoursesModel, wraps it in a
 * MoPubRecyclerAdapter and fetches page 1. Each fetch runs on a new thread, parses the page with
 * readCourses into a separate model and merges it on the UI thread. During the merge the load-more
 * placeholder is dropped, page advances and size is recorded. The adapter's load-more callback
 * appends that placeholder and fetches the next page. onResume requests ads, and onDestroyView
 * destroys the ad adapter, which the next onViewCreated rebuilds.
 */
package com.example.mahmouddiab.test.mainPager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.marshalchen.ultimaterecyclerview.layoutmanagers.ScrollSmoothLineaerLayoutManager;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class JustAnnouncedFragment extends Fragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.refresh)
    TextView refresh;

    TrendingCoursesModel trendingCoursesModel;
    CustomAdapter customAdapter;
    /**
     * page is the next page to request and advances only after a successful merge. size is the
     * course-name count after the last merge, which is where the next load-more placeholder lands.
     * Example: page 1 gives 40 named rows, so size is 40 and the placeholder goes in at index 40.
     * Page 2's rows are then appended after it, and remove(40) drops it.
     */
    int page = 1, size;
    /**
     * Wraps customAdapter and becomes the RecyclerView's adapter on the first successful load.
     */
    private MoPubRecyclerAdapter myMoPubAdapter;

    public JustAnnouncedFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_just_announced, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScrollSmoothLineaerLayoutManager linearLayoutManager
                = new ScrollSmoothLineaerLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false, 300);
        recyclerView.setLayoutManager(linearLayoutManager);
        MyItemDecoration itemDecoration = new MyItemDecoration(getContext(), R.dimen._5sdp);
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        loading.setVisibility(View.VISIBLE);
        // A recreated view starts again from the first page.
        page = 1;
        size = 0;
        trendingCoursesModel = new TrendingCoursesModel();
        // Built over the same model that the merges extend, so notifications on it reflect the
        // appended rows.
        customAdapter = new CustomAdapter(getContext(), trendingCoursesModel, recyclerView);

        MoPubNativeAdPositioning.MoPubServerPositioning moPubServerPositioning =
                MoPubNativeAdPositioning.serverPositioning();
        // Ad positions in the list come from the server's settings for the ad unit rather than
        // being fixed here.
        myMoPubAdapter = new MoPubRecyclerAdapter(getActivity(), customAdapter, moPubServerPositioning);
        final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.native_ad_layout)
                .mainImageId(R.id.native_ad_main_image)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .build();

        // Here we are setting the ViewBinder that we created above so that MoPub
        // knows how to assign our View's subviews to the native ad assets.
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer =
                new MoPubStaticNativeAdRenderer(viewBinder);
        // Register the ad renderer with the MoPubRecyclerAdapter
        myMoPubAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);


        customAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null course name stands for the loading row; it is the last entry, at the
                // index equal to size.
                trendingCoursesModel.addCourseNameItem(null);
                customAdapter.notifyItemInserted(trendingCoursesModel.getCourseName().size() - 1);
                callCourses();
            }
        });
        callCourses();
    }


    @Override
    public void onResume() {
        // Runs after onViewCreated on every resume, so myMoPubAdapter exists and ads are requested
        // again each time.
        final RequestParameters adRequestParameters =
                new RequestParameters.Builder()
                        .build();

        myMoPubAdapter.loadAds(
                "YOUR_AD_UNIT_ID",
                adRequestParameters);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Destroy the ad adapter.
        myMoPubAdapter.destroy();
        super.onDestroyView();
    }

    /**
     * Shown only after page 1 failed. page is still 1, so the retry asks for the same page with
     * the list visible again.
     */
    @OnClick(R.id.refresh)
    void onRefreshClicked() {
        loading.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        callCourses();
    }

    /**
     * page is read on the new thread when the URL is built, while the UI thread is the one that
     * advances it.
     */
    private void callCourses() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Elements courses =
                            Jsoup.connect(Constants.SITE_URL + "/courses/recentlyAdded?page=" + page).get()
                                    .select("div[class=col width-100 large-up-width-3-4 tables-wrap]")
                                    .select("tbody").select("tr");
                    // The page is read into its own model, which joins the adapter's on the UI thread.
                    final TrendingCoursesModel pageModel = readCourses(courses);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                trendingCoursesModel.addAll(pageModel);
                                // After page 1, the placeholder added by load-more sits at index
                                // size, ahead of the rows just appended.
                                if (page != 1) {
                                    trendingCoursesModel.getCourseName().remove(size);
                                    customAdapter.notifyItemRemoved(size);
                                    customAdapter.notifyItemRangeChanged(size, size);
                                }

                                // Compares the raw row count, which includes rows readCourses
                                // skips: 46 rows call setLoaded and 45 do not.
                                if (courses.size() > 45) {
                                    customAdapter.setLoaded();
                                }
                                // The ad adapter, wrapping the course adapter, is attached on the
                                // first successful load, so the list stays empty until then.
                                if (recyclerView.getAdapter() == null) {
                                    recyclerView.setAdapter(myMoPubAdapter);
                                }
                                customAdapter.notifyDataSetChanged();
                                page++;
                                // Measured after the placeholder is removed, so it counts only
                                // real entries and marks where the next placeholder goes.
                                size = trendingCoursesModel.getCourseName().size();
                                loading.setVisibility(View.GONE);
                            }
                        });
                    }

                } catch (IOException e) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a failed later page the placeholder is removed and setLoaded
                                // is called; page is unchanged, so the next request repeats that
                                // page.
                                if (page != 1) {
                                    trendingCoursesModel.getCourseName().remove(size);
                                    customAdapter.notifyItemRemoved(size);
                                    customAdapter.notifyItemRangeChanged(size, size);
                                    customAdapter.setLoaded();
                                } else {
                                    // A failed first page swaps the list for the refresh view,
                                    // which onRefreshClicked handles.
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
        }).start();
    }

    /**
     * Reads a page of a course listing, as TrendingFragment's listings are read too. The last
     * table row is never read, and rows without a course name add nothing. Every other row adds
     * one entry to each list, keeping the lists index-aligned. An empty result runs no iterations.
     */
    static TrendingCoursesModel readCourses(Elements courses) {
        TrendingCoursesModel pageModel = new TrendingCoursesModel();
        for (int i = 0; i < courses.size() - 1; i++) {
            // The same exact-class selector is run again below for the course name and its link.
            if (!TextUtils.isEmpty(courses.get(i).select("a[class=text--charcoal text-2 medium-up-text-1 block course-name]").text())) {
                pageModel.addUniNameItem(courses.get(i).select("li").select("a[class=uni-name text--charcoal hover-text--underline]").text());
                // attr on an empty selection gives an empty string, so a row without such a link
                // still adds an entry and the lists stay the same length.
                pageModel.addUniversityUrlItem(courses.get(i).select("li").select("a[href]").attr("href"));
                pageModel.addCourseNameItem(courses.get(i).select("a[class=text--charcoal text-2 medium-up-text-1 block course-name]").text());
                pageModel.addCourseUrlItem(courses.get(i).select("a[class=text--charcoal text-2 medium-up-text-1 block course-name]").attr("href"));
                pageModel.addProviderNameItem(courses.get(i).select("span[class=block]").text());
                // td[content] matches any td carrying a content attribute, whatever its value, and
                // the text of all such cells in the row is joined.
                pageModel.addDates(courses.get(i).select("td[content]").text());
                pageModel.addRate(courses.get(i).select("span[class=xsmall-only-hidden small-only-hidden text-4 text--gray text--italic]").text());

            }
        }
        return pageModel;
    }

}
