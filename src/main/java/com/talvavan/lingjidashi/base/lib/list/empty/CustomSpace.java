package com.talvavan.lingjidashi.base.lib.list.empty;

/**
 * 列表中的分隔条项（外观由 {@link SpaceViewBinder} 决定）。
 */
public class CustomSpace {
}
