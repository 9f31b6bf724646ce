package com.lanvovo.dashi.live.room.contract;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.lanvovo.dashi.live.room.upseat.ApplySeatModel;
import com.talvavan.lingjidashi.base.lib.callback.RequestCallback;
import com.talvavan.lingjidashi.base.lib.utils.listener.ListenerHelper;

/**
 * 连麦申请能力边界
 *
 * <p>负责控制连麦申请入口的展示、点击行为，以及申请请求的发起与结果反馈。
 */
public interface SeatApplyView extends RoomBaseComponent {

    /**
     * 设置连麦申请监听。
     *
     * @param listener listener
     */
    void setApplyListener(ListenerHelper.Listener listener);

    /**
     * 设置连麦按钮是否显示。
     *
     * @param visible visible
     */
    void setApplyVisible(boolean visible);

    /**
     * 设置连麦按钮点击状态。
     *
     * @param enabled enabled
     */
    void setApplyEnabled(boolean enabled);

    /**
     * 设置申请连麦数量。
     *
     * @param count count
     */
    void setApplyCount(int count);

    /**
     * 处理申请连麦点击事件。
     *
     * @param anchorView anchor view
     */
    void onApplyClick(View anchorView);

    /**
     * 显示游戏连麦申请dialog。
     */
    void showApplyDialog();

    /**
     * 游戏直播间回收申请记录数据
     */
    void clearApplyRecords();

    /**
     * 游戏房更新连线数据
     */
    void updateApplyCount();

    /**
     * 复位连麦申请交互状态
     */
    void resetApplyState();

    /**
     * 连麦申请成功直播间跟着房间状态切换ui
     */
    void onApplySuccess();

    /**
     * 连麦申请失败，直播展示解锁
     */
    void onApplyFailed();

    /**
     * 发送申请连麦请求。
     *
     * @param roomId    房间 ID
     * @param anchorUid 主播 UID
     * @param model     数据
     * @param callback  网络回调
     */
    void sendApplyRequest(String roomId, String anchorUid, ApplySeatModel model, RequestCallback.SimpleCallback callback);

    /**
     * 获取连麦申请使用的来源。
     *
     * @return source
     */
    String getApplySource();

    /**
     * 是否允许进入申请连麦流程。
     *
     * @return {@code true} 允许；{@code false} 禁止
     */
    boolean canApply();

    /**
     * 清除直播间上麦申请的状态管理量。
     */
    void clearApplyState();

    /**
     * 首次进房切换申请连麦文案。
     *
     * @param anchorView   anchor view
     * @param recyclerView recyclerView
     */
    void switchApplyText(View anchorView, RecyclerView recyclerView);
}
