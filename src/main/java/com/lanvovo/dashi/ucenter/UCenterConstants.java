/*
 * Holds a default tab type and the Bundle keys under which screens receive extras;
 * UCenterServiceImpl fills several of them before navigating.
 */
package com.lanvovo.dashi.ucenter;

public class UCenterConstants {

    public static final int DEFAULT_TAB_TYPE = 1;

    public static class BundleKeys {

        /**
         * goTeaService stores a proId string under this key, not a service object.
         */
        public static final String KEY_SERVICE_ID = "key_service_id";

        public static final String KEY_DYNAMIC_CONTENT = "key_dynamic_content";

        public static final String KEY_USER_ID = "key_user_id";

        public static final String KEY_TAB_TYPE = "key_tab_type";

        public static final String KEY_USER = "key_user";

        public static final String KEY_USER_SOURCE = "key_user_source";

        //动态ID
        public static final String KEY_DYNAMIC_ID = "key_dynamic_id";

        //发布动态详情
        public static final String KEY_DYNAMIC_POST = "key_dynamic_post";

        //动态是否删除过
        public static final String KEY_DYNAMIC_DEL = "key_dynamic_del";
    }
}
