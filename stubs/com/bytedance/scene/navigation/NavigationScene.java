// Stand-in for ByteDance Scene (com.bytedance.scene): a stack of scenes in one container of an activity; the top
// one is shown, popping the last one finishes the activity.
package com.bytedance.scene.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.bytedance.scene.Scene;
import com.bytedance.scene.interfaces.PopOptions;
import com.bytedance.scene.interfaces.PushOptions;

import java.util.ArrayList;
import java.util.List;

public class NavigationScene {
    private final Activity activity;
    private final ViewGroup container;
    private final List<Scene> stack = new ArrayList<>();

    public NavigationScene(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void push(Class<? extends Scene> clazz, Bundle arguments) {
        push(clazz, arguments, null);
    }

    public void push(Class<? extends Scene> clazz, Bundle arguments, PushOptions options) {
        Scene scene;
        try {
            scene = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Scene " + clazz.getName() + " needs a public no-argument constructor", e);
        }
        Scene previous = getCurrentScene();
        scene.dispatchCreate(activity, this, container, arguments);
        stack.add(scene);
        if (previous != null && previous.getView() != null) {
            previous.getView().setVisibility(View.GONE);
        }
        // Only the new scene's enter animation plays, and the exit animation in the options is
        // never used, whereas Scene also animates the scene being covered.
        if (options != null && options.getEnterAnim() != 0) {
            scene.requireView().startAnimation(AnimationUtils.loadAnimation(activity, options.getEnterAnim()));
        }
    }

    public void pop() {
        pop(null);
    }

    public void pop(PopOptions options) {
        if (stack.isEmpty()) {
            return;
        }
        // The popped scene is destroyed at once, without playing any exit animation.
        Scene top = stack.remove(stack.size() - 1);
        top.dispatchDestroy();
        Scene current = getCurrentScene();
        if (current == null) {
            activity.finish();
            return;
        }
        if (current.getView() != null) {
            current.getView().setVisibility(View.VISIBLE);
            if (options != null && options.getEnterAnim() != 0) {
                current.getView().startAnimation(AnimationUtils.loadAnimation(activity, options.getEnterAnim()));
            }
        }
    }

    public Scene getCurrentScene() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }
}
