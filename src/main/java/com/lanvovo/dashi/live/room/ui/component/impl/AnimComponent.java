/*
 * Plays the room's overlay animations and danmu, finding the layers in the host's root view when
 * they are needed. The three SVGA animations share one AnimationItemGroup, built lazily on the
 * first play call that finds the animation layer. Until that layer exists every play call does
 * nothing, and the build is tried again on the next call. A login success only increments a
 * counter that callers can read.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.widget.animation.KoiBlockAnimation;
import com.lanvovo.dashi.live.room.widget.animation.PaiPanBlockAnimation;
import com.lanvovo.dashi.live.room.widget.animation.StarsInSkyAnimation;
import com.lanvovo.dashi.live.room.widget.animation2.AnimationItemGroup;
import com.lanvovo.dashi.live.room.widget.danmu.DanmuAdapter;
import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;

/**
 * 直播间动画组件：登录动画、盖在直播间上的 SVGA 动画（锦鲤、排盘、点亮星空）和飘过的弹幕
 */
public class AnimComponent implements Component {

    /** 一条弹幕停留的时间 */
    static final long DANMU_DURATION_MILLIS = 5000;

    private int loginAnimationCount;

    private KoiBlockAnimation koiAnimation;

    private PaiPanBlockAnimation paiPanAnimation;

    private StarsInSkyAnimation starsAnimation;

    /** 在直播间内登录成功：播放一次登录动画 */
    public void onLoginSuccess() {
        loginAnimationCount++;
    }

    /** 已播放的登录动画次数 */
    public int getLoginAnimationCount() {
        return loginAnimationCount;
    }

    private ViewGroup findLayer(int id) {
        View root = RoomComponentHost.getInstance().getView();
        return root == null ? null : root.findViewById(id);
    }

    /** 动画在第一次播放时放进直播间的动画层 */
    private boolean prepareAnimations() {
        // All three animations are assigned together below, so a non-null koi animation means the
        // group is already built and attached.
        if (koiAnimation != null) {
            return true;
        }
        ViewGroup layer = findLayer(R.id.live_room_animation_layer);
        if (layer == null) {
            return false;
        }
        // The animations are created on the group before it inflates its items into the layer and
        // receives its SVGA player.
        AnimationItemGroup group = new AnimationItemGroup();
        koiAnimation = new KoiBlockAnimation(group);
        paiPanAnimation = new PaiPanBlockAnimation(group);
        starsAnimation = new StarsInSkyAnimation(group);
        group.inflateItems(LayoutInflater.from(layer.getContext()), layer);
        group.setPlayer(new SVGAAnimationPlayer());
        return true;
    }

    /** 锦鲤动画（地址为 SVGA），一个接一个地放 */
    public void playKoi(String svgaUrl) {
        if (prepareAnimations()) {
            koiAnimation.play(svgaUrl);
        }
    }

    /** 八字排盘动画 */
    public void playPaiPan() {
        if (prepareAnimations()) {
            paiPanAnimation.play();
        }
    }

    /** 点亮星空动画 */
    public void playStarsInSky() {
        if (prepareAnimations()) {
            starsAnimation.play();
        }
    }

    /** 一条弹幕：由 adapter 建出并绑定，停留一会后移走 */
    public <T> void showDanmu(DanmuAdapter<T> adapter, T data) {
        ViewGroup layer = findLayer(R.id.live_room_danmu);
        if (layer == null) {
            return;
        }
        View view = adapter.onCreateView(LayoutInflater.from(layer.getContext()), layer, adapter.getItemViewType(data));
        // The position handed to the binder is the layer's current child count, so the first danmu
        // on an empty layer gets 0.
        adapter.onBindView(view, layer.getChildCount(), data);
        layer.addView(view);
        // Removal is posted on the view itself, so each danmu leaves after DANMU_DURATION_MILLIS,
        // independently of later ones.
        view.postDelayed(() -> layer.removeView(view), DANMU_DURATION_MILLIS);
    }
}
