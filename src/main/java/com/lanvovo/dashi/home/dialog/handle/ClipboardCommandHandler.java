/*
 * Scans the clipboard text for a command token that starts with "#TZ" and ends with "#", and sends
 * the matched token to a password check request. A successful response either opens a password
 * dialog, whose confirm button forwards the command to the home service, or forwards the command
 * straight away; the clipboard is then emptied. handle always passes control to the next handler
 * right after starting the request, without waiting for the response. The dialog field is shared
 * by every path that shows it, so a second dialog is not opened while one is still up.
 */
package com.lanvovo.dashi.home.dialog.handle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.dailyactivity.DailyActivityApi;
import com.lanvovo.dashi.dailyactivity.PasswordDialog;
import com.lanvovo.dashi.dailyactivity.model.CommandModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.router.Router;
import com.talvavan.lingjidashi.base.lib.base.BaseUtils;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipboardCommandHandler extends BaseDialogHandler {

    /**
     * 密码弹窗检测
     */
    private static final String PASSWORD_DIALOG_CHECK = "PasswordDialogCheck";

    private PasswordDialog dialog;

    @Override
    public void handle(FragmentActivity activity) {
        if (isInvalid(activity)) {
            return;
        }

        // A dialog from an earlier run is still on screen, so the chain stops here and handleNext
        // is not called.
        if (isDialogShowing(dialog)) {
            return;
        }

        //检测剪贴板指令
        String contentText = BaseUtils.getClipboardText();
        if (!TextUtils.isEmpty(contentText)) {
            // The reluctant quantifier stops at the first following '#', and '>' may not appear
            // between the delimiters. For example, "x#TZab#cd#" yields group() "#TZab#", and that
            // full match, delimiters included, is what gets sent.
            Pattern pattern = Pattern.compile("#TZ([^>]+?)#");
            Matcher matcher = pattern.matcher(contentText);

            if (matcher.find()) {
                requestPasswordCheck(activity, matcher.group());
            }
        }

        // This runs whether or not a token was found, while the request is still pending.
        handleNext(activity);
    }

    /**
     * 执行密码检查
     *
     * @param activity Activity实例对象
     * @param contentText   剪贴板文本
     */
    private void requestPasswordCheck(FragmentActivity activity, String contentText) {
        DailyActivityApi.checkPassword(activity, PASSWORD_DIALOG_CHECK, contentText)
                .compose(RxSchedulers.io())
                .as(RxLifecycle.bindLifecycle(activity))
                .subscribe(model -> {
                    handleCommand(activity, model);
                }, throwable -> {

                });
    }

    /**
     * 显示密码对话框
     *
     * @param model        接口数据
     */
    private void showPasswordDialog(FragmentActivity activity, CommandModel model) {
        if (isDialogShowing(dialog)) {
            return;
        }

        dialog = new PasswordDialog(activity, activity);
        dialog.bind(model, () -> onCommandConfirmed(model));
        dialog.show();
    }

    /**
     * 处理密码检测完成跳转逻辑
     *
     * @param activity Activity
     * @param model          请求完成返回数据
     * @throws Exception Exception
     */
    @SuppressWarnings("unchecked")
    private void handleCommand(FragmentActivity activity, HttpModel model) throws Exception {
        // The activity may have been closed while the request was in flight.
        if (isInvalid(activity)) {
            return;
        }

        BaseUtils.reset("");

        if (model.success() && model.getData() != null) {
            if (model.getData() == null) {
                return;
            }

            // isPopup decides between asking the user first and dispatching at once.
            if (((CommandModel) model.getData()).isPopup()) {
                showPasswordDialog(activity, (CommandModel) model.getData());
            } else {
                if (!TextUtils.isEmpty(((CommandModel) model.getData()).getAction())) {
                    HomeService service = (HomeService) Router.getService("/homes/main");

                    if (service != null) {
                        // The command is dispatched only when an action is present and a home
                        // service is registered at "/homes/main"; otherwise nothing happens.
                        service.msgHandle(((CommandModel) model.getData()).getAction(), ((CommandModel) model.getData()).getActionContent().toString());
                    }
                }
            }

            //清空剪贴板内容
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard is replaced with an empty plain-text clip on every successful response
            // with data, whether or not a command was dispatched.
            if (clipboardManager != null) {
                ClipData clipData = ClipData.newPlainText(null, "");
                clipboardManager.setPrimaryClip(clipData);
            }
        }
    }

    /**
     * 指令确认回调
     *
     * @param model model
     */
    private void onCommandConfirmed(CommandModel model) {
        // The dialog is dismissed before the dispatch, which still happens through the same router
        // path.
        dialog.dismiss();

        HomeService service = (HomeService) Router.getService("/homes/main");

        if (service != null) {
            service.msgHandle(model.getAction(), model.getActionContent().toString());
        }
    }
}
