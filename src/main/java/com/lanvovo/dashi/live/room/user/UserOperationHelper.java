/*
 * Turns each kind of seat or moderation request that a room component emits into a call on the
 * room's RoomApi. It reports each outcome through a single OperationCallback. checkUserOperations
 * subscribes to ten request streams. Each stream takes a SeatRequest, reads an apply id or a uid
 * from its user model, runs the matching request, reduces the reply to success or failure and
 * calls the listener. One stream, the seat-up check, opens a user profile screen on the stored
 * Activity instead of reporting success. The listener is read on each event, so setListener may be
 * called before or after checkUserOperations.
 */
package com.lanvovo.dashi.live.room.user;

import android.app.Activity;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.LiveNavigator;
import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.live.room.contract.RoomApi;
import com.lanvovo.dashi.live.room.model.RoomUserModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.dialog.UserProfileDialog;
import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Holds no state about requests in flight; the listener is the only field changed after
 * construction.
 */
public class UserOperationHelper implements LifecycleObserver {
    private Activity activity;
    /**
     * Lifecycle source passed to RxLifecycle.bindToLifecycle for every subscription made in
     * checkUserOperations.
     */
    private LifecycleOwner owner;

    /**
     * Receiver for every operation's outcome. It may be null, in which case successes and failures
     * are dropped, since each use checks for null first.
     */
    private OperationCallback listener;

    /**
     * Stores both references without checks. The activity is used only to open the profile screen,
     * and owner only for lifecycle binding.
     */
    public UserOperationHelper(Activity activity,LifecycleOwner owner) {
        this.activity = activity;
        this.owner = owner;
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * Builds the error handler placed on each request inside flatMap. It reports the failure to
     * the listener and substitutes an empty stream, so the outer request stream stays subscribed
     * for later requests. Without it the error would end the outer stream, and later requests of
     * that kind would be ignored. The type parameter lets one handler fit any request's item type.
     */
    private <T> Function<Throwable, ObservableSource<T>> reportFailure() {
        return new Function<Throwable, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(Throwable throwable) throws Exception {
                // The listener is read when the error arrives, not when the handler is built.
                if (listener != null) {
                    listener.onFailure();
                }
                // Empty rather than a failure item, so map and the subscriber never run for this
                // request and onFailure is not called a second time.
                return Observable.empty();
            }
        };
    }

    /**
     * Each call adds another full set of subscriptions, so calling it twice on one component would
     * send every request to the server and the listener twice. The seat-up check, cancel, approve
     * and submit use getApplyId; the other six send getUid.
     */
    public void checkUserOperations(RoomBaseComponent roomBaseComponent, LiveRoomManager roomManager) {
        // Resolved once here and captured by every flatMap below, so all operations use the same
        // RoomApi instance for as long as these subscriptions live.
        final RoomApi roomApi = roomManager.getRoomContext().getRoomComponentProvider().getRoomApi();
        roomBaseComponent.seatUpRequest().flatMap(new Function<RoomBaseComponent.SeatRequest, ObservableSource<UserProfileDialog.ProfileLoadResult>>() {
            @Override
            public ObservableSource<UserProfileDialog.ProfileLoadResult> apply(RoomBaseComponent.SeatRequest seatRequest) throws Exception {
                String applyId = seatRequest.getUserModel().getApplyId();
                // Passes the apply id and the user's isInSeatUp flag. A failed check calls
                // onFailure through reportFailure and yields nothing, so the subscriber below only
                // sees results that arrived.
                return roomApi.checkSeatUp(applyId,seatRequest.getUserModel().isInSeatUp()).onErrorResumeNext(UserOperationHelper.this.<UserProfileDialog.ProfileLoadResult>reportFailure());
            }
        }).as(RxLifecycle.bindToLifecycle(owner)).subscribe(new Consumer<UserProfileDialog.ProfileLoadResult>() {
            @Override
            public void accept(UserProfileDialog.ProfileLoadResult result) throws Exception {
                // The profile screen opens only when both a result and its seat-up profile are
                // present; otherwise the event is dropped without any callback.
                if (result == null) {
                    return;
                }
                SeatUpUserProfileModel userProfileModel = result.getResult().getSeatUpUserProfile();
                if (userProfileModel != null) {
                    // Uses the seat-up profile's sex and birth time, the uid taken from the result
                    // itself, and the fixed value 891.
                    LiveNavigator.showUserProfile(UserOperationHelper.this.getActivity(),userProfileModel.getSex(),userProfileModel.getBirthTime(),result.getUid(),891);
                }
            }
        }, new Consumer<Throwable>() {
            // Reached when apply or the consumer above throws, for example a NullPointerException
            // at getResult(). The stream then ends, so later seat-up requests are no longer
            // handled.
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (listener!=null) {
                    listener.onFailure();
                }
            }
        });

