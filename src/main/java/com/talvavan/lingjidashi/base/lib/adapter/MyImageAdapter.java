/*
 * Pages through a list of image URLs for a full-screen viewer. ViewPager asks getCount for the
 * number of pages. instantiateItem builds an ImageView for a position, adds it to the container
 * and starts loading the URL into it, and destroyItem removes that view again. The ImageView
 * itself is the page key, which is why isViewFromObject compares by identity.
 */
package com.talvavan.lingjidashi.base.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import mmc.image.ImageLoader;

/**
 * 大图浏览的页面：每页一张按 URL 加载的图片。
 */
public class MyImageAdapter extends PagerAdapter {
    private final List<String> imageUrls;
    private final Context context;

    public MyImageAdapter(List<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never asked for a position and
        // never reads the null list.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The view is added before the load starts, so it fills the whole page while the image
        // arrives and FIT_CENTER then scales the image inside it.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader.getInstance().displayImage(context, imageUrls.get(position), imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
