/*
 * Carries a cover image URL and a click URL for one slider entry; Serializable lets
 * TrendingCoursesModel store it in a Parcel through writeList.
 */
package com.example.mahmouddiab.test.models;

import java.io.Serializable;

public class SliderModel implements Serializable {
    private String clickUrl;
    private String coverUrl;

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
