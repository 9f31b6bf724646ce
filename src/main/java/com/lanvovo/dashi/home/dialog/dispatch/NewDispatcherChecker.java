/*
 * Fetches a dispatch record from the home API and, depending on its type string, shows one of four
 * popups: a guide, a tag picker, an activity image or a redeem code. showPopup first checks the
 * activity, checks the four dialog fields and caches the clipboard service, and only then starts
 * the request. When the request fails, the response is unsuccessful, the type is unknown or the
 * payload has the wrong shape, control goes to showNextDialog. The popups' callbacks forward user
 * choices to ActionHandler, to the home service router, or to a follow-up tag dispatch request.
 */
package com.lanvovo.dashi.home.dialog.dispatch;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.dailyactivity.DailyActivityService;
import com.lanvovo.dashi.home.DispatchStats;
import com.lanvovo.dashi.home.action.ActionHandler;
import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.home.dialog.ActivityDialog;
import com.lanvovo.dashi.home.dialog.CodeDialog;
import com.lanvovo.dashi.home.dialog.DispatchModel;
import com.lanvovo.dashi.home.dialog.GuideDialog;
import com.lanvovo.dashi.home.dialog.TagDialog;
import com.lanvovo.dashi.service.home.DispatchLiveSource;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.base.RoomConfig;
import com.talvavan.lingjidashi.base.lib.common.callback.ActionCallback;
import com.talvavan.lingjidashi.base.lib.common.callback.CodeCallback;
import com.talvavan.lingjidashi.base.lib.common.callback.ResultCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.setting.AppSettings;
import com.talvavan.lingjidashi.base.lib.utils.RxObservers;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxTransformers;
import com.talvavan.lingjidashi.base.lib.utils.StringUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.ActionModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * isActivityFinished, isDialogShown and showNextDialog are inherited from AbstractPopupDialog and
 * are used as guards and fallbacks throughout.
 */
public class NewDispatcherChecker extends AbstractPopupDialog {

    private static final String TAG = "NewDispatcherChecker";

    /**
     * Assigned in showPopup before the request is made, so it is ready when the code dialog's copy
     * handler runs; getSystemService may still return null, hence the check there.
     */
    private ClipboardManager clipboardManager;

    /**
     * Each dialog field keeps the last instance built so that isDialogShown can stop a second copy
     * from opening; the fields are overwritten on each build and never reset to null.
     */
    private CodeDialog codeDialog;

    private ActivityDialog activityDialog;

    private GuideDialog guideDialog;

    private TagDialog tagDialog;

    @Override
    public void showPopup(FragmentActivity activity) {
        // A finished activity gets no request and no dialog, and showNextDialog is not called
        // either.
        if (isActivityFinished(activity)) {
            return;
        }

        // If any of the four dialogs is still up, the method returns before a new request starts,
        // so dispatch popups never stack.
        if (isDialogShown(guideDialog)) {
            return;
        }

        if (isDialogShown(codeDialog)) {
            return;
        }

        if (isDialogShown(activityDialog)) {
            return;
        }

        if (isDialogShown(tagDialog)) {
            return;
        }
        // The clipboard is cached here because the copy happens later, inside a dialog callback.
        this.clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        showCodeDialogInternal(activity);
    }

