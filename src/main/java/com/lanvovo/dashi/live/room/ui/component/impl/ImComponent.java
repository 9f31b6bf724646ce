/*
 * Runs the room chat list and the room's IM event handling. The constructor finds the list in the
 * host's root view and registers one binder per displayable message class, recording each class in
 * shownTypes. It then subscribes to the IM manager until the host lifecycle reaches ON_DESTROY; if
 * the list is missing, none of this happens. Incoming batches are posted to the main thread and
 * filtered to this room's IM group. They then pass through onRoomEvent for data and animation side
 * effects, and only afterwards are appended if their class was registered. sendText feeds its own
 * successful sends through the same path.
 */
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
import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.contract.view.ImView;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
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
import com.lanvovo.dashi.live.room.ui.dialog.ConnectEndDialog;
import com.lanvovo.dashi.live.room.widget.danmu.reservate.ServiceReservateDanmu;
import com.lanvovo.dashi.livestream.im.IMManagerImpl;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallbackAdapter;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMBaziAnimationModel;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMEnterWarningModel;
import com.lanvovo.dashi.livestream.model.IMFollowCardModel;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.lanvovo.dashi.livestream.model.IMKickOutModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPaidConnectModel;
import com.lanvovo.dashi.livestream.model.IMPauseLiveModel;
import com.lanvovo.dashi.livestream.model.IMRestoreLiveModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServiceReservationModel;
import com.lanvovo.dashi.livestream.model.IMStarRefreshModel;
import com.lanvovo.dashi.livestream.model.IMSystemBroadcastModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 直播间聊天组件：直播间 IM 群的消息显示在聊天列表里，房间事件的消息交给直播间；用户输入的文字发到群里
 */
public class ImComponent implements ImView, BaseViewBinder.Callback {

