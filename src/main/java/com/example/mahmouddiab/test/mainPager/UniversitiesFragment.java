/*
 * Shows a list of universities scraped from a web page, with a progress bar while loading and a
 * refresh text after a failure. onCreateView inflates the layout and binds the three views, and
 * onViewCreated configures the list and starts the first load. callUniversities fetches and parses
 * the page on a new thread. It then hands the result to the UI thread through the activity, which
 * fills an adapter with at most ten entries, or, on an IOException, hides the list and shows
 * refresh. Tapping refresh restores the loading state and repeats the fetch.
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
import com.example.mahmouddiab.test.adapters.UniversitiesAdapter;
import com.example.mahmouddiab.test.models.UniversitiesModel;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class UniversitiesFragment extends Fragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.refresh)
    TextView refresh;

    /**
     * Reverses the failure state set in the catch block before fetching again: spinner shown,
     * refresh hidden, list visible.
     */
    @OnClick(R.id.refresh)
    void onRefreshClicked() {
        loading.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        callUniversities();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_universities, container, false);
        // call ButterKnife bindView
        ButterKnife.bind(this, view);
        return view;


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Layout and decoration are set here, after binding, because recyclerView is null until
        // ButterKnife.bind has run in onCreateView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        MyItemDecoration rvItemDecoration = new MyItemDecoration(getContext(), R.dimen._5sdp);
        recyclerView.removeItemDecoration(rvItemDecoration);
        recyclerView.addItemDecoration(rvItemDecoration);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The spinner stays visible until the UI-thread callback hides it on success or on
        // failure.
        loading.setVisibility(View.VISIBLE);
        callUniversities();
    }

    private void callUniversities() {

        // Network access runs on a separate thread because Android throws
        // NetworkOnMainThreadException for network calls on the main thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Jsoup get() downloads and parses the page, and throws IOException on
                    // connection or HTTP failure, which leads to the catch block.
                    Document doc = Jsoup.connect(Constants.SITE_URL + "/universities").get();

                    // Each selected tr is one table row from the table bodies inside the content
                    // container.
                    Elements rows = doc.select("div[class=container cc-body-content]")
                            .select("tbody")
                            .select("tr");


                    final UniversitiesModel universitiesModel = new UniversitiesModel();
                    // the last table row is skipped
                    for (int i = 0; i < rows.size() - 1; i++) {

                        // child(1) is the second cell: its text gives the name and its first
                        // link's href the URL, while child(2) gives the course count. Each row
                        // read must have at least three cells and a link in the second. The three
                        // lists are filled in step, so index i in each belongs to the same
                        // university. With 25 rows, indices 0 to 23 are read; with 0 rows the
                        // bound is -1 and nothing is read.
                        universitiesModel.addUniversity(rows.get(i).child(1).text());
                        universitiesModel.addUniversitiesUrl(rows.get(i).child(1).select("a[href]").get(0).attributes().get("href"));
                        universitiesModel.addCoursesCount(rows.get(i).child(2).text());

                    }

                    // getActivity returns null once the fragment is detached, and in that case the
                    // result is simply dropped.
                    if (getActivity() != null) {
                        // Views may only be touched on the UI thread, so the parsed model crosses
                        // back through runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loading.setVisibility(View.GONE);
                                // show at most the first 10 universities
                                final UniversitiesModel universities = new UniversitiesModel();
                                // Example: 25 parsed universities show 10, 4 show 4, and 0 gives
                                // an empty adapter.
                                int shown = Math.min(10, universitiesModel.getUniversities().size());
                                for (int i = 0; i < shown; i++) {
                                    universities.addCoursesCount(universitiesModel.getCoursesCount().get(i));
                                    universities.addUniversitiesUrl(universitiesModel.getUniversitiesUrl().get(i));
                                    universities.addUniversity(universitiesModel.getUniversities().get(i));
                                }
                                UniversitiesAdapter adapter =
                                        new UniversitiesAdapter(UniversitiesFragment.this.getContext(),
                                                universities);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                            }
                        });
                    }

                } catch (IOException e) {
                    // The failure state is the reverse of onRefreshClicked, so the refresh text
                    // becomes the only way to retry.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loading.setVisibility(View.GONE);
                                refresh.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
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
