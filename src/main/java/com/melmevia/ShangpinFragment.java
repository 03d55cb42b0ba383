/*
 * Product browsing screen that runs inside MainActivity. It shows or hides the host's tab bar and
 * reads the host's one-shot flags on resume. A four-page ViewPager holds JinduFragment,
 * RenqiFragment, ZuixinFragment and SuoxurenciFragment, and the tab row switches between them.
 * Picking a category tag or the "all" tab changes selectedCategory, and notifyDataSetChanged then
 * rebuilds the pages. The header has three states: browse mode, search mode (search box plus a
 * flow of category tags) and an open classification panel, driven by showBrowseMode,
 * showSearchMode and applyClassificationState. During setup, loadCategories and loadHotShops are
 * requested from ApiClient, and their replies go to listener objects that hold this activity.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.adater.CategoryAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.CartManager;
import com.melmevia.fragment.JinduFragment;
import com.melmevia.fragment.RenqiFragment;
import com.melmevia.fragment.SuoxurenciFragment;
import com.melmevia.fragment.ZuixinFragment;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.StringResponseListener;
import com.melmevia.view.FlowLayout;

import java.util.ArrayList;

public class ShangpinFragment extends BaseActivity {

    /**
     * Static, so any code can mark the pages stale. onResume refreshes them once and clears the
     * flag.
     */
    public static boolean needRefresh = false;
    public MainActivity mainActivity;
    public String searchKeyword, selectedCategory, extraText;
    public long lastLoadTime;
    ProductPagerAdapter pagerAdapter;
    CategoryAdapter classificationAdapter;
    StringResponseListener categoryCallback = new CategoryResponseListener(this);
    StringResponseListener goodsCallback = new HotWordResponseListener(this);
    ArrayList<String> categoryNames = null;
    TextView titleText;
    TextView[] tabs;
    RelativeLayout classificationList, searchLayout, goodsList;
    EditText searchInput;
    ImageView searchIcon, searchButton;
    Boolean classificationOpen = false;
    int pendingRefresh = 0;
    ArrayList<TextView> tabList = new ArrayList<TextView>();
    ArrayList<TextView> tagViews = new ArrayList<TextView>();
    int currentIndex = 0;
    private ShangpinSearchTextWatcher searchTextWatcher;
    private ViewPager viewPager;
    private FlowLayout flowLayout;
    private LinearLayout flowContainer, classificationToggle;
    private GridView classificationGrid;
    private TextView progressTab, hotTab, newTab, filterTab, searchBack, allTab;
    private ImageView yiyuanIcon;
    public boolean showAll = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangpin);
        // Must be started as a child of MainActivity, because the parent is cast to that type
        // directly.
        mainActivity = (MainActivity) getParent();
        init();
    }

    @Override
    protected void initViews() {

        searchInput = (EditText) findViewById(R.id.fenlei_search);
        hotTab = (TextView) findViewById(R.id.tv_renqi);
        newTab = (TextView) findViewById(R.id.tv_zuixin);
        progressTab = (TextView) findViewById(R.id.tv_jindu);

        // The first tab starts selected to match page 0, which the pager shows first.
        progressTab.setSelected(true);

        filterTab = (TextView) findViewById(R.id.tv_suoxurenci);
        searchBack = (TextView) findViewById(R.id.ll_searchback);

        allTab = (TextView) findViewById(R.id.tv_all);
        titleText = (TextView) findViewById(R.id.tx_shangpin_title);

        // Ordered like the pager pages: index i here is page i of ProductPagerAdapter.
        tabs = new TextView[]{progressTab, hotTab, newTab,
                filterTab};

        viewPager = (ViewPager) findViewById(R.id.prlv_goods);
        pagerAdapter = new ProductPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 6 is more than the 4 pages, so once a page is created it stays attached while
        // swiping.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setOnPageChangeListener(new ShangpinPageChangeListener(this));

        classificationGrid = (GridView) findViewById(R.id.gv_classification);
        yiyuanIcon = (ImageView) findViewById(R.id.iv_yiyuan);
        searchIcon = (ImageView) findViewById(R.id.iv_iconsearch);
        searchButton = (ImageView) findViewById(R.id.iv_search);
        flowContainer = (LinearLayout) findViewById(R.id.rl_flowlayout);
        classificationToggle = (LinearLayout) findViewById(R.id.ll_onclassificationlist);

        classificationList = (RelativeLayout) findViewById(R.id.rl_classificationlist);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_searchs);
        goodsList = (RelativeLayout) findViewById(R.id.rl_goodslists);

        // The grid reads CartManager.classifications directly, so it shows whatever that shared
        // list holds.
        classificationAdapter = new CategoryAdapter(this, CartManager.classifications);
        classificationGrid.setAdapter(classificationAdapter);
    }

    @Override
    protected void initData() {
        searchInput.setOnClickListener(this);
        // Filled in the same order as tabs, so position i matches pager page i.
        tabList.add(progressTab);
        tabList.add(hotTab);
        tabList.add(newTab);
        tabList.add(filterTab);
        classificationList.setOnTouchListener(new ShangpinTouchListener(this));
        searchBack.setOnClickListener(this);
        findViewById(R.id.rl_searchs).setOnClickListener(this);
        allTab.setOnClickListener(this);
        hotTab.setOnClickListener(this);
        newTab.setOnClickListener(this);
        progressTab.setOnClickListener(this);
        filterTab.setOnClickListener(this);
        classificationToggle.setOnClickListener(this);
        classificationGrid.setOnItemClickListener(new ShangpinItemClickListener(this));
        // The category request starts once the listeners are wired, and its reply reaches
        // categoryCallback.
        ApiClient.loadCategories(this, categoryCallback);

    }

    @Override
    protected void onResume() {
        long now = System.currentTimeMillis();
        // Refreshes when a refresh was requested through needRefresh, or when more than
        // AppConfig.cacheExpireMillis ms have passed since lastLoadTime. For example, if the
        // expiry were 60000, a resume 61 s after the last load would refresh the pages.
        if ((needRefresh && pagerAdapter != null) || (now - lastLoadTime > AppConfig.cacheExpireMillis)) {
            pagerAdapter.notifyDataSetChanged();
            needRefresh = false;
        }

        // One-shot request from MainActivity to open search mode. Clearing the flag keeps later
        // resumes in whatever mode the user left.
        if (mainActivity.tabsInitialized) {
            showSearchMode();
            mainActivity.tabsInitialized = false;
        }

        // A second one-shot flag from the host: jump to page 1 (RenqiFragment), then clear the
        // flag.
        if (mainActivity.cartFlyInProgress) {
            viewPager.setCurrentItem(1);
            mainActivity.cartFlyInProgress = false;
        }
        super.onResume();
    }

    @Override
    protected void initListeners() {
        initFlowTags();
        ApiClient.loadHotShops(this, goodsCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that carries data and whose resultCode equals AppConfig.requestCode switches
        // the host MainActivity to its cart tab.
        if (data != null && resultCode == AppConfig.requestCode) {
            mainActivity.switchToCartTab();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_onclassificationlist:
                toggleClassification();
                break;
            case R.id.rl_searchs:
                showSearchMode();
                break;
            case R.id.fenlei_search:
                showSearchMode();
                break;
            case R.id.ll_searchback:
                showBrowseMode();
                break;
            case R.id.tv_all:
                // Returns to page 0 with an empty search box. The category filter is reset, and
                // the pages rebuilt, only when a category was set, which avoids a needless
                // rebuild.
                viewPager.setCurrentItem(0);
                searchInput.setText("");
                showBrowseMode();
                if (!TextUtils.isEmpty(selectedCategory)) {
                    titleText.setText("商品分类");
                    selectedCategory = "";
                    pagerAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_jindu:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_renqi:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_zuixin:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_suoxurenci:
                viewPager.setCurrentItem(3);
                break;
            default:
                // Any other click comes from a category tag built in initFlowTags. tagViews and
                // categoryNames share indexes, so tag s maps to category name s. Matching is by
                // object reference.
                for (int s = 0; s < tagViews.size(); s++) {
                    if (tagViews.get(s) == v) {
                        selectedCategory = categoryNames.get(s);
                        searchInput.setText(selectedCategory);
                        showAll = false;
                        showBrowseMode();
                        // The chosen name goes into the search box before showBrowseMode runs, so
                        // browse mode sees a non-empty box and uses FILL gravity.
                        pagerAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;

        }
    }

    public void toggleClassification() {
        applyClassificationState();
    }

    @SuppressLint("RtlHardcoded")
    public void showSearchMode() {
        // Search mode hides the host tab bar and the goods list, shows the category tags, and
        // makes the box focusable. Browse mode turns that focus off again.
        mainActivity.setTabBarVisible(false);
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        searchInput.setGravity(Gravity.CENTER);
        searchBack.setVisibility(View.VISIBLE);
        searchLayout.setGravity(Gravity.LEFT);
        flowContainer.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        allTab.setVisibility(View.GONE);
        searchInput.setGravity(Gravity.CENTER_VERTICAL);
        searchButton.setVisibility(View.VISIBLE);
        classificationToggle.setVisibility(View.GONE);

        // An open classification panel is closed with the push-up-out animation and
        // classificationOpen is reset, so the next toggle opens the panel again.
        if (classificationList.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
            classificationList.setAnimation(anim);
            classificationList.setVisibility(View.GONE);
            classificationOpen = false;
        }

        goodsList.setVisibility(View.GONE);
        searchLayout.setSelected(false);
        // The watcher is added only once. Without this guard, repeated calls would stack watchers
        // on the same EditText.
        if (searchTextWatcher == null) {
            searchTextWatcher = new ShangpinSearchTextWatcher(this);
            searchInput.addTextChangedListener(searchTextWatcher);
        }
        // Each call installs a fresh listener, and setOnClickListener replaces the previous one.
        searchButton.setOnClickListener(new ShangpinSearchClickListener(this));

    }

    public void showBrowseMode() {

        mainActivity.setTabBarVisible(true);
        searchInput.setFocusable(false);
        searchBack.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        allTab.setVisibility(View.VISIBLE);
        classificationToggle.setVisibility(View.VISIBLE);
        flowContainer.setVisibility(View.GONE);

        if (classificationList.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
            classificationList.setAnimation(anim);
            classificationList.setVisibility(View.GONE);
            classificationOpen = false;
        }

        goodsList.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);

        yiyuanIcon.setVisibility(View.GONE);
        searchIcon.setVisibility(View.VISIBLE);

        // An empty box gets centered gravity. Text in the box, such as a chosen category, switches
        // the layout to FILL.
        if (TextUtils.isEmpty(searchInput.getText().toString())) {

            searchLayout.setGravity(Gravity.CENTER);
        } else {
            searchLayout.setGravity(Gravity.FILL);
        }


    }


    /**
     * The tab bar is set from the old state before the flag flips. From closed (false), the tab
     * bar is hidden and the flag becomes true, so the panel opens. From open (true), the tab bar
     * returns and the flag becomes false. Opening animates only views not yet in their target
     * state, while closing animates all four views every time.
     */
    final void applyClassificationState() {
        mainActivity.setTabBarVisible(classificationOpen);
        classificationOpen = !classificationOpen;
        if (classificationOpen) {

            searchButton.setVisibility(View.VISIBLE);
            allTab.setVisibility(View.GONE);
            if (classificationList.getVisibility() == View.GONE) {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
                classificationList.setAnimation(anim);
                classificationList.setVisibility(View.VISIBLE);
            }
            if (searchLayout.getVisibility() == View.VISIBLE) {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
                searchLayout.setAnimation(anim);
                searchLayout.setVisibility(View.GONE);
            }
            if (yiyuanIcon.getVisibility() == View.GONE) {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
                yiyuanIcon.setAnimation(anim);
                yiyuanIcon.setVisibility(View.VISIBLE);
            }
            if (goodsList.getVisibility() == View.VISIBLE) {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
                goodsList.setAnimation(anim);
                goodsList.setVisibility(View.GONE);
            }

        } else {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
            searchLayout.setAnimation(anim);
            searchLayout.setVisibility(View.VISIBLE);

            searchButton.setVisibility(View.GONE);
            allTab.setVisibility(View.VISIBLE);

            anim = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
            yiyuanIcon.setAnimation(anim);
            yiyuanIcon.setVisibility(View.GONE);
            anim = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
            classificationList.setAnimation(anim);
            classificationList.setVisibility(View.GONE);

            anim = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
            goodsList.setAnimation(anim);
            goodsList.setVisibility(View.VISIBLE);

        }
    }

    @SuppressLint("ResourceAsColor")
    final void initFlowTags() {
        flowLayout = (FlowLayout) findViewById(R.id.flowlayout);

        // One params object is shared by every tag. Margins are raw pixels (15), while padding and
        // height are converted from dp.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 15;
        layoutParams.rightMargin = 15;
        layoutParams.topMargin = 15;
        layoutParams.bottomMargin = 15;
        // If no category names are present yet, no tags are built, and the default branch of
        // onClick finds nothing to match.
        if (categoryNames != null) {
            for (int i = 0; i < categoryNames.size(); i++) {
                TextView tv = new TextView(this);
                tv.setText(categoryNames.get(i));
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setMaxLines(1);
                tv.setTextColor(getResources().getColor(R.color.danfont1));
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(DensityUtil.dipToPx(this, 8), 0, DensityUtil.dipToPx(this, 8), 0);
                // The single-argument setTextSize takes the value in sp.
                tv.setTextSize(12);
                tv.setHeight(DensityUtil.dipToPx(this, 24));
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.d_goodfontt));
                tv.setOnClickListener(this);
                // Adding tags to tagViews in categoryNames order keeps the index pairing that
                // onClick relies on.
                tagViews.add(tv);
                flowLayout.addView(tv, layoutParams);
            }
        }
    }

    class ProductPagerAdapter extends FragmentPagerAdapter {

        public ProductPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {

            Fragment fragment = null;

            // Only indexes 0 to 3 are requested, because getCount returns 4. Any other index would
            // return null.
            switch (index) {

                case 0:
                    fragment = new JinduFragment().newInstance(index);
                    break;
                case 1:
                    fragment = new RenqiFragment().newInstance(index);
                    break;
                case 2:
                    fragment = new ZuixinFragment().newInstance(index);
                    break;
                case 3:
                    fragment = new SuoxurenciFragment().newInstance(index);
                    break;
            }

            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged remove and re-add every page.
            // That is how a new category or search text reaches the pages.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }
}
