/*
 * The main screen: three swipeable pages under a tab bar, plus an optional banner ad container.
 * initViews runs the setup in a fixed order: a fade transition, then the tabs, then the pager,
 * then the banner. The tabs are added to the segment first, and the pager is then linked to them,
 * so tab i and page i select each other. The tab order (home, practice, me) must therefore match
 * the order in which fragments are added to fragmentList.
 */
package com.zendelix.oomtt;

import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zendelix.oomtt.ad.AdBaseActivity;
import com.zendelix.oomtt.config.AppConfig;
import com.zendelix.oomtt.ad.BannerAdManager;
import com.zendelix.oomtt.base.BaseFragment;
import com.zendelix.oomtt.fragment.HomeFrament;
import com.zendelix.oomtt.fragment.MeFragment;
import com.zendelix.oomtt.fragment.TikuFragment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AdBaseActivity {
    /**
     * Holds the page fragments in tab order. FragmentListAdapter keeps a reference to this same
     * list rather than its own copy.
     */
    private ArrayList<BaseFragment> fragmentList;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private void initViewPager() {
        // The list index is the page position: 0 is HomeFrament, 1 is TikuFragment and 2 is
        // MeFragment. These line up with the tabs built in initTabSegment.
        fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFrament());
        fragmentList.add(new TikuFragment());
        fragmentList.add(new MeFragment());
        // 创建ViewPager适配器
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Passing false means tab titles are not taken from the adapter. The three tabs already
        // added by initTabSegment, which initViews calls first, are the ones shown.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * One builder is reused for all three tabs, so each tab sets its own icons, colors and title
     * before build(this) builds it; settings not reset carry over to the next tab.
     */
    private void initTabSegment() {
        com.qmuiteam.qmui.widget.tab.QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, null);
        // An icon scale of 1.0 and equal normal and selected text sizes (13sp converted to px)
        // mean that selecting a tab does not resize it.
        tabBuilder.setSelectedIconScale(1.0f);
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.setNormalDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab1_normal));
        tabBuilder.setSelectedDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab1_selected));
        // #828282 is the unselected color and #000000 the selected one. The same pair is set again
        // before each tab is built.
        tabBuilder.setColor(Color.parseColor("#828282"), Color.parseColor("#000000"));
        tabBuilder.setText("首页");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab = tabBuilder.build(this);
        tabBuilder.setNormalDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab2_normal));
        tabBuilder.setSelectedDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab2_selected));
        tabBuilder.setColor(Color.parseColor("#828282"), Color.parseColor("#000000"));
        tabBuilder.setText("练习");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab2 = tabBuilder.build(this);
        tabBuilder.setNormalDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab_me_normal));
        tabBuilder.setSelectedDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab_me_selected));
        tabBuilder.setColor(Color.parseColor("#828282"), Color.parseColor("#000000"));
        tabBuilder.setText("我的");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab3 = tabBuilder.build(this);

        // Tabs are added in display order. notifyDataChanged makes the segment show the added
        // tabs.
        tabSegment.addTab(tab);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.notifyDataChanged();
    }


    private void initBanner() {
        // When banner ads are disabled, the method returns before touching BannerAdManager, so
        // bannerView stays empty.
        if (AppConfig.bannerAdDisabled) return;

        BannerAdManager bannerManager1 = BannerAdManager.getInstance();

        bannerManager1.setActivity(MainActivity.this);
        // Auto-loading is turned off and bannerView is handed over as the container. This method
        // itself does not start any ad load.
        bannerManager1.setAutoLoad(false);

        BannerAdManager bannerManager2 = BannerAdManager.getInstance();
        bannerManager2.setActivity(MainActivity.this);
        bannerManager2.setContainer(bannerView);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Sets fade-in and fade-out as the transition animations, called from within initViews.
        MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabSegment();
        initViewPager();
        initBanner();
    }

    /**
     * Serves the fragments from the list it was given: getCount is the list size and getItem
     * returns the stored instance at that position. Positions outside 0 to size-1 would throw from
     * List.get.
     */
    private class FragmentListAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> pageFragments;

        public FragmentListAdapter(FragmentManager fm, List<BaseFragment> pages) {
            super(fm);
            pageFragments = pages;
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }
    }
}
