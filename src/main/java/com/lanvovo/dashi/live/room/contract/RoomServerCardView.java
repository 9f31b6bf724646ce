package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;

/**
 * 房间服务卡能力边界
 *
 * <p>负责服务卡的获取、跳转以及标题展示能力。
 */
public interface RoomServerCardView extends RoomBaseComponent {

    /**
     * 获取服务卡标题。
     *
     * @return 服务卡标题
     */
    String getServerCardTitle();

    /**
     * 获取服务卡跳转地址。
     *
     * @return 服务卡跳转地址
     */
    String getServerCardUrl();

    /**
     * 获取服务卡标题（内部直播适配）。
     *
     * @return 服务卡标题
     */
    String getInnerServerCardTitle();

    /**
     * 打开服务卡。
     *
     * @param serverCardModel 服务卡数据
     * @param orderSourceEnum 订单来源
     */
    void openServerCard(IMServerCardModel serverCardModel, OrderSourceEnum orderSourceEnum);
}
