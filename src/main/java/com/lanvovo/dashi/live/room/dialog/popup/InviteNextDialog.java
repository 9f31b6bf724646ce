/*
 * An invite confirmation dialog with a resized header image, a user name as title, a queue text
 * and cancel/confirm buttons. setText stores the two strings and, through refreshViews, writes
 * them into views found by bindViews, so it needs the content to be bound first. Each button
 * closes the dialog and then calls the current KickOutSeatListener. showAndWait shows the dialog
 * and turns those calls into an Observable of ConfirmState, setting the listener on subscribe and
 * clearing it on dispose.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;

public class InviteNextDialog extends LifecycleDialog {

    private TextView nameView;
    private TextView contentView;
    private TextView confirmView;
    private TextView cancelView;
    private KickOutSeatListener listener;

    /**
     * Empty defaults keep the strings non-null until setText supplies real values.
     */
    private String nameText = "";
    private String contentText = "";


    public InviteNextDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        setCanceledOnTouchOutside(true);
    }


    /**
     * The header gets the user name, the name view gets the queue text and the content view always
     * shows a fixed string resource.
     */
    private void refreshViews() {
        setHeaderTitle(nameText);
        nameView.setText(contentText);
        contentView.setText(getContext().getString(R.string.live_room_invite_next_title));

        cancelView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The dialog closes before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });

        confirmView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onConfirm();
                }
            }
        });
    }

    private void bindViews(View rootView) {
        nameView = rootView.findViewById(R.id.name);
        contentView = rootView.findViewById(R.id.content);
        cancelView = rootView.findViewById(R.id.cancel);
        confirmView = rootView.findViewById(R.id.confirm);
    }

    /**
     * The dialog is shown at once, but the listener is only set when someone subscribes, so a tap
     * before subscription reaches no one. Each tap after that emits one ConfirmState with one flag
     * set.
     */
    public Observable<ConfirmState> showAndWait() {
        show();
        return Observable.create(new ObservableOnSubscribe<ConfirmState>() {
            @Override
            public void subscribe(final ObservableEmitter<ConfirmState> emitter) throws Exception {
                setListener(new KickOutSeatListener() {
                    @Override
                    public void onCancel() {
                        ConfirmState state = new ConfirmState();
                        state.setCancelled(true);
                        emitter.onNext(state);
                    }

                    @Override
                    public void onConfirm() {
                        ConfirmState state = new ConfirmState();
                        state.setConfirmed(true);
                        emitter.onNext(state);
                    }
                });
            }
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                // Clearing the listener on dispose stops later taps from reaching a disposed
                // emitter.
                setListener((KickOutSeatListener) null);
            }
        });
    }

    @Override
    protected void onSetupHeadView(ImageView imgView) {
        ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
        // Width and height both become 89 dp converted to pixels, so the header image is square.
        layoutParams.width = DensityUtils.dp2px(imgView.getContext(), 89.0F);
        layoutParams.height = DensityUtils.dp2px(imgView.getContext(), 89.0F);
        imgView.setLayoutParams(layoutParams);
        imgView.setBackgroundResource(R.drawable.live_room_kick_out_seat_queue_head_wear);
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, FrameLayout container) {
        // Passing true attaches the inflated layout to the container straight away.
        inflater.inflate(R.layout.live_room_dialog_invite_next_content, container, true);
    }

    @Override
    protected void onBindContentView(View view) {
        bindViews(view);
    }

    /**
     * Returns this so a call can chain, for example setText(name, queue).showAndWait().
     */
    public InviteNextDialog setText(String userName, String queue) {
        nameText = userName;
        contentText = queue;
        refreshViews();
        return this;
    }

    public void setListener(KickOutSeatListener listener) {
        this.listener = listener;
    }

    /**
     * Holds two flags, and exactly one of them is set by each emission from showAndWait.
     */
    public static class ConfirmState {
        private boolean confirmed;
        private boolean cancelled;

        public boolean isConfirmed() {
            return cancelled;
        }

        public boolean isCancelled() {
            return confirmed;
        }

        public void setConfirmed(boolean confirmed) {
            this.cancelled = confirmed;
        }

        public void setCancelled(boolean cancelled) {
            this.confirmed = cancelled;
        }
    }

    public interface KickOutSeatListener {
        void onCancel();

        void onConfirm();
    }

}
