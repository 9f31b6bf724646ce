package com.lanvovo.dashi.call.connect;

import android.view.View;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * The calling side's call view: the user calling a teacher (UserCallView) or the teacher calling a
 * user (TeacherCallView). Subclasses set up the screen in {@link #onViewCreated(View)} and cancel
 * the call their own way.
 */
public abstract class BaseVocCallView extends VocCallView {

    public BaseVocCallView(BaseLingJiActivity activity) {
        super(activity);
    }

    @Override
    protected void onViewClick(View rootView) {
        callAgainButton.setVisibility(View.GONE);
        onViewCreated(rootView);
    }

    protected abstract void onViewCreated(View root);

    /** Cancels the call before it is answered. */
    public abstract void cancelCall();
}
