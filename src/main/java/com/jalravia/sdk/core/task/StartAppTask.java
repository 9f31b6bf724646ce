/*
 * Describes an app-start event as a BaseTask named "$StartApp". The Builder collects string pairs
 * in insertion order. build may log in debug mode, then hands the pairs to the constructor, which
 * copies them into the task and clears the Builder's map.
 */
package com.jalravia.sdk.core.task;

import android.text.TextUtils;

import com.jalravia.sdk.core.base.BaseTask;
import com.jalravia.sdk.core.context.AppContext;
import com.jalravia.sdk.core.context.SdkConfig;
import com.jalravia.sdk.core.log.SdkLogger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 启动任务
 */
public class StartAppTask extends BaseTask {

    private StartAppTask(LinkedHashMap<String, String> params) {
        setTaskName("$StartApp");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            addParam(entry.getKey(), entry.getValue());
        }
        params.clear();
    }

    /**
     * 建造者实现类
     */
    public static class Builder {
        private LinkedHashMap<String, String> params = new LinkedHashMap<>();

        /**
         * 设置启动方式
         *
         * @param startWay null或“”时记为“”
         */
        public Builder setStartWay(String startWay) {
            // Null and empty both become "", so "$start_way" is present whenever this is called.
            params.put("$start_way", TextUtils.isEmpty(startWay) ? "" : startWay);
            return this;
        }

        /**
         * 添加扩展参数
         */
        public Builder addParam(String paramKey, String paramValue) {
            params.put(paramKey, paramValue);
            return this;
        }

        /**
         * 创建实现类
         */
        public StartAppTask build() {
            // Logging happens only when AppContext.init has stored a context and the debug flag is
            // set.
            if (AppContext.getInstance().getContext() != null && SdkConfig.getInstance().debug) {
                SdkLogger.getInstance().log("进入应用：");
            }
            return new StartAppTask(params);
        }
    }
}