    /**
     * 请求派发数据，按类型展示弹框
     */
    private void showCodeDialogInternal(@NonNull final FragmentActivity activity) {
        HomeApi.requestDispatch(activity, TAG)
                .compose(RxTransformers.onTransform())
                .compose(RxSchedulers.onIoToMain(activity))
                .subscribe(new Consumer<HttpModel<DispatchModel>>() {
                    @Override
                    public void accept(HttpModel<DispatchModel> httpModel) throws Exception {
                        // Both a non-success response and the error consumer below end in
                        // showNextDialog, so the popup sequence goes on even when there is nothing
                        // to dispatch.
                        if (HttpModel.dataSuccess(httpModel)) {
                            showDispatchByType(activity, httpModel.getData());
                        } else {
                            showNextDialog(activity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showNextDialog(activity);
                    }
                });
    }

    private void showDispatchByType(@NonNull final FragmentActivity activity, @NonNull DispatchModel data) {
        // For every known type, the daily activity request starts before the type-specific dialog,
        // even if that dialog then returns early because of bad data. The "tags" case records no
        // stat here; it records one only after the user picks tags.
        switch (data.getType()) {
            case "tarot":
                DispatchStats.onTarotType();
                showDailyActivity(activity);
                showGuideDialog(activity, data);
                break;
            case "tags":
                showDailyActivity(activity);
                showTagDialog(activity, data);
                break;
            case "activity":
                DispatchStats.onActivityType();
                showDailyActivity(activity);
                showActivityDialog(activity, data);
                break;
            //兑换码跳转
            case "code_user":
                DispatchStats.onCodeUserType();
                showDailyActivity(activity);
                showCodeDialog(activity, data);
                break;
            default:
                showNextDialog(activity);
                break;
        }
    }

    /**
     * 请求每日活动
     */
    private void showDailyActivity(FragmentActivity activity) {
        // Daily activity is requested only for a valid app channel.
        if (!AppSettings.getInstance().isAppChannelValid()) {
            return;
        }
        // Fire-and-forget: the result is handed to RxObservers.onNext and is not used here, and no
        // scheduler is composed.
        DailyActivityService.requestDaily(activity, TAG)
                .compose(RxTransformers.onTransform())
                .subscribe(RxObservers.onNext());
    }

    /**
     * 展示兑换码对话框
     */
    private void showCodeDialog(@NonNull final FragmentActivity activity, @NonNull final DispatchModel data) {
        if (isDialogShown(codeDialog)) {
            return;
        }
        // A record typed "code_user" but without a code skips the dialog and goes to
        // showNextDialog.
        if (!data.isCode()) {
            showNextDialog(activity);
            return;
        }
        this.codeDialog = new CodeDialog(activity, activity);
        codeDialog.show(data.getCode(), new CodeCallback() {
            @Override
            public void onResult(int type) {
                // Result 1 copies the code and then runs the record's action; any other value,
                // e.g. 0, asks the home service to dispatch live with source EXIT_CODE.
                if (type == 1) {
                    ClipData clipData = ClipData.newPlainText("兑换码", data.getCode());
                    if (clipboardManager != null) {
                        // A clipboard failure is swallowed, so the toast is skipped but the action
                        // below still runs.
                        try {
                            clipboardManager.setPrimaryClip(clipData);
                            ToastUtils.show(activity, "已经帮您复制到剪贴板.");
                        } catch (Exception e) {

                        }
                    }
                    // Runs even when clipboardManager is null, so the user still reaches the
                    // action without the copy.
                    ActionHandler.onAction(activity, data.getAction(), data.getActionContent().toString());
                } else {
                    HomeService homeService = (HomeService) RouterHelper.navigate("/homes/main");
                    if (homeService != null) {
                        homeService.dispatchLive(activity, TAG, activity, DispatchLiveSource.EXIT_CODE);
                    }
                }
            }
        });
        codeDialog.show();
    }

    private void showGuideDialog(@NonNull final FragmentActivity activity, @NonNull final DispatchModel data) {
        if (isDialogShown(guideDialog)) {
            return;
        }
        // The tarot type shows a guide only when isGuide is true; otherwise it falls back to
        // showNextDialog.
        if (!data.isGuide()) {
            showNextDialog(activity);
            return;
        }
        this.guideDialog = new GuideDialog(activity, new ActionCallback() {
            @Override
            public void onAction() {
                // The action content is passed as its JSON text through toString.
                ActionHandler.onAction(activity, data.getAction(), data.getActionContent().toString());
            }
        });
        guideDialog.show();
    }

    /**
     * 展示标签选择弹框
     */
    private void showTagDialog(@NonNull final FragmentActivity activity, @NonNull DispatchModel data) {
        if (isDialogShown(tagDialog)) {
            return;
        }
        JsonElement tagData = data.getData();
        List<String> names = new ArrayList<>();
        // The tag payload must be a JSON array. Each element is read with getAsString, so
        // ["a","b"] yields the names a and b.
        if (tagData == null || !tagData.isJsonArray()) {
            showNextDialog(activity);
            return;
        }
        for (JsonElement item : tagData.getAsJsonArray()) {
            names.add(item.getAsString());
        }
        this.tagDialog = new TagDialog(activity, activity);
        tagDialog.show(names, new ResultCallback<List<String>>() {
            @Override
            public void onSuccess(@NonNull List<String> values) {
                // The selected values are joined into a single tagIds string, which is used both
                // for the stat and for the onTagDispatch request.
                String tagIds = StringUtils.join(values);
                DispatchStats.onTagsSelected(tagIds);
                HomeApi
                        .onTagDispatch(activity, TAG, tagIds)
                        .compose(RxTransformers.onTransform())
                        .compose(RxSchedulers.onIoToMain(activity))
                        .subscribe(new Consumer<HttpModel<ActionModel>>() {
                            @Override
                            public void accept(HttpModel<ActionModel> httpModel) throws Exception {
                                if (HttpModel.dataSuccess(httpModel)) {
                                    ActionModel actionModel = httpModel.getData();
                                    // A successful response with an empty action ends silently;
                                    // showNextDialog is not called in this case.
                                    if (TextUtils.isEmpty(actionModel.getAction())) {
                                        return;
                                    }
                                    // The seat-up flag is set before the action runs, and only
                                    // when there is an action to run.
                                    RoomConfig.setRoomNeedSeatUp(true);
                                    // The func_type lookup only picks which stat to record. If the
                                    // content is not an object or lacks the key, the exception is
                                    // swallowed and the action on the next line still fires.
                                    try {
                                        JsonObject jsonObject = actionModel.getActionContent().getAsJsonObject();
                                        String key = jsonObject.get("func_type").getAsString();
                                        if ("warm_heart_player".equals(key)) {
                                            DispatchStats.onWarmHeartPlayer();
                                        } else if ("fm_play".equals(key)) {
                                            DispatchStats.onFmPlay();
                                        }
                                    } catch (Exception e) {

                                    }
                                    ActionHandler.onAction(activity, actionModel.getAction(), actionModel.getActionContent().toString());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Only a failed request leads to showNextDialog here; a
                                // non-success response does nothing.
                                showNextDialog(activity);
                            }
                        });
            }
        });
        tagDialog.show();
    }

    /**
     * 展示弹框
     */
    private void showActivityDialog(@NonNull final FragmentActivity activity, @NonNull DispatchModel data) {
        if (isDialogShown(activityDialog)) {
            return;
        }
        JsonElement activityData = data.getData();
        // The activity payload must be a JSON object; any other shape goes to showNextDialog.
        if (activityData == null || !activityData.isJsonObject()) {
            showNextDialog(activity);
            return;
        }
        JsonObject activityObject = activityData.getAsJsonObject();
        // The object is expected to carry a string url, a string image and an integer minute.
        // minute is passed to the dialog as whereApi, and url is kept for the click handler.
        final String url = activityObject.get("url").getAsString();
        String imgUrl = activityObject.get("image").getAsString();
        int whereApi = activityObject.get("minute").getAsInt();

        this.activityDialog = new ActivityDialog(activity, activity);
        activityDialog.show(imgUrl, whereApi, new ActionCallback() {
            @Override
            public void onAction() {
                // If the router returns no home service, the click does nothing.
                HomeService homeService = (HomeService) RouterHelper.navigate("/homes/main");
                if (homeService != null) {
                    // The seat-up flag is set before routing, matching the tag action path.
                    RoomConfig.setRoomNeedSeatUp(true);
                    homeService.routerUrl(url);
                }
            }
        });
        activityDialog.show();
    }

}
