// Stand-in for ByteDance Scene (com.bytedance.scene): hosts a NavigationScene in an activity's content view,
// starting with the root scene.
package com.bytedance.scene;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.scene.navigation.NavigationScene;

public final class NavigationSceneUtilities {

    private NavigationSceneUtilities() {
    }

    public static NavigationScene setupWithActivity(Activity activity, Class<? extends Scene> rootScene) {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        NavigationScene navigationScene = new NavigationScene(activity, container);
        navigationScene.push(rootScene, activity.getIntent().getExtras());
        return navigationScene;
    }
}
