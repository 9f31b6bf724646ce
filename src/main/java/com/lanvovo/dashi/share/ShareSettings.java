/*
 * Holds the share module's settings. Its only type, ShareConfig, is an immutable bundle of the
 * WeChat and QQ ids and secrets, set once through the constructor and read through getters.
 */
package com.lanvovo.dashi.share;

/**
 * Settings of the share module.
 */
public final class ShareSettings {

    /**
     * WeChat and QQ app ids and secrets that ShareProxyImpl.init registers.
     */
    public static class ShareConfig {
        private final String weixinId;
        private final String weixinSecret;
        private final String qqId;
        private final String qqSecret;

        /**
         * No value is checked, so null or empty ids and secrets are stored as given.
         */
        public ShareConfig(String weixinId, String weixinSecret, String qqId, String qqSecret) {
            this.weixinId = weixinId;
            this.weixinSecret = weixinSecret;
            this.qqId = qqId;
            this.qqSecret = qqSecret;
        }

        public String getWeixinId() {
            return weixinId;
        }

        public String getWeixinSecret() {
            return weixinSecret;
        }

        public String getQqId() {
            return qqId;
        }

        public String getQqSecret() {
            return qqSecret;
        }
    }
}
