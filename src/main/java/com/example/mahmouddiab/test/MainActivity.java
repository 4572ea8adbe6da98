/*
 * Builds the main screen once views are bound: the toolbar menu opens search, the slider pages
 * through four fixed fragments, and each bottom-navigation selection goes through showSection.
 * showSection is also called at the end of onCreate for whatever item the navigation already has
 * selected, so the first section appears without a tap. Section fragments live in R.id.container
 * and are found again by their menu title, so titles must be distinct. The slider is visible only
 * for the home item, and the toolbar title follows the section.
 */
package com.example.mahmouddiab.test;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mahmouddiab.test.mainPager.EmptyFragment;
import com.example.mahmouddiab.test.mainPager.HomeFragment;
import com.example.mahmouddiab.test.mainPager.SubjectsFragment;
import com.example.mahmouddiab.test.mainPager.UniversitiesFragment;
import com.example.mahmouddiab.test.sliderFragment.SliderFourthFragment;
import com.example.mahmouddiab.test.sliderFragment.SliderFragment;
import com.example.mahmouddiab.test.sliderFragment.SliderSecondFragment;
import com.example.mahmouddiab.test.sliderFragment.SliderThirdFragment;

/**
 * The start: a toolbar with the section's title and a search action, the cover slider above the
 * home screen, and a bottom navigation between the four sections. Each section's fragment is added
 * once, tagged with its name, and afterwards only shown or hidden.
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.slider)
    ViewPager slider;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before every use of toolbar, slider and navigation below, which are
        // null until ButterKnife fills them.
        ButterKnife.bind(this);

        toolbar.inflateMenu(R.menu.main);
        // Any item of the inflated menu starts SearchActivity, because the item is not checked;
        // returning true marks the click as handled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                SearchActivity.start(MainActivity.this);
                return true;
            }
        });

        // The pager adapter uses the activity's fragment manager. Position 3 and anything above
        // falls to the default branch, though getCount keeps positions within 0 to 3.
        slider.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new SliderFragment();
                    case 1:
                        return new SliderSecondFragment();
                    case 2:
                        return new SliderThirdFragment();
                    default:
                        return new SliderFourthFragment();
                }
            }

            @Override
            public int getCount() {
                return 4;
            }
        });

        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showSection(item);
                // Returning true lets the navigation view mark the tapped item as selected.
                return true;
            }
        });
        // When the activity is recreated, the fragment manager restores the tagged fragments, so
        // this call finds and shows them instead of adding duplicates.
        showSection(navigation.getMenu().findItem(navigation.getSelectedItemId()));
    }

    private void showSection(MenuItem item) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Menu sections = navigation.getMenu();
        // Every section that already has a fragment, other than the chosen one, is hidden in the
        // same transaction, so at most one section shows after the commit.
        for (int i = 0; i < sections.size(); i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(sections.getItem(i).getTitle().toString());
            if (fragment != null && sections.getItem(i) != item) {
                transaction.hide(fragment);
            }
        }
        String tag = item.getTitle().toString();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            // On the first visit to a section, newSection builds its fragment, and the title tag
            // lets later calls find it. For example, tapping Subjects twice adds its fragment once
            // and then only shows it.
            transaction.add(R.id.container, newSection(item.getItemId()), tag);
        }
        // The added fragment is attached when the manager runs this transaction, not on this line.
        transaction.commit();

        boolean home = item.getItemId() == R.id.nav_home;
        slider.setVisibility(home ? View.VISIBLE : View.GONE);
        // HomeFragment keeps its selected tab's name in the title's tag.
        title.setText(home ? (CharSequence) title.getTag() : item.getTitle());
    }

    /**
     * Maps a navigation item id to a new section fragment; any id other than subjects, languages
     * and universities, nav_home included, gets HomeFragment.
     */
    private Fragment newSection(int itemId) {
        if (itemId == R.id.nav_subjects) {
            return new SubjectsFragment();
        } else if (itemId == R.id.nav_languages) {
            return new EmptyFragment();
        } else if (itemId == R.id.nav_universities) {
            return new UniversitiesFragment();
        }
        return new HomeFragment();
    }
}
