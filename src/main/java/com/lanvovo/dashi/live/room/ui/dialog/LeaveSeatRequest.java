/*
 * Turns the leave-seat reason picker into an Observable. Each subscription to requestLeave builds
 * a new OutSeatCaseDialog, takes the first chosen holder, and maps its item's count and text into
 * an OutSeatInfoModel wrapped in a Result.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.room.dialog.popup.OutSeatCaseDialog;
import com.lanvovo.dashi.live.room.model.OutSeatInfoModel;
import com.lanvovo.dashi.live.room.model.StatusItemModel;

import io.reactivex.Observable;

/**
 * 让麦上用户下麦：先选下麦原因，确认后发出所选原因（序号与文字），然后结束；关闭弹窗则什么也不发出。
 */
public class LeaveSeatRequest {
    private final Context context;
    private final LifecycleOwner owner;

    public LeaveSeatRequest(Context context, LifecycleOwner owner) {
        this.context = context;
        this.owner = owner;
    }

    /** 订阅时弹出下麦原因选择框 */
    public Observable<Result> requestLeave(Activity activity) {
        // The constructor's context builds the dialog, while the activity is supplied per call and
        // passed to showForResult.
        return Observable.defer(() -> new OutSeatCaseDialog(context, owner)
                .showForResult(activity)
                .take(1)
                .map(holder -> {
                    StatusItemModel item = holder.getItem();
                    // The item's count serves as the reason's index and is paired with its display
                    // text.
                    return new Result(new OutSeatInfoModel(item.getCount(), item.getText()));
                }));
    }

    public static class Result {
        private final OutSeatInfoModel info;

        Result(OutSeatInfoModel info) {
            this.info = info;
        }

        public OutSeatInfoModel getInfo() {
            return info;
        }
    }
}
