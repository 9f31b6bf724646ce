/*
 * Shows the end-of-live page. onViewCreated reads the room info from the "extra_room_info"
 * argument and takes the host from it. It then looks up the FM service by route, fills the host
 * name, and wires the FM and follow buttons. Without room info or a host, the view stays as
 * inflated with no listeners. createTeacherFmListener is the hook subclasses override to change
 * the FM click, and ClickHandler gives that listener the fragment and its activity.
 */
package com.lanvovo.dashi.live.room.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.queue.RoomFollowHelper;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

/**
 * 直播结束页：主播信息，关注主播，进入他的心声 FM（androidx 的 Fragment 不能挂 ARouter 路由，/live/over 由直播间自己加上它）
 */
public class LiveOverFragment extends Fragment {

    /** 主播 */
    IMSendUserModel userInfo;
    /**
     * Set by route lookup in onViewCreated, even when no host is shown.
     */
    FMService fmHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_room_over_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A missing bundle or key gives null room info, and the early return below then applies.
        IMRoomInfoModel roomInfo = getArguments() == null ? null : (IMRoomInfoModel) getArguments().getSerializable("extra_room_info");
        userInfo = roomInfo == null ? null : roomInfo.getHostInfo();
        fmHelper = (FMService) RouterHelper.navigate("/fms/main");
        if (userInfo == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.live_over_teacher_name)).setText(userInfo.getNickname());
        view.findViewById(R.id.live_over_teacher_fm).setOnClickListener(createTeacherFmListener());
        // 未关注主播时显示"关注"，关注成功后隐去
        View follow = view.findViewById(R.id.live_over_follow);
        // Arguments are known to be non-null here, since the room info came from them. A missing
        // key reads as false, so the follow button shows.
        follow.setVisibility(getArguments().getBoolean("extra_follow_host") ? View.GONE : View.VISIBLE);
        // A true follow result hides the button and false shows it. Errors are only printed,
        // leaving the button as it was.
        follow.setOnClickListener(v -> new RoomFollowHelper().followHost(requireContext(), roomInfo)
                .subscribe(done -> follow.setVisibility(done ? View.GONE : View.VISIBLE), Throwable::printStackTrace));
    }

    /** 点"进入他的心声FM" */
    View.OnClickListener createTeacherFmListener() {
        return new OverTeacherClickListener(new ClickHandler(this));
    }

    /** 结束页的点击，带着它所在的结束页 */
    static class ClickHandler {
        /**
         * The fragment whose clicks this handler serves.
         */
        final LiveOverFragment outerFragment;

        ClickHandler(LiveOverFragment outerFragment) {
            this.outerFragment = outerFragment;
        }

        FragmentActivity getActivity() {
            // Null while the fragment is not attached to an activity.
            return outerFragment.getActivity();
        }
    }
}
