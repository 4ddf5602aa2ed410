/*
 * Hosts a NewsFragment in a container instead of as a pager page. Once the fragment is attached,
 * this screen fills in the fragment's own title bar and gives it the current robots. loadData and
 * refreshData do nothing, so the robots are handed over only once, at setup.
 */
package com.soltavan.ikohsnetbot.activity;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.fragment.NewsFragment;
import com.soltavan.ikohsnetbot.model.Contact;

import java.util.ArrayList;

import app.robot.RobotManager;

/**
 * The robots' message center, opened from a robot's settings page: the messages the user's robots
 * sent (errors, admin changes, status changes), grouped by day, shown by the same list as the
 * home screen's messages tab (NewsFragment: swipe to delete, tap the hand for an action).
 */
public class MessageCenterActivity extends BaseActivity {
    private NewsFragment newsFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.a_message_center;
    }

    @Override
    protected void bindEvents() {
    }

    @Override
    protected void initData() {
        newsFragment = new NewsFragment();
        // commitNow runs the transaction at once rather than later, so the fragment is attached
        // before findView is called below.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.message_center_container, newsFragment)
                .commitNow();
        // The list brings its own title bar (its view joins this screen only once it starts);
        // this screen gives it a back button and its title.
        titleView = newsFragment.findView(R.id.view_title);
        // When the fragment has no title view, titleView stays null and the back button and title
        // are skipped.
        if (titleView != null) {
            titleView.setBackBtn(R.string.back);
            titleView.setTitle(R.string.title_message_center);
        }
        // Names and avatars of the senders come from the user's robots.
        newsFragment.setRobotsAndContacts(RobotManager.getInstance().getRobots(), new ArrayList<Contact>());
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
    }
}
