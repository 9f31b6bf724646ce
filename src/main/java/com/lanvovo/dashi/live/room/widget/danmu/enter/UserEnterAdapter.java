/*
 * Renders danmu items announcing that a user entered the room: it inflates one fixed layout, keeps
 * a ViewHolder in the view's tag, and fills it from a UserEnterInfo. The holder formats the tip
 * from the user name, shortening long names, and picks the tip wording by VIP status. It shows the
 * avatar only for higher levels. Every item reports view type 0, so any inflated view can be
 * reused for any entry.
 */
package com.lanvovo.dashi.live.room.widget.danmu.enter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.danmu.DanmuAdapter;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.TextViewExtraUtils;
import com.talvavan.lingjidashi.base.lib.utils.TipSpanUtils;

import mmc.image.ImageLoader;

public class UserEnterAdapter extends DanmuAdapter<UserEnterInfo> {

    /**
     * Supplies resources and strings, is handed to each ViewHolder, and serves as the context for
     * image loading.
     */
    private BaseLingJiActivity activity;

    public UserEnterAdapter(BaseLingJiActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, int position) {
        // attachToRoot is false, so the caller decides when to add the view to the parent.
        return inflater.inflate(R.layout.live_room_dynamic_user_enter_room_dan_mu_view, parent, false);
    }

    @Override
    public void onBindView(View view, int position, UserEnterInfo dataBean) {
        // The holder is created lazily on first bind and cached in the view's tag
        Object tag = view.getTag();
        ViewHolder viewHolder;
        if (tag == null) {
            viewHolder = new ViewHolder(view, activity);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) tag;
        }
        viewHolder.bind(dataBean);
    }

    @Override
    public int getItemViewType(UserEnterInfo data) {
        return 0;
    }

    private static class ViewHolder {
        private Activity activity;
        private TextView tipView;
        private ImageView avatarView;

        ViewHolder(View view, BaseLingJiActivity activity) {
            this.activity = activity;
            tipView = view.findViewById(R.id.tip);
            avatarView = view.findViewById(R.id.avatar);
        }

        public void bind(UserEnterInfo userEnterInfo) {
            String nickName = userEnterInfo.getUserName();

            // Names longer than 8 characters are cut to their first 5 and formatted into the omit
            // string: a 10-character name passes only its first 5 characters, while an 8-character
            // name is used whole.
            if (nickName.length() > 8) {
                nickName = activity.getResources().getString(R.string.live_user_enter_user_name_omit, nickName.substring(0, 5));
            }

            boolean isVip = userEnterInfo.isVip();

            // A VIP user gets the first tip string and anyone else the other; both take the
            // possibly shortened name.
            String msg = activity.getResources().getString(isVip ? R.string.live_room_user_enter_room_tip : R.string.live_room_user_enter_room_tip_new, nickName);
            TipSpanUtils.showTip(
                    activity,
                    tipView,
                    msg,
                    activity.getString(R.string.live_room_user_enter_room_tip_info),
                    R.color.oms_mmc_white
            );
            // Levels below 7 hide the avatar, which also clears an avatar left visible by an
            // earlier bind of a reused view; level 7 and above show it and load the URL.
            if (userEnterInfo.getLevel() < 7) {
                avatarView.setVisibility(View.GONE);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(activity, userEnterInfo.getAvatarUrl(), avatarView, -1);
            }

            TextViewExtraUtils.showExtra(activity, tipView, userEnterInfo.getExtra());
        }
    }

}
