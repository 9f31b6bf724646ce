/*
 * Follows a live room's host through a MineService looked up by route, and reports follow
 * statistics through a RewardDrawer.
 */
package com.lanvovo.dashi.live.room.queue;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.reward.drawer.RewardDrawer;
import com.lanvovo.dashi.service.login.UserFollowManager;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.datacollect.StatisticsourceModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.Collections;

/**
 * desc: 关注操作帮助类
 */

public class RoomFollowHelper {

    /**
     * Sent as the tag with each follow request.
     */
    private static final String TAG = "com.lanvovo.dashi.live.room.Wwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww";

    private MineService mineService;

    public RoomFollowHelper(){
        // May produce null when the route cannot be resolved; followHost then emits false without
        // making a request.
        mineService= (MineService) ARouter.getInstance().build("/mines/main").navigation();
    }


    public Observable<Boolean> followHost(final Context context, final IMRoomInfoModel roomInfo) {
        if (mineService!=null){
            final String hostUid = roomInfo.getHostInfo().getUid();
            // Read before the request, so on success the flag becomes the opposite of this earlier
            // value.
            final boolean followed = roomInfo.getHostInfo().isFollow();
            return mineService.requestFollowInObservable(context,TAG, Collections.singletonList(hostUid)).map(new Function<HttpModel, Boolean>() {
                @Override
                public Boolean apply(HttpModel httpModel) throws Exception {
                    if (httpModel!=null&&httpModel.success()){
                        // Also updates the shared follow status under the LIVE_OVER source, before
                        // returning true.
                        roomInfo.getHostInfo().setFollow(!followed);
                        UserFollowManager.updateFollowStatus(UserFollowSourceEnum.LIVE_OVER, hostUid);
                        return true;
                    }
                    return false;
                }
            });
        }
        // Reached only when the service could not be resolved.
        return Observable.just(false);
    }

    /**
     * 发送统计
     *
     * @param drawer 抽屉
     * @param roomInfo 房间信息
     * @param type 操作
     */
    public void sendStatistics(final RewardDrawer drawer,final StatisticsourceModel statisticsModel, final IMRoomInfoModel roomInfo, final int type) {
        // Passes a null trigger-button name.
        sendStatistics(drawer, statisticsModel,null, roomInfo, type);
    }

    /**
     * 发送统计
     *
     * @param drawer 抽屉
     */
    private void sendStatistics(final RewardDrawer drawer,final StatisticsourceModel statisticsModel, final String triggerBtnName, final IMRoomInfoModel roomInfo, final int type) {
        // Reports the room's uid, not the host uid that followHost uses.
        drawer.reportFollow(statisticsModel,roomInfo.getUid(), triggerBtnName, type);
    }
}
