/*
 * Keeps universities as three string lists: names, URLs and course counts. The lists start empty,
 * grow through the add methods, and are returned live by the getters. UniversitiesFragment fills
 * them row by row so index i in each list is one university, then copies the first ten into a new
 * model for display.
 */
package com.example.mahmouddiab.test.models;

import java.util.ArrayList;

public class UniversitiesModel {

    private ArrayList<String> universities;
    private ArrayList<String> universitiesUrl;
    private ArrayList<String> coursesCount;

    public UniversitiesModel() {
        universities = new ArrayList<>();
        universitiesUrl = new ArrayList<>();
        coursesCount = new ArrayList<>();
    }

    public void addUniversity(String university) {
        universities.add(university);
    }

    public void addUniversitiesUrl(String universitiesUrl) {
        this.universitiesUrl.add(universitiesUrl);
    }

    public void addCoursesCount(String coursesCount) {
        this.coursesCount.add(coursesCount);
    }

    public ArrayList<String> getUniversities() {
        return universities;
    }

    public ArrayList<String> getUniversitiesUrl() {
        return universitiesUrl;
    }

    public ArrayList<String> getCoursesCount() {
        return coursesCount;
    }

}
