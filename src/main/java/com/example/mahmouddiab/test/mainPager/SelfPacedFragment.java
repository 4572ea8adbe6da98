package com.example.mahmouddiab.test.mainPager;

/**
 * The "Self paced" tab: courses that can be started at any time.
 */
public class SelfPacedFragment extends TrendingFragment {
    @Override
    String path() {
        return "/courses/selfpaced";
    }
}
