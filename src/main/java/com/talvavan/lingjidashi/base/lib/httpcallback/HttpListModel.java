/*
 * Gson fills the page from JSON. A missing list or pager stays null, and the list fragment
 * null-checks both before use.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list answer: the items and the pager that tells how many pages there are.
 */
public class HttpListModel<T> implements Serializable {
    private List<T> list;
    private Pager pager;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public Pager getPager() {
        return pager;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    /**
     * Has no setters: Gson writes its private fields directly and maps the snake_case JSON keys
     * through SerializedName.
     */
    public static class Pager implements Serializable {
        @SerializedName("current_page")
        private int currentPage;
        @SerializedName("page_size")
        private int pageSize;
        /**
         * Read as the page count that bounds load more; a missing key leaves it at 0.
         */
        @SerializedName("total_page")
        private int totalPage;
        @SerializedName("total_count")
        private int totalCount;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
