/*
 * Binds each recommended teacher (User) to a row with avatar, nickname, a like-count line and an
 * ask button. The Activity passed to the constructor loads the avatar through MMCImageLoader,
 * reads the string resource and colours the highlight, so it must be set before the first bind.
 * Only the ask view is clickable, and it passes the bound User to the OnTeacherClickListener.
 */
package com.lanvovo.dashi.live.room.ui.dialog.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TextHighlightUtils;
import mmc.image.MMCImageLoader;

public class RecommendTeacherAdapter extends BaseItemViewBinder<User, RecommendTeacherAdapter.RecommendTeacherViewHolder> {
    @NonNull
    @Override
    protected RecommendTeacherViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RecommendTeacherViewHolder(inflater.inflate(R.layout.live_room_dialog_recommend_teacher_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecommendTeacherViewHolder holder, @NonNull User item) {
        imageLoader.display(getActivity(), item.getAvatar(), holder.avatarView, -1);
        holder.nicknameView.setText(item.getNickname());
        int storeNum = item.getLikeCount();
        // The like count is both the format argument and, through String.valueOf, the fragment to
        // highlight. For example, a count of 12 is inserted into scoreText and "12" is then
        // coloured with base_color_accent.
        String scoreText = getActivity().getResources().getString(R.string.live_room_im_recommend_praise, storeNum);
        TextHighlightUtils.highlight(getActivity(), holder.scoreView, scoreText, String.valueOf(storeNum), R.color.base_color_accent);
        // The listener goes on askView rather than itemView, so tapping elsewhere on the row does
        // nothing. It is reset on each bind so a recycled holder reports the User it currently
        // shows.
        holder.askView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener from the constructor makes the ask button do nothing.
                if (null != listener) {
                    listener.onTeacherClick(item);
                }
            }
        });
    }

    static class RecommendTeacherViewHolder extends RViewHolder {
        private ImageView avatarView;
        private TextView nicknameView;
        private TextView scoreView;

        private TextView askView;

        RecommendTeacherViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            avatarView = (ImageView) findViewById(R.id.avatar);
            nicknameView = (TextView) findViewById(R.id.nickname);
            scoreView = (TextView) findViewById(R.id.score);
            askView = (TextView) findViewById(R.id.ask);
        }
    }

    private Activity activity;

    private OnTeacherClickListener listener;

    /**
     * Fetched once in the constructor through getInstance and shared by every bind.
     */
    private MMCImageLoader imageLoader;

    public Activity getActivity() {
        return activity;
    }

    public RecommendTeacherAdapter(Activity activity, OnTeacherClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.imageLoader = MMCImageLoader.getInstance();
    }

    /**
     * Implemented by the caller to react to the ask button of a bound teacher row.
     */
    public interface OnTeacherClickListener {
        void onTeacherClick(User user);
    }
}
