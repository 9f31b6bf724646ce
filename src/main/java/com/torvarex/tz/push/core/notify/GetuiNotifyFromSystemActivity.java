/*
 * A nearly invisible activity that opens when the user taps a Getui push notification and passes
 * the tap on to the app's home routing. onCreate shrinks its window to one pixel and hands the
 * launch intent to handleNotifyIntent. That method sends a push receipt for the task and message
 * ids and parses the extras JSON for an action and its content. It then records which device
 * vendor the push came through. Unless the activity beneath this one is filtered or blocked, it
 * routes the action through the home service; with a non-null intent it then always finishes.
 */
package com.torvarex.tz.push.core.notify;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.navigation.NavigationFilter;
import com.igexin.sdk.PushManager;
import com.talvavan.lingjidashi.base.lib.activitystack.ActivityTracker;
import com.talvavan.lingjidashi.base.lib.analytics.AnalyticsTracker;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 个推：处理用户点击推送内容的 activity
 */

public class GetuiNotifyFromSystemActivity extends Activity {


    public void handleNotifyIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String extras = intent.getStringExtra(EXTRAS);
        String taskId = intent.getStringExtra(TASK_ID);
        // The ids are read and the receipt is sent before extras are checked, so a receipt goes
        // out even when the tap carries no extras.
        String messageId = intent.getStringExtra(MESSAGE_ID);
        //消息推送回执数据上传
        boolean sendFeedbackResultCode = PushManager.getInstance().sendFeedbackMessage(this, taskId, messageId, 90002);
        String s = "个推回执上传结果: " + sendFeedbackResultCode;

        String onMessage = "onMessage:" + extras;
        // Empty or missing extras skip all routing and go straight to the else branch, which
        // finishes.
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject jsonObject = new JSONObject(extras);

                // getString throws when "action" is absent. The outer catch swallows that, and the
                // finally block still finishes, so a missing key and an empty value both end
                // without routing.
                String action = jsonObject.getString("action");
                String action_content = jsonObject.optString("action_content");
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                // optString returns an empty string for an absent key, so "actioncontent" is used
                // whenever "action_content" is missing or blank.
                if (TextUtils.isEmpty(action_content)) {
                    action_content = jsonObject.optString("actioncontent");
                }

                // When no home service is returned from this path, nothing is tracked or routed,
                // but the finally block still finishes the activity.
                HomeService homeService = (HomeService) RouterHelper.navigate("/homes/main");
                if (homeService != null) {
                    try {
                        String manufacturer=Build.MANUFACTURER;
                        String brand=Build.BRAND;
                        // Manufacturer or brand is compared without case, and the first vendor
                        // that matches wins. For example, manufacturer "HUAWEI" reports "huawei",
                        // and an unlisted vendor reports "other". The surrounding catch keeps an
                        // analytics failure from stopping the routing below.
                        if (manufacturer.equalsIgnoreCase(MANUFACTURER_HUAWEI)||brand.equalsIgnoreCase(MANUFACTURER_HUAWEI)){
                            //华为手机统计
                            AnalyticsTracker.trackPushPlatform("huawei");
                        }else if (manufacturer.equalsIgnoreCase(MANUFACTURER_XIAOMI)||brand.equalsIgnoreCase(MANUFACTURER_XIAOMI)){
                            //小米 手机统计
                            AnalyticsTracker.trackPushPlatform("xiaomi");
                        }else if (manufacturer.equalsIgnoreCase(MANUFACTURER_MEIZU)||brand.equalsIgnoreCase(MANUFACTURER_MEIZU)){
                            //魅族 手机统计
                            AnalyticsTracker.trackPushPlatform("meizu");
                        }else if (manufacturer.equalsIgnoreCase(MANUFACTURER_VIVO)||brand.equalsIgnoreCase(MANUFACTURER_VIVO)){
                            //Vivo手机统计
                            AnalyticsTracker.trackPushPlatform("vivo");
                        }else if (manufacturer.equalsIgnoreCase(MANUFACTURER_OPPO)||brand.equalsIgnoreCase(MANUFACTURER_OPPO)){
                            //OPPO手机统计
                            AnalyticsTracker.trackPushPlatform("oppo");
                        }else{
                            //其他手机
                            AnalyticsTracker.trackPushPlatform("other");
                        }
                    }catch(Exception e){
                    }

                    // 上一个页面被过滤时不再跳转
                    LinkedList<Activity> list = ActivityTracker.getInstance().getActivities();
                    // Checks the second-to-last tracked activity only when at least two are
                    // tracked. For example, with [Main, Detail, this], Detail's class name is
                    // tested.
                    if (list.size() > 1) {
                        Activity activity = list.get(list.size() - 2);
                        if (activity != null) {
                            if (NavigationFilter.isFiltered(activity.getClass().getName())
                                    || NavigationFilter.isBlocked(activity.getClass().getName())) {
                                finish();
                                return;
                            }
                        }
                    }
                    // Both strings go to the home service as they are; action_content may still be
                    // empty here.
                    homeService.routerHomeHandle(action, action_content);
                }
            } catch (Exception e) {
            } finally {
                // Runs after routing, after any exception and after the early return on an empty
                // action.
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Lower-case vendor keys, matched case-insensitively against Build values.
     */
    private static final String MANUFACTURER_HUAWEI = "huawei";
    private static final String MANUFACTURER_XIAOMI = "xiaomi";
    private static final String MANUFACTURER_MEIZU = "meizu";
    private static final String MANUFACTURER_VIVO = "vivo";
    private static final String MANUFACTURER_OPPO = "oppo";

    /**
     * Intent extra keys read in handleNotifyIntent; they are public so code building the intent
     * can use the same names.
     */
    public static final String TASK_ID = "taskId";
    public static final String MESSAGE_ID = "messageId";
    public static final String EXTRAS = "extras";


    /********************** Activity *****************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改窗口样式
        Window window = getWindow();
        // Pins the window to the top-left corner at 1x1, so this activity shows no visible UI
        // while the tap is handled.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);
        handleNotifyIntent(getIntent());
    }

}
