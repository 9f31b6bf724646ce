/*
 * Shows the user's call history as a paged list. loadData fetches the first page, and the scroll
 * listener fetches the next one whenever the list cannot scroll further down. Both go through
 * loadPage, whose loading and hasMore flags keep one request in flight and stop paging after a
 * short, failed or list-less response. Each successful page is appended to records, which the
 * inner adapter shows as one text line per call.
 */
package com.lanvovo.dashi.call.callrecord;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.call.CallApi;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.model.CallRecordModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.utils.DateUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's past calls, 20 a page (CallApi.getCallRecords); scrolling to the end loads the next page
 * until a page comes back short.
 */
public class CallRecordListFragment extends BaseLingJiFragment {

    private static final int PAGE_SIZE = 20;

    private final List<CallRecordModel> records = new ArrayList<>();
    private final RecordAdapter adapter = new RecordAdapter();
    /**
     * Pages loaded so far; each request asks for page + 1, so the first request is for page 1.
     */
    private int page;
    private boolean loading;
    private boolean hasMore = true;

    public static CallRecordListFragment newInstance(Bundle bundle) {
        CallRecordListFragment fragment = new CallRecordListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.call_record_list_fragment;
    }

    @Override
    public void onBindView(View view) {
        RecyclerView list = view.findViewById(R.id.call_record_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom and also when all rows fit on
                // screen. onScrolled can fire many times there, and loadPage's guard drops the
                // extra calls.
                if (!recyclerView.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
    }

    @Override
    public void loadData() {
        loadPage();
    }

    /** Loads the page after the last one shown, unless one is loading or the last came back short. */
    void loadPage() {
        // loading blocks a second request while one is in flight, and hasMore stays false once
        // paging has ended.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        CallApi.getCallRecords(getContext(), getClass().getSimpleName(), page + 1)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.bindLifecycle(this))
                .subscribe(model -> {
                    // loading is reset on success here and on error in the second subscriber.
                    // After an error, page and hasMore are unchanged, so the next scroll to the
                    // bottom asks for the same page again.
                    loading = false;
                    HttpListModel<CallRecordModel> data = model.getData();
                    List<CallRecordModel> list = data == null ? null : data.getList();
                    // A failed response or a missing list ends paging for good, and page is not
                    // advanced.
                    if (!model.success() || list == null) {
                        hasMore = false;
                        return;
                    }
                    page++;
                    // For example, 20 items keep hasMore true, while 13 items end paging. A full
                    // final page leads to one more request, whose shorter or empty list then ends
                    // it.
                    hasMore = list.size() >= PAGE_SIZE;
                    records.addAll(list);
                    adapter.notifyDataSetChanged();
                }, throwable -> loading = false);
    }

    /**
     * Returns the fragment's own list, which the adapter also reads.
     */
    public List<CallRecordModel> getRecords() {
        return records;
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            // setPadding takes pixels, so the padding does not scale with screen density.
            text.setPadding(32, 24, 32, 24);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The called-at time and the duration are multiplied by 1000, treating them as
            // seconds, before DateUtils.format turns them into milliseconds-based text.
            CallRecordModel record = records.get(position);
            ((TextView) holder.itemView).setText(holder.itemView.getContext().getString(R.string.call_record_item,
                    record.getNickname(), DateUtils.format("yyyy-MM-dd HH:mm", record.getCalledAt() * 1000),
                    DateUtils.format("mm:ss", record.getDuration() * 1000)));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }
}
