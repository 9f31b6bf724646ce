package com.lanvovo.dashi.answer.chat.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerApi;
import com.lanvovo.dashi.answer.chat.event.ChatEvent;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.websocket.model.response.RoomInfoModel;
import com.lanvovo.dashi.websocket.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.model.response.SendMsghighServiceInfoModel;
import com.lanvovo.dashi.websocket.model.response.ToUserOnlineModel;
import com.lanvovo.dashi.websocket.model.response.UnreadNumModel;
import com.lanvovo.dashi.websocket.model.response.WssResponseModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.utils.HttpUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulerUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxUtil;

/**
 * The chat list and input bar of a consult room. It enters the room with the teacher named in its
 * arguments and tells the page through its ChatCallback.
 */
public class UserChatFragment extends BaseLingJiFragment {

    private RecyclerView recyclerView;
    private ChatBottomView bottomView;
    private ChatCallback chatCallback;

    public static UserChatFragment newInstance(Bundle arguments) {
        UserChatFragment fragment = new UserChatFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        root.addView(recyclerView, new LinearLayout.LayoutParams(-1, 0, 1));
        bottomView = new ChatBottomView(getContext());
        root.addView(bottomView);
        return root;
    }

    @Override
    public void onBindView(View view) {
        if (chatCallback != null) {
            chatCallback.onConnecting();
        }
        String teacherUid = getArguments() == null ? null : getArguments().getString("teacher_uid");
        AnswerApi.getChatRoomInfo(getContext(), getClass().getName(), teacherUid)
                .compose(RxSchedulerUtil.ioToMain())
                .subscribe(model -> {
                    if (chatCallback == null) {
                        return;
                    }
                    if (!HttpUtil.isSuccess(model)) {
                        chatCallback.onConnectFail();
                        return;
                    }
                    chatCallback.onConnected();
                    RoomInfoModel info = model.getData();
                    chatCallback.onRoomInfo(ChatEvent.ROOM_INFO, new WssResponseModel<>(info), info.getToUser(),
                            info.getFromUser(), info.getToUser());
                }, e -> {
                    if (chatCallback != null) {
                        chatCallback.onConnectFail();
                    }
                });
    }

    public ChatBottomView getBottomView() {
        return bottomView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setChatCallback(ChatCallback chatCallback) {
        this.chatCallback = chatCallback;
    }

    public void release() {
        chatCallback = null;
    }

    /** What the chat room tells the page that hosts the chat. */
    public interface ChatCallback {

        void onNewcomerOverTime(long overTime);

        void onRoomInfo(ChatEvent action, WssResponseModel<RoomInfoModel> roomInfoModel, RoomUserModel lastRoomUser,
                        RoomUserModel me, RoomUserModel teacherUser);

        void onToUserOnline(ToUserOnlineModel model);

        void onStatusChanged(int status);

        void onUnreadNum(UnreadNumModel unreadNumModel);

        void onServiceInfo(SendMsghighServiceInfoModel msg);

        void onConnectFail();

        void onConnected();

        void onConnecting();
    }
}
