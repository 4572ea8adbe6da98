/*
 * Collects scraped category data as five string lists and a list of SubCategoryModel objects, and
 * can travel between Android components as a Parcelable. The constructor with no arguments starts
 * every list empty. The add methods append, and the getters return the live lists, so callers can
 * change them too. The Parcel constructor, reached through CREATOR, rebuilds the lists in the same
 * order writeToParcel writes them.
 */
package com.example.mahmouddiab.test.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SubjectModel implements Parcelable {
    private ArrayList<String> subCategory;
    private ArrayList<String> count;
    private ArrayList<String> category;
    private ArrayList<String> categoryUrl;
    private ArrayList<String> subCategoryUrl;
    private ArrayList<SubCategoryModel> categoryModels;

    public SubjectModel() {
        subCategory = new ArrayList<>();
        count = new ArrayList<>();
        category = new ArrayList<>();
        categoryUrl = new ArrayList<>();
        subCategoryUrl = new ArrayList<>();
        categoryModels = new ArrayList<>();
    }


    /**
     * Reads must follow the order writeToParcel writes: subCategory, count, category, categoryUrl,
     * subCategoryUrl, categoryModels.
     */
    protected SubjectModel(Parcel in) {
        subCategory = in.createStringArrayList();
        count = in.createStringArrayList();
        category = in.createStringArrayList();
        categoryUrl = in.createStringArrayList();
        subCategoryUrl = in.createStringArrayList();
        // readArrayList needs a class loader that can find SubCategoryModel, because writeList
        // stored each element as a Serializable object.
        categoryModels = in.readArrayList(SubCategoryModel.class.getClassLoader());
    }

    /**
     * addSubCategory is overloaded: this version adds to categoryModels, while the String version
     * adds to the separate subCategory list.
     */
    public void addSubCategory(SubCategoryModel subCategory) {
        this.categoryModels.add(subCategory);
    }

    public ArrayList<SubCategoryModel> getCategoryModels() {
        return categoryModels;
    }

    public void addSubCategory(String subCategory) {
        this.subCategory.add(subCategory);
    }

    public void addCount(String count) {
        this.count.add(count);
    }

    public void addCategory(String category) {
        this.category.add(category);
    }

    public void addCategoryUrl(String categoryUrl) {
        this.categoryUrl.add(categoryUrl);
    }

    public void addSubCategoryUrl(String subCategoryUrl) {
        this.subCategoryUrl.add(subCategoryUrl);
    }

    public ArrayList<String> getSubCategory() {
        return subCategory;
    }

    public ArrayList<String> getCount() {
        return count;
    }

    public ArrayList<String> getCategory() {
        return category;
    }

    public ArrayList<String> getCategoryUrl() {
        return categoryUrl;
    }

    public ArrayList<String> getSubCategoryUrl() {
        return subCategoryUrl;
    }


    @Override
    public int describeContents() {
        // Zero means the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If this order changes, the Parcel constructor must change the same way, or values land
        // in the wrong lists.
        dest.writeStringList(subCategory);
        dest.writeStringList(count);
        dest.writeStringList(category);
        dest.writeStringList(categoryUrl);
        dest.writeStringList(subCategoryUrl);
        // writeList writes each SubCategoryModel as a Serializable value, which is why that class
        // implements Serializable.
        dest.writeList(categoryModels);
    }

    public static final Creator<SubjectModel> CREATOR = new Creator<SubjectModel>() {
        @Override
        public SubjectModel createFromParcel(Parcel in) {
            return new SubjectModel(in);
        }

        @Override
        public SubjectModel[] newArray(int size) {
            return new SubjectModel[size];
        }
    };
}
