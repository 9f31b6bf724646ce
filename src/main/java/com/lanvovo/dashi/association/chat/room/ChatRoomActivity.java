/*
 * Opens a fans-group chat room from two intent extras. In initData it fetches the current user's
 * room profile, logs into IM with it and joins the group. Only then does it publish that user to
 * userData and enter the room. RoomMessageSender reads userData through a method reference, so it
 * sees null until that chain succeeds. Messages arrive through ImRoomMessageCallback and are
 * merged into the messages list on the UI thread, with older pages in front and live ones at the
 * end. Scrolling up against the top requests the page before the oldest message, one request at a
 * time.
 */
package com.lanvovo.dashi.association.chat.room;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.association.chat.room.message.ImRoomMessageCallback;
import com.lanvovo.dashi.association.chat.room.message.ImRoomMessageSenderImpl;
import com.lanvovo.dashi.association.chat.room.message.RoomMessageSender;
import com.lanvovo.dashi.association.chat.room.repository2.RoomIMRepository;
import com.lanvovo.dashi.association.chat.room.view.ChatRoomFooterScene;
import com.lanvovo.dashi.livestream.im.IMManager;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMVoiceModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 社群（粉丝群）聊天室：取房间里当前用户的资料，登录IM并进群，显示消息（上滑到顶加载更早的一页），
 * 底部栏发送文字和语音
 */
@Route(path = "/association/chat_room")
public class ChatRoomActivity extends BaseLingJiActivity implements ImRoomMessageCallback {
    /**
     * Extra keys that AssociationServiceImpl fills when routing here.
     */
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_IM_GROUP_ID = "im_group_id";
    /** 社群的IM群类型 */
    private static final String IM_GROUP_TYPE = "Public";

    /**
     * Set only in initData's subscriber, on the main thread as setValue requires.
     */
    private final MutableLiveData<IMSendUserModel> userData = new MutableLiveData<>();
    private final List<IMMessageInfoModel> messages = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final IMRoomInfoModel room = new IMRoomInfoModel();
    private ImRoomMessageSenderImpl messageSender;
    private ChatRoomFooterScene footerScene;
    private RecyclerView messageList;
    /**
     * Set while an older page is requested and cleared when a history page arrives, so repeated
     * scrolls at the top send one request.
     */
    private boolean loadingOlder;

    @Override
    public int getLayoutId() {
        return R.layout.association_chat_room;
    }

    @Override
    public void onBindView(View view) {
        room.setId(getIntent().getStringExtra(KEY_GROUP_ID));
        room.setImGroupId(getIntent().getStringExtra(KEY_IM_GROUP_ID));
        if (TextUtils.isEmpty(room.getId()) || TextUtils.isEmpty(room.getImGroupId())) {
            // 不知道是哪个群：没有可进的房间
            finish();
            return;
        }
        // Created only after the extras check, so a null messageSender later means the screen
        // finished early.
        messageSender = new ImRoomMessageSenderImpl(this);
        messageList = view.findViewById(R.id.association_chat_room_messages);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(new MessageAdapter());
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy < 0 is an upward scroll, and canScrollVertically(-1) returning false means
                // the top is reached. Scrolling down or stopping mid-list loads nothing.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    loadOlder();
                }
            }
        });
        footerScene = new ChatRoomFooterScene(this, view, room.getId(),
                new RoomMessageSender(messageSender, room, userData::getValue));
        footerScene.observeUser(this, userData);
    }

    @Override
    public void initData() {
        if (messageSender == null) {
            return;
        }
        // 登录IM并进群之后才交出当前用户：底部栏随它启用（或显示冻结），消息随之进来
        disposables.add(new RoomIMRepository().requestRoomInfo(this, room.getId(), LoginPrefs.getUid())
                .compose(RxSchedulers.ioToMain())
                .flatMap(model -> {
                    // A null data throws here, and RxJava routes that to the error handler's
                    // toast.
                    IMSendUserModel user = model.getData().getUserInfo();
                    // A failed login skips the join and is passed on unchanged, so the map below
                    // sees either the failed login or the join's result.
                    return messageSender.login(user, room.getImGroupId()).toObservable()
                            .flatMap(login -> login.isSuccess()
                                    ? IMManager.joinGroup(room.getImGroupId(), IM_GROUP_TYPE) : Observable.just(login))
                            .map(result -> {
                                // Any unsuccessful result becomes an error carrying its message,
                                // which ends the chain at the toast without setting userData.
                                if (!result.isSuccess()) {
                                    throw new IllegalStateException(result.getMsg());
                                }
                                return user;
                            });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    userData.setValue(user);
                    messageSender.enterRoom(room.getImGroupId());
                }, error -> showToast(R.string.association_chat_room_enter_fail)));
    }

    /** 加载比最早一条更早的一页 */
    void loadOlder() {
        // An empty list has no oldest message to page from, so nothing is requested until
        // something arrives.
        if (!loadingOlder && !messages.isEmpty()) {
            loadingOlder = true;
            messageSender.updateLastMessage(messages.get(0));
        }
    }

    @Override
    public void onReceiveMessages(@NonNull List<? extends IMMessageInfoModel> msgs, boolean isHistory, boolean isFirst) {
        // The list and adapter are changed only inside runOnUiThread, whatever thread the callback
        // comes from.
        runOnUiThread(() -> {
            if (isHistory) {
                // 历史页由新到旧，列表由旧到新
                List<IMMessageInfoModel> page = new ArrayList<>(msgs);
                Collections.reverse(page);
                // Example: if [m6, m7] is shown and the history page is [m5, m4], the list becomes
                // [m4, m5, m6, m7].
                messages.addAll(0, page);
                loadingOlder = false;
            } else {
                messages.addAll(msgs);
            }
            messageList.getAdapter().notifyDataSetChanged();
            // Live messages and the first history page jump to the newest row; later older pages
            // do not scroll.
            if (!isHistory || isFirst) {
                messageList.scrollToPosition(messages.size() - 1);
            }
        });
    }

    @Override
    public void onDisconnected() {
        runOnUiThread(() -> showToast(R.string.association_chat_room_disconnected));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes the room-info chain, so its subscriber no longer runs after the screen is
        // gone.
        disposables.clear();
        // Both were created together in onBindView, so the messageSender check covers footerScene
        // too.
        if (messageSender != null) {
            footerScene.release();
            messageSender.release();
        }
    }

    /** 一条消息的文字：发送人与内容 */
    String describe(IMMessageInfoModel msg) {
        // Falls back to the sender id when the message carries no user info.
        String name = msg.getUserInfo() == null ? msg.getFromUser() : msg.getUserInfo().getNickname();
        String content;
        if (msg.getMsgInfo() instanceof IMTextModel) {
            content = ((IMTextModel) msg.getMsgInfo()).getText();
        } else if (msg.getMsgInfo() instanceof IMVoiceModel) {
            // A voice message shows its duration through the format string; images and other kinds
            // show fixed strings.
            content = getString(R.string.association_chat_room_voice, ((IMVoiceModel) msg.getMsgInfo()).getDuration());
        } else if (msg.getMsgInfo() instanceof IMImageModel) {
            content = getString(R.string.association_chat_room_image);
        } else {
            content = getString(R.string.association_chat_room_other);
        }
        return name + "：" + content;
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
            // The root of the platform's simple_list_item_1 is a TextView, which the cast in
            // onBindViewHolder relies on.
            View item = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is enough.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(describe(messages.get(position)));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
