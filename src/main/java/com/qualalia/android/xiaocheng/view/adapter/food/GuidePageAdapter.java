/*
 * PagerAdapter whose pages are the given views, in list order. Each view serves as its own page
 * key, so instantiateItem adds it to the container and returns it, and destroyItem takes it out
 * again.
 */
package com.qualalia.android.xiaocheng.view.adapter.food;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ViewPager 适配器：每页是给定的一个 View
 */
public class GuidePageAdapter extends PagerAdapter {
    private ArrayList<View> pageViews;

    public GuidePageAdapter(ArrayList<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because the key returned by instantiateItem is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
