/*
 * Contract between the voice call screen and the code that drives it. It covers loading and tip
 * display, titles, resetting call state, connecting to or cancelling by id, entering a room,
 * record state, finishing the call and teardown in onDestroy.
 */
package com.lanvovo.dashi.call.presenter;

import com.talvavan.lingjidashi.base.lib.listener.model.TipType;
import com.talvavan.lingjidashi.base.lib.listener.model.UserInfo;

public interface VocCallPresenter {
    void showLoading();

    void hideLoading();

    void updateCallUi();

    void refreshUi();

    void clearTip();

    void showTitle(String title);

    void resetCallState();

    void connectTeacher(String id);

    void enterRoom(String roomId, boolean tag);

    void finishCall();

    void showUserInfo(UserInfo teacherInfo);

    void cancelCall(String id);

    void showTip(String tip, TipType type);

    void setTitle(String title, boolean tag);

    void setCallable(boolean callable);

    void showRecordState(boolean open, TipType type);

    void onDestroy();
}
