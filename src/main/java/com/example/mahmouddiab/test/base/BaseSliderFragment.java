/*
 * Scrapes one slide of the site's home-page slideshow on a background thread and shows it in an
 * image view. The slide at the given index supplies a cover image address and a link target. Both
 * are stored in the sliderModel field. The image is then loaded with Picasso on the main thread,
 * and the link is stored as the view's tag.
 */
package com.example.mahmouddiab.test.base;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.example.mahmouddiab.test.Utils.Constants;
import com.example.mahmouddiab.test.models.SliderModel;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class BaseSliderFragment extends Fragment {
    private SliderModel sliderModel;

    /**
     * The position indexes both the cover images and the links of the first slideshow section. An
     * index with no matching image or link makes get throw IndexOutOfBoundsException, which the
     * IOException catch does not handle.
     */
    public SliderModel callSliderShow(final int position, final ImageView imageView) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document doc = Jsoup.connect(Constants.SITE_URL + "/").get();
                    Elements elements = doc.select("section[data-slideshow]");
                    sliderModel = new SliderModel();
                    //get cover url
                    String coverUrl = elements.get(0).select("h2").select("img[class=width-100]").get(position).attributes().get("data-large");
                    sliderModel.setCoverUrl(coverUrl);
                    String clickUrl = elements.get(0).select("a[href]").get(position).attributes().get("href");
                    sliderModel.setClickUrl(clickUrl);

                    // Views may only be touched on the main thread. The tag carries the click URL
                    // for whatever handles a tap on the image. A fragment that was left meanwhile
                    // has no activity, and its cover is dropped.
                    if (getActivity() != null) getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The image is scaled to fill 3000 by 1350 pixels, a 20:9 frame, and
                            // centerCrop trims whatever overflows.
                            Picasso.with(imageView.getContext())
                                    .load(sliderModel.getCoverUrl())
                                    .resize(3000, 1350)
                                    .centerCrop()
                                    .into(imageView);
                            imageView.setTag(sliderModel.getClickUrl());
                        }
                    });

                } catch (IOException e) {
                    // A network failure is only logged, and the view keeps its earlier image and
                    // tag.
                    e.printStackTrace();

                }
            }
        });
        thread.start();
        // The returned value is whatever the field holds at the moment of return. The model built
        // by this call reaches the view only through the posted runnable.
        return sliderModel;
    }

}
