package com.lanvovo.dashi.service.recommend;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The recommend module's service (ARouter provider at "/recoms/main").
 */
public interface RecommendService extends IProvider {

    /** Opens the search page. */
    void routerSearch();
}
