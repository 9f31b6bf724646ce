/*
 * Gson-mapped payload for the consult section. The "category" list feeds the category tabs and
 * "data" holds one page of HomeRecommModel cards. Either field stays null when its key is missing
 * from the JSON, so readers must check for null.
 */
package com.lanvovo.dashi.home.recomm.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;

import java.io.Serializable;
import java.util.List;

/**
 * The consult section: the categories and one page of consult cards of the chosen category.
 */
public class CategoryInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("category")
    private List<CategoryTitleTagModel.Category> category;
    @SerializedName("data")
    private HttpListModel<HomeRecommModel> data;

    public List<CategoryTitleTagModel.Category> getCategory() {
        return category;
    }

    public HttpListModel<HomeRecommModel> getData() {
        return data;
    }
}
