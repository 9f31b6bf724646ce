/*
 * Builds one full-screen guide page per GuideModel, showing the model's image and showing the
 * enter button only on the last page, whose click is forwarded to the listener given to the
 * constructor.
 */
package com.lanvovo.dashi.home.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.view.tab.TabViewProvider;

/**
 * 引导页
 *
 */
public class GuidePageViewProvider implements TabViewProvider<GuideModel> {

    private ImageView guideImage;
    private LayoutInflater inflater;
    private View enterButton;
    private View.OnClickListener clickListener;

    GuidePageViewProvider(View.OnClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public View createView(Context context, int i, GuideModel model) {
        // The inflater is created from the first context seen and reused for every later page.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Inflated without a parent, so match-parent layout params are set explicitly to make the
        // page fill its container.
        View itemView = inflater.inflate(R.layout.home_guide_page, null);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        guideImage = itemView.findViewById(R.id.guide_img);
        enterButton = itemView.findViewById(R.id.enter);

        guideImage.setImageResource(model.getGuideImgResId());
        // GONE rather than INVISIBLE, so the hidden button takes no space on earlier pages.
        enterButton.setVisibility(model.isLast() ? View.VISIBLE : View.GONE);
        enterButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A null listener is allowed; the click is then ignored.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        return itemView;
    }
}
