package com.talvavan.lingjidashi.base.lib.config;

import static com.talvavan.lingjidashi.base.lib.api.ApiUrls.HOST;

/**
 * Backend address of the share record.
 */
public class ApiConfig {
    /** GET, source, ident, id: records a share that succeeded. */
    public static String url = HOST + "v1/share/record";
}
