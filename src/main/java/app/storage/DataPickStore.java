/*
 * Key-value store for identifiers such as app id, product id, channel, device ids, user ids and
 * phone, kept in a private preferences file named "dataPick". Each setter writes one key with
 * apply() and each getter reads the same key, defaulting to an empty string. TrackingConfig fills
 * app id, product id, channel and depository name through this store.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import app.context.AppContext;

/**
 * 备份在本地所需的类，目前方便做单例模式
 */
public class DataPickStore {
    private SharedPreferences preferences;

    private DataPickStore() {
        Context context = AppContext.instance().getContext();
        // Opened once per process, so AppContext must have a bound context before the first
        // instance() call.
        preferences = context.getSharedPreferences("dataPick", Context.MODE_PRIVATE);
    }

    private static volatile DataPickStore instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static DataPickStore instance() {
        if (instance == null) {
            synchronized (DataPickStore.class) {
                if (instance == null) {
                    instance = new DataPickStore();
                }
            }
        }
        return instance;
    }

    public void setProductId(String productId) {
        // apply() updates the in-memory map at once, so a following getProductId sees the value,
        // while the disk write happens later in the background.
        preferences.edit().putString("product_id", productId).apply();
    }

    public String getMac(){
        return preferences.getString("mac","");
    }

    public String getAppLtvId(){
        return preferences.getString("app_ltv_id", "");
    }

    public void setImei(String imei){
        preferences.edit().putString("imei", imei).apply();
    }

    public void setDepositoryName(String code){
        preferences.edit().putString("depository_name", code).apply();
    }

    public String getAppUserId(){
        return preferences.getString("app_user_id", "");
    }

    public void setAppUserId(String appUserId){
        preferences.edit().putString("app_user_id", appUserId).apply();
    }

    public void setAppPhone(String appPhone){
        preferences.edit().putString("app_phone", appPhone).apply();
    }

    // 设置接入方的appid
    public void setAppId(String appId){
        preferences.edit().putString("app_id", appId).apply();
    }

    /**
     * The value is stored under the android_id key, which getAndroidId reads and
     * TrackingConfig.setChannelFromAndroidId copies into def_channel.
     */
    public void setAndroidId(String uuid){
        preferences.edit().putString("android_id", uuid).apply();
    }

    public void setDefChannel(String defChannel){
        preferences.edit().putString("def_channel", defChannel).apply();
    }

    public String getProductId() {
        return preferences.getString("product_id", "");
    }

    public void setMac(String mac) {
        preferences.edit().putString("mac", mac).apply();
    }

    public void setAppLtvId(String appLtvId) {
        preferences.edit().putString("app_ltv_id", appLtvId).apply();
    }

    public String getImei() {
        return preferences.getString("imei", "");
    }

    public String getDefChannel() {
        return preferences.getString("def_channel", "");
    }

    public void setUserCenterId(String userCenterId) {
        preferences.edit().putString("user_center_id", userCenterId).apply();
    }

    public String getUserCenterId() {
        return preferences.getString("user_center_id", "");
    }

    public String getAppPhone(){
        return preferences.getString("app_phone", "");
    }

    public String getAppId(){
        return preferences.getString("app_id", "");
    }

    public String getAndroidId(){
        // Returns an empty string until setAndroidId has stored a value.
        return preferences.getString("android_id","");
    }
}
