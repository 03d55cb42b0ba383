/*
 * Feeds a ViewPager an endless-looking banner: getCount reports Integer.MAX_VALUE pages when there
 * are two or more items, and getItem folds each virtual page back onto a real item index before
 * building a BannerFragment.
 */
package com.melmevia.adater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melmevia.fragment.BannerFragment;

import java.util.List;

public class BannerAdater extends FragmentPagerAdapter {

    private final int virtualCount = Integer.MAX_VALUE;//虚拟大小，根据需要动态可以更改成条目数的某倍，是条目数长度足够长
    public List<? extends Object> items;

    public BannerAdater(FragmentManager fm, List<? extends Object> itemList) {
        super(fm);
        items = itemList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (items == null || items.size() == 0)
            return fragment;
        // The modulo maps the virtual page to a real index; with 3 items, page 7 becomes 1.
        fragment = new BannerFragment().newBannerFragment(position % items.size(), items);
        return fragment;
    }

    @Override
    public int getCount() {
        if (items == null || items.size() == 0) {
            return 0;//没有条目时不生成页面，getItem不会返回null
        }
        if (items.size() == 1) {
            return 1;//如果items大小刚好等于1，则getItem方法只调用一次，不会出现由于无限大条目位置越界的情况
        }
        return virtualCount;
    }
}
