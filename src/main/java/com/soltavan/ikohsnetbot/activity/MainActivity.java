/*
 * Home screen holding three pages in a ViewPager. The tab buttons and swipes both end in
 * selectTab, which tells the old page onLeave and the new page onEnter and shows the settings
 * button only on the third page. loadData runs RobotListRequest in the background, and that
 * request calls onRobotsLoaded to hand the shared robot list to the robot and news pages. Event
 * bus messages either refetch the list, only redraw it, or log the user out. Static fields let
 * other code reach this screen and read its state.
 */
package com.soltavan.ikohsnetbot.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.mine.SettingActivity;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.fragment.BaseFragment;
import com.soltavan.ikohsnetbot.fragment.MineFragment;
import com.soltavan.ikohsnetbot.fragment.NewsFragment;
import com.soltavan.ikohsnetbot.fragment.RobotListFragment;
import com.soltavan.ikohsnetbot.groupchat.IMUserManager;
import com.soltavan.ikohsnetbot.mobile.authUI.MySignInActivity;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.Contact;
import com.soltavan.ikohsnetbot.model.RobotInfo;

import app.robot.RobotManager;
import app.task.TaskExecutor;
import app.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen after sign-in: three tabs in a ViewPager, the robot list
 * (RobotListFragment), the notifications (NewsFragment) and the user's page (MineFragment), chosen
 * with the tab buttons at the bottom; the Mine page has a button to the settings screen. It loads the robots (RobotListRequest) and reloads them when
 * a robot is deleted, shared, removed or configured; shadow changes redraw the list. Logout (event
 * 2003) goes back to sign-in.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * True while a robot is being configured (ConfigActivity, SmarkAndApDeployActivity).
     */
    public static boolean isRunning;
    /**
     * True while the user is logged in to the chat service (set by the IM login callbacks).
     */
    public static boolean isForeground;

    private ViewPager viewPager;
    /**
     * Tab buttons in page order: robot, news, mine. Index i here is page i in fragments and in the
     * ViewPager.
     */
    private TextView[] tabs;
    /**
     * Unread dot on the home tab, switched by setHomeStatus.
     */
    private View homeDot;
    /**
     * Shown only while the third tab (index 2) is selected.
     */
    private View settingButton;
    RobotListFragment robotFragment;
    NewsFragment newsFragment;
    MineFragment mineFragment;
    /**
     * The same three fragments as the fields above, in page order, so selectTab can reach them by
     * index.
     */
    private BaseFragment[] fragments;
    /**
     * The page that last received onEnter. It starts at 0, so the first selectTab(0) sends no
     * onLeave.
     */
    private int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.a_main;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void bindEvents() {
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        tabs = new TextView[]{(TextView) findViewById(R.id.main_tab_robot), (TextView) findViewById(R.id.main_tab_news),
                (TextView) findViewById(R.id.main_tab_mine)};
        homeDot = findViewById(R.id.main_view_dot);
        settingButton = findViewById(R.id.main_img_setting);
    }

    @Override
    protected void initData() {
        // Registers this instance in a static field. onDestroy clears that field only while it
        // still points here.
        TApplication.mainActivity = this;
        // Any other Application class is left untouched.
        if (getApplication() instanceof TApplication) {
            ((TApplication) getApplication()).setReady(true);
        }
        // The pages pad their own tops by the status bar (their headers reach under it).
        findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
        // The settings button lies over the top of the Mine page, below the status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) settingButton.getLayoutParams();
        // Adds the status-bar height (0 without a tint) to the layout's own margin, keeping the
        // offset the layout set.
        params.topMargin += registerLoginListener();
        settingButton.setLayoutParams(params);
        robotFragment = new RobotListFragment();
        newsFragment = new NewsFragment();
        mineFragment = new MineFragment();
        fragments = new BaseFragment[]{robotFragment, newsFragment, mineFragment};
        // All three pages stay created, so events can reach each of them.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), fragments));
        // Selects the first tab by hand, because the pager opens on page 0 without a page-change
        // callback.
        selectTab(0);
        loadData();
    }

    @Override
    protected void initViews() {
        // Tab clicks only move the pager. The selection itself follows through onPageSelected.
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        settingButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return to the screen. For example, 3 unread gives status 1 and shows
        // the dot, and 0 gives status 0.
        setHomeStatus(TApplication.unreadCount > 0 ? 1 : 0);
    }

    /**
     * Loads the robot list again from the cloud.
     */
    @Override
    public void loadData() {
        // RobotListRequest calls onRobotsLoaded after a success and after a failure alike.
        TaskExecutor.execute(new RobotListRequest(this));
    }

    @Override
    public void refreshData() {
        loadData();
    }

    /**
     * The status-bar height the pages pad their tops with (the status bar is translucent).
     */
    public int registerLoginListener() {
        // 0 when the screen has no status-bar tint, so the settings button then keeps its layout
        // margin.
        return statusBarTint == null ? 0 : statusBarTint.getConfig().getTopPadding();
    }

    /**
     * 0: no unread customer-service message, 1: an unread one (a dot on the home tab and on the
     * service tile).
     */
    public void setHomeStatus(int status) {
        // Either view may still be null when this is called before the views and pages are set up.
        if (homeDot != null) {
            homeDot.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        }
        if (robotFragment != null) {
            robotFragment.updateServiceHint(status);
        }
    }

    /**
     * Called by RobotListRequest when the list in RobotManager is up to date.
     */
    final void onRobotsLoaded() {
        // Results that arrive after finish are ignored.
        if (finishCalled) return;
        List<RobotInfo> robots = RobotManager.getInstance().getRobots();
        robotFragment.reloadRobots();
        // Robots without a contact are skipped, so the contact list can be shorter than the robot
        // list.
        List<Contact> contacts = new ArrayList<>();
        for (RobotInfo robot : robots) {
            if (robot.getContact() != null) contacts.add(robot.getContact());
        }
        newsFragment.setRobotsAndContacts(robots, contacts);
    }

    /**
     * Event-bus callback on the main thread, enabled by useEventBus. Codes not listed are ignored.
     */
    public void onEventMainThread(ChatEventBean event) {
        switch (event.getWhat()) {
            case 2003: // logout
                logout();
                break;
            case 2103: // a robot was deleted
            case 8100: // a robot was paired (quick config)
            case 8101: // a robot was shared to the user (or paired)
            case 8102: // a robot was taken away from the user
            case 8106: // a robot was configured
                loadData();
                break;
            case 8108: // a robot's attributes or shadow were read
            case 8109: // a robot's shadow changed
                // Shadow events only redraw the robot page from data already held. Nothing is
                // fetched.
                robotFragment.notifyAdapter();
                break;
            default:
                break;
        }
    }

    /**
     * Drops the session's clients, robots and chat login, then opens sign-in with the last place
     * and account filled in (the saved password is already cleared).
     */
    private void logout() {
        resetSession();
        IMUserManager.logout(null);
        isForeground = false;
        // Empties the shared list in place, so every holder of that list sees it empty.
        RobotManager.getInstance().getRobots().clear();
        TApplication.unreadCount = 0;
        Intent intent = new Intent(this, MySignInActivity.class);
        // 2 asks sign-in to restore the place and the account only.
        intent.putExtra("intent_relogin", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Sign-in is started first, then every open screen is closed.
        finishAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left alone when a newer MainActivity has already replaced this one in the static field.
        if (TApplication.mainActivity == this) {
            TApplication.mainActivity = null;
        }
    }

    /**
     * Re-selecting the current index sends onEnter again without a matching onLeave.
     */
    private void selectTab(int index) {
        if (index != currentTab) {
            fragments[currentTab].onLeave();
        }
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.main_color : R.color.def_font_22));
        }
        settingButton.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        fragments[index].onEnter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_robot:
                // false jumps without the scroll animation. onPageSelected then runs selectTab.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.main_tab_news:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.main_tab_mine:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.main_img_setting:
                ActivityNavigator.start(activity, SettingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The three pages, in tab order.
     */
    static class HomePagerAdapter extends FragmentPagerAdapter {
        /**
         * The array given by MainActivity. getItem returns those same instances rather than new
         * ones.
         */
        private final Fragment[] pages;

        HomePagerAdapter(FragmentManager fm, Fragment[] pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }
    }
}
