/*
 * Binds SliderSecondFragment's cover field to the required ImageView with id cover when
 * constructed. unbind sets that field back to null and forgets the target; calling unbind a second
 * time throws IllegalStateException instead of silently doing nothing.
 */
package com.example.mahmouddiab.test.sliderFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mahmouddiab.test.R;

public class SliderSecondFragment_ViewBinding implements Unbinder
{
    private SliderSecondFragment target;

    @UiThread
    public SliderSecondFragment_ViewBinding(SliderSecondFragment target, View source)
    {
        this.target = target;

        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    }

    @Override
    @CallSuper public void unbind()
    {
        SliderSecondFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
    }
}
