package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.talvavan.lingjidashi.base.lib.utils.rank.RankHelper;

import io.reactivex.Observable;

/**
 * 房间排行榜面板能力边界。
 *
 * <p>负责房间排行榜数据的获取。
 */
public interface RoomRankView extends RoomBaseComponent {

    /**
     * 获取房间排行榜数据。
     *
     * @return 排行榜数据观察者
     */
    Observable<RankHelper.RankData> getRankList();

    /**
     * 根据类型获取房间排行榜数据。
     *
     * @return 排行榜数据观察者
     */
    Observable<RankHelper.RankData> getRankListByType(int rankType);
}
