/*
 * Shows one course page. A site-relative path arrives in the "url" extra, and the page is scraped
 * with Jsoup on a background thread. The header image, text views, rating bar and a title/value
 * list are then filled on the main thread. Fields written by the worker are read by the runnables
 * it posts and by the two click handlers. The cover comes from the video poster if there is one,
 * else an inline background style, else a YouTube thumbnail. The floating button opens the MP4
 * player when an MP4 source was found and the YouTube player otherwise.
 */
package com.example.mahmouddiab.test.courseDetails;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mahmouddiab.test.MyPlayerActivity;
import com.example.mahmouddiab.test.R;
import com.example.mahmouddiab.test.Utils.Constants;
import com.example.mahmouddiab.test.YoutubePlayerActivity;
import com.example.mahmouddiab.test.adapters.CourseInfoAdapter;
import com.marshalchen.ultimaterecyclerview.layoutmanagers.ScrollSmoothLineaerLayoutManager;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class CourseDetailsActivity extends AppCompatActivity {
    /**
     * Holds the src of the embedded YouTube iframe. It feeds both the fallback thumbnail and the
     * floating button.
     */
    String youtube;
    @BindView(R.id.courseImage)
    ImageView courseImg;
    @BindView(R.id.uniName)
    TextView uniNameTv;
    @BindView(R.id.courseName)
    TextView courseNameTv;
    @BindView(R.id.rates)
    TextView ratesTv;
    @BindView(R.id.courseDetails)
    TextView courseDetailsTv;
    @BindView(R.id.taught_by)
    TextView taughtByTv;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.stars)
    MaterialRatingBar stars;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.go_to_class)
    Button button;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds a path that is appended to Constants.SITE_URL. It is taken from the intent extra that
     * start() sets.
     */
    private String url;
    /**
     * Holds the MP4 source address. When it is non-empty it wins over the YouTube link in
     * onFabClicked and stops the cover load at the end of the worker.
     */
    private String videoUrl;
    String uniName;
    String rate;
    String details;
    String taughtBy;
    String videoPoster;

    Bitmap bitmap = null;
    String coverImg;
    /**
     * Holds the href of the enrol button. Jsoup gives an empty string when no element matches.
     */
    String courseUrl;

    @OnClick(R.id.go_to_class)
    void onGoToClassClicked() {
        // Chrome is tried first. If it is not installed, startActivity throws
        // ActivityNotFoundException and the intent is sent again without a package, so the system
        // picks any handler. A failure on that second try propagates.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(courseUrl));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setPackage("com.android.chrome");
        try {
            startActivity(i);
        } catch (ActivityNotFoundException ex) {
            i.setPackage(null);
            startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);
        ButterKnife.bind(this);
        LinearLayoutManager mLayoutManager = new ScrollSmoothLineaerLayoutManager(this, LinearLayoutManager.VERTICAL, false, 300);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        loading.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        url = getIntent().getStringExtra("url");
        Log.v("intentURL", getIntent().getStringExtra("url"));
        loading.setVisibility(View.VISIBLE);
        callCourseDetails();
    }


    /**
     * Launches the screen with the "url" extra that onCreate reads, as a path relative to
     * Constants.SITE_URL.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, CourseDetailsActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    /**
     * Runs the whole scrape off the main thread. Every view update is posted back with
     * runOnUiThread. On success the spinner is swapped for the content; on any failure only the
     * spinner is hidden.
     */
    private void callCourseDetails() {
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Document doc = Jsoup.connect(Constants.SITE_URL + url).get();
                    // A [class=...] selector matches the whole attribute value exactly. A page
                    // whose classes differ in order or count yields no elements, and every later
                    // field is then empty.
                    Elements elements = doc.select("div[class=row width-centered padding-horz-small medium-up-padding-horz-medium xlarge-up-padding-horz-large]");
                    // Elements.attr returns the attribute of the first matched element that has
                    // it, or an empty string.
                    courseUrl = elements.select("a[class=btn--large btn-green width-100]").attr("href");
                    // text() joins the text of all matched elements with spaces.
                    taughtBy = elements.select("div[class=col width-100 text-2 medium-up-text-1]").text();
                    details = elements.select("div[class=relative fade-bottom][data-expand-article-target=overview]").html();
                    // html() gives an empty string when the first layout of the overview block is
                    // absent, and that is what triggers the second selector.
                    if (TextUtils.isEmpty(details)) {
                        details = elements.select("div[class=relative][data-expand-article-target=overview]").html();

                    }

                    // Stored as text. It is parsed into the star rating only later, and only when
                    // it starts with a digit.
                    rate = elements.select("span[class=review-rating hidden text--charcoal]").text();
                    courseName = elements.select("h1").text();
                    uniName = elements.select("p[class=head-4 medium-up-head-3 block large-up-inline-block]").text();
                    videoUrl = elements.select("div[class=html5-video-container ratio-content width-100 height-100]").select("source[type=video/mp4]").attr("src");
                    videoPoster = elements.select("div[class=html5-video-container ratio-content width-100 height-100]").select("video").attr("poster");

                    ArrayList<String> titles = new ArrayList<>();
                    ArrayList<String> values = new ArrayList<>();

                    // In each row, child node 1 holds the title and child node 3 holds the value.
                    // Child node indices count whitespace text nodes too. Rows with a blank or
                    // empty value are skipped for both lists, so titles and values stay paired by
                    // index.
                    for (int i = 0; i < elements.select("li[class=border-box padding-vert-small padding-horz-small medium-up-padding-horz-large border-top border--thin border--gray width-100 row]").size(); i++) {
                        // A row with fewer than four child nodes throws IndexOutOfBoundsException
                        // here. That ends the load through the Throwable catch below.
                        if (elements.select("li[class=border-box padding-vert-small padding-horz-small medium-up-padding-horz-large border-top border--thin border--gray width-100 row]").get(i).childNode(3).childNodeSize() > 0
                                && !TextUtils.isEmpty(elements.select("li[class=border-box padding-vert-small padding-horz-small medium-up-padding-horz-large border-top border--thin border--gray width-100 row]").get(i).childNode(3).childNode(0).toString().trim())) {

                            // toString gives the node's outer HTML. The stored value is not
                            // trimmed, even though the emptiness check above trims.
                            values.add(elements.select("li[class=border-box padding-vert-small padding-horz-small medium-up-padding-horz-large border-top border--thin border--gray width-100 row]").get(i).childNode(3).childNode(0).toString());
                            titles.add(elements.select("li[class=border-box padding-vert-small padding-horz-small medium-up-padding-horz-large border-top border--thin border--gray width-100 row]").get(i).childNode(1).childNode(0).toString());
                        }

                    }
                    youtube = elements.select("iframe[class=height-100 width-100 ytb-video-frame]").attr("src");

                    // With a poster, coverImg is never assigned, so the later runnable finds it
                    // empty and does not overwrite the poster.
                    if (!TextUtils.isEmpty(videoPoster)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Picasso.with(courseImg.getContext()).load(videoPoster).placeholder(R.drawable.placeholder).into(courseImg);

                            }
                        });
                    } else {
                        // The style is expected to hold url(...). For example, "background-image:
                        // url(a.jpg)" gives "a.jpg", taken between the first "(" and the last ")".
                        // A style with no ")" makes substring throw, which is caught below.
                        coverImg = elements.select("div[class=ratio ratio--9-16 bg-gray bg-cover border-bottom border--thin border--gray-xlight]").attr("style");
                        if (!TextUtils.isEmpty(coverImg)) {
                            // take the image address out of the inline style's url(...)
                            coverImg = coverImg
                                    .substring(coverImg.indexOf('(') + 1,
                                            coverImg.lastIndexOf(')'));
                        } else {
                            if (!TextUtils.isEmpty(youtube)) {
                                // The id is taken between the last "/" and the first "?", or the
                                // end. For example, ".../embed/abc123?rel=0" gives "abc123".
                                String id = youtube.substring(youtube.lastIndexOf("/") + 1,
                                        youtube.indexOf("?") < 0 ? youtube.length() : youtube.indexOf("?"));
                                // Builds the standard high-quality thumbnail address for that
                                // video id on YouTube's image host.
                                coverImg = "https://img.youtube.com/vi/" + id + "/hqdefault.jpg";
                            }
                        }
                    }

                    // Posted after the poster runnable from the same thread, so it runs after it
                    // on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The cover is loaded only when there is no MP4 source and a cover
                            // address was found. An address from the style or YouTube is not shown
                            // when an MP4 source exists.
                            if (TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(coverImg)) {
                                Picasso.with(courseImg.getContext()).load(coverImg).placeholder(R.drawable.placeholder).into(courseImg);

                            }
                            // The button is shown when either the YouTube link or the MP4 source
                            // is non-empty.
                            if (TextUtils.isEmpty(youtube) && TextUtils.isEmpty(videoUrl)) {
                                fab.setVisibility(View.GONE);

                            } else {
                                fab.setVisibility(View.VISIBLE);

                            }
                            loading.setVisibility(View.GONE);
                            button.setVisibility(View.VISIBLE);
                            container.setVisibility(View.VISIBLE);
                            collapsingToolbarLayout.setTitle(courseName);
                            courseDetailsTv.setMovementMethod(LinkMovementMethod.getInstance());
                            // The title is transparent while the toolbar is expanded and white
                            // once collapsed. courseNameTv shows the name in the expanded state.
                            collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
                            collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
                            collapsingToolbarLayout.setEnabled(true);
                            // The two lists are the same length and paired by index, because the
                            // loop adds to both or to neither.
                            CourseInfoAdapter adapter = new CourseInfoAdapter(titles, values);
                            recyclerView.setAdapter(adapter);
                            courseNameTv.setText(courseName);
                            uniNameTv.setText(uniName);
                            // Only text starting with a digit is parsed. For example, "4.5" sets
                            // 4.5 stars. Any other text is shown in ratesTv without touching the
                            // bar.
                            if (!TextUtils.isEmpty(rate) && Character.isDigit(rate.charAt(0))) {
                                stars.setRating(Float.parseFloat(rate));
                            }
                            ratesTv.setText(rate);
                            taughtByTv.setText(taughtBy);

                            // The flagged form of Html.fromHtml is used on API 24 and up, and the
                            // single-argument form below that. Links in the result are clickable
                            // through the movement method set above.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                courseDetailsTv.setText(Html.fromHtml(details, Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                courseDetailsTv.setText(Html.fromHtml(details));
                            }

                        }
                    });


                } catch (IOException e) {
                    // On a network failure only the spinner is hidden. The content container and
                    // the enrol button are left as the layout made them.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loading.setVisibility(View.GONE);
                        }
                    });

                    e.printStackTrace();
                } catch (Throwable throwable) {
                    // A page that can't be read hides the spinner as a network failure does.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loading.setVisibility(View.GONE);
                        }
                    });
                    throwable.printStackTrace();
                }
            }
        });
        t.start();
    }

    @OnClick(R.id.fab)
    void onFabClicked() {
        // Prefers the MP4 source. Otherwise it hands the YouTube link to the YouTube player. The
        // button is shown only when one of the two is non-empty.
        if (!TextUtils.isEmpty(videoUrl)) {
            MyPlayerActivity.start(this, videoUrl);
        } else {
            YoutubePlayerActivity.start(this, youtube);
        }

    }

    String availability;
    String certificate;
    /**
     * Set by the worker thread. It is shown as the collapsing toolbar title and in courseNameTv.
     */
    String courseName;
    String university;
    String language;
    String provider;
    String subject;
    String workHours;
    String price;

    /**
     * Opens the path with an empty header map and returns the frame chosen by getFrameAtTime()
     * with no time given. Any exception is logged and rethrown as a Throwable carrying its
     * message. The retriever is released in finally on both paths.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath)
            throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Throwable(
                    "Exception in retriveVideoFrameFromVideo(String videoPath)"
                            + e.getMessage());

        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

}
