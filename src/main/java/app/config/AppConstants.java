/*
 * Gathers shared string constants in one interface: package names of other apps, page URLs on a
 * mobile portal, key names for configuration and ad settings, and paths under one folder on
 * external storage. Every field is implicitly public static final. The storage paths are computed
 * once, when the interface is first initialized, from the external storage root at that moment.
 * Two nested classes group ad slot names and the extra-data keys carried with app messages.
 */
package app.config;

import android.os.Environment;

import java.io.File;

public interface AppConstants {
    /**
     * Folder name only; IMMORTAL_DIR joins it to the storage root, and the share, cache, log and
     * device ID paths all build on that directory.
     */
    public static final String IMMORTAL_FOLDER = "Immortal";
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final String PLAY_STORE_PACKAGE = "com.android.vending";
    public static final String BROWSER_PACKAGE = "com.android.browser";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String APP_TAGS_KEY = "APP_TAGS";

    public static final String MMC_PLATFORM = "MMC_PLATFORM";
    public static final String FB_PROFILE_URL = "fb://profile/100000000000001";
    public static final String FACEBOOK_PAGE_URL = "https://www.facebook.com/exampleportal";
    public static final String WEIXIN_QR_URL = "http://weixin.qq.com/r/ExampleQrCode";
    public static final String INDEX_LIST_URL = "http://m.portal.example/Index/indexList";
    public static final String TOOLS_URL = "http://m.portal.example/Tools/index/mot/zb/id/4";
    public static final String QINSUAN_URL = "http://m.portal.example/Qinsuan/index2";
    public static final String EMOTIONS_URL = "http://m.portal.example/ljms/Html/Emotions/index.html";
    public static final String SHARE_FOLDER = "share";
    public static final String LOG_EXTENSION = ".log";
    /**
     * Resolved once at class initialization: a storage root of /storage/emulated/0 gives
     * /storage/emulated/0/Immortal.
     */
    public static final String IMMORTAL_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + IMMORTAL_FOLDER;
    public static final String SHARE_DIR = IMMORTAL_DIR + File.separator + SHARE_FOLDER;
    public static final String CACHE_DIR = IMMORTAL_DIR + File.separator + "cache";
    /**
     * Names a file called .log directly inside IMMORTAL_DIR, such as
     * /storage/emulated/0/Immortal/.log, so LOG_EXTENSION serves as the whole file name.
     */
    public static final String LOG_FILE = IMMORTAL_DIR + File.separator + LOG_EXTENSION;
    public static final String MMC_DEVICE_ID_KEY = "MmcDeviceId";
    /**
     * The file name is the same string as MMC_DEVICE_ID_KEY, so renaming that key also renames
     * this file.
     */
    public static final String DEVICE_ID_FILE = IMMORTAL_DIR + File.separator + MMC_DEVICE_ID_KEY;
    public static final String DATABASE_CREATE_ACTION = "oms.mmc.broadcase.DATABASE_CREATE";

    public static final String XZ_URL = "http://m.portal.example/Xz/index/mot/xz/id/1";
    public static final String MESSAGE_URL = "http://m.portal.example/Index/message";
    public static final String BAZI_URL  = "http://m.portal.example/Bazi/zonghe";

    public static final String SHOP_URL = "http://m.portal.example/Shop";


    /**
     * The page URLs above repeat this prefix literally rather than building on it, so a host
     * change must be made in each of them.
     */
    public static final String MOBILE_BASE_URL = "http://m.portal.example/";

    /**
     * Like the ad keys below, these hold a key's name itself rather than a value.
     */
    public static final String XG_V2_ACCESS_KEY = "XG_V2_ACCESS_KEY";
    public static final String XG_V2_ACCESS_ID = "XG_V2_ACCESS_ID";
    public static final String UMENG_CHANNEL = "UMENG_CHANNEL";
    public static final String UMENG_MESSAGE_SECRET = "UMENG_MESSAGE_SECRET";
    public static final String UMENG_APPKEY = "UMENG_APPKEY";

    public static final String MMC_APP_ID = "MMC_APPID";

    /**
     * AD Key
     */
    public static final String ADMOBV2 = "ADMOBV2";
    public static final String ADGDT = "ADGDT";
    public static final String BAIDU_APPKEY_INTER = "BAIDU_APPKEY_INTER";
    public static final String ADBAIDU = "ADBAIDU";
    public static final String ADMOB = "ADMOB";
    public static final String ADSMOGO = "ADSMOGO";

    public static final String AD_TYPE = "AD_TYPE";
    public static final String TOPBAR_VIEW_LAYOUT = "topbarview_layout";
    public static final String TITLE = "title";
    public static final String IS_SHOW_AD = "isshowad";

    /**
     * Nested types of an interface are implicitly public and static, so these slot names can be
     * reached as AppConstants.AdDapingKeys from any package.
     */
    static class AdDapingKeys{
        public static final String AD_DAPING_MOGO_SLOT = "ad_daping_mogo";
        public static final String AD_DAPING_MMC_SLOT = "ad_daping_mmc";
        public static final String AD_DAPING_ADMOB_SLOT = "ad_daping_admob";
        public static final String AD_DAPING_BAIDU_SLOT = "ad_daping_baidu";
    }

    /**
     * EXT_DATA_1 to EXT_DATA_9 add nine numbered slots beside EXT_DATA, each following the
     * ext_data_N pattern.
     */
    static final class ExtDataKeys{
        //app消息常量
        public static final String EXT_TAG = "ext_tag";
        public static final String EXT_FLAG = "ext_flag";
        public static final String EXT_URI = "ext_uri";
        public static final String EXT_DATA = "ext_data";
        public static final String EXT_DATA_1 = "ext_data_1";
        public static final String EXT_DATA_2 = "ext_data_2";
        public static final String EXT_DATA_3 = "ext_data_3";
        public static final String EXT_DATA_4 = "ext_data_4";
        public static final String EXT_DATA_5 = "ext_data_5";
        public static final String EXT_DATA_6 = "ext_data_6";
        public static final String EXT_DATA_7 = "ext_data_7";
        public static final String EXT_DATA_8 = "ext_data_8";
        public static final String EXT_DATA_9 = "ext_data_9";
        // 扩展ext常量
        public static final String APP_SOURCE = "appsource";;
    }
}
