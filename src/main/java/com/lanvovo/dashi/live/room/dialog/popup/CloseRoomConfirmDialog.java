/*
 * Confirmation dialog that reports the user's choice through an RxJava Observable. showConfirm
 * shows the dialog and, when the Observable is subscribed, installs a CloseRoomListener that emits
 * a ConfirmResult with exactly one flag set. onBindView makes the reload image call that
 * listener's onConfirm and the question image toggle a tip text. While getDialogListener returns
 * null, a reload click does nothing.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.seat.dialog.SimpleConfirmDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;

import io.reactivex.Observable;
import oms.mmc.widget.ClickListener;

/**
 * 关闭房间问题确认弹框（卦师端）
 */
public class CloseRoomConfirmDialog extends SimpleConfirmDialog {

    public CloseRoomConfirmDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_tea_close_room_confirm;
    }

    /**
     * 显示弹框
     *
     * @return 按钮点击结果
     */
    public Observable<ConfirmResult> showConfirm() {
        show();
        // Observable.create runs this lambda per subscriber, so the listener is set only on
        // subscription and is bound to that subscriber's emitter; results go out through onNext
        // alone, one per callback.
        return Observable.create(emitter -> setDialogListener(new CloseRoomListener() {
            @Override
            public void onConfirm() {
                // Only the confirm path calls dismiss; onCancel and onClose below only emit their
                // result.
                dismiss();
                ConfirmResult result = new ConfirmResult();
                result.confirmed = true;
                emitter.onNext(result);
            }

            @Override
            public void onCancel() {
                ConfirmResult result = new ConfirmResult();
                result.cancelled = true;
                emitter.onNext(result);
            }

            @Override
            public void onClose() {
                ConfirmResult result = new ConfirmResult();
                result.closed = true;
                emitter.onNext(result);
            }
        }));
    }

    private ImageView reloadView, questionView;

    private TextView tipView;

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        reloadView = view.findViewById(R.id.live_room_reload);
        questionView = view.findViewById(R.id.live_room_reload_question);
        tipView = view.findViewById(R.id.live_room_reload_tip);

        // The reload image serves as the confirm button; the cast is needed because
        // getDialogListener returns the base DialogListener type.
        reloadView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (getDialogListener() != null) {
                    ((CloseRoomListener) getDialogListener()).onConfirm();
                }
            }
        });
        questionView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // Visible becomes GONE; any other state, GONE or INVISIBLE, becomes VISIBLE.
                if (tipView.getVisibility()==View.VISIBLE) {
                    tipView.setVisibility(View.GONE);
                } else {
                    tipView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Adds onConfirm to the base listener so confirm clicks reach the same listener object that
     * handles cancel and close.
     */
    public interface CloseRoomListener extends ConfirmDialog2.DialogListener {
        /**
         * 确定按钮点击回调
         */
        void onConfirm();
    }

    /**
     * Result of one button press. It has no setters; the enclosing dialog writes the private
     * fields directly, which the nesting permits.
     */
    public static class ConfirmResult {
        /**
         * 是否点击确定按钮
         */
        private boolean confirmed;

        /**
         * 是否点击取消按钮
         */
        private boolean cancelled;

        /**
         * 是否点击关闭按钮
         */
        private boolean closed;

        /**
         * 是否点击确定按钮
         *
         * @return 是否点击了确定按钮
         */
        public boolean isConfirmed() {
            return confirmed;
        }

        /**
         * 是否点击取消按钮
         *
         * @return 是否点击了取消按钮
         */
        public boolean isCancelled() {
            return cancelled;
        }

        /**
         * 是否点击关闭按钮
         *
         * @return 是否点击了关闭按钮
         */
        public boolean isClosed() {
            return closed;
        }
    }
}
