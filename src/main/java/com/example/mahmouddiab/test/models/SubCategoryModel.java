/*
 * Pairs names with URLs in two lists that start empty and only grow. Index i matches across them
 * only if callers add to both in step. Serializable lets SubjectModel write it into a Parcel.
 */
package com.example.mahmouddiab.test.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SubCategoryModel implements Serializable {
    private ArrayList<String> subName;
    private ArrayList<String> subUrl;

    public SubCategoryModel() {
        subName = new ArrayList<>();
        subUrl = new ArrayList<>();
    }

    public void addSubName(String subName) {
        this.subName.add(subName);
    }

    public void addSubUrl(String subUrl) {
        this.subUrl.add(subUrl);
    }

    public ArrayList<String> getSubName() {
        return subName;
    }

    public ArrayList<String> getSubUrl() {
        return subUrl;
    }
}
