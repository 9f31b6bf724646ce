package com.lanvovo.dashi.live.room.widget.toolbox;

/**
 * 工具箱条目点击
 */
public interface OnToolItemClickListener {
}
