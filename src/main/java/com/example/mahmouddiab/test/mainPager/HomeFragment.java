/*
 * Hosts a tab strip whose tab names come from a string array and swaps a child fragment in
 * R.id.container to match the selected tab. Positions 0 to 3 map to children tagged "trending",
 * "top50", "newest" and "selfPaced". Selecting a tab shows its child, adding it on first use, and
 * hides the other three, so children keep their loaded content between visits. The tab name is
 * also written as the text and tag of MainActivity's title view. onCreateView must bind before
 * onViewCreated reads tabLayout and tabsName.
 */
package com.example.mahmouddiab.test.mainPager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mahmouddiab.test.MainActivity;
import com.example.mahmouddiab.test.R;

public class HomeFragment extends Fragment {


    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;

    /**
     * Its order fixes the tab positions the listener switches on, and it must hold at least one
     * name because entry 0 is read as the first title.
     */
    @BindArray(R.array.home_tabs)
    String[] tabsName;

    public HomeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first tab added to an empty TabLayout becomes selected. Because the listener is
        // attached only afterwards, that selection reports nothing, so the title and first child
        // are set up by hand below.
        for (String name : tabsName) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
        if (getActivity() != null) {
            ((MainActivity) getActivity()).title.setText(tabsName[0]);
            ((MainActivity) getActivity()).title.setTag(tabsName[0]);
        }
        // The hides and the show or add all go into this single transaction and take effect
        // together.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // A recreated view starts on the first tab, so a child that another tab left shown is hidden.
        for (String tag : new String[]{"top50", "newest", "selfPaced"}) {
            if (getChildFragmentManager().findFragmentByTag(tag) != null) {
                fragmentTransaction.hide(getChildFragmentManager().findFragmentByTag(tag));
            }
        }
        // A child already held by the child fragment manager under "trending" is shown again
        // rather than a second one being added.
        if (getChildFragmentManager().findFragmentByTag("trending") != null) {
            fragmentTransaction.show(getChildFragmentManager().findFragmentByTag("trending")).commit();
        } else {
            fragmentTransaction.add(R.id.container, new TrendingFragment(), "trending").commit();
        }

        // The title text and tag follow the selected position; for example, position 2 writes
        // tabsName[2] to both.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((MainActivity) getActivity()).title.setText(tabsName[tab.getPosition()]);
                ((MainActivity) getActivity()).title.setTag(tabsName[tab.getPosition()]);
                // Each branch commits separate transactions: it shows or adds its own child, then
                // hides each other child that exists. Example: the first move from tab 0 to tab 2
                // finds no "newest", so a JustAnnouncedFragment is added under that tag.
                // "trending" is hidden, and "top50" and "selfPaced" are skipped unless added
                // earlier. A position above 3 changes only the title.
                if (tab.getPosition() == 0) {
                    if (getChildFragmentManager().findFragmentByTag("trending") != null) {
                        getChildFragmentManager().beginTransaction().show(getChildFragmentManager().findFragmentByTag("trending")).commit();
                    } else {
                        getChildFragmentManager().beginTransaction().add(R.id.container,
                                new TrendingFragment(), "trending").commit();
                    }

                    if (getChildFragmentManager().findFragmentByTag("top50") != null) {
                        getChildFragmentManager().beginTransaction().hide(getChildFragmentManager().findFragmentByTag("top50")).commit();
                    }

                    if (getChildFragmentManager().findFragmentByTag("newest") != null) {
                        getChildFragmentManager().beginTransaction().hide(getChildFragmentManager().findFragmentByTag("newest")).commit();
                    }

                    if (getChildFragmentManager().findFragmentByTag("selfPaced") != null) {
                        getChildFragmentManager().beginTransaction().hide(getChildFragmentManager().findFragmentByTag("selfPaced")).commit();
                    }

                } else if (tab.getPosition() == 1) {
                    if (getChildFragmentManager().findFragmentByTag("top50") != null) {
                        getChildFragmentManager().beginTransaction().show(getChildFragmentManager().findFragmentByTag("top50")).commit();
                    } else {
                        getChildFragmentManager().beginTransaction().add(R.id.container,
                                new PopularFragment(), "top50").commit();
                    }

                    if (getChildFragmentManager().findFragmentByTag("trending") != null) {
                        getChildFragmentManager().beginTransaction().hide(getChildFragmentManager().findFragmentByTag("trending")).commit();
                    }

                    if (getChildFragmentManager().findFragmentByTag("newest") != null) {
                        getChildFragmentManager().beginTransaction().hide(getChildFragmentManager().findFragmentByTag("newest")).commit();
                    }

                    if (getChildFragmentManager().findFragmentByTag("selfPaced") != null) {
                        getChildFragmentManager().beginTransaction().hide(getChildFragmentManager().findFragmentByTag("selfPaced")).commit();
                    }
                } else if (tab.getPosition() == 2) {
                    if (getChildFragmentManager().findFragmentByTag("newest") != null) {
                        getChildFragmentManager().beginTransaction().show(getChildFragmentManager().findFragmentByTag("newest")).commit();
                    } else {
                        getChildFragmentManager().beginTransaction().add(R.id.container,
                                new JustAnnouncedFragment(), "newest").commit();
                    }

                    if (getChildFragmentManager().findFragmentByTag("trending") != null) {
                        getChildFragmentManager().beginTransaction().hide(getChildFragmentManager().findFragmentByTag("trending")).commit();
                    }

                    if (getChildFragmentManager().findFragmentByTag("top50") != null) {
                        getChildFragmentManager().beginTransaction().hide(getChildFragmentManager().findFragmentByTag("top50")).commit();
                    }

                    if (getChildFragmentManager().findFragmentByTag("selfPaced") != null) {
                        getChildFragmentManager().beginTransaction().hide(getChildFragmentManager().findFragmentByTag("selfPaced")).commit();
                    }
                } else if (tab.getPosition() == 3) {

                    if (getChildFragmentManager().findFragmentByTag("selfPaced") != null) {
                        getChildFragmentManager().beginTransaction().show(getChildFragmentManager().findFragmentByTag("selfPaced")).commit();
                    } else {
                        getChildFragmentManager().beginTransaction().add(R.id.container,
                                new SelfPacedFragment(), "selfPaced").commit();
                    }

                    if (getChildFragmentManager().findFragmentByTag("trending") != null) {
                        getChildFragmentManager().beginTransaction().hide(getChildFragmentManager().findFragmentByTag("trending")).commit();
                    }

                    if (getChildFragmentManager().findFragmentByTag("top50") != null) {
                        getChildFragmentManager().beginTransaction().hide(getChildFragmentManager().findFragmentByTag("top50")).commit();
                    }

                    if (getChildFragmentManager().findFragmentByTag("newest") != null) {
                        getChildFragmentManager().beginTransaction().hide(getChildFragmentManager().findFragmentByTag("newest")).commit();
                    }
                }
            }

            // Nothing to do here, because the branch for the newly selected tab already hides this
            // tab's child.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting leaves the child that is already shown as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
