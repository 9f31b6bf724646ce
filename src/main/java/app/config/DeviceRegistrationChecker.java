/*
 * Checks whether this device's identifier is registered with a remote service, and blocks the
 * given activity until it is. The AppConfig switch is read first, so turning it off skips both the
 * preference read and the request. After the first positive answer, a flag in the private "device"
 * preferences ends every later check early. Otherwise an OkGo GET sends the identifier: a code of
 * 1 stores the flag, while any other reply or a failed request shows a dialog whose buttons finish
 * the activity.
 */
package app.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class DeviceRegistrationChecker {

    public static final String CHECK_URL = "https://android.device-check.example/api/check";

    /**
     * Needs a live activity, since both callbacks build dialogs on it and finish it; the request
     * is asynchronous, so this returns before any result.
     */
    public static void checkRegistration(final Activity activity) {
        if (!AppConfig.isDeviceCheckEnabled) {
            return;
        }
        final SharedPreferences sp = activity.getSharedPreferences("device", activity.MODE_PRIVATE);
        Boolean isAdd = sp.getBoolean("isAdd", false);

        if (isAdd) {
            return;
        }

        OkGo.<String>get(CHECK_URL)
                .params("device", DeviceUtils.getUtdid(activity))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> stringResponse) {
                        // If the network is gone when the response arrives, the result is dropped
                        // without storing the flag or showing anything, so the check runs again on
                        // the next call.
                        if(!CommonUtils.isNetworkAvailable(activity)){
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(stringResponse.body());
                            final String utdid = DeviceUtils.getUtdid(activity);
                            // Only an integer code of exactly 1 counts as registered; a missing or
                            // non-numeric code throws into the catch below.
                            boolean isReg = json.getInt("code") == 1;
                            if (isReg) {
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putBoolean("isAdd", true);
                                // commit writes synchronously, so the flag is persisted before the
                                // callback returns, and checkRegistration returns early from then
                                // on.
                                editor.commit();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage("该设备号还没添加到Android平台，请前往添加\n" + utdid);
                                // Not cancelable, so Back cannot dismiss it; both buttons end in
                                // finish(), leaving no way to continue with an unregistered
                                // device.
                                builder.setCancelable(false);
                                builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                        // Copies the identifier as plain text with no label, so it
                                        // can be pasted elsewhere.
                                        cm.setPrimaryClip(ClipData.newPlainText(null, utdid));
                                        Toast.makeText(activity, "已复制", Toast.LENGTH_LONG).show();
                                        activity.finish();
                                    }
                                });
                                builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.finish();
                                    }
                                });
                                builder.show();
                            }
                        } catch (Exception e) {
                            // Reached for a body that is not JSON or has no integer code, and for
                            // any other exception thrown above.
                            Toast.makeText(activity, "解析异常，请联系李华处理", Toast.LENGTH_LONG).show();
                            activity.finish();
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("请开启网络，或者接口访问失败啦，退出吧");
                        builder.setCancelable(false);
                        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                            }
                        });
                        builder.show();
                    }
                });
    }
}
