/*
 * Describes a payment event as a BaseTask named "$Pay". Callers set fields on the Builder, which
 * keeps them as string pairs in insertion order. build hands that map to the private constructor,
 * which copies each pair into the task's parameters and then empties the map.
 */
package com.jalravia.sdk.core.task;

import android.text.TextUtils;

import com.jalravia.sdk.core.base.BaseTask;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 支付任务
 */
public class PayTask extends BaseTask {

    private PayTask(LinkedHashMap<String, String> params) {
        setTaskName("$Pay");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            addParam(entry.getKey(), entry.getValue());
        }
        // The map cleared here is the Builder's own, so a second build on the same Builder gives a
        // task with no parameters unless setters are called again.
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
            // Null and empty both become "", so "$start_way" is present with a non-null value once
            // this is called.
            params.put("$start_way", TextUtils.isEmpty(startWay) ? "" : startWay);
            return this;
        }

        /**
         * 设置支付方式
         *
         * @param payWay
         */
        public Builder setPayWay(String payWay) {
            params.put("$pay_way", payWay);
            return this;
        }

        /**
         * 设置支付的金额
         *
         * @param price
         */
        public Builder setPayPrice(String price) {
            params.put("$pay_price", price);
            return this;
        }

        /**
         * 设置订单ID
         *
         * @param orderId
         */
        public Builder setOrderId(String orderId) {
            params.put("$order_id", orderId);
            return this;
        }

        /**
         * 设置商品名称
         *
         * @param goodsName
         */
        public Builder setGoodsName(String goodsName) {
            params.put("$goods_name", goodsName);
            return this;
        }

        /**
         * 设置支付的结果
         *
         * @param result true记为"1"，false记为"0"
         */
        public Builder setPayResult(boolean result) {
            params.put("$pay_result", result ? "1" : "0");
            return this;
        }


        /**
         * 添加扩展参数
         */
        public Builder addParam(String paramKey, String paramValue) {
            // Extension keys share the map with the named setters. Reusing a key such as
            // "$pay_way" replaces the earlier value but keeps that key's original position.
            params.put(paramKey, paramValue);
            return this;
        }

        /**
         * 创建实现类
         */
        public PayTask build() {
            return new PayTask(params);
        }
    }
}
