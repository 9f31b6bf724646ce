/*
 * Collects four texts from string resources, then show() creates a BuiltDialog on each
 * subscription, and its onBindView puts the texts into the layout. Confirm emits a true Result.
 * Cancel and close both go through onCancel and emit false. Either way the stream then completes.
 * The setters must be called before subscribing, because the texts are read only when the dialog
 * binds its view.
 */
package com.lanvovo.dashi.live.room.ui.dialog.confirm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;

import io.reactivex.Observable;

/**
 * 直播间的确认框：标题、内容、取消与确定按钮。show() 在订阅时弹出，按下的按钮作为一个结果发出，然后结束。
 */
public class ConfirmDialogBuilder {
    private final Context context;
    private final LifecycleOwner owner;
    private CharSequence title;
    private CharSequence message;
    private CharSequence cancel;
    private CharSequence confirm;

    public ConfirmDialogBuilder(Context context, LifecycleOwner owner) {
        this.context = context;
        this.owner = owner;
    }

    /**
     * The passed context only resolves the string; the builder's own context creates the dialog.
     * Any text never set stays null.
     */
    public ConfirmDialogBuilder setTitle(Context context, int resId) {
        title = context.getString(resId);
        return this;
    }

    public ConfirmDialogBuilder setMessage(Context context, int resId) {
        message = context.getString(resId);
        return this;
    }

    public ConfirmDialogBuilder setCancel(Context context, int resId) {
        cancel = context.getString(resId);
        return this;
    }

    public ConfirmDialogBuilder setConfirm(Context context, int resId) {
        confirm = context.getString(resId);
        return this;
    }

    public Observable<ConfirmDialog2.Result> show() {
        return Observable.<ConfirmDialog2.Result>create(emitter -> {
            // A new dialog per subscription, so subscribing twice shows two dialogs.
            BuiltDialog dialog = new BuiltDialog(context, owner);
            dialog.setDialogListener(new ConfirmDialog2.DialogListener() {
                @Override
                public void onCancel() {
                    emitter.onNext(new ConfirmDialog2.Result(false));
                    emitter.onComplete();
                }

                @Override
                public void onClose() {
                    // Close is routed through onCancel, so it yields the same false result.
                    onCancel();
                }
            });
            dialog.confirmView.setOnClickListener(v -> {
                // The confirm handler dismisses the dialog itself, then emits true and completes.
                dialog.dismiss();
                emitter.onNext(new ConfirmDialog2.Result(true));
                emitter.onComplete();
            });
            dialog.show();
        });
    }

    /**
     * A non-static inner class, so onBindView can read the outer builder's text fields.
     */
    private class BuiltDialog extends ConfirmDialog2 {
        private TextView confirmView;

        BuiltDialog(Context context, LifecycleOwner owner) {
            super(context, owner);
        }

        @Override
        public int getLayoutId() {
            return R.layout.live_room_dialog_confirm;
        }

        @Override
        public void onBindView(View view) {
            // The base binding runs first, then the four texts come from the builder as it stands
            // at bind time.
            super.onBindView(view);
            ((TextView) view.findViewById(R.id.title)).setText(title);
            ((TextView) view.findViewById(R.id.message)).setText(message);
            ((TextView) view.findViewById(R.id.cancel)).setText(cancel);
            confirmView = view.findViewById(R.id.confirm);
            confirmView.setText(confirm);
        }
    }
}
