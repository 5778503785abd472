/*
 * Feeds a ViewPager one full-size, centre-cropped ImageView per AdBean, loaded by the shared
 * ImageLoader with the square placeholder options. Each page's view is also the key object that
 * instantiateItem returns. That is why isViewFromObject compares identity and destroyItem removes
 * the object itself.
 */
package com.dradario.rhy.CX.v3.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.v3.bean.AdBean;

import java.util.ArrayList;

/**
 * Banner pages: one picture a page.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<AdBean> beans;

    public ImagePagerAdapter(Context context, ArrayList<AdBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty pic address shows the placeholder, as option1_1 sets for an empty address.
        MyApplication.getInstance().getImageLoader().displayImage(beans.get(position).getPic(), imageView, MyApplication.option1_1);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
