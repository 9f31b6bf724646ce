package com.talvavan.lingjidashi.base.lib.api;

/**
 * Backend addresses of the service module.
 */
public class ApiUrls {
    /** The app's backend. */
    public static final String HOST = "https://api-host.example/";

    /** GET, size: the hot search tags. */
    public static final String SEARCH_TAG_LIST = HOST + "v1/search/tags";
}
