/*
 * Holds the string constants for the youth-mode feature: a server host and endpoint paths chosen
 * from YoungManager settings, plus key names grouped by purpose, such as SharedPreferences keys
 * and online-config keys. The Url values are computed once, when Url is first accessed.
 * YoungManager's serverType and isTestEnv must therefore be set before then, because later changes
 * are not seen.
 */
package oms.mmc.liba_young.base

import oms.mmc.liba_young.manage.YoungManager

object YoungConstants {

    /**
     * Declared var, so any code can replace this tag at runtime.
     */
    var TAG = "youthModel=========>"

    object Url {

        val baseUrl: String = when (YoungManager.instance.serverType) {
            2 -> {
                if (YoungManager.instance.isTestEnv) "https://staging.service-b.example" else "https://service-b.example"
            }
            else -> {
                if (YoungManager.instance.isTestEnv) "http://staging.service-a.example" else "https://service-a.example"
            }
        }

        /**
         * 获取青少年数据
         */
        val teenInfo: String = when (YoungManager.instance.serverType) {
            // Each path below repeats the same serverType switch as baseUrl, so a path family
            // matches its host: 2 gives the /v1/teenager paths, anything else gives the /v3/teen
            // paths.
            2 -> {
                "/v1/teenager/info"
            }
            else -> {
                "/v3/teen/getInfo"
            }
        }

        /**
         * 上报数据
         */
        val teenHealth: String = when (YoungManager.instance.serverType) {
            2 -> {
                "/v1/teenager/health"
            }
            else -> {
                "/v3/teen"
            }
        }

        /**
         * 修改密码
         */
        val teenModify: String = when (YoungManager.instance.serverType) {
            2 -> {
                "/v1/teenager/modify_password"
            }
            else -> {
                "/v3/teen/modify"
            }
        }

        /**
         * 验证密码
         */
        val teenCheck: String = when (YoungManager.instance.serverType) {
            2 -> {
                "/v1/teenager/verify_password"
            }
            else -> {
                "/v3/teen/check"
            }
        }

    }

    object Key {

        const val INPUT_PASSWORD = "youth_input_password"
        const val PASSWORD = "youth_password"

    }


    /**
     * 后台相关
     */
    object Online {

        /**
         * 是否开启青少年模式
         */
        const val IS_USE_YOUTH_MODEL = "youth_online_is_use_youth_model"

    }

    /**
     * SharedPreferences 中Key的值
     */
    object SpKey {

        /**
         * 总共个玩了多少时间
         */
        const val TOTAL_TIME = "youth_total_time"

        /**
         * 上次记录时间的时间,即用户最后一次玩的时间
         */
        const val LAST_TIME_TIME = "youth_last_time_time"

        /**
         * 超时时间
         */
        const val OVER_TIME = "youth_over_time"

        /**
         * 是否开启青少年模式
         */
        const val IS_OPEN_YOUNG_PATTERN = "youth_is_open_young_pattern"

        /**
         * 成年人,true为成年人,false为未成年人
         */
        const val IS_ADULT = "youth_is_adult"

        /**
         * 是否弹出强制弹框
         */
        const val IS_TIP_YOUNG_TODAY = "youth_is_tip_young_today"

        /**
         * 青少年模式密码
         */
        const val YOUNG_PASSWORD = "young_password"

    }


}
