/*
 * Builds one full-screen page per guide model for the banner. Each call inflates the page layout,
 * shows the model's image and wires the enter view, which is visible only for the model flagged as
 * last. Taps on enter pass through a BaseClickListener to the listener given to the constructor,
 * and only when that listener is not null.
 */
package com.lanvovo.dashi.home.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.listener.BaseClickListener;
import com.talvavan.lingjidashi.base.lib.view.tab.BannerViewCreator;

/**
 * <p>Description: 引导页页面创建</p>
 */
public class GuidePageViewCreator implements BannerViewCreator<GuideModel> {

    /**
     * 点击事件监听器
     */
    private View.OnClickListener clickListener;
    /**
     * Created lazily from the first context passed to createView and reused for every later page.
     */
    private LayoutInflater inflater;

    /**
     * Overwritten on each createView call, so these fields only hold the views of the most
     * recently built page.
     */
    private ImageView guideImage;
    private View enterView;

    GuidePageViewCreator(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View createView(Context context, int position, GuideModel data) {

        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.home_guide_page, null);
        // Inflating with a null parent leaves the view without layout params, so match-parent is
        // set here to make the page fill the banner.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        guideImage = view.findViewById(R.id.guide_img);
        enterView = view.findViewById(R.id.enter);
        guideImage.setImageResource(data.getGuideImgResId());

        enterView.setVisibility(data.isLast() ? View.VISIBLE : View.GONE);
        enterView.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                if (null != clickListener) {
                    clickListener.onClick(v);
                }
            }
        });

        return view;
    }
}
