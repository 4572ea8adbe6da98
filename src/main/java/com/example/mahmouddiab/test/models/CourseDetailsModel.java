/*
 * Holds two strings for a course, an image address and a video address, which are set and read
 * through plain accessors with no checks.
 */
package com.example.mahmouddiab.test.models;

public class CourseDetailsModel {
    private String courseImg;

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private String videoUrl;

}
