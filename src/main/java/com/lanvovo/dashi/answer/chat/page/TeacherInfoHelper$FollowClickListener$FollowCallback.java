/*
 * Handles the server reply to a follow or unfollow request sent from the chat header's follow
 * button. Nothing changes on failure. On success it flips the follow flag on the shared user
 * model, redraws the button through the helper, shows a toast for the new state and broadcasts the
 * change so other screens can update.
 */
package com.lanvovo.dashi.answer.chat.page;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpResultCallback;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtil;

import java.util.List;

class TeacherInfoHelper$FollowClickListener$FollowCallback implements HttpResultCallback<HttpModel<List<FollowTeaRrequestModel>>> {
        /**
         * Gives access to the clicked user model, the helper and the activity; the callback reads
         * and mutates these through the listener's package-private fields.
         */
        private final TeacherInfoHelper$FollowClickListener listener;

        TeacherInfoHelper$FollowClickListener$FollowCallback(TeacherInfoHelper$FollowClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(HttpModel<List<FollowTeaRrequestModel>> httpModel) {
            // A failed or unsuccessful reply leaves the model, the button and the toast untouched,
            // so the button keeps showing the state from before the click.
            if (BaseClient.isSuccess(httpModel)) {
                // The flag is flipped only after the server confirms, and every line below reads
                // the new value; for example, false before the click means true was requested, so
                // the model becomes true and the button shows the followed style.
                listener.self.setFollow(!listener.self.isFollow());
                listener.helper.bindFollowState(listener.activity, listener.self.isFollow());
                if (listener.self.isFollow()) {
                    ToastUtil.showToast(listener.activity, listener.activity.getString(R.string.base_followed));
                } else {
                    ToastUtil.showToast(listener.activity, listener.activity.getString(R.string.base_followe_un));
                }
                // The broadcast runs last so listeners receive the confirmed, already flipped
                // state.
                listener.helper.broadcastFollowChange(listener.self.getId(), listener.self.isFollow());
            }
        }
    }
