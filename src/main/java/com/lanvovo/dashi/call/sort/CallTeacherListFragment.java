/*
 * Shows the paged list of teachers who take calls and loads the next page when the user scrolls to
 * the bottom. loadData asks CallApi for the next page, sorted by voc_status descending.
 * onTeachersLoaded appends that page's rows and updates the page counters, and the adapter draws
 * each teacher as a single TextView whose tap opens the call page for that teacher's uid. The
 * scroll listener, the loader and both result handlers share the page, totalPage and loading
 * fields.
 */
package com.lanvovo.dashi.call.sort;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.call.CallApi;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.service.call.CallNavigator;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's Connect tab: the teachers that take calls, those open now first
 * (CallApi.getCallTeachers, page by page as the list is scrolled to its end). A tap calls the teacher.
 */
public class CallTeacherListFragment extends BaseLingJiFragment implements CallTeacherListView {

    private final List<CallTeacherModel> teachers = new ArrayList<>();
    private final TeacherAdapter adapter = new TeacherAdapter();
    /**
     * Number of pages loaded so far. It is 0 before the first answer, so the first request asks
     * for page 1.
     */
    private int page;
    /**
     * Starts at 1 so that the first loadData passes the page >= totalPage check (0 < 1). After
     * each answer it comes from the server's pager.
     */
    private int totalPage = 1;
    /**
     * Set while a request is in flight, so repeated scroll events at the bottom do not send the
     * same page twice. Both the success and the failure handler clear it.
     */
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.call_teacher_list_fragment;
    }

    @Override
    public void onBindView(View view) {
        RecyclerView list = view.findViewById(R.id.call_teacher_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false whenever the list cannot move further down, so
                // many scroll events can reach loadData; its guard drops the extra calls.
                if (!recyclerView.canScrollVertically(1)) {
                    loadData();
                }
            }
        });
    }

    /** Loads the page after the last one shown, unless one is loading or the last page is shown. */
    @Override
    public void loadData() {
        if (loading || page >= totalPage) {
            return;
        }
        loading = true;
        CallApi.getCallTeachers(getContext(), getClass().getSimpleName(), page + 1, "voc_status", "desc")
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.bindLifecycle(this))
                .subscribe(this::onTeachersLoaded, this::onTeachersFailed);
    }

    @Override
    public void onTeachersLoaded(HttpModel<HttpListModel<CallTeacherModel>> model) {
        loading = false;
        HttpListModel<CallTeacherModel> data = model.getData();
        if (!model.success() || data == null || data.getList() == null) {
            BaseClient.showError(model.getMsg());
            return;
        }
        // page only advances on a successful answer, so a failed or rejected page is requested
        // again on the next scroll to the end.
        page++;
        // Without a pager the current page counts as the last one. For example, after page 1 with
        // no pager, totalPage becomes 1 and no more loads follow.
        totalPage = data.getPager() == null ? page : data.getPager().getTotalPage();
        teachers.addAll(data.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTeachersFailed(Throwable throwable) {
        loading = false;
        BaseClient.showError();
    }

    private class TeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            // These padding values are raw pixels, not dp.
            text.setPadding(32, 24, 32, 24);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CallTeacherModel teacher = teachers.get(position);
            TextView text = (TextView) holder.itemView;
            String state = teacher.isCallable() ? getString(R.string.call_teacher_open)
                    : getString(R.string.call_teacher_closed, teacher.getOpenTime());
            text.setText(getString(R.string.call_teacher_item, teacher.getNickname(), teacher.getVocMinutePrice(), state));
            text.setOnClickListener(v -> CallNavigator.startCallPage(getActivity(), teacher.getUid()));
        }

        @Override
        public int getItemCount() {
            return teachers.size();
        }
    }
}
