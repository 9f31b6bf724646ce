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
import com.lanvovo.dashi.answer.chat.item.TarotCardAdapter;
import com.lanvovo.dashi.answer.chat.item.WarmReportSenderItem;
import com.lanvovo.dashi.answer.chat.item.WarmToolsReceiverItem;
import com.lanvovo.dashi.answer.chat.item.WarmToolsSenderItem;
import com.lanvovo.dashi.answer.chat.item.WarnTipItem;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.livestream.chat.message.C2CChatManagerKit;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallback;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallbackAdapter;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.relax.RelaxService;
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
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The chat list and input bar of a consult room. It enters the room with the teacher named in its
 * arguments and tells the page through its ChatCallback. Once in the room, the list starts with the
 * room's latest messages from the backend, each shown as the card of its kind (text, tip, warm tool,
 * warm report, tarot card); then its messages go through the one-to-one IM chat with the teacher: a
 * text sent from the input bar and the teacher's texts show as cards in the list.
 */
public class UserChatFragment extends BaseLingJiFragment implements BaseChatItemAdapter.Callback,
        BaseChatItemAdapter.Event {

    private RecyclerView recyclerView;
    private ChatBottomView bottomView;
    private ChatCallback chatCallback;
    private final List<MsgListModel.MsgItem> items = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private String teacherUid;
    private String myUid;
    /** The id to ask the earlier messages before; 0 when none is older (or none is loaded yet). */
    private int prevId;
    private boolean loadingHistory;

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
        adapter.register(MsgListModel.MsgItem.class).to(new TextItem(), new WarnTipItem(this),
                new WarmToolsReceiverItem(getActivity(), this), new WarmToolsSenderItem(getActivity(), this),
                new WarmReportSenderItem(getActivity(), this), new TarotCardAdapter(this, this::openTarotOrder))
                .withLinker((position, item) -> kindOf(item));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy < 0 && !view.canScrollVertically(-1) && prevId > 0) {
                    loadHistory(prevId);
                }
            }
        });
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
        myUid = me.getId();
        loadHistory(0);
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

    /** The page of the room's messages before prevId (0: the latest), put above the list. */
    private void loadHistory(int before) {
        if (loadingHistory) {
            return;
        }
        loadingHistory = true;
        AnswerApi.getChatMessages(getContext(), getClass().getName(), teacherUid, before)
                .compose(RxSchedulerUtil.ioToMain())
                .subscribe(model -> {
                    loadingHistory = false;
                    if (HttpUtil.isSuccess(model) && model.getData().getList() != null) {
                        prevId = model.getData().getPrevId();
                        showHistory(model.getData().getList(), before == 0);
                    }
                }, e -> loadingHistory = false);
    }

    /**
     * Earlier messages go before those shown; kinds the list has no card for are left out. The
     * latest page scrolls to the end, an earlier one keeps the top in view.
     */
    private void showHistory(List<MsgListModel.MsgItem> history, boolean latest) {
        List<MsgListModel.MsgItem> shown = new ArrayList<>();
        for (MsgListModel.MsgItem item : history) {
            if (kindOf(item) >= 0) {
                shown.add(item);
            }
        }
        items.addAll(0, shown);
        adapter.notifyItemRangeInserted(0, shown.size());
        recyclerView.scrollToPosition(latest ? items.size() - 1 : 0);
    }

    /**
     * The card a message shows as, by the part it carries: its index among the binders registered
     * for MsgItem, or -1 for a kind the list shows no card for. A warm tool is the sender's card when
     * the user sent it.
     */
    int kindOf(MsgListModel.MsgItem item) {
        if (item.getTip() != null) {
            return 1;
        } else if (item.getWarmTools() != null) {
            return myUid != null && myUid.equals(item.getFromUid()) ? 3 : 2;
        } else if (item.getWarmReport() != null) {
            return 4;
        } else if (item.getTarotCardMsg() != null) {
            return 5;
        }
        return item.getTextResult() != null ? 0 : -1;
    }

    /** A warm tool card opens the warm-heart tools. */
    @Override
    public void onToolClick(int type) {
        RelaxService relaxService = (RelaxService) ServiceRouter.getService("/relaxs/main");
        if (relaxService != null) {
            relaxService.goRelaxIndex(null, null);
        }
    }

    /** A tarot card that may be drawn opens its order. */
    private Unit openTarotOrder(String orderId) {
        AnswerService answerService = (AnswerService) ServiceRouter.getService("/answers/main");
        if (answerService != null) {
            answerService.routerMineAskQuestionDetail(orderId);
        }
        return Unit.INSTANCE;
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
