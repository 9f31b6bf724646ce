/*
 * Binds the header block of the live application form: an editable theme with an over-length
 * notice, plus entries for live type, start time and service recommendation. Binding fills the
 * views from the model and swaps in a fresh text watcher. That watcher updates the notice, reports
 * the new length to the listener and stores the text in the model. Clicks on the three entries
 * become listener callbacks, with each click stream composed with the supplied lifecycle owner. A
 * not-editable model leaves the theme unfocusable and the entries unclickable.
 */
package com.lanvovo.dashi.live.applyfor.announce;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.applyfor.model.ApplyLiveTopViewModel;
import com.talvavan.lingjidashi.base.lib.list.BaseRecyclerAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.listener.SimpleTextWatcher;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.functions.Consumer;

public class TopContentAdapter extends BaseRecyclerAdapter<ApplyLiveTopViewModel, TopContentAdapter.TopContentHolder> {
    /**
     * Used to load string resources for the recommendation placeholder and the over-length notice.
     */
    private final Activity activity;
    private final LifecycleOwner owner;
    /**
     * May be null; every callback checks it before calling.
     */
    private final TopContentListener listener;

    public TopContentAdapter(TopContentListener listener, Activity activity,
                             LifecycleOwner owner) {
        this.listener = listener;
        this.activity = activity;
        this.owner = owner;
    }

    @NonNull
    @Override
    protected TopContentHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        return new TopContentHolder(inflater.inflate(R.layout
                .live_apply_apply_layout_top_content, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TopContentHolder holder,
                                    @NonNull ApplyLiveTopViewModel model) {
        // The holder keeps the watcher from its previous binding; removing it before setText stops
        // that old watcher from copying this model's theme into the previous model.
        if (holder.themeWatcher != null) {
            holder.theme.removeTextChangedListener(holder.themeWatcher);
        }
        holder.theme.setText(model.getLiveTheme());
        holder.liveType.setText(model.getLiveTypeName());
        holder.liveTime.setText(model.getLiveTime());
        String recommendStr = model.getServiceRecommend();
        // With no server recommendation, the placeholder is shown only when live info exists; if
        // live info is null too, the view keeps whatever text it already had.
        if (TextUtils.isEmpty(recommendStr)) {
            if (model.getLiveInfo() != null) {
                holder.liveRecommend.setText(activity.getString(R.string.live_room_foreshow_none));
            }
        } else {
            holder.liveRecommend.setText(recommendStr);
        }

        // Sets the notice from the theme just loaded, before any typing, so a stored 14-character
        // theme shows as 2 over.
        showOverLimitTip(holder, holder.theme.getText().length());
        holder.themeWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length counts Java chars, so a 12-character Chinese theme sits exactly at the
                // limit and hides the notice.
                int length = s.toString().length();
                TopContentAdapter.this.showOverLimitTip(holder, length);
                if (listener != null) {
                    listener.onThemeLengthChanged(length);
                }
                // Runs after the listener call, so the listener sees the new length while the
                // model still holds the previous text.
                model.setLiveTheme(s.toString());
            }
        };
        holder.theme.addTextChangedListener(holder.themeWatcher);
        // Each click stream is composed with bindLifecycle(owner) before subscribing, so it is
        // tied to that owner rather than to the holder.
        RxViews.clicks(holder.liveType)
                .compose(RxSchedulers.bindLifecycle(owner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) {
                            listener.onTypeClick();
                        }
                    }
                });
        RxViews.clicks(holder.liveTime)
                .compose(RxSchedulers.bindLifecycle(owner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) {
                            listener.onTimeClick();
                        }
                    }
                });

        RxViews.clicks(holder.liveRecommend)
                .compose(RxSchedulers.bindLifecycle(owner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        LiveRoomStats.trackApplyServerRecommend(holder.getContext());
                        if (listener != null) {
                            listener.onRecommendClick();
                        }
                    }
                });

        if (model.isNoEdit()) {
            holder.theme.setFocusable(false);
            holder.theme.setFocusableInTouchMode(false);
            holder.liveType.setClickable(false);
            holder.liveTime.setClickable(false);
            holder.liveRecommend.setClickable(false);
        }
    }

    private void showOverLimitTip(TopContentHolder holder, int length) {
        // The limit is 12 characters, and the notice shows only the excess: length 15 formats
        // base_question_over with "3", while any length of 12 or below hides the notice.
        if (length > 12) {
            holder.themeTooLong.setText(activity.getString(R.string.base_question_over,
                    String.valueOf(length - 12)));
            holder.themeTooLong.setVisibility(View.VISIBLE);
        } else {
            holder.themeTooLong.setVisibility(View.GONE);
        }
    }

    static class TopContentHolder extends RViewHolder {
        protected EditText theme;
        protected TextView themeTooLong;
        protected TextView liveType;
        protected TextView liveTime;
        protected TextView liveRecommend;
        /**
         * Kept per holder so that the next binding can detach it before the theme field is reused
         * for another model.
         */
        private SimpleTextWatcher themeWatcher;

        TopContentHolder(View itemView) {
            super(itemView);
            this.theme = (EditText) findViewById(R.id.theme);
            this.themeTooLong = (TextView) findViewById(R.id.theme_toolong);
            this.liveType = (TextView) findViewById(R.id.live_type);
            this.liveTime = (TextView) findViewById(R.id.live_time);
            this.liveRecommend = (TextView) findViewById(R.id.live_recommend);
        }
    }

    /**
     * Callbacks from the header block. onThemeLengthChanged receives the full theme length after
     * each edit, and the other three fire on clicks of the type, time and recommendation entries.
     */
    public interface TopContentListener {
        /**
         * 直播主题长度变化
         */
        void onThemeLengthChanged(int length);

        /**
         * 直播类型点击
         */
        void onTypeClick();

        /**
         * 开播时间点击
         */
        void onTimeClick();

        /**
         * 服务推荐点击
         */
        void onRecommendClick();

    }
}
