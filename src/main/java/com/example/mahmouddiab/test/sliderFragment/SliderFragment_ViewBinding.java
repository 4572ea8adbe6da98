/*
 * Wires SliderFragment to its layout. A single lookup of the cover view fills target.cover as an
 * ImageView and also gets a click listener that forwards to onCoverClicked. unbind reverses both
 * steps and refuses to run twice.
 */
package com.example.mahmouddiab.test.sliderFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mahmouddiab.test.R;

public class SliderFragment_ViewBinding implements Unbinder
{
    private SliderFragment target;

    private View coverView;

    @UiThread
    public SliderFragment_ViewBinding(final SliderFragment target, View source)
    {
        this.target = target;

        View view;
        // One required lookup serves both the field and the method, so a missing cover fails for
        // both at once.
        view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onCoverClicked'");
        target.cover = Utils.castView(view, R.id.cover, "field 'cover'", ImageView.class);
        coverView = view;
        // The debouncing listener ignores further taps until the main thread re-enables it, so a
        // fast double tap calls onCoverClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onCoverClicked();
            }
        });
    }

    @Override
    @CallSuper public void unbind()
    {
        SliderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;

        // Removing the listener keeps the view from holding the fragment after unbinding.
        coverView.setOnClickListener(null);
        coverView = null;
    }
}
