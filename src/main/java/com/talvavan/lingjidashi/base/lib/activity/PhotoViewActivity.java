/*
 * Shows a list of image URLs full screen in a swipeable pager, with an "n/total" counter and a
 * button that saves the image being viewed. onBindView looks up the views and must run before
 * initData, which reads the intent extras, fills the pager and keeps currentIndex in step with the
 * selected page. onClick then reads currentIndex to pick the URL to load and save.
 */
package com.talvavan.lingjidashi.base.lib.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.adapter.MyImageAdapter;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.WindowUtils;
import com.talvavan.lingjidashi.base.lib.utils.ImageSaveUtils;
import com.talvavan.lingjidashi.base.lib.view.PhotoViewPager;

import java.util.List;

import mmc.image.ImageLoader;
import mmc.image.callback;

/*
 * PhotoViewActivity
 * 图片放大查看，
 */
public class PhotoViewActivity extends BaseLingJiActivity implements View.OnClickListener {

    /**
     * Key for a Serializable List<String> of image URLs; initData casts the extra to that type.
     */
    public static final String EXTRA_IMG_URL = "IMG_URL";

    /**
     * Key for the zero-based page to open first; it defaults to 0 when absent.
     */
    public static final String EXTRA_IMG_INDEX = "IMG_INDEX";

    private PhotoViewPager viewPager;
    private TextView countText;
    /**
     * 当前页面
     */
    private int currentIndex;
    /**
     * 保存图片
     */
    private TextView saveButton;
    private List<String> imageUrls;
    /**
     * 适配器
     */
    private MyImageAdapter imageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_photo_view;
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        currentIndex = intent.getIntExtra(EXTRA_IMG_INDEX, 0);
        imageUrls = (List<String>) intent.getSerializableExtra(EXTRA_IMG_URL);
        // An out-of-range start index falls back to the first page, e.g. index 5 with 3 URLs opens
        // page 0 and shows "1/3".
        if (currentIndex >= imageUrls.size()) {
            currentIndex = 0;
        }
        imageAdapter = new MyImageAdapter(imageUrls, this);
        viewPager.setAdapter(imageAdapter);
        viewPager.setCurrentItem(currentIndex, false);

        // The + runs left to right, so currentIndex + 1 is added as a number before the string
        // join: index 2 of 5 gives "3/5".
        countText.setText(currentIndex + 1 + "/" + imageUrls.size());

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps currentIndex current so the save button acts on the page being viewed.
                currentIndex = position;
                countText.setText(currentIndex + 1 + "/" + imageUrls.size());
            }
        });
    }

    @Override
    public void onBindView(View mContentView) {
        viewPager = (PhotoViewPager) findViewById(R.id.base_photo_vp);
        countText = (TextView) findViewById(R.id.base_photo_img_count);
        saveButton = (TextView) findViewById(R.id.base_photo_img_save);

        saveButton.setOnClickListener(this);

        WindowUtils.hideStatusBar(this);
    }

    @Override
    public void onClick(View v) {
        String imgUrl = imageUrls.get(currentIndex);

        ImageLoader.getInstance().loadBitmap(this, imgUrl, new callback() {

            @Override
            public void onSuccess(Bitmap bmp) {

                // A successful load that still returns a null bitmap is treated like a failure and
                // shows the same toast.
                if (null != bmp) {
                    ImageSaveUtils.saveImage(PhotoViewActivity.this, bmp);
                } else {
                    showToast(R.string.base_photo_save_fail);
                }
            }

            @Override
            public void onFailure() {
                showToast(R.string.base_photo_save_fail);
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the fullscreen window flag in addition to the WindowUtils.hideStatusBar call in
        // onBindView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
