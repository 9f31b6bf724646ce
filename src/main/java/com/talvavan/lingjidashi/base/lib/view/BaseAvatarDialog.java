/*
 * A dialog with an avatar above a content frame; subclasses fill in the frame and handle the
 * avatar. It replaces LifecycleDialog's onBindView, so the base head and content hooks are not
 * called. Instead, the avatar is found, its head wear is set, the content is inflated and the
 * avatar click is bound. onViewCreated runs last with the filled frame.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;

import mmc.image.ImageLoader;

/**
 * 顶部带头像（和头像框）的对话框：子类填入内容区，并决定头像框与头像点击。
 */
public abstract class BaseAvatarDialog extends LifecycleDialog {
    private ImageView avatarView;

    public BaseAvatarDialog(@NonNull Activity activity, LifecycleOwner lifecycleOwner) {
        super(activity, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_dialog_avatar;
    }

    @Override
    public void onBindView(View view) {
        avatarView = view.findViewById(R.id.base_dialog_avatar);
        FrameLayout container = view.findViewById(R.id.base_dialog_content);
        setHeadWear(avatarView);
        inflateLayout(getLayoutInflater(), container);
        bindAvatarClick(avatarView);
        onViewCreated(container);
    }

    protected void loadAvatar(String url) {
        // Needs avatarView, which onBindView sets during the base constructor.
        ImageLoader.getInstance().loadAvatar(getContext(), url, avatarView, 0);
    }

    protected abstract void setHeadWear(ImageView avatarView);

    protected abstract void inflateLayout(LayoutInflater inflater, FrameLayout container);

    protected abstract void bindAvatarClick(ImageView avatarView);

    protected abstract void onViewCreated(View view);
}
