/*
 * Pages a fixed list of ready-made views: instantiateItem adds a view to the pager and returns the
 * view at that position as the page key, isViewFromObject matches by identity, and destroyItem
 * removes the view at that position again.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

@SuppressLint("NewApi")
public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private Context context;

    private final LinkedList<View> recycledViews = new LinkedList<View>();

    public ViewPagerAdapter(List<View> views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The default result treats every page as unchanged, so swapping entries in views alone
        // does not refresh pages already shown.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View container, int position) {

        getCount();
        final View view = recycledViews.isEmpty() ? views.get(position) : recycledViews.pop();

        // Add the view to the pager.
        final ViewGroup viewPager = (ViewGroup) container;
        viewPager.addView(view, 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the view itself as the key.
        return view == object;
    }

}
