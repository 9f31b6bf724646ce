package com.talvavan.lingjidashi.base.lib.manager;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpMethod;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * The app's remote config: loadConfig fetches the key/value entries from the backend and keeps them, so the reads
 * (getString, getBoolean) see the last loaded values, else the given default.
 */
public class ConfigManager {

    /** GET: the remote config entries, as an object of key to value. */
    public static final String CONFIG_URL = ApiUrls.HOST + "v1/app/config";

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private MMKV store() {
        return MMKV.mmkvWithID("dashi_config", MMKV.MULTI_PROCESS_MODE);
    }

    /** Fetches the config in the background and stores each entry; a failed fetch keeps the stored ones. */
    public void loadConfig() {
        HttpRequestUtils.<HttpModel<Map<String, JsonElement>>>request(AppContextProvider.getInstance().getContext(),
                        "ConfigManager", HttpMethod.GET, CONFIG_URL, new TypeToken<HttpModel<Map<String, JsonElement>>>() { }.getType())
                .subscribeOn(Schedulers.io())
                .subscribe(model -> {
                    if (model.success() && model.getData() != null) {
                        save(model.getData());
                    }
                }, error -> { });
    }

    void save(Map<String, JsonElement> entries) {
        MMKV store = store();
        for (Map.Entry<String, JsonElement> entry : entries.entrySet()) {
            JsonElement value = entry.getValue();
            store.encode(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }

    public String getString(String key, String defaultValue) {
        return store().decodeString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = store().decodeString(key, null);
        return value == null ? defaultValue : "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** Whether login goes through the GM login page instead of the phone login page. */
    public boolean useGmLogin() {
        return getBoolean("use_gm_login", false);
    }
}
