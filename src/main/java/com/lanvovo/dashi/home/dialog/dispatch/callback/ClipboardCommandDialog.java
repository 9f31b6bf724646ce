/*
 * Looks in the clipboard for a command wrapped in hash marks and checks it with the server. On a
 * valid reply it clears the clipboard and shows a command dialog whose confirm passes the returned
 * action to the home module. With no command, an invalid reply or a request error, it hands over
 * to the next popup. The clipboard manager is stored in a field because the response callback
 * reuses it to clear the clipboard.
 */
package com.lanvovo.dashi.home.dialog.dispatch.callback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.dailyactivity.CommandDialog;
import com.lanvovo.dashi.dailyactivity.CommandRequest;
import com.lanvovo.dashi.dailyactivity.model.CommandModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.router.ModuleRouter;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.functions.Consumer;

/**
 * 描述：检测剪贴板中的指令并显示指令弹窗
 */
public class ClipboardCommandDialog extends AbstractPopupDialog {

    private static final String TAG = "CommandDialogCheck";
    /**
     * Held so that repeated show calls while the dialog is visible return early and end the chain
     * here.
     */
    private CommandDialog commandDialog;

    private ClipboardManager clipboardManager;


    @SuppressWarnings("ConstantConditions")
    @Override
    public void show(final FragmentActivity activity) {
        if (isInvalidActivity(activity)) {
            return;
        }

        if (isDialogShowing(commandDialog)) {
            return;
        }

        // 检测剪贴板是否包含指令（形式#${content}#）
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (null != clipboardManager && clipboardManager.hasPrimaryClip()) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            // Only the first clip item is read.
            final ClipData.Item item = primaryClip.getItemAt(0);
            if (null != item && item.getText() != null) {
                final String clipboardContent = String.valueOf(item.getText());
                if (!TextUtils.isEmpty(clipboardContent)) {
                    // The lazy match stops at the first closing mark. For "go #A12# now #B#" the
                    // first match is "#A12#", and stripping every hash gives the command "A12".
                    Pattern p = Pattern.compile("#([^>]+?)#");
                    Matcher m = p.matcher(clipboardContent);
                    while (m.find()){
                        final String command = m.group().replace("#", "");
                        checkCommand(activity, command);
                        // Returning inside the loop means only the first match is checked. next is
                        // skipped here because checkCommand decides it after the response.
                        return;
                    }
                }
            }
        }

        next(activity);

    }

    private void checkCommand(final FragmentActivity activity, String command) {
        CommandRequest.request(activity, TAG, command)
                .compose(RxUtil.httpTransformer())
                .compose(RxLifecycleUtil.bindLifecycle(activity))
                .subscribe(new Consumer<HttpModel<CommandModel>>() {
                    @Override
                    public void accept(HttpModel<CommandModel> model) throws Exception {
                        if (isInvalidActivity(activity)) {
                            return;
                        }

                        // A reply counts only when it succeeds and carries data; anything else
                        // passes to the next popup.
                        final boolean containCommand = model.success() && model.getData() != null;
                        if (containCommand) {
                            CommandModel data = model.getData();
                            // 清空剪贴板
                            if (ClipboardCommandDialog.this.clipboardManager != null) {
                                // Clearing the clipboard before showing the dialog keeps the same
                                // command from triggering it again on a later check.
                                ClipData emptyClip = ClipData.newPlainText(null, "");
                                ClipboardCommandDialog.this.clipboardManager.setPrimaryClip(emptyClip);
                            }

                            showCommand(activity, data);
                        } else {
                            next(activity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isInvalidActivity(activity)) {
                            return;
                        }
                        next(activity);
                    }
                });
    }

    private void showCommand(final FragmentActivity activity, final CommandModel commandModel) {
        // Rechecked after the network round trip, since another show call may have opened the
        // dialog in the meantime.
        if (isDialogShowing(commandDialog)) {
            return;
        }

        commandDialog = new CommandDialog(activity, activity);
        commandDialog.bind(commandModel, new CommandDialog.OnConfirmListener() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onConfirm() {
                // The dialog is dismissed before routing, and the action content is turned into a
                // string for the home service. A null service leaves only the dismissal.
                commandDialog.dismiss();
                HomeService homeService = (HomeService) ModuleRouter.navigate("/homes/main");
                if (homeService != null) {
                    homeService.msgHandle(commandModel.getAction(), commandModel.getActionContent().toString());
                }
            }
        });
        commandDialog.show();
    }


}
