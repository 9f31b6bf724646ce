/*
 * Saves a tracking log string and a backup copy of it in a private preferences file named
 * "dataPickCache", through one lazily created instance. Getters return an empty string when
 * nothing is stored.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import app.context.AppContext;

/**
 * 数据缓存到本地
 */
public class DataPickCacheStore {
    private SharedPreferences preferences;

    /**
     * AppContext must already hold a context when instance() is first called, because the
     * preferences are opened here.
     */
    private DataPickCacheStore() {
        Context context = AppContext.instance().getContext();
        preferences = context.getSharedPreferences("dataPickCache", Context.MODE_PRIVATE);
    }

    /**
     * volatile makes the double-checked locking in instance() publish a fully built object to
     * other threads.
     */
    private static volatile DataPickCacheStore instance;

    public static DataPickCacheStore instance() {
        if (instance == null) {
            synchronized (DataPickCacheStore.class) {
                if (instance == null) {
                    instance = new DataPickCacheStore();
                }
            }
        }
        return instance;
    }

    /**
     * 获取埋点的字符串
     * */
    public String getLogStr(){
        return preferences.getString("logStr", "");
    }

    /**
     * 获取埋点的备份字符串
     * */
    public String getLogStrCache(){
        return preferences.getString("logStrCache", "");
    }

    /**
     * 设置埋点字符串
     * */
    public void setLogStr(String logStr){
        preferences.edit().putString("logStr", logStr).apply();
    }

    /**
     * 设置埋点的备份字符串
     * */
    public void setLogStrCache(String logStrCache){
        preferences.edit().putString("logStrCache", logStrCache).apply();
    }

    /**
     * 清空埋点所在的字符串
     * */
    public void clearLogStr(){
        // Writes an empty string instead of removing the key, so getLogStr cannot tell a cleared
        // log from one never set.
        preferences.edit().putString("logStr", "").apply();
    }

    /**
     * 清空埋点备份的字符串
     * */
    public void clearLogStrCache(){
        preferences.edit().putString("logStrCache", "").apply();
    }
}
