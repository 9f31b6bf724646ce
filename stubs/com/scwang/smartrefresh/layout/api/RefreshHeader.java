// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): a header of a refresh layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
