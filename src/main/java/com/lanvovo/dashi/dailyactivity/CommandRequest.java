/*
 * Builds a POST to the command endpoint with the command text as the single "command" form
 * parameter. It returns the Observable from HttpRequestUtils, typed through a TypeToken so that
 * Gson parses the data as CommandModel.
 */
package com.lanvovo.dashi.dailyactivity;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.dailyactivity.model.CommandModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * Looks up a clipboard command (the text between two '#').
 */
public class CommandRequest {

    static final String COMMAND_URL = ApiUrls.HOST + "v1/daily/command";

    public static Observable<HttpModel<CommandModel>> request(Context context, String tag, String command) {
        HttpParams params = new HttpParams();
        params.put("command", command);
        // The anonymous TypeToken subclass keeps the generic HttpModel<CommandModel> type, which
        // erasure would otherwise drop.
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, COMMAND_URL,
                new TypeToken<HttpModel<CommandModel>>() { }.getType(), params);
    }
}
