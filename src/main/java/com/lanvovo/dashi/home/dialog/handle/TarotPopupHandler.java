/*
 * Handles the tarot help step in the home dialog chain. When a stored key exists, it sends the key
 * through TarotHelper.request on the io scheduler, bound to the host's lifecycle. If the response
 * succeeds and its data is a TarotVerifyModel flagged as help, it shows a TarotHelpDialog and
 * clears the clipboard. Every other outcome (no key, a failed or empty response, a model not
 * flagged as help, or a request error) passes control to nextHandler unless the host is finished.
 * The tarotDialog field holds the last dialog, and a true dialogCheckKey result for it ends handle
 * and showPopup early.
 */
package com.lanvovo.dashi.home.dialog.handle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.dailyactivity.TarotHelpDialog;
import com.lanvovo.dashi.dailyactivity.TarotHelper;
import com.lanvovo.dashi.dailyactivity.model.TarotVerifyModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.router.Router;
import com.talvavan.lingjidashi.base.lib.base.AppCache;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

/**
 * 塔罗弹窗处理
 */
public class TarotPopupHandler extends BaseDialogHandler {
    /**
     * Passed as the second argument of TarotHelper.request on every request.
     */
    private static final String TAG = "OldgetNewDialogCheck";
    private TarotHelpDialog tarotDialog;


    /**
     * 请求数据
     */
    private void requestPopup(final FragmentActivity host, String key) {
        TarotHelper.request(host, TAG, key)
                .compose(RxSchedulers.io())
                .compose(LifecycleUtils.bind(host))
                .subscribe(httpModel -> onRequestSuccess(host, httpModel), throwable -> onRequestError(host, throwable));
    }

    /**
     * 显示填写的弹窗
     */
    private void showPopup(final FragmentActivity host, final TarotVerifyModel model) {
        if (dialogCheckKey(tarotDialog)) {
            return;
        }
        // A click resolves the home service by route and opens the model's pop link, but only when
        // the service is non-null and the link is non-empty.
        tarotDialog = new TarotHelpDialog(host, v -> {
            HomeService service = (HomeService) Router.navigation("/homes/main");
            if (service != null) {
                if (!TextUtils.isEmpty(model.getPopLink())) {
                    service.routerUrl(model.getPopLink());
                }
            }
        });
        tarotDialog.setModel(model);
        tarotDialog.show();
    }

    /**
     * The throwable is not inspected; apart from the finished check, any error simply continues
     * the chain.
     */
    private void onRequestError(FragmentActivity host, Throwable throwable) throws Exception {
        if (isFinished(host)) {
            return;
        }
        nextHandler(host);
    }

    private void onRequestSuccess(FragmentActivity host, HttpModel httpModel) throws Exception {
        if (isFinished(host)) {
            return;
        }
        // An empty key is saved as soon as any response arrives, before the response is checked.
        // handle sends an empty getKey result straight to nextHandler.
        AppCache.saveKey("");
        // True means the request failed or carried no data; such a response skips the cast below
        // and falls through to nextHandler.
        boolean showPopup = !httpModel.success() || httpModel.getData() == null;
        if (!showPopup) {
            if (((TarotVerifyModel) httpModel.getData()).isHelp()) {
                showPopup(host, (TarotVerifyModel) httpModel.getData());
                //清空剪贴板
                ClipboardManager cm = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText(null, ""));
                }
                // Returning here leaves the chain at the tarot dialog, since nextHandler is not
                // called on this path.
                return;
            }
        }
        nextHandler(host);
    }


    @Override
    public void handle(FragmentActivity host) {
        if (isFinished(host)) {
            return;
        }
        if (dialogCheckKey(tarotDialog)) {
            return;
        }
        if (TextUtils.isEmpty(AppCache.getKey())) {
            nextHandler(host);
            return;
        }
        requestPopup(host, AppCache.getKey());
    }
}
