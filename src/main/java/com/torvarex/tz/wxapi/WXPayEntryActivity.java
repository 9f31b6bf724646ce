/*
 * Turns the WeChat SDK's payment callback into a call on the paying page's WxPayCallback, then
 * closes. onCreate and onNewIntent hand the incoming intent to the IWXAPI, which calls back onReq
 * or onResp on this activity. onResp maps the error code to success, cancel or error, and every
 * path of both callbacks ends in finish().
 */
package com.torvarex.tz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvovo.dashi.wxpay.wx.WxPayCallback;
import com.lanvovo.dashi.wxpay.wx.WxPayHelper;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The page WeChat returns a payment result to (the WeChat SDK opens {@code <package>.wxapi.WXPayEntryActivity}):
 * the result goes to the listener of the paying page (WxPayHelper) while that page lives, then this page closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The IWXAPI is built with the pay app id from AppSettings.
        api = WXAPIFactory.createWXAPI(this, AppSettings.getPayWxPayAppid(), false);
        // handleIntent returns false when the intent carries nothing the SDK can handle; the page
        // then closes at once instead of staying open and empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this newer intent rather than the one that
        // created the page.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WxPayCallback callback = WxPayHelper.getInstance().getListenerIfActive();
        // A result reaches the callback only when it is a payment response and the paying page's
        // listener is still active; anything else just closes the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && callback != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callback.onSuccess(resp.transaction);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                callback.onCancel();
            } else {
                callback.onError(String.valueOf(resp.errCode), resp.errStr);
            }
            // The helper is reset only after a result has been handed over.
            WxPayHelper.getInstance().reset();
        }
        finish();
    }
}