    /**
     * Backing list owned by the adapter; items are only appended, each followed by
     * notifyItemInserted.
     */
    private final List<Object> messages = new ArrayList<>();
    /**
     * Holds the exact registered classes; isShown compares getClass, so a subclass of a registered
     * model is not displayed.
     */
    private final Set<Class<?>> shownTypes = new HashSet<>();
    /**
     * IM callbacks and send results are posted through this handler so the list is only touched on
     * the main looper.
     */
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
        // A null root or a missing list leaves adapter null, which makes showMessages return early
        // and keeps the IM listener unregistered.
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
        // Enter tips are displayable only in a BaseLingJiActivity; elsewhere they still go through
        // onRoomEvent but are never appended.
        if (activity instanceof BaseLingJiActivity) {
            register(IMEnterTipModel.class, new EnterTipViewBinder((BaseLingJiActivity) activity));
        }
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
        // Registered after the adapter and binders are in place, so the first callback already
        // sees a complete list.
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
        // adapter is non-null only when listView was found, so listView is used below and in
        // onRoomEvent without a null check.
        if (roomInfo == null || adapter == null) {
            return;
        }
        for (IMMessageInfoModel message : newMessages) {
            IIMBaseModel model = message.getMsgInfo();
            // A message belongs to the room only when its session peer equals the room's IM group
            // id. Messages without session info, or arriving while the room has no group id, are
            // dropped entirely, including their events.
            boolean inRoom = message.getSessionInfo() != null && roomInfo.getImGroupId() != null
                    && roomInfo.getImGroupId().equals(message.getSessionInfo().getPeer());
            if (!inRoom || model == null) {
                continue;
            }
            // Room events run before the display filter, so undisplayed types such as seat lists
            // or popularity still update the room.
            onRoomEvent(message, model);
            if (!isShown(model)) {
                continue;
            }
            // A model without its own sender takes the user info from the message envelope.
            if (model.getSendUser() == null) {
                model.setSendUser(message.getUserInfo());
            }
            // Text and image messages are still skipped when neither the model nor the envelope
            // has a sender; other types are shown without one.
            if (model instanceof IMTextModel || model instanceof IMImageModel) {
                if (model.getSendUser() == null) {
                    continue;
                }
            }
            messages.add(model);
            adapter.notifyItemInserted(messages.size() - 1);
            // Each appended message scrolls the list to the newest item.
            listView.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * 以当前用户的身份把文字经直播间 IM 引擎发到本直播间的群：发出后显示在聊天列表里，群里的其他人收到它；
     * 发送失败（如含敏感词）时提示原因。
     */
    public void sendText(String text) {
        IMRoomInfoModel roomInfo = RoomComponentHost.getInstance().getRoomInfo();
        IMSendUserModel user = LiveRoomDataManager.getInstance().getLiveRoomViewModel().getCurrentUserLiveData();
        if (roomInfo == null || user == null) {
            return;
        }
        // Unsuccessful send events have their message toasted, while an error from the observable
        // itself is swallowed.
        IMManagerImpl.getEngine().sendMessage(true, roomInfo.getImGroupId(), user, new IMTextModel(text))
                .subscribe(event -> mainHandler.post(() -> {
                    if (event.isSuccess()) {
                        // A successful send is shown by routing the returned message through
                        // showMessages, so it passes the same group, event and display checks as
                        // received messages.
                        showMessages(Collections.singletonList(event.getIMMessage()));
                    } else if (listView != null) {
                        ToastUtils.showToast(listView.getContext(), event.getMsg());
                    }
                }), error -> { });
    }

    /**
     * 直播间的事件消息：房间信息（禁言类型等）和麦位交给直播间数据；人气、打赏的元宝、冻结与恢复、直播结束经直播间数据
     * 告诉各组件；踢出自己时房间信息记下被踢；预约服务飘过弹幕，排盘、点亮星空和打赏放动画；自己的付费连麦结束时弹出小结。
     */
    private void onRoomEvent(IMMessageInfoModel message, IIMBaseModel model) {
        RoomComponentHost host = RoomComponentHost.getInstance();
        LiveRoomViewModel data = LiveRoomDataManager.getInstance().getLiveRoomViewModel();
        // Room-info, seat-list and kick-out events change the current information object and then
        // set it again, so observers are notified with the merged state.
        RoomInformationModel information = data.getRoomInformationLiveData();
        // toMe is true only when the message targets the logged-in uid; kick-out and paid-connect
        // events addressed to others are ignored.
        boolean toMe = message.getToUserInfo() != null && LoginPrefs.getUid().equals(message.getToUserInfo().getUid());
        if (model instanceof IMRoomInfoModel) {
            information.setRoomInfo((IMRoomInfoModel) model);
            data.setRoomInformation(information);
        } else if (model instanceof IMSeatListModel) {
            information.setSeatList((IMSeatListModel) model);
            data.setRoomInformation(information);
        } else if (model instanceof IMKickOutModel && toMe) {
            information.getRoomInfo().setKickOut(true);
            data.setRoomInformation(information);
        } else if (model instanceof IMRoomPopularityModel) {
            data.shareRoomPopularity((IMRoomPopularityModel) model);
        } else if (model instanceof IMUserRewardCoinModel) {
            data.shareRewardCoins(Collections.singletonList((IMUserRewardCoinModel) model));
            // A reward-coin event both shares the coins and plays the koi animation, using the
            // model's icon as the SVGA address.
            host.getAnimComponent().playKoi(((IMUserRewardCoinModel) model).getIcon());
        } else if (model instanceof IMPauseLiveModel || model instanceof IMRestoreLiveModel) {
            // Pause maps to FREEZE and restore to RESTORE.
            data.shareLiveStatus(model instanceof IMPauseLiveModel ? LiveStatusEnum.FREEZE : LiveStatusEnum.RESTORE);
        } else if (model instanceof IMOverLiveModel) {
            data.shareLiveOver((IMOverLiveModel) model);
        } else if (model instanceof IMServiceReservationModel && ((IMServiceReservationModel) model).getList() != null) {
            // Each reservation in the list gets its own danmu view.
            for (IMServiceReservationModel.ReservationModel reservation : ((IMServiceReservationModel) model).getList()) {
                host.getAnimComponent().showDanmu(new ServiceReservateDanmu(), reservation);
            }
        } else if (model instanceof IMBaziAnimationModel) {
            host.getAnimComponent().playPaiPan();
        } else if (model instanceof IMStarRefreshModel) {
            host.getAnimComponent().playStarsInSky();
        } else if (model instanceof IMPaidConnectModel && toMe) {
            // listView is non-null here because showMessages, the only caller, returns early when
            // there is no adapter.
            new ConnectEndDialog(listView.getContext(), host.getLifecycleOwner(), () -> kotlin.Unit.INSTANCE)
                    .bindConnectModel((IMPaidConnectModel) model).show();
        }
    }

    private boolean isShown(IIMBaseModel model) {
        return shownTypes.contains(model.getClass());
    }

    private <T> void register(Class<T> type, ItemViewBinder<T, ?> binder) {
        shownTypes.add(type);
        // Every registration also marks its class as displayable, keeping shownTypes in step with
        // the adapter's types.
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
