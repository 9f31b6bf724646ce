package com.lanvovo.dashi.live.room.ui.component.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.contract.view.ImView;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.ui.component.impl.im.BaseViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.EnterTipViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.FollowCardAdapter;
import com.lanvovo.dashi.live.room.ui.component.impl.im.ImTextMessageBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.ImageMessageAdapter;
import com.lanvovo.dashi.live.room.ui.component.impl.im.RewardCoinViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.RewardViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.SystemBroadcastBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.WarningViewBinder;
import com.lanvovo.dashi.livestream.im.IMManagerImpl;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallbackAdapter;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMEnterWarningModel;
import com.lanvovo.dashi.livestream.model.IMFollowCardModel;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSystemBroadcastModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 直播间聊天组件：直播间 IM 群的消息显示在聊天列表里
 */
public class ImComponent implements ImView, BaseViewBinder.Callback {

    private final List<Object> messages = new ArrayList<>();
    private final Set<Class<?>> shownTypes = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MultiTypeAdapter adapter;
    private RecyclerView listView;
    private final IMMessageCallbackAdapter messageCallback = new IMMessageCallbackAdapter() {
        @Override
        public void onNewMessages(List<IMMessageInfoModel> newMessages) {
            mainHandler.post(() -> showMessages(newMessages));
        }
    };

    public ImComponent() {
        RoomComponentHost host = RoomComponentHost.getInstance();
        View root = host.getView();
        listView = root == null ? null : root.findViewById(R.id.live_room_im_list);
        if (listView == null) {
            return;
        }
        Activity activity = (Activity) root.getContext();
        adapter = new MultiTypeAdapter(messages);
        register(IMTextModel.class, new ImTextMessageBinder(activity, this));
        register(IMImageModel.class, new ImageMessageAdapter(activity, this));
        register(IMUserRewardModel.class, new RewardViewBinder(activity));
        register(IMUserRewardCoinModel.class, new RewardCoinViewBinder(activity));
        register(IMSystemBroadcastModel.class, new SystemBroadcastBinder());
        register(IMEnterWarningModel.class, new WarningViewBinder());
        // 邀请关注的卡片：关注主播，成功后卡片变成已关注
        register(IMFollowCardModel.class, new FollowCardAdapter(activity, this, (position, card) -> {
            if (!card.isFollow()) {
                host.getComponent(TopBarComponent.class).followHost(followed -> {
                    card.setFollow(followed);
                    adapter.notifyItemChanged(position);
                });
            }
        }));
        if (activity instanceof BaseLingJiActivity) {
            register(IMEnterTipModel.class, new EnterTipViewBinder((BaseLingJiActivity) activity));
        }
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
        IMManagerImpl.addEventListener(messageCallback);
        // The chat stops listening when the room screen goes away.
        host.getLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    IMManagerImpl.removeEventListener(messageCallback);
                }
            }
        });
    }

    /** 只显示本直播间群里、列表认得的消息 */
    private void showMessages(List<IMMessageInfoModel> newMessages) {
        IMRoomInfoModel roomInfo = RoomComponentHost.getInstance().getRoomInfo();
        if (roomInfo == null || adapter == null) {
            return;
        }
        for (IMMessageInfoModel message : newMessages) {
            IIMBaseModel model = message.getMsgInfo();
            boolean inRoom = message.getSessionInfo() != null && roomInfo.getImGroupId() != null
                    && roomInfo.getImGroupId().equals(message.getSessionInfo().getPeer());
            if (!inRoom || model == null || !isShown(model)) {
                continue;
            }
            if (model.getSendUser() == null) {
                model.setSendUser(message.getUserInfo());
            }
            if (model instanceof IMTextModel || model instanceof IMImageModel) {
                if (model.getSendUser() == null) {
                    continue;
                }
            }
            messages.add(model);
            adapter.notifyItemInserted(messages.size() - 1);
            listView.scrollToPosition(messages.size() - 1);
        }
    }

    private boolean isShown(IIMBaseModel model) {
        return shownTypes.contains(model.getClass());
    }

    private <T> void register(Class<T> type, ItemViewBinder<T, ?> binder) {
        shownTypes.add(type);
        adapter.register(type, binder);
    }

    /** 聊天列表里的消息 */
    public List<Object> getMessages() {
        return messages;
    }

    @Override
    public void onItemClick(IIMBaseModel item) {
    }

    @Override
    public void onUserSymbolClick(IIMBaseModel data) {
        // 点了消息发送者的头像：弹出他的用户卡片
        RoomComponentHost.getInstance().getComponent(RoomTipComponent.class).showUserTip(data.getSendUser().getUid());
    }

    @Override
    public boolean isNewUserSymbolEnabled() {
        return true;
    }
}
