/*
 * Shows a list whose rows come from a scrape of the site's languages page. onCreateView inflates
 * the layout and binds the three views, which onViewCreated then needs. onViewCreated configures
 * the RecyclerView, creates an empty UniversitiesModel with a ProviderAdapter over that same
 * model, and starts callProviders. The background thread appends to the model and then posts one
 * of two results to the UI thread. On success it posts a data-changed notice that hides the
 * spinner; on an IOException it hides the spinner and the list and shows the refresh view.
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

import com.example.mahmouddiab.test.R;
import com.example.mahmouddiab.test.Utils.Constants;
import com.example.mahmouddiab.test.Utils.MyItemDecoration;
import com.example.mahmouddiab.test.adapters.ProviderAdapter;
import com.example.mahmouddiab.test.models.UniversitiesModel;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

/**
 * Lists the language categories scraped from the languages page. The scrape runs once each time the view is
 * created, on a plain background thread.
 */
public class EmptyFragment extends Fragment {


    /**
     * Filled in by EmptyFragment_ViewBinding when ButterKnife.bind runs in onCreateView, and null
     * before that and after unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.refresh)
    TextView refresh;

    /**
     * Replaced on each onViewCreated; the scrape thread writes into this instance and
     * customAdapter reads from it, so both must refer to the same object.
     */
    UniversitiesModel universitiesModel;
    ProviderAdapter customAdapter;

    public EmptyFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_empty, container, false);
        // Must run before onViewCreated, which reads all three bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        MyItemDecoration itemDecoration = new MyItemDecoration(getContext(), R.dimen._5sdp);
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows bound before they go to the recycled pool.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        loading.setVisibility(View.VISIBLE);
        universitiesModel = new UniversitiesModel();
        // The adapter is attached while the model is still empty, so rows appear only when the
        // scrape thread's notifyDataSetChanged runs.
        customAdapter = new ProviderAdapter(getContext(), universitiesModel, recyclerView, true);
        recyclerView.setAdapter(customAdapter);
        callProviders();
    }


    private void callProviders() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // jsoup's [class=...] test matches the whole attribute value exactly, so a
                    // block whose class list differs in any word or in word order is not selected.
                    Elements universities =
                            Jsoup.connect(Constants.SITE_URL + "/languages").get()
                                    .select("div[class=subjects]")
                                    .select("div[class=single-category col-xs-6 col-md-4]");
                    // Each category block adds one entry to each of the three lists in the same
                    // order, so index i in every list describes the same block. With no matches
                    // there are no rows and only the spinner is hidden.
                    for (int i = 0; i < universities.size(); i++) {
                        universitiesModel.addCoursesCount(
                                universities.get(i).select("div[class=course-count]").text());
                        universitiesModel.addUniversitiesUrl(
                                universities.get(i).select("a").attr("href"));
                        universitiesModel.addUniversity(
                                universities.get(i).select("a").select("span[class=category-title]").text());
                    }
                    // getActivity() is null once the fragment is detached, and then the UI is left
                    // untouched; the model is filled either way.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                customAdapter.notifyDataSetChanged();
                                loading.setVisibility(View.GONE);
                            }
                        });
                    }

                } catch (IOException e) {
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
        }).start();
    }

}
