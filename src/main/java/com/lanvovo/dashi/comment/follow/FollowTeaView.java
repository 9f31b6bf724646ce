/*
 * Shows a dialog that invites the user to follow one teacher, built on the avatar head-wear dialog
 * base. The constructor stores the activity and teacher id, looks up the mine service through the
 * router, and then calls the inherited bindViews with the call info. The inflateContent and
 * initViews hooks supply the follow layout and its button. Tapping follow sends a follow request
 * for this one teacher and, once the server reports success, marks the button as followed. Tapping
 * close finishes the whole host activity.
 */
package com.lanvovo.dashi.comment.follow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.analytics.AnalyticsTracker;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.view.AvatarHeadWearDialog;

import java.util.Collections;
import java.util.List;

import oms.mmc.util.ActivityUtils;
import oms.mmc.util.SingleClickListener;

/**
 * <p>
 * 关注导师自定义View
 * </p>
 *
 */
public class FollowTeaView extends AvatarHeadWearDialog {

    private FragmentActivity activity;
    private String teacherId;
    private MineService mineService;

    public FollowTeaView(@NonNull FragmentActivity activity, LifecycleOwner owner, String callInfo, String teacherId) {
        super(activity, owner);
        this.activity = activity;
        this.teacherId = teacherId;
        // May be null if no service is registered at this path; the follow click then does
        // nothing.
        mineService = (MineService) ServiceRouter.navigate("/mines/main");
        bindViews(callInfo);
    }

    @Override
    protected void bindCloseButton(ImageView closeView) {
        closeView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Closing ends the host activity, not just this dialog. The check skips an
                // activity the utility already reports as finished.
                if (!ActivityUtils.isActivityFinished(activity)) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, FrameLayout container) {
        inflater.inflate(R.layout.comment_follow_tea, container);
    }

    @Override
    protected void initViews(View convertView) {
        TextView followView = convertView.findViewById(R.id.follow);
        followView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AnalyticsTracker.resumeAnalytics(getContext());
                if(mineService == null) {
                    return ;
                }
                AnalyticsTracker.resumeAnalytics(getContext());
                // The request carries a one-element list holding only this teacher's id.
                mineService.reqFollow(activity, FollowTeaPage.class.getName(), Collections.singletonList(teacherId), true, new HttpCallback<HttpModel<List<FollowTeaRrequestModel>>>() {
                    @Override
                    public void onSuccess(HttpModel model) {
                        // Only a successful result changes the button: it shows the followed text
                        // and is disabled so the follow cannot be sent again. Any other result
                        // leaves it tappable.
                        if(model.success()) {
                            followView.setText(R.string.base_followed);
                            followView.setEnabled(false);
                        }
                    }
                });
            }
        });
    }
}
