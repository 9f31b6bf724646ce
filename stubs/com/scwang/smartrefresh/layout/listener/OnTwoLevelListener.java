// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener): hears the second floor open;
// returning true lets it open.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnTwoLevelListener {

    boolean onTwoLevel(RefreshLayout refreshLayout);
}
