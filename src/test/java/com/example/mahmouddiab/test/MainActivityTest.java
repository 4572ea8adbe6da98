package com.example.mahmouddiab.test;

import static com.example.mahmouddiab.test.TestSite.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @BeforeClass
    public static void startSite() throws Exception {
        TestSite.start();
    }

    @Test
    public void startShowsTheHomeTabsAndTrendingCourses() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Trending", activity.title.getText().toString());
        assertEquals(50, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.course_name);
        assertEquals("Introduction to Programming with Python", name.getText().toString());
    }
}
