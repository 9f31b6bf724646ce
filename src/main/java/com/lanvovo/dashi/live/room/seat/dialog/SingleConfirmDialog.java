/*
 * A one-button prompt dialog. Callers set an optional image, a title, content and button text, and
 * every text setter funnels into setImageAndText, which stores the values and pushes them into the
 * views found by bindViews. A button click passes only while a confirm listener is set; it
 * dismisses the dialog and then calls the listener. showForResult shows the dialog and turns that
 * listener into an Observable that emits one confirmed result per click. The window is 83% of the
 * screen width, with wrapped height.
 */
package com.lanvovo.dashi.live.room.seat.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 一个按钮的提示弹窗
 */
public class SingleConfirmDialog extends LifecycleDialog {
    /**
     * Result emitted by showForResult, which only ever creates it with confirmed = true, so a
     * dismissal without a click produces no result at all.
     */
    public static class ConfirmResult {
        boolean confirmed;

        /**
         * 是否已确认
         *
         * @return true 点击了确定按钮
         */
        public boolean isConfirmed() {
            return confirmed;
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    private ImageView imageView;
    private TextView titleView;
    private TextView contentView;
    private TextView confirmButton;

    private CharSequence titleText;
    private CharSequence contentText;
    private String buttonText;
    private ConfirmListener confirmListenerField;
    /**
     * -1 marks no image: while it holds, refreshViews hides the ImageView and sets no resource.
     */
    private int imageResId = -1;

    public SingleConfirmDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        // Touching outside closes the dialog without calling the confirm listener, so
        // showForResult emits nothing in that case.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Dereferences the views set by bindViews, so it may only run after onBindView. The title view
     * is hidden when the title is null or empty, and the image view is hidden when imageResId is
     * -1.
     */
    private void refreshViews() {
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        if (imageResId != -1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageResId);
        } else {
            imageView.setVisibility(View.GONE);
        }
        titleView.setText(titleText);
        contentView.setText(contentText);
        confirmButton.setText(buttonText);
        // The filter reads the listener field at click time, so clicks do nothing while it is
        // null; each click that passes dismisses first and then calls the listener. The
        // subscription is bound to the dialog's lifecycle provider through
        // RxSchedulers.bindLifecycle.
        RxViews.clicks(confirmButton)
                .filter(o -> confirmListenerField != null)
                .compose(RxSchedulers.bindLifecycle(getLifecycleProvider()))
                .subscribe(o -> {
                    dismiss();
                    confirmListenerField.onConfirm();
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_single_confirm;
    }

    /**
     * 显示对话框，点击确定后发出确认结果
     *
     * @return 确认结果
     */
    public Observable<SingleConfirmDialog.ConfirmResult> showForResult() {
        // show() runs at once, before anyone subscribes. The listener that feeds the emitter is
        // set only on subscription and replaces any earlier listener. Each confirm click then
        // emits one result, and the emitter is never completed.
        show();
        return Observable.create(new ObservableOnSubscribe<ConfirmResult>() {
            @Override
            public void subscribe(ObservableEmitter<ConfirmResult> emitter) throws Exception {
                setConfirmListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ConfirmResult confirmResult = new ConfirmResult();
                        confirmResult.confirmed = true;
                        emitter.onNext(confirmResult);
                    }
                });
            }
        });
    }

    @Override
    protected int[] getWindowSize(int screenWidth, int screenHeight) {
        // Width is 83% of the screen width, truncated to an int: a screen 1080 px wide gives (int)
        // 896.4 = 896. Height wraps the content.
        return new int[]{(int) (screenWidth * .83), WindowManager.LayoutParams.WRAP_CONTENT};
    }


    @Override
    public void onBindView(View rootView) {
        bindViews(rootView);
    }

    /**
     * Looks up the image, title, content and button views by id in the inflated layout;
     * refreshViews dereferences these fields without a null check.
     */
    private void bindViews(View rootView) {
        imageView = rootView.findViewById(R.id.image);
        titleView = rootView.findViewById(R.id.title);
        contentView = rootView.findViewById(R.id.content);
        confirmButton = rootView.findViewById(R.id.confirm);
    }

    /**
     * 设置内容区的文本布局方式
     *
     * @param gravity 布局模式
     */
    public void setContentGravity(int gravity) {
        // Does nothing if the views are not bound yet, and the gravity is not stored, so a call
        // made before onBindView is lost.
        if (null != contentView) {
            contentView.setGravity(gravity);
        }
    }

    /**
     * 设置对话框文本
     *
     * @param title       标题
     * @param content     内容
     * @return this
     */
    public SingleConfirmDialog setTextWithDefaultButton(Context context, CharSequence title,
                                                        CharSequence content) {
        // Uses the base_my_know_the string resource as the button text and shows no image.
        return setText(title, content, context.getResources().getString(R.string.base_my_know_the));
    }

    /**
     * 设置对话框文本
     *
     * @param title       标题
     * @param content     内容
     * @param buttonNames 按钮名称
     * @return this
     */
    public SingleConfirmDialog setText(CharSequence title, CharSequence content, String buttonNames) {
        // Passes -1, so any image set earlier is cleared and hidden.
        return setImageAndText(-1, title, content, buttonNames);
    }

    /**
     * 设置图片和文本.当图片id为-1时隐藏
     *
     * @param imageResId 图片资源 id
     * @param title      标题
     * @param content    内容
     * @param buttonText 按钮名称
     * @return this
     */
    public SingleConfirmDialog setImageAndText(int imageResId, CharSequence title, CharSequence content, String buttonText) {
        // Overwrites all four values together and then refreshes the views at once, so the views
        // must already be bound.
        this.imageResId = imageResId;
        this.titleText = title;
        this.contentText = content;
        this.buttonText = buttonText;
        refreshViews();
        return this;

    }

    /**
     * 设置确认监听器
     *
     * @param confirmListener 监听器
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        // Refreshes the views so the click subscription picks up the listener; passing null makes
        // later clicks do nothing.
        this.confirmListenerField = confirmListener;
        refreshViews();
    }
}
