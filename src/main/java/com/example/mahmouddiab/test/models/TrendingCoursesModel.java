/*
 * Holds scraped trending-course data as seven string lists, where index i describes one course,
 * plus a list of SliderModel entries, and can be passed between Android components as a
 * Parcelable. The single add methods append one value to one list. The addAll variants append
 * whole lists, and addAll(page) merges another page's model into this one. Getters return the live
 * lists. Parceling writes and reads the eight lists in one fixed order.
 */
package com.example.mahmouddiab.test.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TrendingCoursesModel implements Parcelable {
    private ArrayList<String> universityName;
    private ArrayList<String> courseName;
    private ArrayList<String> providerName;
    private ArrayList<String> courseUrl;
    private ArrayList<String> universityUrl;
    private ArrayList<String> courseRate;
    private ArrayList<String> dates;

    public ArrayList<SliderModel> getSliderModels() {
        return sliderModels;
    }

    public void addSlider(SliderModel sliderModels) {
        this.sliderModels.add(sliderModels);
    }

    /**
     * Although it is declared after its accessors, both constructors set this before any use.
     */
    private ArrayList<SliderModel> sliderModels;

    public TrendingCoursesModel() {
        universityName = new ArrayList<>();
        courseName = new ArrayList<>();
        providerName = new ArrayList<>();
        courseUrl = new ArrayList<>();
        universityUrl = new ArrayList<>();
        courseRate = new ArrayList<>();
        dates = new ArrayList<>();
        sliderModels = new ArrayList<>();
    }

    public ArrayList<String> getDates() {
        return dates;
    }

    /**
     * Courses stay aligned only if the caller adds one value to every course list for each course.
     */
    public void addDates(String dates) {
        this.dates.add(dates);
    }

    public ArrayList<String> getCourseRate() {
        return courseRate;
    }

    public void addRate(String courseRate) {
        this.courseRate.add(courseRate);
    }

    public void addUniNameItem(String uniNameItem) {
        this.universityName.add(uniNameItem);
    }

    public void addCourseNameItem(String courseNameItem) {
        this.courseName.add(courseNameItem);
    }

    public void addProviderNameItem(String providerNameItem) {
        this.providerName.add(providerNameItem);
    }

    public void addCourseUrlItem(String courseUrlItem) {
        this.courseUrl.add(courseUrlItem);
    }

    public void addUniversityUrlItem(String universityUrlItem) {
        this.universityUrl.add(universityUrlItem);
    }

    public void addAllDates(ArrayList<String> dates) {
        this.dates.addAll(dates);
    }

    public void addAllRate(ArrayList<String> courseRate) {
        this.courseRate.addAll(courseRate);
    }

    public void addAllUniNameItem(ArrayList<String> uniNameItem) {
        this.universityName.addAll(uniNameItem);
    }

    public void addAllCourseNameItem(ArrayList<String> courseNameItem) {
        this.courseName.addAll(courseNameItem);
    }

    public void addAllProviderNameItem(ArrayList<String> providerNameItem) {
        this.providerName.addAll(providerNameItem);
    }

    public void addAllCourseUrlItem(ArrayList<String> courseUrlItem) {
        this.courseUrl.addAll(courseUrlItem);
    }

    public void addAllUniversityUrlItem(ArrayList<String> universityUrlItem) {
        this.universityUrl.addAll(universityUrlItem);
    }

    /**
     * Appends every list of a page that was scraped into its own model.
     */
    public void addAll(TrendingCoursesModel page) {
        // Example: if this model holds 20 courses and the page holds 10, each of the seven lists
        // grows to 30. sliderModels is not merged, so slider entries stay in the model that
        // received them.
        addAllUniNameItem(page.universityName);
        addAllCourseNameItem(page.courseName);
        addAllProviderNameItem(page.providerName);
        addAllCourseUrlItem(page.courseUrl);
        addAllUniversityUrlItem(page.universityUrl);
        addAllRate(page.courseRate);
        addAllDates(page.dates);
    }

    public ArrayList<String> getUniversityName() {
        return universityName;
    }

    public ArrayList<String> getCourseName() {
        return courseName;
    }

    public ArrayList<String> getProviderName() {
        return providerName;
    }

    public ArrayList<String> getCourseUrl() {
        return courseUrl;
    }

    public ArrayList<String> getUniversityUrl() {
        return universityUrl;
    }

    /**
     * Every list is read back, in the order writeToParcel writes them.
     */
    protected TrendingCoursesModel(Parcel in) {
        universityName = in.createStringArrayList();
        courseName = in.createStringArrayList();
        providerName = in.createStringArrayList();
        courseUrl = in.createStringArrayList();
        universityUrl = in.createStringArrayList();
        courseRate = in.createStringArrayList();
        dates = in.createStringArrayList();
        // A class loader that can find SliderModel is needed to rebuild the Serializable entries
        // written by writeList.
        sliderModels = in.readArrayList(SliderModel.class.getClassLoader());
    }

    /**
     * Android needs this static CREATOR to unparcel the type; createFromParcel calls the protected
     * constructor, and newArray makes typed arrays.
     */
    public static final Creator<TrendingCoursesModel> CREATOR = new Creator<TrendingCoursesModel>() {
        @Override
        public TrendingCoursesModel createFromParcel(Parcel in) {
            return new TrendingCoursesModel(in);
        }

        @Override
        public TrendingCoursesModel[] newArray(int size) {
            return new TrendingCoursesModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly, because lists are read back by
        // position, not by name.
        dest.writeStringList(universityName);
        dest.writeStringList(courseName);
        dest.writeStringList(providerName);
        dest.writeStringList(courseUrl);
        dest.writeStringList(universityUrl);
        dest.writeStringList(courseRate);
        dest.writeStringList(dates);
        dest.writeList(sliderModels);
    }
}
