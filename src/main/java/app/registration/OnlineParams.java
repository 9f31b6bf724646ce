/*
 * Fetches a JSON object of remote parameters over HTTP with OkGo and stores the raw response body
 * in preferences under one key, so later lookups read that string without waiting on the network.
 * loadParams builds the URL from the app id, records the callback, sets a loading flag and hands
 * off to fetchFromServer. The flag is cleared and the callback fired in onFinish. getOnlineParam
 * and getCachedData read only what a successful fetch stored, so values appear only after a fetch
 * completes. The single instance shares the flag and callback across all callers.
 */
package app.registration;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;

import oms.mmc.util.AppUtils;
import app.config.PrefsUtils;
import oms.mmc.util.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineParams {

    private static OnlineParams instance;
    /**
     * Preference key holding the last fetched response body; written by fetchFromServer and read
     * by both getters.
     */
    private String cacheKey = "onlineData";
    /**
     * Set in loadParams and cleared in onFinish; outside debug mode it blocks a second request
     * while one is in flight.
     */
    private boolean loading = false;//是否加載中

    /**
     * Only the latest callback is kept; a later loadParams replaces an earlier one before it
     * fires.
     */
    private FinishCallback callback;

    public static OnlineParams getInstance() {
        if (instance == null) {
            synchronized (OnlineParams.class) {
                if (instance == null) {
                    instance = new OnlineParams();
                }
            }
        }
        return instance;
    }

    private OnlineParams() {
    }

    @Deprecated
    public void setCallback(FinishCallback callback) {
        this.callback = callback;
    }

    /**
     * 获取在线参数（不等待）
     */
    public String getOnlineParam(Context context, String key, String defValue) {
        String result = PrefsUtils.get(context, cacheKey, "") + "";
        if (TextUtils.isEmpty(result)) {
            return defValue;
        }

        try {
            JSONObject object = new JSONObject(result);
            if (object.has(key)) {
                // getString also returns non-string values as text, so {"ad":1} with key "ad"
                // gives "1".
                return object.getString(key);
            } else {
                return defValue;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    /**
     * 获取缓存数据
     */
    public String getCachedData(Context context) {
        return PrefsUtils.get(context, cacheKey, "") + "";
    }

    /**
     * 服务器拉取数据
     */
    private void fetchFromServer(Context context, String url) {
        OkGo.<String>get(url)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(7200000L)//设置两小时缓存过期
                .cacheKey(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Skips storing for an unusable context; onFinish still runs afterwards,
                        // so the flag is reset either way.
                        if (AppUtils.isContextInvalid(context)) {
                            return;
                        }
                        String body = response.body();
                        PrefsUtils.put(context, cacheKey, body);
                    }

                    @Override
                    public void onFinish() {
                        loading = false;
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                });
    }

    /**
     * 请求数据,直接不等待
     *
     * @param context 上下文
     * @param appId    appid
     * @param callback 回调
     */
    public void loadParams(Context context, String appId, FinishCallback callback) {
        this.callback = callback;
        String url = "https://params.example/app/parameter?appid=" + appId;
        if (SdkConfig.debugMode) {
            // 開發模式刪除緩存
            CacheManager.getInstance().remove(url);
        }
        // In debug mode the flag is ignored and every call starts a request. Otherwise a call made
        // during a request returns here, but its callback has already replaced the pending one and
        // fires when that request finishes.
        if (loading && !SdkConfig.debugMode) {
            // 加载中且非开发模式：直接返回，不发起请求
            return;
        }
        loading = true; // 请求锁

        fetchFromServer(context, url);
    }

    @Deprecated
    public void loadParams(Context context, String appId) {
        // Passes on whatever callback was stored last, which may be null.
        loadParams(context, appId, callback);
    }

    public interface FinishCallback {
        void onFinish();
    }

}
