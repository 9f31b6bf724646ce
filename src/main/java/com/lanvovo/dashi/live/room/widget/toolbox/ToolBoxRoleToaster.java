/*
 * Reacts to any role callback by showing the same toast, whose text is resolved once in the
 * constructor from the application context supplied by AppContextProvider; onRoleMessage does
 * nothing.
 */
package com.lanvovo.dashi.live.room.widget.toolbox;

import android.content.Context;

import androidx.annotation.StringRes;

import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * ToolBox no permission show toast
 *
 */
public class ToolBoxRoleToaster implements ToolBoxRoleListener{
    private final Context context;
    private final String tipText;

    /**
     * tipText is a string resource id that is read into text here, so an invalid id fails at
     * construction rather than when the toast is shown.
     */
    public ToolBoxRoleToaster(@StringRes int tipText) {
        this.context = AppContextProvider.getInstance().getContext();
        this.tipText = context.getResources().getString(tipText);
    }

    @Override
    public void onGuestRole(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onStudentRole(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onTeacherRole(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onAssistantRole(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onAdminRole(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onOwnerRole(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onVisitorRole(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onRoleMessage(UserRoleEnum role, String message) {

    }

    /**
     * Every role callback funnels through here, so all seven roles get identical feedback.
     */
    private void showTip() {
        ToastUtils.show(context, tipText);
    }
}
