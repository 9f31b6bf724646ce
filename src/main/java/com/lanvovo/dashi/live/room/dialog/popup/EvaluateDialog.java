/*
 * A rating dialog that collects a star score and trimmed text and hands them, with the id given at
 * construction, to an EvaluateCallback when the commit button is tapped. The layout is inflated in
 * onCreateContentView and its views are looked up in onBindContentView. setTitle then sets the
 * header and wires the listeners through initView, so it has to run after binding or the view
 * fields are still null.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;
import com.talvavan.lingjidashi.base.lib.view.RatingBarView;

import oms.mmc.listener.SingleClickListener;

public class EvaluateDialog extends LifecycleDialog {
    private RatingBarView           ratingBar;
    private EditText                contentEdit;
    private TextView                commitView;

    /**
     * Starts at 5 to match the five stars initView preselects, so committing without touching the
     * bar reports "5".
     */
    private int                     score = 5;
    private String                  title;
    private final String            id;
    private EvaluateCallback        callback;


    /**
     * The id is kept and passed back as the first argument of onEvaluate. The callback is used
     * without a null check, so it must not be null.
     */
    public EvaluateDialog(@NonNull Context context, LifecycleOwner lifecycleOwner, String id, EvaluateCallback callback) {
        super(context, lifecycleOwner);
        this.id = id;
        this.callback = callback;

    }

    /**
     * Runs on every setTitle call; each run resets the bar to five stars and replaces both
     * listeners.
     */
    private void initView() {
        setHeaderTitle(title);

        ratingBar.setStar(5, true);
        // Each rating change overwrites score, so only the last value before commit is sent.
        ratingBar.setOnRatingListener((view, MARK) -> score = MARK);
        commitView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String content = contentEdit.getText().toString().trim();
                // The score goes out as a decimal string, for example "3", and empty input gives
                // an empty content string.
                callback.onEvaluate(id, String.valueOf(score), content);
            }
        });
    }


    public void setTitle(String title) {
        this.title = title;
        initView();
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, FrameLayout layout) {
        inflater.inflate(R.layout.live_room_evalutate, layout);

    }

    @Override
    protected void onBindContentView(View rootView) {
        ratingBar = rootView.findViewById(R.id.ratingbar);
        contentEdit = rootView.findViewById(R.id.evaluate_content);
        commitView = rootView.findViewById(R.id.commit);
    }

    public interface EvaluateCallback {
        void onEvaluate(String userId, String score, String content);
    }
}
