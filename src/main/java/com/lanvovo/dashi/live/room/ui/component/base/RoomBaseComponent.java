/*
 * Gives room components one static event bus for actions on a room user: a sender calls
 * SeatRequest.send with a type and a user, and each default method returns that bus filtered to
 * one type. Requests are not stored, so only subscriptions that exist at the moment of sending see
 * them.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import com.lanvovo.dashi.live.room.model.RoomUserModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 直播间基础组件
 * <p>
 * 对直播间用户的请求（看资料、取消或同意麦位申请、申请麦位、禁言、踢人……）由操作界面以
 * {@link SeatRequest#send} 发出，各自成一条流；UserOperationHelper 把它们交给 RoomApi。
 */
public interface RoomBaseComponent {

    /** 所有组件共用的宿主：直播间组件的注册表 */
    static RoomComponentHost getHost() {
        // Every component gets the same RoomComponentHost singleton.
        return RoomComponentHost.getInstance();
    }

    /** 查看排麦用户的资料 */
    default Observable<SeatRequest> seatUpRequest() {
        // Example: SeatRequest.send(Type.SEAT_UP, user) reaches subscribers of this stream and of
        // no other request method's stream.
        return SeatRequest.of(SeatRequest.Type.SEAT_UP);
    }

    /** 取消麦位申请 */
    default Observable<SeatRequest> cancelApplyRequest() {
        return SeatRequest.of(SeatRequest.Type.CANCEL_APPLY);
    }

    /** 禁言 */
    default Observable<SeatRequest> muteRequest() {
        return SeatRequest.of(SeatRequest.Type.MUTE);
    }

    /** 踢人 */
    default Observable<SeatRequest> kickRequest() {
        return SeatRequest.of(SeatRequest.Type.KICK);
    }

    /** 同意麦位申请 */
    default Observable<SeatRequest> approveRequest() {
        return SeatRequest.of(SeatRequest.Type.APPROVE);
    }

    /** 申请麦位 */
    default Observable<SeatRequest> submitApplyRequest() {
        return SeatRequest.of(SeatRequest.Type.SUBMIT_APPLY);
    }

    /** 封禁麦位 */
    default Observable<SeatRequest> forbidRequest() {
        return SeatRequest.of(SeatRequest.Type.FORBID);
    }

    /** 设为房管 */
    default Observable<SeatRequest> tooYoungRequest() {
        return SeatRequest.of(SeatRequest.Type.TOO_YOUNG);
    }

    /** 解除拉黑 */
    default Observable<SeatRequest> unblockRequest() {
        return SeatRequest.of(SeatRequest.Type.UNBLOCK);
    }

    /** 解除禁言 */
    default Observable<SeatRequest> unmuteRequest() {
        return SeatRequest.of(SeatRequest.Type.UNMUTE);
    }

    /** 对一个直播间用户的请求 */
    class SeatRequest {
        public enum Type {
            SEAT_UP, CANCEL_APPLY, MUTE, KICK, APPROVE, SUBMIT_APPLY, FORBID, TOO_YOUNG, UNBLOCK, UNMUTE
        }

        /**
         * A PublishSubject replays nothing, and this code only ever calls onNext on it, so late
         * subscribers miss earlier requests.
         */
        private static final PublishSubject<SeatRequest> REQUESTS = PublishSubject.create();

        private final Type type;
        /**
         * The user is kept as given; a null user is passed through to subscribers.
         */
        private final RoomUserModel userModel;

        private SeatRequest(Type type, RoomUserModel userModel) {
            this.type = type;
            this.userModel = userModel;
        }

        public RoomUserModel getUserModel() {
            return userModel;
        }

        /** 发出一个请求：订阅了该类请求的都会收到 */
        public static void send(Type type, RoomUserModel userModel) {
            REQUESTS.onNext(new SeatRequest(type, userModel));
        }

        static Observable<SeatRequest> of(Type type) {
            // Each call wraps the same subject in a new filter that compares types by identity.
            return REQUESTS.filter(request -> request.type == type);
        }
    }
}
