/*
 * Holds the settings for one indicator state: whether it is shown, plus the drawable resource ids
 * for its selected and unselected looks. Callers set it up through a constructor and may change
 * any field later through its setters.
 */
package com.talvavan.lingjidashi.base.lib.view.rvindicator;

import androidx.annotation.DrawableRes;

public class IndicatorState {
    /**
     * 是否显示
     */
    private boolean enabled;
    /**
     * 选中图片id
     */
    private int selectedRes;
    /**
     * 未选中图片id
     */
    private int unselectedRes;

    public boolean isEnabled() {
        return enabled;
    }

    public int getUnselectedRes() {
        return unselectedRes;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUnselectedRes(@DrawableRes int unselectedRes) {
        this.unselectedRes = unselectedRes;
    }

    public int getSelectedRes() {
        return selectedRes;
    }

    public void setSelectedRes(@DrawableRes int selectedRes) {
        this.selectedRes = selectedRes;
    }

    /**
     * Sets all three fields, so the caller decides whether the indicator is shown.
     */
    public IndicatorState(boolean enabled, int selectedRes, int unselectedRes) {
        this.enabled = enabled;
        this.selectedRes = selectedRes;
        this.unselectedRes = unselectedRes;
    }

    /**
     * Leaves enabled at the Java default of false, so an indicator built this way stays hidden
     * until setEnabled(true) is called.
     */
    public IndicatorState(int selectedRes, int unselectedRes) {
        this.selectedRes = selectedRes;
        this.unselectedRes = unselectedRes;
    }

}
