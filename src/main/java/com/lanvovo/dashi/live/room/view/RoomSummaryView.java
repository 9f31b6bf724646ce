package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;

/**
 * RoomSummaryView
 *
 * 房间统计视图
 */
public interface RoomSummaryView extends Component {

    /**
     * 获取摘要
     *
     * @return 摘要
     */
    String getSummary();

    /**
     * 获取摘要标题
     *
     * @return 摘要标题
     */
    String getSummaryTitle();

    /**
     * 获取摘要的点击跳转的url
     *
     * @return 跳转url
     */
    String getSummaryUrl();

    /**
     *
     * 显示摘要
     *
     * @param model  服务卡片
     * @param source 订单来源
     */
    void showSummary(IMServerCardModel model, OrderSourceEnum source);
}
