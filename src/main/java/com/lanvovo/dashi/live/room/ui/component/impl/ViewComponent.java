/*
 * Implements the room layout callbacks against the root view and context of the RoomComponentHost
 * singleton. Both are looked up again on every call rather than kept here. Visibility, relayout
 * and readiness all go through getRoot(), and each does nothing, or reports not ready, while the
 * host has no view. Mic state is reported only for the logged-in user, read from the stream
 * engine, and cameras are always reported off. Drawn tarot cards are handed to DialogShowRunnable
 * for display.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.TarotModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.view.RoomLayoutView;
import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import java.util.List;

/**
 * 直播间布局组件：直播间根布局的显示与隐藏
 */
public class ViewComponent implements RoomLayoutView {

    private View getRoot() {
        return RoomComponentHost.getInstance().getView();
    }

    Activity getActivity() {
        // The cast requires the host's context to be an Activity; any other context throws
        // ClassCastException here.
        return (Activity) RoomComponentHost.getInstance().getContext();
    }

    /** 牌阵弹窗的布局 */
    int getLayoutRes() {
        return R.layout.live_room_dialog_tarot_spread;
    }

    /** 弹出牌阵前收起输入法 */
    void prepare() {
        // getCurrentFocus is null when nothing in the window has focus, and then there is no
        // window token to pass, so the keyboard step is skipped.
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** 显示抽到的牌（牌阵） */
    public void showTarotSpread(List<TarotModel> cards) {
        // The card list is passed as is; the two null arguments and the actual showing are handled
        // by DialogShowRunnable.
        new DialogShowRunnable(this, null, cards, null).show();
    }

    @Override
    public void showLayout() {
        if (getRoot() != null) {
            getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLayout() {
        if (getRoot() != null) {
            // INVISIBLE rather than GONE keeps the root's space in its parent, so hiding the room
            // layout does not reflow the views around it.
            getRoot().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void resetLayout() {
        // Reset only restores visibility; it does not request a relayout.
        showLayout();
    }

    @Override
    public void refreshLayout() {
        if (getRoot() != null) {
            getRoot().requestLayout();
        }
    }

    @Override
    public void onLayoutChanged() {
        // A layout change and updateLayout both come down to the same requestLayout on the root.
        refreshLayout();
    }

    @Override
    public boolean isLayoutReady() {
        return getRoot() != null;
    }

    /** 只知道自己的麦克风状态 */
    @Override
    public boolean isMicOn(String userId) {
        // Any userId other than the logged-in uid, including null, gives false even if that user's
        // mic is open. The engine is only queried for one's own uid.
        return userId != null && userId.equals(LoginPrefs.getUid())
                && LiveStreamManager.getInstance().getAvEngineService().isMicOpen();
    }

    /** 语音直播间没有摄像头 */
    @Override
    public boolean isCameraOn(String userId) {
        return false;
    }

    @Override
    public void updateLayout() {
        refreshLayout();
    }
}
