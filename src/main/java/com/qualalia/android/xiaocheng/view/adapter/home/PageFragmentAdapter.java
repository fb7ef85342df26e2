/*
 * FragmentPagerAdapter over a fixed list of fragments: the page count is the list size and page i
 * is the i-th fragment.
 */
package com.qualalia.android.xiaocheng.view.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器
 */
public class PageFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public PageFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // The base class asks for a page only when its fragment is not yet attached, and the
        // stored instance is returned as is.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
