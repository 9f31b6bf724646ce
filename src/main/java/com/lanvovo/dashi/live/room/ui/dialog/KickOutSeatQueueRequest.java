/*
 * Wraps the kick-out confirmation dialog in an Observable. build() creates and shows a new dialog
 * per subscription, puts the stored username in it, and emits the first button state as a Result.
 * Call setUserInfo before subscribing, since the name is read only when the dialog is built.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.room.dialog.popup.KickOutSeatConfirmDialog;

import io.reactivex.Observable;

/**
 * 移出麦序前的确认：弹出确认框，按下的按钮作为一个结果发出，然后结束。
 */
public class KickOutSeatQueueRequest {
    private final Context context;
    private final LifecycleOwner owner;
    private String username;

    public KickOutSeatQueueRequest(Context context, LifecycleOwner owner) {
        this.context = context;
        this.owner = owner;
    }

    /** 被移出的用户：昵称显示在确认框里 */
    public KickOutSeatQueueRequest setUserInfo(String username, String queueId) {
        // queueId is accepted so the call reads naturally but is not stored; only the name reaches
        // the dialog.
        this.username = username;
        return this;
    }

    /** 订阅时弹出确认框 */
    public Observable<Result> build() {
        // defer means nothing shows until subscription, and every subscription shows its own
        // dialog.
        return Observable.defer(() -> {
            KickOutSeatConfirmDialog dialog = new KickOutSeatConfirmDialog(context, owner);
            Observable<KickOutSeatConfirmDialog.ConfirmState> clicks = dialog.showForResult();
            dialog.setData(null, username);
            // take(1) ends the stream after the first click, so a subscriber gets at most one
            // Result.
            return clicks.take(1).map(Result::new);
        });
    }

    public static class Result {
        private final KickOutSeatConfirmDialog.ConfirmState state;

        Result(KickOutSeatConfirmDialog.ConfirmState state) {
            this.state = state;
        }

        public boolean isConfirmed() {
            return state.isConfirmed();
        }

        public boolean isCancelled() {
            return state.isCancelled();
        }
    }
}
