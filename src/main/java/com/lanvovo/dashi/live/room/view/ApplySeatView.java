package com.lanvovo.dashi.live.room.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.live.room.upseat.ApplySeatModel;
import com.talvavan.lingjidashi.base.lib.callback.Callbacks;
import com.talvavan.lingjidashi.base.lib.utils.keyboard.KeyboardObserver;

/**
 * ApplySeatView
 *
 * 上麦视图
 */
public interface ApplySeatView extends Component {

    /**
     * 显示加载状态
     */
    void showLoading();

    /**
     * 隐藏加载状态
     */
    void hideLoading();

    /**
     * 显示空状态
     */
    void showEmpty();

    /**
     * 隐藏空状态
     */
    void hideEmpty();

    /**
     * 刷新内容
     */
    void refreshList();

    /**
     * 设置每列显示的数量
     */
    void setSpanCount(int spanCount);

    /**
     * 添加头部视图
     */
    void addHeader(View header);

    /**
     * 绑定rv
     *
     * @param header        头部视图
     * @param recyclerView  RecyclerView
     */
    void bindRecyclerView(View header, RecyclerView recyclerView);

    /**
     * setKeyboardCallback
     *
     * @param keyboardCallback  键盘回调
     */
    void setKeyboardCallback(KeyboardObserver.Callback keyboardCallback);

    /**
     * 提交上麦申请
     *
     * @param salonId               沙龙id
     * @param roomId                房间id
     * @param applySeatModel        上麦信息
     * @param applyCallback         回调
     */
    void submitApplySeat(String salonId, String roomId, ApplySeatModel applySeatModel, Callbacks.ApplyCallback applyCallback);
}
