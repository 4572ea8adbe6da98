/*
 * Course lists and their paging share this adapter. It reads seven parallel lists of a
 * TrendingCoursesModel, shows a loading row wherever the model holds a null course name, and
 * watches the RecyclerView it is given for the last row coming into view. Owners set a load-more
 * listener and call setLoaded once a page has arrived; setStartLoading blocks requests again, and
 * clear empties every list. A tap on a course row opens CourseDetailsActivity with that row's
 * course address.
 */
package com.example.mahmouddiab.test.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mahmouddiab.test.R;
import com.example.mahmouddiab.test.Utils.OnLoadMoreListener;
import com.example.mahmouddiab.test.courseDetails.CourseDetailsActivity;
import com.example.mahmouddiab.test.models.TrendingCoursesModel;

/**
 * A row per course name of the model, and a loading row where the name is null. Scrolling to the
 * end asks the listener for the next page once; further requests wait until setLoaded.
 */
public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_COURSE = 0;
    private static final int VIEW_LOADING = 1;

    private final Context context;
    private final TrendingCoursesModel trendingCoursesModel;
    private OnLoadMoreListener onLoadMoreListener;
    // No page is asked for until the first one has arrived and called setLoaded.
    private boolean loading = true;

    /**
     * The scroll listener is added here, so the RecyclerView must use a LinearLayoutManager; any
     * other manager type makes the cast in onScrolled throw.
     */
    public CustomAdapter(Context context, TrendingCoursesModel trendingCoursesModel, RecyclerView recyclerView) {
        this.context = context;
        this.trendingCoursesModel = trendingCoursesModel;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // A request fires only when loading is false, a listener is set and the last
                // visible position is the final row. For example, with 20 rows, scrolling until
                // position 19 shows sets loading and posts one call, and later scroll events are
                // ignored until setLoaded.
                if (!loading && onLoadMoreListener != null
                        && layoutManager.findLastVisibleItemPosition() == getItemCount() - 1) {
                    loading = true;
                    // the listener changes the list, which a scroll callback may not do
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoadMoreListener.onLoadMore();
                        }
                    });
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call after a page has been added, so the next scroll to the end can ask for another.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Blocks load-more requests, for example while a new first page is fetched.
     */
    public void setStartLoading() {
        loading = true;
    }

    /**
     * Empties the model's seven lists in place, so anyone sharing the model sees them empty, and
     * redraws; the loading flag is left as it was.
     */
    public void clear() {
        trendingCoursesModel.getCourseName().clear();
        trendingCoursesModel.getUniversityName().clear();
        trendingCoursesModel.getProviderName().clear();
        trendingCoursesModel.getCourseUrl().clear();
        trendingCoursesModel.getUniversityUrl().clear();
        trendingCoursesModel.getCourseRate().clear();
        trendingCoursesModel.getDates().clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null course name marks a position as the loading row, and the other lists are not read
        // at that index.
        return trendingCoursesModel.getCourseName().get(position) == null ? VIEW_LOADING : VIEW_COURSE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_loading, parent, false)) {
            };
        }
        return new CourseViewHolder(inflater.inflate(R.layout.item_course, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (!(holder instanceof CourseViewHolder)) {
            return;
        }
        CourseViewHolder courseHolder = (CourseViewHolder) holder;
        courseHolder.courseName.setText(trendingCoursesModel.getCourseName().get(position));
        courseHolder.universityName.setText(trendingCoursesModel.getUniversityName().get(position));
        courseHolder.providerName.setText(trendingCoursesModel.getProviderName().get(position));
        // Rate and date share one text view, separated by two spaces; for example, rate "4.5" and
        // date text "Self paced" give "4.5  Self paced".
        courseHolder.rateAndDates.setText(String.format("%s  %s",
                trendingCoursesModel.getCourseRate().get(position), trendingCoursesModel.getDates().get(position)));
    }

    @Override
    public int getItemCount() {
        // The course-name list sets the row count, loading rows included, so the other six lists
        // need an entry at each non-null position.
        return trendingCoursesModel.getCourseName().size();
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        final TextView courseName;
        final TextView universityName;
        final TextView providerName;
        final TextView rateAndDates;

        CourseViewHolder(View itemView) {
            super(itemView);
            courseName = itemView.findViewById(R.id.course_name);
            universityName = itemView.findViewById(R.id.university_name);
            providerName = itemView.findViewById(R.id.provider_name);
            rateAndDates = itemView.findViewById(R.id.rate_and_dates);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current index, read at tap time rather
                    // than at binding.
                    CourseDetailsActivity.start(context, trendingCoursesModel.getCourseUrl().get(getAdapterPosition()));
                }
            });
        }
    }
}
