/*
 * Scrapes the subjects page with Jsoup on a new thread each time callSubjects runs, filling a
 * fresh SubjectModel with each category's title, address, course count and sub-categories. Only
 * after the whole page is parsed does the UI thread attach the adapter and hide the spinner. An
 * IOException instead hides the list and shows the refresh text; tapping it hides that text and
 * scrapes again. Results are dropped when the fragment has no activity by then.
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
import com.example.mahmouddiab.test.adapters.SubjectsAdapter;
import com.example.mahmouddiab.test.models.SubCategoryModel;
import com.example.mahmouddiab.test.models.SubjectModel;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Lists the subject categories scraped from the subjects page, each with its sub-subjects, on a
 * plain background thread as EmptyFragment does.
 */
public class SubjectsFragment extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.refresh)
    TextView refresh;

    SubjectModel subjectModel;
    SubjectsAdapter subjectsAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is fragment_empty, whose recycler_view, loading and refresh ids the bindings
        // above rely on.
        View view = inflater.inflate(R.layout.fragment_empty, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new MyItemDecoration(getContext(), R.dimen._5sdp));
        // Declares that adapter contents do not change the RecyclerView's own size, so adapter
        // changes need not resize the list itself.
        recyclerView.setHasFixedSize(true);
        callSubjects();
    }

    @OnClick(R.id.refresh)
    void onRefreshClicked() {
        refresh.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        callSubjects();
    }

    private void callSubjects() {
        loading.setVisibility(View.VISIBLE);
        // Each call makes a new model and adapter, so a refresh never appends to an earlier
        // attempt's results. The adapter wraps the model's lists, which the thread fills before
        // the adapter is attached.
        subjectModel = new SubjectModel();
        subjectsAdapter = new SubjectsAdapter(getContext(), subjectModel);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The two selects narrow the page to category blocks by exact class strings; a
                    // page without them gives no categories and an empty list, not an error.
                    Elements categories = Jsoup.connect(Constants.SITE_URL + "/subjects").get()
                            .select("div[class=subjects]")
                            .select("div[class=single-category col-xs-6 col-md-4]");
                    for (Element category : categories) {
                        subjectModel.addCategory(category.select("span[class=category-title]").text());
                        subjectModel.addCategoryUrl(category.select("a").attr("href"));
                        subjectModel.addCount(category.select("div[class=course-count]").text());
                        // One SubCategoryModel per category, added even when it holds no links,
                        // keeps the sub-category list aligned by index with the category list.
                        SubCategoryModel subCategoryModel = new SubCategoryModel();
                        for (Element subCategory : category.select("a[class=sub-category]")) {
                            subCategoryModel.addSubName(subCategory.text());
                            subCategoryModel.addSubUrl(subCategory.attr("href"));
                        }
                        subjectModel.addSubCategory(subCategoryModel);
                    }
                    // getActivity is null once the fragment is detached, and the result is then
                    // dropped.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.setAdapter(subjectsAdapter);
                                loading.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (IOException e) {
                    // The same check applies on failure: with no activity, the views are not
                    // switched to the retry state.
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
