/*
 * Shows the image URLs from the "url" extra full screen in a ViewPager, one ImageView per page,
 * and keeps a "current/total" counter in step with the visible page. initData relies on the two
 * views found in initView. The URL list is kept in a field that the adapter, the page listener and
 * the first counter update all read, so its size must not change after setAdapter unless the
 * adapter is told. Tapping any image finishes the activity.
 */
package com.qualalia.android.xiaocheng.view.activity.user.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;

import java.util.ArrayList;

/**
 * 查看大图：全屏翻看 "url" 中的图片，从第 "position" 张开始，点击图片关闭
 */
public class BrowsePhotoActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView number;
    /**
     * The "url" extra must be present: getCount, the page listener and the first counter update
     * all call size() on it.
     */
    private ArrayList<String> list;

    @Override
    public int initContentView() {
        return R.layout.browse_photo_activity;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp_browse_photo);
        number = (TextView) findViewById(R.id.text_browse_photo_number);
    }

    @Override
    public void initData() {
        list = getIntent().getStringArrayListExtra("url");
        // Starting page, defaulting to 0. Inside instantiateItem and onPageSelected, a parameter
        // with the same name hides it.
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the ImageView that instantiateItem returned, so an identity
                // check is enough to match a page to its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is built for every page and is never reused. destroyItem
                // discards it when the page leaves the pager's offscreen window.
                ImageView imageView = new ImageView(BrowsePhotoActivity.this);
                ImageLoadUtil.loadSizePicture(BrowsePhotoActivity.this, list.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The page must be added to the container here, or it stays blank. It fills the
                // parent, so the whole page is the tap target that closes the screen.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the exact view that instantiateItem added and returned as the key.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: page index 2 of 5 shows "3/5".
                number.setText((position + 1) + "/" + list.size());
            }
        });
        viewPager.setCurrentItem(position);
        // The counter is also set directly because ViewPager fires no onPageSelected when the
        // requested item is already current, for example position 0.
        number.setText((position + 1) + "/" + list.size());
    }
}
