/*
 * Holds the category list for the tabs. The nested Category reads its id and name from the JSON
 * keys "id" and "name". The outer list has no serialized-name annotation and has a setter for
 * filling it in code.
 */
package com.lanvovo.dashi.home.recomm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The consult categories shown as tabs above the consult cards (and handed to the category list page).
 */
public class CategoryTitleTagModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    /**
     * One tab. CategoryTitleNavigator uses its name as the tab text.
     */
    public static class Category implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
