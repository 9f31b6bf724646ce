/*
 * String keys shared by home screen code: names for dispatcher flags and data, day sign, minimized
 * live, home sub-type and tab type, content and action values, plus two action names in a nested
 * interface.
 */
package com.lanvovo.dashi.home;

public interface HomeKeys {

    String dispatcherFinishPage  = "key_dispatcher_finish_page";
    String dispatcherCanBack  = "key_dispatcher_can_back";
    String dispatcherData  = "key_dispatcher_data";

    String homeDaySign = "key_home_day_sign";
    /**
     * 最小化直播
     */
    String minimizeLive = "key_minimize_live";
    /**
     * 子页面类型
     */
    String homeSubType = "key_home_sub_type";
    /**
     * 首页tab index表示类型
     */
    String homeType = "key_home_type";

    String content = "key_content";

    String action = "key_action";


    /**
     * Action names kept apart from the data keys above; they refer to the last selected home tab
     * and the live status.
     */
    interface HomeActionKeys {
        String actionHomeLastSelected = "action_home_last_selected";
        String actionLiveStatus = "action_live_status";
    }

}
