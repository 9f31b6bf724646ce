package com.lanvovo.dashi.service.fm.model;

import java.util.List;

/**
 * The recommended albums of a feed, drawn as one row.
 */
public class RecommendBsModelWraper {

    private final List<CommonClassModel> list;

    public RecommendBsModelWraper(List<CommonClassModel> list) {
        this.list = list;
    }

    public List<CommonClassModel> getList() {
        return list;
    }
}