        // 取消麦位申请
        roomBaseComponent.cancelApplyRequest().flatMap(new Function<RoomBaseComponent.SeatRequest, ObservableSource<HttpModel>>() {
            @Override
            public ObservableSource<HttpModel> apply(RoomBaseComponent.SeatRequest seatRequest) throws Exception {
                String applyId = seatRequest.getUserModel().getApplyId();
                // Only this request switches to the main thread before its error handler, so a
                // failed cancel calls onFailure on the main thread. The other operations do not
                // switch threads here.
                return roomApi.cancelApply(applyId).observeOn(RxSchedulers.mainThread()).onErrorResumeNext(UserOperationHelper.this.<HttpModel>reportFailure());
            }
        }).map(new Function<HttpModel, Boolean>() {
            @Override
            public Boolean apply(HttpModel httpModel) throws Exception {
                // A null reply, or one whose success() is false, becomes false. Example: a reply
                // with success() false maps to false, and the subscriber calls onFailure. A
                // network error never reaches here, because reportFailure has already reported it
                // and emitted nothing.
                return httpModel!=null&&httpModel.success();
            }
        }).as(RxLifecycle.bindToLifecycle(owner)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                // The same outcome handling repeats for every HttpModel operation below: true
                // calls onSuccess, false calls onFailure, and nothing happens without a listener.
                if (listener != null) {
                    if (success) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure();
                    }
                }
            }
        });

        // 禁言
        roomBaseComponent.muteRequest().flatMap(new Function<RoomBaseComponent.SeatRequest, ObservableSource<HttpModel>>() {
            @Override
            public ObservableSource<HttpModel> apply(RoomBaseComponent.SeatRequest seatRequest) throws Exception {
                String uid = seatRequest.getUserModel().getUid();
                // Mute, kick, forbid, unblock and unmute send only the uid. Their pipelines differ
                // from the cancel one only in the request made and in not switching threads.
                return roomApi.muteUser(uid).onErrorResumeNext(UserOperationHelper.this.<HttpModel>reportFailure());
            }
        }).map(new Function<HttpModel, Boolean>() {
            @Override
            public Boolean apply(HttpModel httpModel) throws Exception {
                return httpModel!=null&&httpModel.success();
            }
        }).as(RxLifecycle.bindToLifecycle(owner)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (listener != null) {
                    if (success) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure();
                    }
                }
            }
        });

        // 踢人
        roomBaseComponent.kickRequest().flatMap(new Function<RoomBaseComponent.SeatRequest, ObservableSource<HttpModel>>() {
            @Override
            public ObservableSource<HttpModel> apply(RoomBaseComponent.SeatRequest seatRequest) throws Exception {
                String uid = seatRequest.getUserModel().getUid();
                return roomApi.kickUser(uid).onErrorResumeNext(UserOperationHelper.this.<HttpModel>reportFailure());
            }
        }).map(new Function<HttpModel, Boolean>() {
            @Override
            public Boolean apply(HttpModel httpModel) throws Exception {
                return httpModel!=null&&httpModel.success();
            }
        }).as(RxLifecycle.bindToLifecycle(owner)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (listener != null) {
                    if (success) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure();
                    }
                }
            }
        });

        // 同意麦位
        roomBaseComponent.approveRequest().flatMap(new Function<RoomBaseComponent.SeatRequest, ObservableSource<HttpModel>>() {
            @Override
            public ObservableSource<HttpModel> apply(RoomBaseComponent.SeatRequest seatRequest) throws Exception {
                String applyId = seatRequest.getUserModel().getApplyId();
                // Approve uses the apply id like cancel, but stays on whatever thread approveApply
                // delivers on.
                return roomApi.approveApply(applyId).onErrorResumeNext(UserOperationHelper.this.<HttpModel>reportFailure());
            }
        }).map(new Function<HttpModel, Boolean>() {
            @Override
            public Boolean apply(HttpModel httpModel) throws Exception {
                return httpModel != null && httpModel.success();
            }
        }).as(RxLifecycle.bindToLifecycle(owner)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (listener != null) {
                    if (success) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure();
                    }
                }
            }
        });

        // 申请麦位
        roomBaseComponent.submitApplyRequest().flatMap(new Function<RoomBaseComponent.SeatRequest, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(RoomBaseComponent.SeatRequest seatRequest) throws Exception {
                RoomUserModel userModel = seatRequest.getUserModel();
                String nickname = userModel.getNickname();
                String avatar = userModel.getAvatar();
                String applyId = userModel.getApplyId();
                // Unlike the others, this reply is mapped to a Boolean inside flatMap, and any
                // error becomes a single false. A failed submission therefore reaches the
                // subscriber and calls onFailure there, not through reportFailure. Nickname,
                // avatar and apply id come from the user model, and the last argument is always
                // false.
                return roomApi.submitSeatApply(nickname,avatar,applyId,false).map(new Function<HttpModel, Boolean>() {
                    @Override
                    public Boolean apply(HttpModel httpModel) throws Exception {
                        return httpModel!=null&&httpModel.success();
                    }
                }).onErrorResumeNext(Observable.just(false));
            }
        }).as(RxLifecycle.bindToLifecycle(owner)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (listener != null) {
                    if (success) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure();
                    }
                }
            }
        });

        // 封禁麦位
        roomBaseComponent.forbidRequest().flatMap(new Function<RoomBaseComponent.SeatRequest, ObservableSource<HttpModel>>() {
            @Override
            public ObservableSource<HttpModel> apply(RoomBaseComponent.SeatRequest seatRequest) throws Exception {
                String uid = seatRequest.getUserModel().getUid();
                // Forbid is keyed by uid like mute and kick; an error calls onFailure through
                // reportFailure and emits nothing.
                return roomApi.forbidUser(uid).onErrorResumeNext(UserOperationHelper.this.<HttpModel>reportFailure());
            }
        }).map(new Function<HttpModel, Boolean>() {
            @Override
            public Boolean apply(HttpModel httpModel) throws Exception {
                return httpModel!=null&&httpModel.success();
            }
        }).as(RxLifecycle.bindToLifecycle(owner)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (listener != null) {
                    if (success) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure();
                    }
                }
            }
        });

        // 设置未成年人
        roomBaseComponent.tooYoungRequest().flatMap(new Function<RoomBaseComponent.SeatRequest, ObservableSource<HttpModel>>() {
            // This is the only operation besides the profile lookup that passes its own error
            // handler. Request errors are reported as onFailure.
            @Override
            public ObservableSource<HttpModel> apply(RoomBaseComponent.SeatRequest seatRequest) throws Exception {
                String uid = seatRequest.getUserModel().getUid();
                return roomApi.tooYoung(uid).onErrorResumeNext(UserOperationHelper.this.<HttpModel>reportFailure());
            }
        }).map(new Function<HttpModel, Boolean>() {
            @Override
            public Boolean apply(HttpModel httpModel) throws Exception {
                return httpModel!=null&&httpModel.success();
            }
        }).as(RxLifecycle.bindToLifecycle(owner)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (listener != null) {
                    if (success) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The message is read but not used, so errors reaching this consumer call no
                // listener method.
                throwable.getMessage();
            }
        });

        // 解除拉黑
        roomBaseComponent.unblockRequest().flatMap(new Function<RoomBaseComponent.SeatRequest, ObservableSource<HttpModel>>() {
            @Override
            public ObservableSource<HttpModel> apply(RoomBaseComponent.SeatRequest seatRequest) throws Exception {
                String uid = seatRequest.getUserModel().getUid();
                // Unblock sends the uid only, and its outcome is handled as in the operations
                // above.
                return roomApi.unblockUser(uid).onErrorResumeNext(UserOperationHelper.this.<HttpModel>reportFailure());
            }
        }).map(new Function<HttpModel, Boolean>() {
            @Override
            public Boolean apply(HttpModel httpModel) throws Exception {
                return httpModel!=null&&httpModel.success();
            }
        }).as(RxLifecycle.bindToLifecycle(owner)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (listener != null) {
                    if (success) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure();
                    }
                }
            }
        });
        // 解除禁言
        roomBaseComponent.unmuteRequest().flatMap(new Function<RoomBaseComponent.SeatRequest, ObservableSource<HttpModel>>() {
            @Override
            public ObservableSource<HttpModel> apply(RoomBaseComponent.SeatRequest seatRequest) throws Exception {
                String uid = seatRequest.getUserModel().getUid();
                // Unmute mirrors mute and is the last stream wired up; all ten subscriptions are
                // active once this method returns.
                return roomApi.unmuteUser(uid).onErrorResumeNext(UserOperationHelper.this.<HttpModel>reportFailure());
            }
        }).map(new Function<HttpModel, Boolean>() {
            @Override
            public Boolean apply(HttpModel httpModel) throws Exception {
                return httpModel!=null&&httpModel.success();
            }
        }).as(RxLifecycle.bindToLifecycle(owner)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (listener != null) {
                    if (success) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure();
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener and returns this so the call can be chained after the
     * constructor.
     */
    public UserOperationHelper setListener(OperationCallback callback) {
        this.listener = callback;
        return this;
    }

    /**
     * Carries no detail of which operation finished or why it failed. Every stream reports
     * failures through onFailure, and all but the seat-up check also report onSuccess.
     */
    public interface OperationCallback {
        void onSuccess();

        void onFailure();
    }
}
