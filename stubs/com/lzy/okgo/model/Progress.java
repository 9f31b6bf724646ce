/* Stand-in for OkGo 3 (com.lzy.okgo), which no Maven registry serves: the progress of a download. */
package com.lzy.okgo.model;

public class Progress {
    public String url;
    public String filePath;
    public String fileName;
    /** 0 to 1. */
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
}
