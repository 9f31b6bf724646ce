/*
 * Shows one page of a teacher's evaluations. It sets up a RecyclerView over the evaluations list
 * and requests page 1 with PAGE_SIZE items for the teacher_id extra. On a successful answer it
 * appends the items and refreshes the adapter. The request runs on the io scheduler, delivers on
 * the main thread and is bound to this activity's lifecycle. Errors are ignored, so a failed load
 * leaves the list empty.
 */
package com.lanvovo.dashi.comment.tconsult;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.comment.CommentApi;
import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.comment.tconsult.item.EvaluateViewBinder;
import com.lanvovo.dashi.comment.tconsult.model.TeacherEvaluateModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.HttpUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulerUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A teacher's evaluation list (extra teacher_id), opened from the evaluation count of the consult
 * chat's teacher header: the latest evaluations as EvaluateViewBinder rows.
 */
@Route(path = "/comment/teacher_evaluation")
public class TeacherEvaluationActivity extends BaseLingJiActivity {

    /**
     * Page size of the single request; no further pages are requested here.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Handed to the adapter at bind time and then filled in place, followed by
     * notifyDataSetChanged.
     */
    private final List<TeacherEvaluateModel.EvaluateItem> evaluations = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.comment_teacher_evaluation_activity;
    }

    @Override
    public void onBindView(View view) {
        RecyclerView list = view.findViewById(R.id.comment_teacher_evaluation_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        RAdapter adapter = new RAdapter(evaluations);
        adapter.register(TeacherEvaluateModel.EvaluateItem.class, new EvaluateViewBinder(this));
        list.setAdapter(adapter);
        // The class name is passed as the tag argument, and null and page 1 are passed as they
        // stand.
        CommentApi.getTeacherEvaluateList(this, getClass().getName(), getIntent().getStringExtra("teacher_id"),
                        null, 1, PAGE_SIZE)
                .compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(this))
                .subscribe(model -> {
                    // A failed status, or missing data or list, is skipped silently and leaves the
                    // list unchanged.
                    if (HttpUtil.isSuccess(model) && model.getData() != null && model.getData().getList() != null) {
                        evaluations.addAll(model.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                }, RxUtil.ignoreError());
    }
}
