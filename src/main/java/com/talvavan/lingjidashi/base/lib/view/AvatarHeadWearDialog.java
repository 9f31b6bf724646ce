/*
 * Base for lifecycle-bound dialogs that show an avatar with a head-wear image above content that a
 * subclass supplies. When the root view is bound, onBindView fetches the ImageLoader, looks up the
 * views, then runs the content chain. That chain wires the close button to dismiss, has the
 * subclass inflate into the placeholder frame, and passes that frame through bindContent and
 * initViews to onContentCreated. Click subscriptions are bound to the lifecycle owner. Subclasses
 * set the picture later through setAvatar or setAvatarView.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

import io.reactivex.functions.Consumer;
import mmc.image.ImageLoader;

/**
 * 弹窗显示头像和头像框
 *
 */
public abstract class AvatarHeadWearDialog extends LifecycleDialog {

    /**
     * All view fields stay null until onBindView runs findViews on the inflated layout.
     */
    private ViewGroup bgView;
    private ImageView headWearView;
    private ImageView avatarView;
    private FrameLayout confirmView;
    private ConstraintLayout bgCloseLayout;
    protected ImageView closeView;
    /**
     * Fetched in onBindView; setAvatar uses it, so a URL avatar can only be loaded after binding.
     */
    protected ImageLoader imageLoader;

    public AvatarHeadWearDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    /**
     * Relies on findViews having run: the close button is wired first, then content is inflated
     * into confirmView before bindContent receives it.
     */
    private void initContent() {
        bindCloseButton(closeView);
        inflateContent(getLayoutInflater(), confirmView);
        bindContent(confirmView);
    }

    private void findViews(View rootView) {
        bgView = rootView.findViewById(R.id.bg_view);
        avatarView = rootView.findViewById(R.id.avatar);
        headWearView = rootView.findViewById(R.id.head_wear);

        // Placeholder frame passed to inflateContent and bindContent.
        confirmView = rootView.findViewById(R.id.dialog_content_placeholder);

        closeView = rootView.findViewById(R.id.close);
        bgCloseLayout = rootView.findViewById(R.id.bg_close);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_dialog_head_wear_base_frame;
    }

    public ImageView getHeadWearView() {
        return headWearView;
    }

    public ViewGroup getBgView() {
        return bgView;
    }

    @Override
    protected int[] getDialogSize(int width, int height) {
        // The dialog takes 83% of the given width and wraps its height; for example, 1080 px gives
        // (int)(1080 * 0.83) = 896 px.
        int popWidth = (int) (width * 0.83);
        int popHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        int[] popSize = new int[2];
        popSize[0] = popWidth;
        popSize[1] = popHeight;
        return popSize;
    }

    @Override
    public void onBindView(View rootView) {
        // Fetched before initContent, so the loader is set for any hook that runs from there.
        imageLoader = ImageLoader.getInstance();
        findViews(rootView);
        initContent();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Only enabling wires a click on the background layout. Before binding, bgCloseLayout is
        // null, so the outside-tap dismissal is skipped.
        if (cancel && bgCloseLayout != null) {
            RxViews.clicks(bgCloseLayout)
                    .compose(RxSchedulers.bindLifecycle(getLifecycleOwner()))
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            AvatarHeadWearDialog.this.dismiss();
                        }
                    });
        }

    }

    protected void setAvatar(String userIcon) {
        // A null or empty URL shows the default round avatar. Otherwise the loader fetches the URL
        // and is given the same drawable.
        if (TextUtils.isEmpty(userIcon)) {
            avatarView.setImageResource(R.drawable.base_avatar_round);
        } else {
            imageLoader.loadImage(getActivity(), userIcon, avatarView, R.drawable.base_avatar_round);
        }
        // The head-wear hook runs after every avatar change, with or without a URL.
        onHeadWearUpdated(headWearView);
    }

    protected void onHeadWearUpdated(ImageView headWearView) {

    }

    /**
     * Each call adds a click subscription, bound to the lifecycle owner, that dismisses the
     * dialog.
     */
    protected void bindDismissOnClick(ImageView targetView) {
        RxViews.clicks(targetView)
                .compose(RxSchedulers.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AvatarHeadWearDialog.this.dismiss();
                    }
                });

    }

    /** By default the close button dismisses the dialog. */
    protected void bindCloseButton(ImageView closeView) {
        bindDismissOnClick(closeView);
    }

    /** Shows the given avatar; subclasses call it once their fields are set. */
    protected void bindViews(String userIcon) {
        setAvatar(userIcon);
    }

    /**
     * Must add the subclass's views to target; it runs during onBindView, right before
     * bindContent.
     */
    protected abstract void inflateContent(LayoutInflater layoutInflater, FrameLayout target);

    /** By default hands the content frame to {@link #initViews}. */
    protected void bindContent(View rootView) {
        initViews(rootView);
    }

    /** By default hands the content frame to {@link #onContentCreated}. */
    protected void initViews(View contentView) {
        onContentCreated(contentView);
    }

    protected void onContentCreated(View contentView) {
    }

    /** The background frame of the dialog. */
    protected ViewGroup bgView() {
        return getBgView();
    }

    /** Shows the avatar, then lets {@link #loadAvatar} dress the head-wear view. */
    protected void setAvatarView(String userIcon) {
        setAvatar(userIcon);
        // loadAvatar runs after setAvatar, so onHeadWearUpdated has already been called for the
        // same view.
        loadAvatar(headWearView);
    }

    /** Sets up the head-wear view (frame, size) for the avatar; nothing by default. */
    protected void loadAvatar(ImageView headWearView) {
    }

    /** The context for date texts (the lunar calendar names come from the resources). */
    protected Context getLunarContext() {
        return getContext();
    }

    @Override
    public void show() {
        super.show();
        // onShow runs only if the dialog is showing once super.show returns.
        if (isShowing()) {
            onShow();
        }
    }

    /** Called after the dialog is shown. */
    protected void onShow() {
    }

}
