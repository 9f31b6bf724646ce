package com.lanvovo.dashi.live.room.dialog.contract;

import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.talvavan.lingjidashi.base.lib.listener.callback.ResultCallback;

import io.reactivex.Observable;

/**
 * View contract for the seat-invite popup: load state, availability check, refresh, errors,
 * dismissal and invite handling.
 */
public interface SeatInviteView {
    void onLoadStart();

    void onLoadEnd();

    Observable<Boolean> checkSitAvailable();

    void reset();

    void onRefresh();

    void showError(String error);

    void onDismiss();

    void handleInvite(IMInviteSitModel inviteSitModel, ResultCallback listener);
}
