package com.lanvovo.dashi.live.room.widget.toolbox;

/**
 * Data the tool box hands on to each of its tool items.
 */
public class ToolBoxDataModel {
}
