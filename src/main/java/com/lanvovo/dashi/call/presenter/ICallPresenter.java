package com.lanvovo.dashi.call.presenter;

/**
 * What the call page asks of its presenter.
 */
public interface ICallPresenter {

    /** Starts calling the user uid (fromTeacher: the call is made from the teacher's side). */
    void setTitle(String uid, boolean fromTeacher);

    void finishCall();

    /** Connects the call the server asked to connect. */
    void createConnect(String id);

    /** Ends the call's audio, then tells the listener that the call has ended. */
    void setInstructListener(VocInstructListener listener);

    void hideLoading();

    void onDestroy();
}
