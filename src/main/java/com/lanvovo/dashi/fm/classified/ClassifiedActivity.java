/*
 * Two RecyclerViews share the page: a horizontal strip of ClassifiedFm tab wrappers and a vertical
 * list of FM sets. Tabs come from the intent or from FmApi.getClassifiedTabs. setTabs then picks
 * the starting id, and showTab marks the selection and calls onRefresh, which reloads the list for
 * typeId. typeId is the state that links these steps, and showDialog hands a tapped row's album
 * id, with the page's type, to the FM service.
 */
package com.lanvovo.dashi.fm.classified;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.FmConstants.KeyConstants;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.classified.holder.ClassifiedHolder;
import com.lanvovo.dashi.fm.classified.model.ClassifiedFm;
import com.lanvovo.dashi.fm.common.item.CommonBottomCornerViewBinder;
import com.lanvovo.dashi.fm.common.item.CommonRecommFmViewBinder;
import com.lanvovo.dashi.fm.common.model.CommonBottomCornerItemModel;
import com.lanvovo.dashi.fm.common.model.CommonRecommFmModel;
import com.lanvovo.dashi.fm.live.model.AudioListItemModel;
import com.lanvovo.dashi.fm.main.FmMainView;
import com.lanvovo.dashi.fm.main.item.RecommFmTitleViewBinder;
import com.lanvovo.dashi.fm.main.model.ClassifiedTabModel;
import com.lanvovo.dashi.fm.main.model.RecommFmTitleModel;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.fm.FMTypeEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxObservers;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * The category page ("/fm/classified"): the FM categories as tabs (handed in as key_classified_extra, else
 * loaded), the one of key_type_id shown first; a tab shows the FM sets of its category, whose audio open the FM
 * room.
 */
@Route(path = "/fm/classified")
public class ClassifiedActivity extends BaseLingJiActivity implements FmMainView {
    static final String TAG = "ClassifiedActivity";

    private final Items tabs = new Items();
    private final RAdapter tabAdapter = new RAdapter(tabs);
    private final Items items = new Items();
    private final RAdapter adapter = new RAdapter(items);
    /**
     * Defaults to the category type; an intent's key_type replaces it in onBindView, and every
     * audio tap passes it on to goFMLive.
     */
    private String type = FMTypeEnum.CATEGORY.getType();
    /**
     * The shown category id as a string: it starts as the intent's value and is then rewritten by
     * showTab, and onRefresh sends it as the query.
     */
    private String typeId;

    @Override
    public int getLayoutId() {
        return R.layout.fm_classified_activity;
    }

    @Override
    public void onBindView(View view) {
        TopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle(R.string.fm_classified_title);
        topBar.getBackView().setOnClickListener(v -> finish());
        // A missing key_type leaves the category default in place instead of setting type to null.
        if (getIntent().getStringExtra(KeyConstants.KEY_TYPE) != null) {
            type = getIntent().getStringExtra(KeyConstants.KEY_TYPE);
        }
        typeId = getIntent().getStringExtra(KeyConstants.KEY_TYPE_ID);
        tabAdapter.register(ClassifiedFm.class, new TabBinder());
        RecyclerView tabView = findViewById(R.id.fm_classified_tabs);
        tabView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tabView.setAdapter(tabAdapter);
        adapter.register(RecommFmTitleModel.class, new RecommFmTitleViewBinder(this));
        adapter.register(AudioListItemModel.class, new CommonRecommFmViewBinder(this, this));
        adapter.register(CommonBottomCornerItemModel.class, new CommonBottomCornerViewBinder());
        RecyclerView list = findViewById(R.id.fm_classified_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Tabs handed in skip the network load; a missing or empty list falls through to
        // getClassifiedTabs.
        List<ClassifiedTabModel> extra = getIntent().getParcelableArrayListExtra(KeyConstants.KEY_CLASSIFIED_EXTRA);
        if (extra != null && !extra.isEmpty()) {
            setTabs(extra);
            return;
        }
        FmApi.getClassifiedTabs(this, TAG)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycleUtils.bind(this))
                .subscribe(model -> {
                    // A missing or empty answer never reaches setTabs, so the page stays with no
                    // tabs and no rows.
                    if (model.getData() != null && model.getData().getList() != null && !model.getData().getList().isEmpty()) {
                        setTabs(model.getData().getList());
                    }
                }, RxObservers.getErrorConsumer());
    }

