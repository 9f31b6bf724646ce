/*
 * Receives the avatar-frame response and fills the wear section of UserInformationEditFragment,
 * writing directly into its package-private fields. A successful response with data gets a default
 * item inserted first and becomes the fragment's frameList, and at most five items go to the
 * adapter. MoreToggleListener, built here with this consumer, switches between those five and the
 * full list. An unsuccessful response changes nothing.
 */
package com.lanvovo.dashi.login.info.fragment;

import android.view.View;

import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.service.login.model.UserFrameImageModels;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.HttpModelUtil;
import com.talvavan.lingjidashi.base.lib.utils.ListUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

class WearListConsumer implements Consumer<HttpModel<List<UserFrameImageModels>>> {
    final UserInformationEditFragment fragment;
    final RAdapter adapter;

    WearListConsumer(UserInformationEditFragment fragment, RAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void accept(HttpModel<List<UserFrameImageModels>> listHttpModel) throws Exception {
        if (HttpModelUtil.isSuccess(listHttpModel)) {
            List<UserFrameImageModels> frameList = listHttpModel.getData();
            if (frameList != null) {
                // 列表首位插入默认项
                UserFrameImageModels defaultFrame = new UserFrameImageModels();
                defaultFrame.setDefault(true);
                // Every count below includes this item: 7 frames from the server give 8 items, 5
                // shown, a title reading 8 and a visible more button.
                frameList.add(0, defaultFrame);
                // There is no break, so when several items are marked selected the last one's id
                // wins.
                for (UserFrameImageModels frame : frameList) {
                    if (frame.getIsSelected()) {
                        fragment.selectedFrameId = frame.getAvatarFrameId();
                    }
                }
            }
            // Cleared even when the data is null, so a successful response with no data hides the
            // section.
            fragment.frameList.clear();
            if (frameList != null) fragment.frameList.addAll(frameList);
            if (!ListUtil.isEmpty(fragment.frameList)) {
                int max = fragment.frameList.size();
                adapter.setItems(fragment.frameList.subList(0, Math.min(max, 5)));
                adapter.notifyDataSetChanged();

                fragment.wearsTitle.setText(fragment.getString(R.string.login_user_avatar_wear_count, max));
                fragment.wearsLayout.setVisibility(View.VISIBLE);
                // With five or fewer items everything is already shown, so the toggle is hidden.
                fragment.moreButton.setVisibility(max <= 5 ? View.GONE : View.VISIBLE);
                // A new listener replaces the previous one each time frames arrive.
                fragment.moreButton.setOnClickListener(new MoreToggleListener(this));
            } else {
                fragment.wearsLayout.setVisibility(View.GONE);
            }
        }
    }
}
