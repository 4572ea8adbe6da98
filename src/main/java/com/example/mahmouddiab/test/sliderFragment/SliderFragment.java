/*
 * Shows one slide whose only view is the cover image. onCreateView inflates fragment_slider and
 * binds cover, and onViewCreated then hands slot 0 and that view to the two-argument
 * callSliderShow. A tap on the cover opens CourseDetailsActivity with the cover's tag as text, so
 * a tag must already be set or getTag().toString() throws. The no-argument callSliderShow fetches
 * the class-central.com home page with Jsoup on its own thread and writes parts of it to the log.
 */
package com.example.mahmouddiab.test.sliderFragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mahmouddiab.test.R;
import com.example.mahmouddiab.test.base.BaseSliderFragment;
import com.example.mahmouddiab.test.courseDetails.CourseDetailsActivity;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SliderFragment extends BaseSliderFragment
{
    @BindView(R.id.cover) ImageView cover;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_slider, container, false);
        // Binding must follow inflation so that cover and the click handler refer to views of this
        // layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        callSliderShow(0, cover);
    }

    @OnClick(R.id.cover)
    void onCoverClicked()
    {
        CourseDetailsActivity.start(getContext(),cover.getTag().toString());
    }

    private void callSliderShow()
    {
        // The fetch runs on a new thread because Android rejects network calls on the main thread;
        // its results reach only the log, never the views.
        Thread thread= new Thread(new Runnable()
        {

            Document doc;

            @Override
            public void run()
            {
                try
                {
                    doc = Jsoup.connect("https://www.class-central.com/").get();

                    Elements body=doc.select("section");



                    // Matches list items that carry a data-show-target attribute anywhere inside
                    // the sections.
                    Elements newsHeadlines = body.select("li[data-show-target]");
                    for (Element element : newsHeadlines)
                    {
                        Log.v("Name", element.select("h2").select("src").text());
                    }


                    Elements newsHeadlines2 = body.select("li[class=margin-vert-xxsmall unit-horz]");
                    for (Element element : newsHeadlines2)
                    {

                        Log.v("careerUrl", element.select("a[href]").first().attributes().get("href"));
                        Log.v("careerNum", element.select("span").text());
                        Log.v("careerName", element.select("a[href]").text());
                    }

                } catch (IOException e)
                {
                    // A failed download is only printed; nothing is retried or shown.
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
}
