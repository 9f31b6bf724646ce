/*
 * Shows a ranking badge with a cover image that stays hidden until a successful server response
 * supplies its data. The constructor inflates the layout and reads a bottom margin from XML
 * attributes; onFinishInflate then looks up the child views, applies that margin and hides the
 * view. load requests data for a string type and hands the response to bindModel, which fills in
 * the rank and image and sets a click handler. A click goes to a caller-supplied listener if there
 * is one; otherwise it logs a stat event chosen by the int type from setType and forwards the
 * action to the home service found through the router.
 */
package com.lanvovo.dashi.service;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.listener.OnViewClickListener;
import com.talvavan.lingjidashi.base.lib.routes.Router;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.stat.StatAgent;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.view.BannerHelper;

import mmc.image.ImageLoader;

public class AdvStartTeacherView extends FrameLayout {
    public static final int TYPE_LIVE_ROOM = 1;
    public static final int TYPE_COMMUNITY = 2;
    public static final int TYPE_FLASH_TEST = 3;
    public static final int TYPE_CHAT_ROOM = 4;
    /**
     * Passed as the request tag in load.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * Pixel value read from the bottomMargin attribute and applied to the ranking layout in
     * initView.
     */
    private float bottomMargin;
    /**
     * Set only through setType and read only by reportExposure; it is separate from the string
     * type given to load.
     */
    private int type;

    private FrameLayout rootLayout;
    private ConstraintLayout rankingLayout;
    private TextView rankingText;
    private ImageView coverImage;
    private BannerHelper<ConstraintLayout> bannerHelper;

    public AdvStartTeacherView(@NonNull Context context) {
        this(context, null);
    }

    public AdvStartTeacherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvStartTeacherView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.service_adv_start_teacher_layout, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdvStartTeacherView);
        // Falls back to 100 raw pixels when the attribute is absent.
        bottomMargin = a.getDimension(R.styleable.AdvStartTeacherView_bottomMargin, 100F);
        a.recycle();
    }


    /**
     * The request is bound to the activity's lifecycle, so a response that arrives after the
     * activity is gone is not bound.
     */
    public void load(final String type, final FragmentActivity activity, final OnActionClickListener listener) {
        ActionRequest.request(getContext(), tag, type)
                     .compose(RxSchedulers.<HttpModel>applySchedulers())
                     .as(RxLifecycle.<HttpModel>bindToLifecycle(activity))
                     .subscribe(httpModel -> bindModel(activity, listener, httpModel));
    }

    private void bindModel(FragmentActivity activity, OnActionClickListener listener, HttpModel model) throws Exception {
        // A null model, a failed call or empty data leaves the view in its current visibility,
        // which is GONE from initView.
        if (model != null && model.success() && model.getData() != null) {
            setVisibility(View.VISIBLE);
            final AdvStartTeacherModel data = (AdvStartTeacherModel) model.getData();
            int rank = data.getRank();
            // For example, a rank of 3 shows "NO 3".
            rankingText.setText("NO " + rank);
            ImageLoader.getInstance().display(activity, data.getCover(), coverImage, R.drawable.base_bg_rank);
            rankingLayout.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // With a listener, the caller takes over fully: no stat event is logged and
                    // the home service is not called.
                    if (listener != null) {
                        listener.onActionClick(data.getAction(), data.getActioncontent().toString());
                    } else {
                        reportExposure();
                        sendHomeMessage(data.getAction(), data.getActioncontent().toString());
                    }
                }
            });
        }
    }

    private void initView() {
        rootLayout = findViewById(R.id.fl_root);
        rankingLayout = findViewById(R.id.fl_ranking);
        rankingText = findViewById(R.id.tv_ranking);
        coverImage = findViewById(R.id.iv_cover);
        FrameLayout.LayoutParams lp = (LayoutParams) rankingLayout.getLayoutParams();
        // The float is truncated, so a margin of 100.7 pixels becomes 100.
        lp.bottomMargin = (int) bottomMargin;
        bannerHelper = new BannerHelper<>(getContext());
        bannerHelper.init(rootLayout, rankingLayout);
        // Hidden until bindModel receives usable data.
        setVisibility(View.GONE);
    }

    private void sendHomeMessage(String action, String actioncontent) {
        // If the route gives no service, the click does nothing more after the stat event.
        HomeService service = (HomeService) Router.navigation("/homes/main");
        if (service != null) {
            service.msgHandle(action, actioncontent);
        }
    }

    private void reportExposure() {
        // If setType was never called, type stays 0, matches no case, and no event is logged.
        switch (type) {
            case TYPE_COMMUNITY:
                StatAgent.onEvent("community_annual_festival_icon", "社群-年度盛典icon");
                break;
            case TYPE_LIVE_ROOM:
                StatAgent.onEvent("liveroom_annual_festival_icon", "直播间-年度盛典icon");
                break;
            case TYPE_FLASH_TEST:
                StatAgent.onEvent("my_flash_test_annual_festival_icon", "闪测订单详情-年度盛典icon");
                break;
            case TYPE_CHAT_ROOM:
                StatAgent.onEvent("chat_room_annual_festival_icon", "咨询室-年度盛典icon");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lets a host handle the badge's action string and content itself instead of sending them to
     * the home service.
     */
    public interface OnActionClickListener {
        void onActionClick(String action, String actionContent);
    }
}
