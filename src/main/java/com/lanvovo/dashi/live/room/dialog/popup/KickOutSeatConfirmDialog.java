/*
 * Asks the user to confirm or cancel removing someone from a seat, showing an avatar with a
 * head-wear frame and a formatted message. A caller fills the text with setData, then either sets
 * a ConfirmListener or subscribes to showForResult, which turns the listener callbacks into
 * ConfirmState emissions. Both buttons dismiss the dialog before notifying, so each click closes
 * it and reports at most one outcome.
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
import com.talvavan.lingjidashi.base.lib.view.AvatarHeadWearDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;

public class KickOutSeatConfirmDialog extends AvatarHeadWearDialog {
    private ConfirmListener listener;
    private TextView nameView;
    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;
    private String nameText = "";
    private String contentText = "";

    public KickOutSeatConfirmDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    /**
     * Reads nameView, contentView, cancelView and confirmView, so it needs bindViews to have run
     * first; otherwise those fields are still null. The message string is formatted with the
     * second setData argument.
     */
    private void setupContent() {
        setAvatar(nameText);
        nameView.setText(contentText);
        contentView.setText(getContext().getString(R.string.live_room_kick_out_seat_confirm_content,
                contentText));

        // The cancel and confirm handlers each dismiss first and then notify, so the listener sees
        // a closed dialog; with no listener set, a click only dismisses.
        cancelView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        confirmView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    private void bindViews(View root) {
        nameView = root.findViewById(R.id.name);
        contentView = root.findViewById(R.id.content);
        cancelView = root.findViewById(R.id.cancel);
        confirmView = root.findViewById(R.id.confirm);
    }

    /**
     * The dialog is shown at call time, but the listener is only installed when the Observable is
     * subscribed, so clicks made before subscribing are not emitted. Each emission carries exactly
     * one flag set to true.
     */
    public Observable<ConfirmState> showForResult() {
        show();
        return Observable.create(new ObservableOnSubscribe<ConfirmState>() {
            @Override
            public void subscribe(ObservableEmitter<ConfirmState> emitter) throws Exception {
                setListener(new ConfirmListener() {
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
                setListener((ConfirmListener) null);
            }
        });
    }

    /**
     * Resizes the avatar view to 89 dp square, converted to pixels for the view's own context, and
     * sets the head-wear drawable as its background.
     */
    @Override
    protected void onHeadWearUpdated(ImageView avatarView) {
        ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(avatarView.getContext(), 89.0F);
        layoutParams.height = DensityUtils.dp2px(avatarView.getContext(), 89.0F);
        avatarView.setLayoutParams(layoutParams);
        avatarView.setBackgroundResource(R.drawable.live_room_kick_out_seat_queue_head_wear);
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, FrameLayout container) {
        // The final true attaches the inflated layout to the container, so bindContent can look up
        // its child views by id.
        inflater.inflate(R.layout.live_room_dialog_kick_out_seat_queue_confirm_content, container, true);
    }

    @Override
    protected void bindContent(View view) {
        bindViews(view);
    }

    /**
     * Stores both strings and applies them to the views immediately, and returns this so calls can
     * be chained. It must come after the content views are bound.
     */
    public KickOutSeatConfirmDialog setData(String name, String content) {
        nameText = name;
        contentText = content;
        setupContent();
        return this;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * One outcome of the dialog: either cancelled or confirmed is true, and never both, for each
     * value built here.
     */
    public static class ConfirmState {
        private boolean cancelled;
        private boolean confirmed;

        public boolean isCancelled() {
            return cancelled;
        }

        public boolean isConfirmed() {
            return confirmed;
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        public void setConfirmed(boolean confirmed) {
            this.confirmed = confirmed;
        }
    }
}
