/*
 * Groups child components by tag and passes each lifecycle call to them in the order they were
 * added, because the LinkedHashMap keeps insertion order. Visibility changes go to every child,
 * while activity results and back presses stop at the first child that returns true. Subclasses
 * that override the @CallSuper methods must call super, or their children receive nothing.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import android.content.Intent;

import androidx.annotation.CallSuper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>
 *     抽象的组合组件
 *     用于多个子组件组合的组件
 * </p>
 *
 */
public abstract class CompositeComponent implements Component {

    /**
     * Keyed by getTag(), so two children with the same tag cannot be held at once.
     */
    private Map<String, Component> children = new LinkedHashMap<>();

    @CallSuper
    @Override
    public void dispatchVisibilityChanged(boolean visibility) {
        for (Map.Entry<String, Component> entry : children.entrySet()){
            entry.getValue().dispatchVisibilityChanged(visibility);
        }
    }

    @Override
    public Component getComponent(String tag) {
        return children.get(tag);
    }

    @Override
    public void addComponent(Component child) {
        if (child == null) {
            return;
        }
        // A duplicate tag throws instead of replacing, so the child already registered stays in
        // place.
        if (children.containsKey(child.getTag())) {
            throw new IllegalArgumentException("Component的Tag重复，请检查Component的Tag是否唯一");
        }
        children.put(child.getTag(), child);
    }

    @Override
    public void removeComponent(Component child) {
        if (child == null) {
            return;
        }
        // Removal goes by tag, so whichever child holds that tag is removed, even if it is another
        // instance.
        children.remove(child.getTag());
    }

    @CallSuper
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, Component> entry : children.entrySet()) {
            Component component = entry.getValue();
            if (component.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    @CallSuper
    @Override
    public boolean onBackPressed() {
        for (Map.Entry<String, Component> entry : children.entrySet()) {
            Component component = entry.getValue();
            if (component.onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
