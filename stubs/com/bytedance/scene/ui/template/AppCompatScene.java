// Stand-in for ByteDance Scene (com.bytedance.scene): a scene page with an optional toolbar above its content.
package com.bytedance.scene.ui.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bytedance.scene.Scene;

public abstract class AppCompatScene extends Scene {
    private Toolbar toolbar;
    private LinearLayout root;
    private boolean statusBarVisible = true;

    @Nullable
    protected abstract View onCreateContentView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState);

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(inflater.getContext());
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(inflater.getContext());
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        View contentView = onCreateContentView(LayoutInflater.from(requireSceneContext()), content, savedInstanceState);
        if (contentView != null) {
            content.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return root;
    }

    public void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only records the flag and changes nothing on screen, whereas Scene's AppCompatScene shows or
     * hides the system status bar.
     */
    public void setStatusBarVisible(boolean visible) {
        statusBarVisible = visible;
    }

    public boolean isStatusBarVisible() {
        return statusBarVisible;
    }

    public void setFitsSystemWindows(boolean fits) {
        root.setFitsSystemWindows(fits);
    }
}
