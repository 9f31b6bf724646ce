package com.talvavan.lingjidashi.base.lib.utils;

import com.google.gson.Gson;

import java.util.List;

/**
 * Tags as the server takes them.
 */
public class TagUtils {

    /** The tag texts as a JSON array, e.g. ["专业","耐心"]. */
    public static String toTagsJson(List<String> tags) {
        return new Gson().toJson(tags);
    }
}
