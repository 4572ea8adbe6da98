/*
 * ButterKnife binder for HomeFragment: it looks up the tab strip by id and loads the tab-name
 * array through the source view's resources.
 */
package com.example.mahmouddiab.test.mainPager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mahmouddiab.test.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    // unbind below clears only tabLayout, so the array read here stays on the fragment.
    target.tabsName = source.getContext().getResources().getStringArray(R.array.home_tabs);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
