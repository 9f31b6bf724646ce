/*
 * Shows the rating screen after a call. Binding the view wires a star bar, a close button and a
 * tag page holder, then asks the repository for this room's call details and score tags. Loaded
 * data fills the connection time and price and stores the tag sets. Each star tap picks the tag
 * set for that score and hands it to the holder. Confirming sends the score, the chosen tags as
 * JSON and the room id, then toasts the result. The listeners and the load in onBindView use
 * repository, vocRoomId and commitModel, which initData sets.
 */
package com.lanvovo.dashi.call;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.call.evaluate.EvaluateRemoteRepository;
import com.lanvovo.dashi.call.evaluate.EvaluateRepository;
import com.lanvovo.dashi.call.evaluate.EvaluateViewHolder;
import com.lanvovo.dashi.call.model.CommitEvaluateModel;
import com.lanvovo.dashi.call.model.EvaluateTagModel;
import com.lanvovo.dashi.call.model.EvaluateTagsModel;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.utils.DateUtils;
import com.talvavan.lingjidashi.base.lib.utils.TagUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.RatingBarView;
import com.talvavan.lingjidashi.base.lib.view.dialog.EvaluateDialog;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.listener.SafeClickListener;

public class EvaluateFragment extends BaseLingJiFragment {

    /**
     * Bundle key under which newInstance stores the room id that initData reads back.
     */
    public static String ARG_VOC_ROOMID = "vocRoomid";

    private String vocRoomId;
    private RatingBarView ratingBar;
    private TextView connectTimeView;
    private TextView ingotView;
    private View closeView;
    private EvaluateViewHolder viewHolder;
    private EvaluateRepository repository;
    private CommitEvaluateModel commitModel;
    /**
     * Last star value tapped; stays zero until the user taps a star, and it is the score that gets
     * committed.
     */
    private int score;
    /**
     * Tag texts for the current score band; starts empty, so the holder gets no tags until a band
     * is chosen.
     */
    private List<String> tagDescs = new ArrayList<>();
    /**
     * Both this and voc stay null until bindVocData gets a model, and currentTeacherId returns an
     * empty string until then.
     */
    private EvaluateTagsModel.ScoreTagsModel scoreTags;
    private EvaluateTagsModel.VocModel voc;

    public static EvaluateFragment newInstance(String vocRoomId) {
        Bundle args = new Bundle();
        args.putString(ARG_VOC_ROOMID, vocRoomId);
        EvaluateFragment fragment = new EvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.call_evaluate_layout;
    }

    @Override
    public void initData() {
        repository = new EvaluateRemoteRepository(getActivity(), getCallTag());
        vocRoomId = getArguments().getString(ARG_VOC_ROOMID);
        commitModel = new CommitEvaluateModel();
    }

    @Override
    public void loadData() {
        showEvaluateDialog();
    }

    @Override
    public void onBindView(final View view) {
        setupContainer(R.id.container);
        ratingBar = view.findViewById(R.id.call_ratingbarview);
        connectTimeView = view.findViewById(R.id.call_connect_time_lengh_value);
        ingotView = view.findViewById(R.id.call_connect_ingot);
        closeView = view.findViewById(R.id.close);
        closeView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSingleClick(View v) {
                closeEvaluate();
            }
        });
        // The confirm callback reuses one commit model, so a retry after a failure overwrites the
        // score, tags and room id of the last attempt.
        viewHolder = new EvaluateViewHolder(currentTeacherId(), view, tags -> {
            CallTrackReporter.reportCallOverEvaluateConfirm(currentTeacherId());
            commitModel.setScore(score);
            List<String> tagList = toDescList(tags);
            String tagsJson = TagUtils.toTagsJson(tagList);
            commitModel.setTags(tagsJson);
            commitModel.setVocRoomid(vocRoomId);
            repository.commitEvaluate(commitModel, EvaluateFragment.this::showCommitResult);
        });
        ratingBar.setOnRatingListener((ratingBarView, rating) -> {
            CallTrackReporter.reportCallOverStarClick(currentTeacherId());
            // Only the first star tap opens the tag page; later taps just swap the tags shown.
            if (!viewHolder.isShown()) {
                viewHolder.showTagPage();
            }
            score = rating;
            // Scores above 3 use the morethan3 set and 3 or below use lessthan3, so a rating of 3
            // shows the lessthan3 tags; if tags have not loaded, the list is empty.
            if (scoreTags == null) {
                tagDescs = new ArrayList<>();
            } else if (rating > 3) {
                tagDescs = scoreTags.getMorethan3();
            } else {
                tagDescs = scoreTags.getLessthan3();
            }
            List<EvaluateTagModel> tags = buildTagModels();
            viewHolder.setTags(tags);
        });
        ratingBar.setRating(0, false);
        // bindVocData receives the loaded model; a null model leaves the screen unchanged.
        repository.loadTags(vocRoomId, EvaluateFragment.this::bindVocData);
    }

    private void bindVocData(EvaluateTagsModel model) {
        if (null == model) return;
        scoreTags = model.getScoreTags();
        voc = model.getVoc();
        if (null == voc) {
            return;
        }
        // The difference is multiplied by 1000 before formatting, so the timestamps are taken as
        // seconds; 1000 and 1095 give 95 seconds, shown as 01:35.
        long connectLength = voc.getCloseCalledAt() - voc.getCalledAt();
        connectTimeView.setText(DateUtils.formatDuration("mm:ss", connectLength * 1000));
        ingotView.setText(getString(R.string.call_connect_ingot, voc.getVocTotalPrice()));
    }

    private String currentTeacherId() {
        if (null != voc) {
            return voc.getTeacherId();
        }
        return "";
    }

    private void showCommitResult(int code) {
        // Only code 1 closes the screen; any other code keeps it open so the user can submit
        // again.
        if (code == 1) {
            // 评价成功
            ToastUtils.showToast(getContext(), R.string.call_evaluate_success);
            closeEvaluate();
        } else {
            ToastUtils.showToast(getContext(), R.string.call_evaluate_fail);
        }
    }

    /**
     * Keeps the order of the tags the holder passes in and sends only their descriptions.
     */
    private List<String> toDescList(List<EvaluateTagModel> tags) {
        List<String> list = new ArrayList<>();
        for (EvaluateTagModel model : tags) {
            list.add(model.getDesc());
        }
        return list;
    }

    private List<EvaluateTagModel> buildTagModels() {
        List<EvaluateTagModel> models = new ArrayList<>();
        for (String desc : tagDescs) {
            EvaluateTagModel model = new EvaluateTagModel();
            model.setDesc(desc);
            models.add(model);
        }
        return models;
    }

    private void showEvaluateDialog() {
        // The dialog appears only when AppSettings allows it.
        if (AppSettings.shouldShowDialog()) {
            EvaluateDialog evaluateDialog = new EvaluateDialog(getActivity(), getCallTag());
            evaluateDialog.show();
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }
}