    private void setTabs(List<ClassifiedTabModel> list) {
        tabs.clear();
        for (ClassifiedTabModel tab : list) {
            tabs.add(new ClassifiedFm(tab));
        }
        // Both callers pass a non-empty list, so the first tab exists as the fallback id.
        int id = list.get(0).getId();
        try {
            // parseInt throws on a null or non-numeric key_type_id, which keeps the first tab. For
            // example, typeId "7" opens category 7 even when no tab has id 7; then no tab is
            // marked selected.
            id = Integer.parseInt(typeId);
        } catch (NumberFormatException ignored) {
            // No category named: the first one.
        }
        showTab(id);
    }

    /** Shows the category of the id. */
    @Override
    public void showTab(int id) {
        // Must be written before onRefresh, which reads it for the request.
        typeId = String.valueOf(id);
        // Each tab whose id equals id is selected, and every other tab is cleared.
        for (Object tab : tabs) {
            ((ClassifiedFm) tab).getState().setSelected(((ClassifiedFm) tab).getTab().getId() == id);
        }
        tabAdapter.notifyDataSetChanged();
        onRefresh();
    }

    /** "More" of a set: its category. */
    @Override
    public void showPage(int id) {
        showTab(id);
    }

    /** Loads the FM sets of the category shown: a title, the audio rows and the card's bottom each. */
    @Override
    public void onRefresh() {
        FmApi.getRecommendFmList(this, TAG, typeId)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycleUtils.bind(this))
                .subscribe(model -> {
                    // Rows are cleared only once an answer arrives, so the previous category stays
                    // on screen until then, and it stays there after an error.
                    items.clear();
                    if (model.getData() != null) {
                        for (CommonRecommFmModel set : model.getData()) {
                            // A set without an audio list adds no title and no bottom either.
                            if (set.getAudio() == null || set.getAudio().getList() == null) {
                                continue;
                            }
                            for (AudioListItemModel audio : set.getAudio().getList()) {
                                // Each audio gets its set's id, which CommonRecommFmViewBinder
                                // passes back as the album id to showDialog.
                                audio.setAlbumId(set.getId());
                            }
                            // The set id must be numeric here, because parseInt throws on anything
                            // else.
                            items.add(new RecommFmTitleModel(set.getName(), Integer.parseInt(set.getId())));
                            items.addAll(set.getAudio().getList());
                            // Example: two sets with 3 and 2 audio give title, 3 rows, bottom,
                            // title, 2 rows, bottom, which is 9 items.
                            items.add(new CommonBottomCornerItemModel());
                        }
                    }
                    // When items is non-empty its last item is a bottom corner, because every set
                    // added ends with one; only that bottom is flagged last.
                    if (!items.isEmpty()) {
                        ((CommonBottomCornerItemModel) items.get(items.size() - 1)).setLast(true);
                    }
                    adapter.notifyDataSetChanged();
                }, RxObservers.getErrorConsumer());
    }

    /** An audio row: the FM room plays its set from it. */
    @Override
    public void showDialog(@NonNull String audioId, @NonNull String id) {
        FMService service = (FMService) RouterHelper.navigate("/fms/main");
        // With a null service the tap has no effect.
        if (service != null) {
            service.goFMLive(type, id, audioId);
        }
    }

    private class TabBinder extends RItemViewBinder<ClassifiedFm, ClassifiedHolder> {
        @NonNull
        @Override
        protected ClassifiedHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new ClassifiedHolder(inflater.inflate(R.layout.fm_classified_tab_item, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull ClassifiedHolder holder, @NonNull ClassifiedFm item) {
            holder.getName().setText(item.getState().getText());
            // Selected tabs are drawn in 0xFFE5484D and the others in 0xFF666666.
            holder.getName().setTextColor(item.getState().getSelected() ? 0xFFE5484D : 0xFF666666);
            // A tap reruns showTab, so tapping the tab already selected reloads its list.
            holder.itemView.setOnClickListener(v -> showTab(item.getTab().getId()));
        }
    }
}
