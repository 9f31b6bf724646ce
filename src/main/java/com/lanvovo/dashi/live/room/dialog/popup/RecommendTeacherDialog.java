/*
 * Dialog that lists recommended users in a two-column grid, loaded from LiveApi for a sender and a
 * source string. bind stores those inputs, builds the title and list, and starts the first load,
 * which uses views assigned in onBindView, so it must run after the views are bound. A non-empty
 * response replaces the list. An empty or unsuccessful response shows the empty state only if
 * nothing is listed yet, and errors show the error state. Tapping an item dismisses the dialog
 * and, when an AnswerService was found, routes to a consulting room for that user.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveApi;
import com.lanvovo.dashi.live.room.ui.dialog.item.RecommendTeacherAdapter;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.SpanBuilder;
import com.talvavan.lingjidashi.base.lib.utils.ClickUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

import java.util.List;

import me.drakeet.multitype.Items;

public class RecommendTeacherDialog extends LifecycleDialog {
    private static final String TAG = "RecommendTeacherDialog";
    private ImageView closeView;
    private TextView titleView, changeView;
    private StatusView statusView;
    private RecyclerView listView;
    private String source;

    private RAdapter adapter;
    /**
     * Backing list shared with the adapter; setTeachers changes it in place so the existing
     * adapter sees the new rows.
     */
    private Items items = new Items();
    private IMSendUserModel sendUser;
    private AnswerService answerService;

    public RecommendTeacherDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    private void setupList() {
        // The title is prefix text, then the source string in the accent color, then suffix text.
        int color = getHostContext().getResources().getColor(R.color.base_color_accent);
        SpanBuilder titleBuilder = new SpanBuilder();
        titleBuilder.append(getContext().getString(R.string.live_room_im_recommend_text));
        titleBuilder.appendSpan(source, new ForegroundColorSpan(color));
        titleBuilder.append(getContext().getString(R.string.live_room_im_recommend_text2));
        titleView.setText(titleBuilder);

        adapter = new RAdapter(items);
        // Each User row is bound by RecommendTeacherAdapter, whose item callback is inviteTeacher.
        adapter.registerBinder(User.class, new RecommendTeacherAdapter(getHostContext(), this::inviteTeacher));
        GridLayoutManager layoutManager = new GridLayoutManager(getHostContext(), 2);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        statusView.showLoading();
        loadTeachers();
    }

    private void loadTeachers() {
        // sendUser must already be set by bind; a null sendUser throws here before any request
        // starts.
        LiveApi.getRecommendTeachers(getHostContext(), sendUser.getUid(), source)
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(listHttpModel -> {
                    // A null model, an unsuccessful response or null data are all treated like an
                    // empty reply.
                    if (listHttpModel != null && listHttpModel.success() && listHttpModel.getData() != null) {
                        if (listHttpModel.getData().isEmpty()) {
                            // An empty reply keeps an existing list, e.g. pressing change after a
                            // successful load leaves those users visible.
                            if(items.isEmpty()){
                                statusView.showEmpty();
                            }
                        } else {
                            setTeachers(listHttpModel.getData());
                            statusView.showContent();
                        }
                    } else {
                        if(items.isEmpty()) {
                            statusView.showEmpty();
                        }
                    }
                }, throwable -> {
                    // Any error switches to the error state even if users are listed; the retry
                    // listener in bindViews reloads.
                    throwable.printStackTrace();
                    statusView.showError();
                });
    }

    private void bindActions() {
        ClickUtils.clicks(closeView)
                .compose(LifecycleUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(o -> dismiss());

        // The change button requests another batch with the same uid and source without showing
        // loading first.
        ClickUtils.clicks((View) changeView)
                .compose(LifecycleUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(o -> loadTeachers());
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_recommend_teacher;
    }

    public void showDialog() {
        show();
    }

    @Override
    protected int[] getWindowSize(int screenWidth, int screenHeight) {
        return new int[]{(int) (screenWidth * 0.83), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    @Override
    public void onBindView(View rootView) {
        bindViews(rootView);
        bindActions();
        // AnswerService is looked up through the router; inviteTeacher checks it for null.
        answerService = (AnswerService) RouterHelper.navigate("/answers/main");
    }

    private void bindViews(View rootView) {
        closeView = rootView.findViewById(R.id.close);
        titleView = rootView.findViewById(R.id.text);
        statusView = rootView.findViewById(R.id.status);
        listView = rootView.findViewById(R.id.list);
        changeView = rootView.findViewById(R.id.change);

        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                loadTeachers();
            }
        });
    }

    private void inviteTeacher(User user) {
        // Dismisses before routing, so the dialog closes even when no AnswerService was found.
        dismiss();
        if (answerService != null) {
            answerService.routerFreeConsultingRoomAutoCreate(getLifecycleOwner(), user.getId(), null);
        }
    }

    private void setTeachers(List<User> list) {
        // The list is cleared and refilled, then the whole adapter is refreshed because every
        // position may have changed.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the source and sender, then builds and loads the list; returns this so a call like
     * bind(s, user).showDialog() can be chained.
     */
    public RecommendTeacherDialog bind(String s, IMSendUserModel sendUserModel) {
        this.source = s;
        this.sendUser = sendUserModel;
        setupList();
        return this;
    }
}
