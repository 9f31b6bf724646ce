package com.lanvovo.dashi.answer.chat.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerApi;
import com.lanvovo.dashi.answer.chat.event.ChatEvent;
import com.lanvovo.dashi.answer.chat.item.BaseChatItemAdapter;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.livestream.chat.message.C2CChatManagerKit;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallback;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallbackAdapter;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.RoomInfoModel;
import com.lanvovo.dashi.websocket.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.model.response.SendMsghighServiceInfoModel;
import com.lanvovo.dashi.websocket.model.response.ToUserOnlineModel;
import com.lanvovo.dashi.websocket.model.response.UnreadNumModel;
import com.lanvovo.dashi.websocket.model.response.WssResponseModel;
import com.lanvovo.dashi.websocket.model.response.msg.TextMsg;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.utils.HttpUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulerUtil;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The chat list and input bar of a consult room. It enters the room with the teacher named in its
 * arguments and tells the page through its ChatCallback. Once in the room, its messages go through
 * the one-to-one IM chat with the teacher: a text sent from the input bar and the teacher's texts
 * show as cards in the list.
 */
public class UserChatFragment extends BaseLingJiFragment {

    private RecyclerView recyclerView;
    private ChatBottomView bottomView;
    private ChatCallback chatCallback;
    private final List<MsgListModel.MsgItem> items = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private String teacherUid;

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
        adapter = new MultiTypeAdapter(items);
        adapter.register(MsgListModel.MsgItem.class, new TextItem());
        recyclerView.setAdapter(adapter);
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
                    enterChat(info.getFromUser(), info.getToUser());
                    chatCallback.onRoomInfo(ChatEvent.ROOM_INFO, new WssResponseModel<>(info), info.getToUser(),
                            info.getFromUser(), info.getToUser());
                }, e -> {
                    if (chatCallback != null) {
                        chatCallback.onConnectFail();
                    }
                });
    }

    /** Joins the IM chat with the teacher: received texts and sent ones are added to the list. */
    private void enterChat(RoomUserModel me, RoomUserModel teacher) {
        teacherUid = teacher.getId();
        C2CChatManagerKit chat = C2CChatManagerKit.getInstance();
        chat.setConversationId(teacherUid);
        IMMessageCallback addToList = new IMMessageCallbackAdapter() {
            @Override
            public void onNewMessages(List<IMMessageInfoModel> messages) {
                recyclerView.post(() -> addMessages(messages));
            }
        };
        chat.setListener(addToList);
        IMSendUserModel sender = new IMSendUserModel();
        sender.setUid(me.getId());
        sender.setNickname(me.getNickname());
        sender.setAvatar(me.getAvatar());
        bottomView.setOnSendListener(text -> chat.sendMessage(sender, new IMTextModel(text), null, addToList));
    }

    /** Texts of this chat only: the user's own, or the teacher's. */
    private void addMessages(List<IMMessageInfoModel> messages) {
        for (IMMessageInfoModel message : messages) {
            if (!(message.getMsgInfo() instanceof IMTextModel)
                    || !(message.isSelf() || teacherUid.equals(message.getFromUser()))) {
                continue;
            }
            TextMsg text = new TextMsg(((IMTextModel) message.getMsgInfo()).getText());
            text.setIsFromTeacher(message.isSelf() ? 0 : 1);
            MsgListModel.MsgItem item = new MsgListModel.MsgItem();
            item.setTextResult(text);
            items.add(item);
            adapter.notifyItemInserted(items.size() - 1);
            recyclerView.scrollToPosition(items.size() - 1);
        }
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
        C2CChatManagerKit.getInstance().release();
    }

    /** A text card: the teacher's on the left, the user's own on the right. */
    private static class TextItem extends BaseChatItemAdapter<MsgListModel.MsgItem, RViewHolder> {

        TextItem() {
            super((Callback) null);
        }

        @NonNull
        @Override
        protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new RViewHolder(text);
        }

        @Override
        protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull MsgListModel.MsgItem item) {
            TextView text = (TextView) holder.itemView;
            text.setText(item.getTextResult().getContent());
            text.setGravity(item.getTextResult().getIsFromTeacher() == 1 ? Gravity.START : Gravity.END);
        }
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
