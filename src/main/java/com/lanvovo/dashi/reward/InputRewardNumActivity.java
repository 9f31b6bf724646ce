/*
 * Hosts the custom reward-count input as a scene stack; setupWithActivity makes
 * InputRewardNumScene the root, and the result goes back to whoever launched this activity.
 */
package com.lanvovo.dashi.reward;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.scene.NavigationSceneUtilities;

/**
 * 自定义打赏数量的页面：以 {@link InputRewardNumScene} 为根场景，输入的数量作为页面结果（REWARD_COUNT）交回礼物面板。
 */
public class InputRewardNumActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationSceneUtilities.setupWithActivity(this, InputRewardNumScene.class);
    }
}
