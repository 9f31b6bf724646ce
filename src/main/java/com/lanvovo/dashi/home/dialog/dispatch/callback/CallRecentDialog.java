/*
 * Asks the server about a recent call for this activity. If the data says the call was cancelled
 * or never connected, it shows a prompt whose confirm button routes to the answer module to open a
 * free consulting room for that uid. Otherwise, or when the request fails, it hands control to the
 * next popup. An early return on an invalid activity or an already showing prompt ends the chain
 * at this link.
 */
package com.lanvovo.dashi.home.dialog.dispatch.callback;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.core.CallRecentModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.talvavan.lingjidashi.base.lib.router.ModuleRouter;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtil;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

import io.reactivex.functions.Consumer;

/**
 * 描述：未接 或者 取消来电 唤起弹窗
 */
public class CallRecentDialog extends AbstractPopupDialog {
    /**
     * Kept so that a second show call while the prompt is up does nothing, instead of stacking
     * another dialog.
     */
    private LifecycleDialog statusDialog;

    @SuppressWarnings("ConstantConditions")
    private void openConsult(final FragmentActivity activity, final String uid) {
        if (isDialogShowing(statusDialog)) {
            return;
        }

        statusDialog = new LifecycleDialog(activity, activity);
        statusDialog.setMessage(activity.getResources().getString(R.string.home_call_recent_status_check));
        statusDialog.setConfirmText(activity.getResources().getString(R.string.home_call_recent_status_go));
        statusDialog.setCanceledOnTouchOutside(true);
        statusDialog.setOnConfirmClickListener(() -> {
            // If the router returns null for this path, confirming opens no room.
            AnswerService service = (AnswerService) ModuleRouter.navigate("/answers/main");
            if (service != null) {
                service.routerFreeConsultingRoomAutoCreateFromTea(activity, uid, null);
            }
        });
        statusDialog.show();
    }


    @Override
    public void show(final FragmentActivity activity) {
        if (isInvalidActivity(activity)) {
            return;
        }

        if (isDialogShowing(statusDialog)) {
            return;
        }

        // Both callbacks recheck the activity, because the response arrives later and the activity
        // may have been destroyed in the meantime.
        com.lanvovo.dashi.home.core.CallRecentRequest.request(activity, CallRecentDialog.class.getSimpleName())
                .compose(RxUtil.httpTransformer())
                .compose(RxLifecycleUtil.bindLifecycle(activity))
                .subscribe(new Consumer<HttpModel<CallRecentModel>>() {
                    @Override
                    public void accept(HttpModel<CallRecentModel> model) throws Exception {
                        if (isInvalidActivity(activity)) {
                            return;
                        }

                        // Only a successful response with data can show the prompt. A failure
                        // flag, null data, or a call that was neither cancelled nor unconnected
                        // all fall through to next.
                        final boolean containCallRecent = model.success() && model.getData() != null;
                        if (containCallRecent) {
                            CallRecentModel data = model.getData();
                            if (data.isVocCancelOrNoConnect()) {
                                openConsult(activity, data.getUid());
                                return;
                            }
                        }

                        next(activity);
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


}
