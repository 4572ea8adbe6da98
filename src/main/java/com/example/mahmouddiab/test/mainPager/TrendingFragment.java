/*
 * Fetches one listing page at a time on a background thread and grows a single model that the
 * adapter renders. onViewCreated resets the page counter and the model, then asks for the first
 * page. Each later page is requested by the adapter's load-more callback, after it appends a null
 * loading row. Results are merged on the UI thread. There page and size advance only after a
 * success, so a failed page is asked for again with the same number. The refresh view retries a
 * failed first page through the same fetch.
 */
package com.example.mahmouddiab.test.mainPager;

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
import org.jsoup.select.Elements;

/**
 * Shows the trending courses page by page, scraped on a background thread as JustAnnouncedFragment
 * does, without the ads. Subclasses list another of the site's course listings.
 */
public class TrendingFragment extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView, so it is null before the view exists.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.refresh)
    TextView refresh;

    /**
     * Created anew in each onViewCreated and shared by the adapter and both UI-thread callbacks;
     * row indices below refer to its course-name list.
     */
    TrendingCoursesModel trendingCoursesModel;
    CustomAdapter customAdapter;
    /**
     * page is the next page number to request; size is the row count after the last successful
     * page, which is also the index where the loading row goes.
     */
    int page = 1, size;

    /**
     * The listing this tab shows, read as path?page=N.
     */
    String path() {
        // Subclasses override only this, so every tab shares the fetch, paging and error handling
        // below.
        return "/courses/trending";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is shared with JustAnnouncedFragment; it must hold the recycler_view, loading
        // and refresh ids bound above.
        View view = inflater.inflate(R.layout.fragment_just_announced, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyItemDecoration itemDecoration = new MyItemDecoration(getContext(), R.dimen._5sdp);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen row views before they are recycled.
        recyclerView.setItemViewCacheSize(20);

        loading.setVisibility(View.VISIBLE);
        // A recreated view starts again from the first page.
        page = 1;
        size = 0;
        trendingCoursesModel = new TrendingCoursesModel();
        // The adapter is created here but attached to the list only once the first page arrives,
        // so an empty list is never shown while loading.
        customAdapter = new CustomAdapter(getContext(), trendingCoursesModel, recyclerView);
        customAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null entry is the loading row, at index size. Both callbacks in callCourses
                // remove that index again, on success and on failure.
                trendingCoursesModel.addCourseNameItem(null);
                // The null was just appended, so it sits at the last index.
                customAdapter.notifyItemInserted(trendingCoursesModel.getCourseName().size() - 1);
                callCourses();
            }
        });
        callCourses();
    }

    @OnClick(R.id.refresh)
    void onRefreshClicked() {
        // Shows the spinner and list again, undoing what a failed first load set, then repeats the
        // same page request.
        loading.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        callCourses();
    }

    private void callCourses() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The URL uses page as it stands when the thread runs, for example
                    // path()?page=2 after one successful load.
                    final Elements courses =
                            Jsoup.connect(Constants.SITE_URL + path() + "?page=" + page).get()
                                    .select("div[class=col width-100 large-up-width-3-4 tables-wrap]")
                                    .select("tbody").select("tr");
                    // As in JustAnnouncedFragment, the page is read into its own model, which joins
                    // the adapter's on the UI thread.
                    final TrendingCoursesModel pageModel = JustAnnouncedFragment.readCourses(courses);
                    // A fragment detached while the request ran has no activity, so the result is
                    // dropped instead of touching views.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                trendingCoursesModel.addAll(pageModel);
                                // remove the loading row that onLoadMore put at index size
                                if (page != 1) {
                                    // Index size still holds the loading row because addAll
                                    // appended after it. Example: 50 rows plus the loading row at
                                    // 50, plus 12 new rows, then remove(50) leaves 62.
                                    trendingCoursesModel.getCourseName().remove(size);
                                    customAdapter.notifyItemRemoved(size);
                                }
                                // setLoaded is called only when more than 45 table rows came back.
                                // A shorter page is taken as the last one, so reaching the end
                                // does not fetch again.
                                if (courses.size() > 45) {
                                    customAdapter.setLoaded();
                                }
                                // This is true only on the first success.
                                if (recyclerView.getAdapter() == null) {
                                    recyclerView.setAdapter(customAdapter);
                                }
                                customAdapter.notifyDataSetChanged();
                                page++;
                                // Recorded after the removal, so the next loading row is appended
                                // at exactly this index.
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
                                // On a later page only the loading row is withdrawn and setLoaded
                                // lets a later scroll ask for the same page again. The rows
                                // already shown stay.
                                if (page != 1) {
                                    trendingCoursesModel.getCourseName().remove(size);
                                    customAdapter.notifyItemRemoved(size);
                                    customAdapter.setLoaded();
                                } else {
                                    // With nothing loaded yet, the list is swapped for the refresh
                                    // view that onRefreshClicked acts on.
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
}
