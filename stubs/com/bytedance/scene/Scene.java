// Stand-in for ByteDance Scene (com.bytedance.scene, not served by Maven Central): a page with its own view and
// lifecycle, hosted by a NavigationScene inside an activity.
package com.bytedance.scene;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.scene.navigation.NavigationScene;

public abstract class Scene implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private Activity activity;
    private NavigationScene navigationScene;
    private Context sceneContext;
    private View view;
    private Bundle arguments;
    private int theme;

    @NonNull
    public abstract View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState);

    /** Runs once the view exists and the scene is attached to its activity. */
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    }

    public void onDestroyView() {
    }

    /** Called by the hosting NavigationScene. */
    public final void dispatchCreate(Activity activity, NavigationScene navigationScene, ViewGroup container, Bundle arguments) {
        this.activity = activity;
        this.navigationScene = navigationScene;
        this.arguments = arguments;
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        // In this stub, saved state is never restored: onCreateView and onActivityCreated always
        // receive null. The Scene library instead passes the saved Bundle when a scene is
        // recreated. The stub also calls no onViewCreated, onStart or onResume callbacks, which
        // the library runs during creation.
        view = onCreateView(LayoutInflater.from(requireSceneContext()), container, null);
        container.addView(view);
        onActivityCreated(null);
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    /** Called by the hosting NavigationScene when the scene is popped. */
    public final void dispatchDestroy() {
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        onDestroyView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setTheme(int resId) {
        theme = resId;
        sceneContext = null;
    }

    @NonNull
    public Context requireSceneContext() {
        if (sceneContext == null) {
            sceneContext = theme == 0 ? requireActivity() : new ContextThemeWrapper(requireActivity(), theme);
        }
        return sceneContext;
    }

    @Nullable
    public View getView() {
        return view;
    }

    @NonNull
    public View requireView() {
        if (view == null) {
            throw new IllegalStateException("Scene " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    @Nullable
    public Activity getActivity() {
        return activity;
    }

    @NonNull
    public Activity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException("Scene " + this + " not attached to an activity.");
        }
        return activity;
    }

    @Nullable
    public Bundle getArguments() {
        return arguments;
    }

    @Nullable
    public NavigationScene getNavigationScene() {
        return navigationScene;
    }

    @NonNull
    public NavigationScene requireNavigationScene() {
        if (navigationScene == null) {
            throw new IllegalStateException("Scene " + this + " is not hosted by a NavigationScene.");
        }
        return navigationScene;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
