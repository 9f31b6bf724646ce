package oms.mmc.pay;

/**
 * The maker's pay flow; {@link ServiceContent} is the service description an order carries.
 */
public class MMCPayController {

    /**
     * A service description: its format version and its content (JSON text).
     */
    public static class ServiceContent {
        private final int version;
        private final String content;

        public ServiceContent(int version, String content) {
            this.version = version;
            this.content = content;
        }

        public int getVersion() {
            return version;
        }

        /**
         * The content that identifies the service in an order.
         */
        public String getContentId() {
            return content;
        }
    }
}
