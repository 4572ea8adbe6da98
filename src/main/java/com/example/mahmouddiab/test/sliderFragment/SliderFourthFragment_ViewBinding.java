/*
 * Connects a SliderFourthFragment to its inflated layout. The constructor looks up the view with
 * id cover, which must exist and be an ImageView, and stores it in target.cover. unbind clears
 * that field and drops the target, so the binding can be released once and a second unbind throws.
 */
package com.example.mahmouddiab.test.sliderFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mahmouddiab.test.R;

public class SliderFourthFragment_ViewBinding implements Unbinder
{
    private SliderFourthFragment target;

    @UiThread
    public SliderFourthFragment_ViewBinding(SliderFourthFragment target, View source)
    {
        this.target = target;

        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    }

    @Override
    @CallSuper public void unbind()
    {
        SliderFourthFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
    }
}
