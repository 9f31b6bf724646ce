/*
 * Shows a dialog with a header image, a user's avatar and nickname, and a block of text, sized to
 * most of the screen width. onBindView looks up the views and stores them in fields, and bind then
 * fills them from a CommandModel and wires the buttons, so bind only works after onBindView has
 * run. Close dismisses the dialog, while confirm only forwards to the caller's listener and leaves
 * dismissing to it.
 */
package com.lanvovo.dashi.dailyactivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.dailyactivity.model.CommandModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

import mmc.image.MMCImageLoader;

public class CommandDialog extends LifecycleDialog {

    private ImageView topImage;


    private RCImageView avatarView;


    private TextView nicknameView;


    private TextView contentView;


    private TextView confirmButton;


    private ImageView closeButton;


    private MMCImageLoader imageLoader;

    public CommandDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);

        // Tapping outside the dialog closes it too, not only the close button.
        setCanceledOnTouchOutside(true);
        this.imageLoader = MMCImageLoader.getInstance();
    }

    @Override
    public int confirmView() {
        return R.layout.dailyactivity_command;
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        int[] screenMeasure = new int[2];
        // Width is 83% of the screen, truncated: a 1080 px screen gives 896 px. Height follows the
        // content.
        screenMeasure[0] = (int) (screenWidth * 0.83);
        screenMeasure[1] = ViewGroup.LayoutParams.WRAP_CONTENT;
        return screenMeasure;
    }

    @Override
    public void onBindView(View view) {
        this.topImage = view.findViewById(R.id.top_img);
        this.avatarView = view.findViewById(R.id.avatar);
        this.nicknameView = view.findViewById(R.id.nickname);
        this.contentView = view.findViewById(R.id.content);
        this.confirmButton = view.findViewById(R.id.confirm);
        this.closeButton = view.findViewById(R.id.close);

    }


    public void bind(CommandModel model, OnConfirmListener listener) {
        User user = model.getUser();
        // Without a user, the avatar and nickname keep whatever the layout set, but the header
        // image and text are still bound.
        if (user != null) {
            this.imageLoader.loadUrlImage(getActivityContext(), user.getAvatar(), this.avatarView, -1);
            this.nicknameView.setText(user.getNickname());
        }
        this.imageLoader.loadUrlImage(getActivityContext(), model.getImg(), this.topImage, -1);
        this.contentView.setText(model.getContent());

        this.closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
            }
        });
        this.confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // With a null listener, confirm does nothing and the dialog stays open.
                if(null!=listener){
                    listener.onConfirm();
                }
            }
        });

    }

    public interface OnConfirmListener {

        void onConfirm();
    }

}
