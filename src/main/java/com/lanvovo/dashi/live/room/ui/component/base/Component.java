/*
 * Defines a room component as a tagged node with optional children, where every default does
 * nothing: no child is found, adding or removing has no effect, and back presses and page results
 * are never consumed.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import android.content.Intent;

/**
 * 直播间组件：以 tag 区分，可组合子组件，可消费返回键和页面结果。
 */
public interface Component {

    /** 组件的唯一标识，默认取类名 */
    default String getTag() {
        return getClass().getSimpleName();
    }

    default void dispatchVisibilityChanged(boolean visibility) {
    }

    default Component getComponent(String tag) {
        return null;
    }

    default void addComponent(Component child) {
    }

    default void removeComponent(Component child) {
    }

    /** @return 是否已消费 */
    default boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** @return 是否已消费 */
    default boolean onBackPressed() {
        return false;
    }
}
