/*
 * Inflates the slider layout, binds its cover image and, once the view exists, passes that image
 * and this page's position to the base class's callSliderShow. SliderThirdFragment and
 * SliderFourthFragment override only position(), so they share this layout and flow.
 */
package com.example.mahmouddiab.test.sliderFragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mahmouddiab.test.R;
import com.example.mahmouddiab.test.base.BaseSliderFragment;

/**
 * Slider page showing the second cover. Subclasses show a later one.
 */
public class SliderSecondFragment extends BaseSliderFragment
{
    @BindView(R.id.cover) ImageView cover;

    /**
     * Package-private hook; the subclasses return 2 and 3.
     */
    int position()
    {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_slider, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Called after onCreateView has bound cover, so a non-null view is passed.
        callSliderShow(position(), cover);
    }
}
