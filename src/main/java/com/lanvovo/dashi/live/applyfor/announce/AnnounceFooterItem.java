/*
 * Binds the footer row of a list to an ApplyLiveFooterViewModel, with an announce input, a tip
 * shown when the announce is too long, and a conclusion field. Each bind first disposes the
 * holder's previous text-change subscriptions and fills the views from the model. It then
 * subscribes to both views so that typed text is written back into the model. When the model is
 * marked not editable, both views lose focus so they cannot be typed into.
 */
package com.lanvovo.dashi.live.applyfor.announce;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.applyfor.model.ApplyLiveFooterViewModel;
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AnnounceFooterItem extends RItemViewBinder<ApplyLiveFooterViewModel,
        AnnounceFooterItem.AnnounceFooterHolder> {
    /**
     * Supplies the lifecycle that the text-change streams are bound to, and the string resources
     * for the too-long tip.
     */
    private final FragmentActivity activity;

    public AnnounceFooterItem(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected AnnounceFooterHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        View view = inflater.inflate(R.layout.live_apply_apply_layout_foot_content, group, false);
        return new AnnounceFooterHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull AnnounceFooterHolder holder, @NonNull ApplyLiveFooterViewModel
            announceModel) {
        // Holders are reused for new binds, so the old subscriptions must go first; otherwise
        // edits would keep writing into the model bound earlier.
        if (holder.announceDisposable != null) {
            holder.announceDisposable.dispose();
        }
        if (holder.conclusionDisposable != null) {
            holder.conclusionDisposable.dispose();
        }
        String liveAnnounce = announceModel.getLiveAnnounce();
        // With an empty announce, the hint is set only when live info exists; with neither, the
        // input keeps whatever it already shows.
        if (TextUtils.isEmpty(liveAnnounce)) {
            if (announceModel.getLiveInfo() != null) {
                holder.announceInput.setHint(R.string.live_apply_for_input_announce_none);
            }
        } else {
            holder.announceInput.setText(liveAnnounce);
        }

        // Without live info the conclusion view is left untouched, though its text-change
        // subscription below is still created.
        if (announceModel.getLiveInfo() != null) {
            if (TextUtils.isEmpty(announceModel.getLiveInfo().getLiveConclusion())) {
                holder.conclusionView.setHint(R.string.live_apply_for_input_conclusion_none);
            } else {
                holder.conclusionView.setText(announceModel.getLiveInfo().getLiveConclusion());
            }
        }

        // This subscription is tied to the activity's lifecycle and is replaced on each bind.
        holder.announceDisposable = RxViews.textChanges(holder.announceInput)
                .compose(RxSchedulers.bindLifecycle(activity))
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // Over 50 characters: show how many are too many and keep the last valid announce
                        int length = charSequence.toString().length();
                        // For example, 53 characters sets the tip to the overflow "3" and leaves
                        // the model holding the last text of 50 characters or fewer.
                        if (length > 50) {
                            holder.tooLongTip.setText(activity.getString(com.lanvovo.dashi.live.R.string
                                    .base_question_over, String.valueOf(length - 50)));
                            holder.tooLongTip.setVisibility(View.VISIBLE);
                        } else {
                            announceModel.setLiveAnnounce(charSequence.toString());
                            holder.tooLongTip.setVisibility(View.GONE);
                        }
                    }
                });

        holder.conclusionDisposable = RxViews.textChanges(holder.conclusionView)
                .compose(RxSchedulers.bindLifecycle(activity))
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        announceModel.setLiveConclusion(charSequence.toString());
                    }
                });

        // Only focus is removed here; the subscriptions above stay active, and nothing turns focus
        // back on for a later editable bind of the same holder.
        if (announceModel.isNoEdit()) {
            holder.announceInput.setFocusable(false);
            holder.announceInput.setFocusableInTouchMode(false);

            holder.conclusionView.setFocusable(false);
            holder.conclusionView.setFocusableInTouchMode(false);
        }
    }

    /**
     * Holds the views found in the inflated layout plus the two subscriptions from the latest
     * bind, so that the next bind can dispose them.
     */
    static class AnnounceFooterHolder extends RViewHolder {
        protected EditText announceInput;
        protected TextView tooLongTip;
        protected TextView conclusionView;
        Disposable announceDisposable;
        Disposable conclusionDisposable;

        AnnounceFooterHolder(View itemView) {
            super(itemView);
            announceInput = (EditText) findViewById(R.id.live_announce);
            tooLongTip = (TextView) findViewById(R.id.announce_toolong);
            conclusionView = (TextView) findViewById(R.id.live_conclustion);
        }
    }
}
