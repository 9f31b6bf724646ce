package com.lanvovo.dashi.call.presenter;

import android.view.View;

import com.lanvovo.dashi.call.state.callstate.CallStateManager;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.talvavan.lingjidashi.base.lib.ui.listener.CallEndListener;
import com.talvavan.lingjidashi.base.lib.ui.listener.OnDialogClickListener;

/**
 * The calls the two halves of the call page share. The presenter (CallPresenter) answers the
 * actions of the first group, the call views (CallStateHolder and its subclasses) the instructions
 * and state updates of the second; each overrides its own half, and the other half does nothing.
 */
public interface VocCallView {

    // ---- the presenter's half ----

    /** Logs in to the IM, then asks the server for the call to roomId (the callee's uid). */
    default void enterRoom(String roomId, boolean fromTeacher) {
    }

    /** Ends the call voice on the server; endCall also closes the page. */
    default void setCallable(String voice, boolean endCall) {
    }

    /** Loads the state of the call id (its balance prompt). */
    default void cancelCall(String id) {
    }

    default void createConnect(String id) {
    }

    default void refreshUi() {
    }

    default void refreshCallState() {
    }

    default void checkCallState() {
    }

    default void checkCallStatus() {
    }

    default void reportRecordCallAgain(String voiceId) {
    }

    default void goVocFixList() {
    }

    default void requestPermission(boolean isFallBack, OnDialogClickListener callback) {
    }

    default void enableBuiltInSpeaker(boolean isFallBack) {
    }

    default void loginStream(String sessionId, OnDialogClickListener callBack) {
    }

    default void leaveStream(CallEndListener callBack) {
    }

    default void hideLoading() {
    }

    default void onViewClick() {
    }

    default void onDestroy() {
    }

    // ---- the call view's half ----

    default CallStateManager getState() {
        return null;
    }

    /** Binds the call screen's views inside rootView. */
    default void bindViews(View rootView) {
    }

    /** The presenter the view's buttons use. */
    default void onUserLoaded(CallPresenter presenter) {
    }

    default void onUserVocCallReceived(IMUserVocCallInstructModel model) {
    }

    default void onVocConnected(IMVocConnectedModel model) {
    }

    default void onUpVocReceived(IMUpVocInstruct instruct) {
    }

    /** The call's voice could not be connected. */
    default void onConnectFailed() {
    }

    default void onCallEnd() {
    }

    default void setMicSelected(boolean active) {
    }

    default void setSpeakerSelected(boolean active) {
    }
}
