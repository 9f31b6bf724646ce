/*
 * Describes a registration event as a BaseTask named "$Regist". The Builder gathers string pairs,
 * and build passes them to the constructor, which copies them into the task and clears the
 * Builder's map.
 */
package com.jalravia.sdk.core.task;

import com.jalravia.sdk.core.base.BaseTask;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 注册任务
 */
public class RegistTask extends BaseTask {

    private RegistTask(LinkedHashMap<String, String> params) {
        setTaskName("$Regist");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            addParam(entry.getKey(), entry.getValue());
        }
        // After this clear, a second build on the same Builder yields a task without parameters.
        params.clear();
    }

    /**
     * 建造者实现类
     */
    public static class Builder {
        private LinkedHashMap<String, String> params = new LinkedHashMap<>();

        /**
         * 设置用户注册方式
         *
         * @param registWay
         */
        public Builder setRegistWay(String registWay) {
            params.put("$regist_way", registWay);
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
        public RegistTask build() {
            return new RegistTask(params);
        }
    }
}
