package com.talvavan.lingjidashi.base.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;

/**
 * 跟随 LifecycleOwner 的对话框：owner 销毁时自动关闭。
 * 构造时即加载 getLayoutId() 并调用 onBindView(view)，所以调用方可在 show() 前设置数据
 * （子类字段在 super() 之后才初始化，不要给 onBindView 里赋值的字段写初始值）。
 * 窗口尺寸在 show() 时取 getDialogSize(屏宽, 屏高)。
 */
public class LifecycleDialog extends AppCompatDialog {
    private final LifecycleOwner lifecycleOwner;
    private final LifecycleEventObserver destroyObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.getLifecycle().removeObserver(this);
                if (isShowing()) {
                    dismiss();
                }
            }
        }
    };

    public LifecycleDialog(@NonNull Activity activity) {
        this(activity, activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null);
    }

    public LifecycleDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, R.style.base_dialog_style);
        this.lifecycleOwner = lifecycleOwner;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = onCreateView(getLayoutInflater(), null);
        if (view == null) {
            view = getLayoutInflater().inflate(getLayoutId(), null);
        }
        setContentView(view);
        onBindView(view);
        bindListeners();
        onInit();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(destroyObserver);
        }
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LifecycleDialog.this.onDismiss();
            }
        });
    }

    /**
     * Layout of the dialog; the default one holds a head image, a header title and a content frame
     * that subclasses fill in onCreateContentView and bind in onBindContentView.
     */
    public int getLayoutId() {
        int layoutId = confirmView();
        return layoutId != 0 ? layoutId : R.layout.base_dialog_header_content;
    }

    /** A subclass's own layout, by its other name; 0 (the default) keeps getLayoutId's. */
    public int confirmView() {
        return 0;
    }

    /** The dialog's own content view; null (the default) inflates {@link #getLayoutId()}. */
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    public void onBindView(View view) {
        FrameLayout container = view.findViewById(R.id.base_dialog_content);
        if (container != null) {
            onSetupHeadView((ImageView) view.findViewById(R.id.base_dialog_head));
            onCreateContentView(getLayoutInflater(), container);
            onBindContentView(container);
        }
    }

    /**
     * Inflates and binds the layout again, for a subclass whose layout or views depend on fields
     * that it sets after this base constructor ran.
     */
    public void initData() {
        View view = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(view);
        onBindView(view);
        bindListeners();
    }

    /** Called after each onBindView, to set the views' listeners. */
    public void bindListeners() {
    }

    /** Called once after onBindView, when the views are bound. */
    public void onInit() {
    }

    protected void onSetupHeadView(ImageView headView) {
    }

    protected void onCreateContentView(LayoutInflater inflater, FrameLayout container) {
    }

    protected void onBindContentView(View view) {
    }

    /** Closes the dialog. */
    public void closeDialog() {
        dismiss();
    }

    /** Plain confirm mode: the message in the header's title. */
    public void setMessage(CharSequence message) {
        TextView titleView = findViewById(R.id.base_dialog_title);
        if (titleView != null) {
            titleView.setText(message);
        }
    }

    /** Plain confirm mode: shows the confirm button with this text. */
    public void setConfirmText(String text) {
        TextView confirmView = findViewById(R.id.base_dialog_confirm);
        if (confirmView != null) {
            confirmView.setText(text);
            confirmView.setVisibility(View.VISIBLE);
        }
    }

    /** Plain confirm mode: the confirm button closes the dialog, then tells the listener. */
    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        View confirmView = findViewById(R.id.base_dialog_confirm);
        if (confirmView != null) {
            confirmView.setOnClickListener(v -> {
                dismiss();
                listener.onConfirm();
            });
        }
    }

    public interface OnConfirmClickListener {
        void onConfirm();
    }

    protected void setHeaderTitle(String title) {
        TextView titleView = findViewById(R.id.base_dialog_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Width and height of the window; null keeps the theme's size.
     */
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        return getWindowSize(screenWidth, screenHeight);
    }

    protected int[] getWindowSize(int screenWidth, int screenHeight) {
        return computeSize(screenWidth, screenHeight);
    }

    /** Width and height of the window by the subclass's other name for it; null keeps the theme's size. */
    protected int[] computeSize(int screenWidth, int screenHeight) {
        return null;
    }

    /** Called once per dismissal. */
    protected void onDismiss() {
    }

    @Override
    public void show() {
        Activity activity = getActivity();
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int[] size = getDialogSize(dm.widthPixels, dm.heightPixels);
            if (size != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = size[0];
                lp.height = size[1];
                window.setAttributes(lp);
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public LifecycleOwner getLifecycleProvider() {
        return lifecycleOwner;
    }

    /** The activity that hosts the dialog. */
    public Activity getHostContext() {
        return getActivity();
    }

    public Activity getActivityContext() {
        return getActivity();
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @NonNull
    @Override
    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getContext());
    }
}
