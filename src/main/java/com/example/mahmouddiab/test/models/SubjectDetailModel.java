/*
 * Immutable, serializable holder for a category's name, url and sub-category model, set once in
 * the constructor and only read afterwards.
 */
package com.example.mahmouddiab.test.models;

import java.io.Serializable;

/**
 * One subject category, as SubjectsDetailsActivity takes it: its name, its url and its
 * sub-categories.
 */
public class SubjectDetailModel implements Serializable {
    private final String category;
    private final String categoryUrl;
    /**
     * Serializing this object fails with NotSerializableException if this field is non-null and
     * SubCategoryModel is not Serializable.
     */
    private final SubCategoryModel categoryModels;

    public SubjectDetailModel(String category, String categoryUrl, SubCategoryModel categoryModels) {
        this.category = category;
        this.categoryUrl = categoryUrl;
        this.categoryModels = categoryModels;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public SubCategoryModel getCategoryModels() {
        return categoryModels;
    }
}
