package com.example.mahmouddiab.test.mainPager;

/**
 * The "Top 50" tab: the site's best rated courses.
 */
public class PopularFragment extends TrendingFragment {
    @Override
    String path() {
        return "/courses/popular";
    }
}
