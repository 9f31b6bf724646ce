package com.talvavan.lingjidashi.base.lib.routes;

import static com.talvavan.lingjidashi.base.lib.api.ApiUrls.HOST;

/**
 * The base of the relax session requests: N2 + "/{type}/start" and the like.
 */
public class RelaxRoutes {
    public static final String N2 = HOST + "v1/relax/session";
}
