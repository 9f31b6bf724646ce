package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.talvavan.lingjidashi.base.lib.utils.lunarpicker.LunarPicker;

import io.reactivex.Observable;

/**
 * RoomDataView
 *
 * 房间数据ui视图
 */
public interface RoomDataView extends Component {

    /**
     * loadLunarDate
     *
     * @return 加载结果
     */
    Observable<LunarPicker.Result> loadLunarDate();

    /**
     * loadLunarDateAt
     *
     * @param position  位置
     * @return 加载结果
     */
    Observable<LunarPicker.Result> loadLunarDateAt(int position);
}
