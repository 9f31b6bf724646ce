/*
 * Click listener for the chat header's follow button. It asks the mine service to set the follow
 * state to the opposite of the user model's current flag and hands the reply to a follow callback.
 * It holds the helper, service, activity and user model in package-private fields, which that
 * callback uses to update the same model and the button.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.websocket.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.check.ActionGuard;

import java.util.Collections;

class TeacherInfoHelper$FollowClickListener extends SafeClickListener {
        /**
         * These four fields are shared with the follow callback, which reads them after the
         * request returns.
         */
        final TeacherInfoHelper helper;
        final MineService mineService;
        final FragmentActivity activity;
        final RoomUserModel self;

        TeacherInfoHelper$FollowClickListener(TeacherInfoHelper helper, MineService mineService, FragmentActivity activity, RoomUserModel self) {
            this.helper = helper;
            this.mineService = mineService;
            this.activity = activity;
            this.self = self;
        }

        @Override
        public void onSafeClick(View view) {
            // A click is dropped whenever the action guard reports it is blocked; no request is
            // sent and nothing is tracked.
            if (ActionGuard.isBlocked()) {
                return;
            }
            // The service comes from a router lookup and may be null; in that case the click does
            // nothing, not even the analytics event.
            if (mineService != null) {
                com.lanvovo.dashi.answer.AnswerEvents.onFollowClick();
                // The requested state is the inverse of the current flag, but the flag itself is
                // only changed in the callback, so a second click before the reply sends the same
                // request again.
                mineService.reqFollow(
                        activity,
                        getClass().getSimpleName(),
                        Collections.singletonList(self.getId()),
                        !self.isFollow(),
                        new TeacherInfoHelper$FollowClickListener$FollowCallback(this));
            }
        }
    }
