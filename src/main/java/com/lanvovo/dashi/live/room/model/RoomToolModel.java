/*
 * Immutable pairing of a tool type with toolbox data; RoomToolViewBinder reads the type both for
 * the label and for the name it sends on click.
 */
package com.lanvovo.dashi.live.room.model;

import com.lanvovo.dashi.live.room.enums.RoomToolTypeEnum;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxDataModel;

/**
 * 工具箱的一项：工具类型和工具箱数据
 */
public class RoomToolModel {
    private final RoomToolTypeEnum type;
    private final ToolBoxDataModel model;

    public RoomToolModel(RoomToolTypeEnum type, ToolBoxDataModel model) {
        this.type = type;
        this.model = model;
    }

    public RoomToolTypeEnum getType() {
        return type;
    }

    public ToolBoxDataModel getModel() {
        return model;
    }
}
