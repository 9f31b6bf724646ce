/*
 * Shows one post followed by its comments in a single RecyclerView whose RAdapter maps each item
 * class to a binder. It then asks DynamicViewModel to load the post whose id came in the intent.
 * The ViewModel's repository LiveData carries the items list, and each new value replaces the
 * adapter's items and redraws the whole list. Taps on a repost's source come back through the
 * callback and open that source's detail through the user centre service.
 */
package com.lanvovo.dashi.ucenter.dynamic;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.comment.model.CommentStatusModel;
import com.lanvovo.dashi.comment.model.CommentTitleModel;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UCenterConstants;
import com.lanvovo.dashi.ucenter.dynamic.item.CommentTextViewBinder;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicPostViewBinder;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicRepostViewBinder;
import com.lanvovo.dashi.ucenter.dynamic.model.viewmodel.DynamicViewModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.Space;
import com.talvavan.lingjidashi.base.lib.list.empty.SpaceViewBinder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * A post with its first page of comments (/ucenter/post_detail, extra key_dynamic_id), loaded by DynamicViewModel;
 * a repost's source opens the source's page.
 */
@Route(path = "/ucenter/post_detail")
public class DynamicDetailActivity extends BaseLingJiActivity implements DynamicPostViewBinder.callback {

    @Override
    public int getLayoutId() {
        return R.layout.ucenter_dynamic_detail;
    }

    @Override
    public void onBindView(View view) {
        RecyclerView list = view.findViewById(R.id.ucenter_dynamic_detail_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        RAdapter adapter = new RAdapter();
        // Posts and reposts are both TopicAllItemModel, so the linker picks between the two
        // binders. An item with no source gets 0 (DynamicPostViewBinder), and one with a source
        // gets 1 (DynamicRepostViewBinder).
        adapter.register(TopicAllItemModel.class)
                .to(new DynamicPostViewBinder(R.layout.ucenter_dynamic_post_item, this, this),
                        new DynamicRepostViewBinder(R.layout.ucenter_dynamic_repost_item, this, this))
                .withLinker((position, item) -> item.getSource() == null ? 0 : 1);
        adapter.register(Space.class, new SpaceViewBinder());
        adapter.register(CommentTitleModel.class, new CommentTextViewBinder<>(CommentTitleModel::getTitle));
        // A comment row reads the nickname, a full-width colon, then the content.
        adapter.register(CommentModel.class, new CommentTextViewBinder<CommentModel>(
                comment -> comment.getNickname() + "：" + comment.getContent()));
        // Whatever the status item holds, its row shows the no-comment text.
        adapter.register(CommentStatusModel.class, new CommentTextViewBinder<CommentStatusModel>(
                status -> getString(R.string.ucenter_dynamic_no_comment)));
        list.setAdapter(adapter);
        // Scoped to this activity, so the ViewModel outlives a configuration change.
        DynamicViewModel model = new ViewModelProvider(this).get(DynamicViewModel.class);
        model.getMDynamicDetailRepository().observe(this, repository -> {
            // A null repository only shows the load-fail toast, and the items already shown stay.
            if (repository == null) {
                ToastUtils.show(this, R.string.ucenter_dynamic_load_fail);
                return;
            }
            adapter.setItems(repository.getItems());
            adapter.notifyDataSetChanged();
        });
        // The id is read from the key_dynamic_id extra each time the view is bound, and a missing
        // extra gives null.
        model.loadDynamicDetail(this, getIntent().getStringExtra(UCenterConstants.BundleKeys.KEY_DYNAMIC_ID));
    }

    @Override
    public void onSourceClick(TopicAllItemModel source) {
        // If no service is found at /ucenters/main, the tap does nothing.
        UCenterService service = ServiceRouter.getService("/ucenters/main");
        if (service != null) {
            service.routerDynamicDetail(source.getId());
        }
    }
}
