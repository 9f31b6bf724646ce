package com.lanvovo.dashi.fm.favorite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.FmConstants.ActionConstants;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.favorite.adapter.FavoriteAdapter;
import com.lanvovo.dashi.fm.live.model.AudioListItemModel;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxObservers;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * The user's favourite audio ("/fm/favorite", Mine's 收藏): one row each, a row plays it in the FM room; the list
 * reloads when the room collects another one.
 */
@Route(path = "/fm/favorite")
public class FavoriteActivity extends BaseLingJiActivity {
    static final String TAG = "FavoriteActivity";

    private final Items items = new Items();
    private final RAdapter adapter = new RAdapter(items);
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fm_favorite_activity;
    }

    @Override
    public void onBindView(View view) {
        TopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle(R.string.fm_favorite_title);
        topBar.getBackView().setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.fm_favorite_empty);
        RecyclerView list = findViewById(R.id.fm_favorite_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter.register(AudioListItemModel.class, new FavoriteAdapter(this, (FMService) RouterHelper.navigate("/fms/main")));
        list.setAdapter(adapter);
        new BroadcastRegistry(this).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadFavorites();
            }
        }, ActionConstants.ACTION_REFRESH_COLLECT_FM_LIST);
        loadFavorites();
    }

    private void loadFavorites() {
        FmApi.getCollectList(this, TAG, 1)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycleUtils.bind(this))
                .subscribe(model -> {
                    if (!model.success()) {
                        ToastUtils.show(this, model.getMsg());
                        return;
                    }
                    List<AudioListItemModel> list = model.getData() != null ? model.getData().getList() : null;
                    items.clear();
                    if (list != null) {
                        items.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                }, RxObservers.getErrorConsumer());
    }
}
