package com.talvavan.lingjidashi.base.lib.utils;

/**
 * JSON of objects, through the app's Gson (GsonUtils); reading null or blank text gives null.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return json == null || json.trim().isEmpty() ? null : GsonUtils.fromJson(json, cls);
    }
}
