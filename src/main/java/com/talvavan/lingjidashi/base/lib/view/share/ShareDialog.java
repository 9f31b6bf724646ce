/*
 * Shows a bottom sheet grid of share platforms and reports the one the user taps through an RxJava
 * Observable. show(ShareParams) turns the four platform flags into SharePlatform rows in a shared
 * Items list, sets the title and opens the dialog; subscribing to the returned Observable installs
 * the single listener that the click path calls. A tap goes from the SafeClickListener in
 * PlatformItemBinder to the lambda registered in initRecyclerView, which dismisses the sheet, logs
 * the platform and forwards it. onBindView must have run before show, since it sets the title
 * view, the item list and the adapter. record wraps show to pair each pick with fixed ShareInfo.
 */
package com.talvavan.lingjidashi.base.lib.view.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.analytics.AnalyticsTracker;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.view.dialog.BottomSheetDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class ShareDialog extends BottomSheetDialog {
    protected RecyclerView recyclerView;

    private TextView titleView;

    private Items items;
    private RAdapter adapter;

    /**
     * Holds at most one receiver; it is set only when the Observable from show is subscribed and
     * cleared when a subscription is disposed, so a tap made before subscription is dropped
     * without any analytics event.
     */
    private OnPlatformSelectListener listener;

    public ShareDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    private void clearListener() {
        this.listener = null;
    }

    /**
     * Builds a fresh list and adapter each time the view is bound; subclasses change the column
     * count or the cell layout through createLayoutManager and getIconLayoutRes rather than here.
     */
    private void initRecyclerView() {
        items = new Items();
        adapter = new RAdapter(items);
        recyclerView.setLayoutManager(createLayoutManager());
        adapter.register(SharePlatform.class, new PlatformItemBinder(platform -> {
            // The sheet is dismissed on every tap, even when no listener is set, so a tap with no
            // subscriber just closes it.
            dismiss();
            if (listener != null) {
                // Tracking sits inside the null check, so only picks that are actually delivered
                // get logged.
                AnalyticsTracker.trackShareClick(platform.getPlatform());
                this.listener.onPlatformSelected(platform);
            }
        }, getIconLayoutRes()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds the rows from the flags, reading the params fields directly since they belong to a
     * nested class. Rows keep a fixed order of WeChat, WeChat circle, QQ and Qzone, skipping those
     * turned off; with showQq false the grid shows three cells: WeChat, WeChat circle, Qzone.
     */
    private void fillItems(ShareParams params) {
        // Clearing first keeps a second call to show from appending duplicate rows after the
        // earlier ones.
        items.clear();

        SharePlatform wechat = null;
        if (params.showWechat) {
            wechat = new SharePlatform(Platform.WE_CHAT, getString(R.string.base_share_platform_wechat), R.drawable.base_share_wechat);
        }
        SharePlatform wechatCircle = null;
        if (params.showWechatCircle) {
            wechatCircle = new SharePlatform(Platform.WE_CHAT_CIRCLE, getString(R.string.base_share_platform_wechat_circle), R.drawable.base_share_wechat_circle);
        }
        SharePlatform qq = null;
        if (params.showQq) {
            qq = new SharePlatform(Platform.QQ, getString(R.string.base_share_platform_qq), R.drawable.base_share_qq);
        }
        SharePlatform qzone = null;
        if (params.showQzone) {
            qzone = new SharePlatform(Platform.QZONE, getString(R.string.base_share_platform_qzone), R.drawable.base_share_qzone);
        }
        List<SharePlatform> data = new ArrayList<>();
        if (null != wechat) {
            data.add(wechat);
        }
        if (null != wechatCircle) {
            data.add(wechatCircle);
        }
        if (null != qq) {
            data.add(qq);
        }
        if (null != qzone) {
            data.add(qzone);
        }

        items.addAll(data);
        // The whole list is replaced, so a full refresh is used rather than per-item
        // notifications.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Layout inflated for each platform cell; an override must still contain a TextView with id
     * platform, which PlatformViewHolder looks up and binds.
     */
    public int getIconLayoutRes() {
        return R.layout.base_share_item;
    }

    @NonNull
    public RecyclerView.LayoutManager createLayoutManager() {
        // Four columns, so the four default platforms fit in a single row.
        return new GridLayoutManager(getContext(), 4);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // Views must be found before initRecyclerView, which calls setLayoutManager and setAdapter
        // on recyclerView.
        bindViews(view);
        initRecyclerView();
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.base_share_dialog, parent, false);
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.share_titile);
        recyclerView = view.findViewById(R.id.action_list);
    }

    private void setListener(OnPlatformSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Draws one SharePlatform per cell and passes the tapped item to the listener given at
     * construction; the dialog gives it a lambda that reads the dialog's own listener field at tap
     * time, so the binder never needs replacing when subscribers change.
     */
    private static class PlatformItemBinder extends RItemViewBinder<SharePlatform, PlatformItemBinder.PlatformViewHolder> {
        private OnPlatformSelectListener selectedListener;
        private int layoutId;

        public PlatformItemBinder(OnPlatformSelectListener listener, @LayoutRes int rev) {
            this.selectedListener = listener;
            layoutId = rev;
        }

        @NonNull
        @Override
        protected PlatformViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new PlatformViewHolder(inflater.getContext(), inflater.inflate(layoutId, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull PlatformViewHolder holder, @NonNull SharePlatform item) {
            // The icon is loaded from the item's resource id, so iconRes must name a drawable
            // resource.
            Drawable drawable = holder.getContext().getDrawable(item.iconRes);
            // Passing the drawable in the top slot puts the icon above the platform name, sized to
            // its intrinsic bounds.
            holder.platformView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            holder.platformView.setText(item.name);

            // A new click listener is set on each bind so a recycled cell reports the item it
            // currently shows, not the one it showed before.
            holder.itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    if (null != selectedListener) {
                        selectedListener.onPlatformSelected(item);
                    }
                }
            });
        }

        static class PlatformViewHolder extends RViewHolder {

            private final TextView platformView;

            PlatformViewHolder(Context context, View itemView) {
                super(context, itemView);
                platformView = findViewById(R.id.platform);
            }
        }
    }

    public interface OnPlatformSelectListener {
        void onPlatformSelected(SharePlatform platform);
    }

    /**
     * Fixed after construction: the platform key, its shown label and a drawable resource id.
     */
    public static class SharePlatform {
        private Platform platform;
        private String name;
        private int iconRes;

        public SharePlatform(Platform platform, String name, int iconRes) {
            this.platform = platform;
            this.name = name;
            this.iconRes = iconRes;
        }

        public Platform getPlatform() {
            return platform;
        }

        public String getName() {
            return name;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    /**
     * 分享的必要数据
     */
    public static class ShareParams {
        /**
         * Scene values are plain strings stored through setScene; nothing in this class checks a
         * scene against these constants.
         */
        public static final String SCENE_ALBUM = "album"; // (专辑)
        public static final String SCENE_USER_DYNAMIC = "user_dynamic";
        public static final String SCENE_AUDIO = "audio"; // (音频)
        public static final String SCENE_FM = "fm";  // (fm)
        public static final String SCENE_DECOMPRESSION = "decompression";  //解压
        public static final String SCENE_CONCENTRATION = "concentration";  //专注力
        public static final String SCENE_SLEEPING_HELP = "sleeping_help";  //睡觉帮助
        public static final String SCENE_WARM_HEART = "warm_heart";  //暖心

        /**
         * All four platforms are shown unless a caller turns them off.
         */
        private boolean showWechat = true;
        private boolean showWechatCircle = true;
        private boolean showQq = true;
        private boolean showQzone = true;
        private boolean showCopyLink=true;
        private String scene;

        private String title;
        private String content;
        private String imageUrl;

        public boolean isShowWechat() {
            return showWechat;
        }

        public boolean isShowWechatCircle() {
            return showWechatCircle;
        }

        public boolean isShowQq() {
            return showQq;
        }

        public boolean isShowQzone() {
            return showQzone;
        }

        public boolean isShowCopyLink() {
            return showCopyLink;
        }

        public void setShowWechat(boolean showWechat) {
            this.showWechat = showWechat;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void showWechatCircle(boolean showWechatCircle) {
            this.showWechatCircle = showWechatCircle;
        }

        public void showQq(boolean showQq) {
            this.showQq = showQq;
        }

        public void showQzone(boolean showQzone) {
            this.showQzone = showQzone;
        }

        public String getTitle() {
            return title;
        }

        public String getScene() {
            return scene;
        }

        public String getContent() {
            return content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void showCopyLink(boolean showCopyLink) {
            this.showCopyLink = showCopyLink;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }
    }

    /**
     * 显示分享渠道
     *
     * @param shareParams 分享所必须的参数信息
     * @return 封装选择分享到的渠道结果
     */
    public Observable<SharePlatform> show(ShareParams shareParams) {
        fillItems(shareParams);
        // A null or empty title falls back to the default share title string.
        if (TextUtils.isEmpty(shareParams.getTitle())) {
            titleView.setText(getString(R.string.base_share_title));
        } else {
            titleView.setText(shareParams.getTitle());
        }
        // The dialog opens before anyone subscribes, so picks made before subscription are not
        // emitted.
        show();
        // Each tap emits onNext and the stream never completes, staying open until disposed; a new
        // subscription replaces the previous listener, and disposing any subscription clears
        // whichever listener is currently set.
        return Observable.<SharePlatform>create(emitter -> setListener(emitter::onNext)).doOnDispose(() -> clearListener());
    }

    /**
     * Shows the platforms and emits each one picked together with the info to record for it.
     */
    public Observable<Result> record(ShareInfo shareInfo) {
        // Uses default params, so all four platforms and the default title appear; every Result
        // emitted carries the same ShareInfo instance passed in here.
        return show(new ShareParams()).map(platform -> new Result(platform.getPlatform(), shareInfo));
    }

    /**
     * What a finished share records: where it came from (source), what was shared (ident, id).
     */
    public static class ShareInfo {
        private String source;
        private String ident;
        private String id;

        public ShareInfo() {
        }

        public ShareInfo(String source, String ident, String id) {
            this.source = source;
            this.ident = ident;
            this.id = id;
        }

        /** True when there is anything to record. */
        public boolean isValid() {
            // True if at least one field is non-empty; for example source null, ident "" and id
            // "7" gives true, while all three null or empty gives false.
            return !TextUtils.isEmpty(source) || !TextUtils.isEmpty(ident) || !TextUtils.isEmpty(id);
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getIdent() {
            return ident;
        }

        public void setIdent(String ident) {
            this.ident = ident;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * The platform picked in {@link #record}, with the info to record.
     */
    public static class Result {
        /**
         * Both fields are final; shareInfo is the instance given to record, not a copy.
         */
        private final Platform platform;
        private final ShareInfo shareInfo;

        public Result(Platform platform, ShareInfo shareInfo) {
            this.platform = platform;
            this.shareInfo = shareInfo;
        }

        public Platform getPlatform() {
            return platform;
        }

        public ShareInfo getShareInfo() {
            return shareInfo;
        }
    }

    /**
     * Looks up string resources through the dialog's context; used for the platform labels and the
     * default title.
     */
    private String getString(int resId) {
        return getContext().getResources().getString(resId);
    }
}
