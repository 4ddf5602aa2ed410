/*
 * Home robot list: a one-column RecyclerView that shows RobotManager's robots followed by a fixed
 * add tile, with an empty-state layout, a service-notice row and drag reordering through
 * ItemTouchHelper. initData builds the adapter over the list from RobotManager and registers a
 * CachedContactCallback. reloadRobots and notifyAdapter are the refresh entry points. Row taps
 * come back through RobotClickListener to onItemClick, which opens a robot's chat only when it is
 * online and enabled, while the add tile opens BarcodeScan2Activity.
 */
package com.soltavan.ikohsnetbot.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.activity.deploy.BarcodeScan2Activity;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.RobotStatus;
import com.soltavan.ikohsnetbot.view.BatteryView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.robot.RobotManager;
import app.task.EventManager;
import app.util.ActivityNavigator;
import app.util.RobotUtils;

import java.util.Collections;
import java.util.List;

public class RobotListFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener<RobotInfo> {
    private RecyclerView recyclerView;
    private RelativeLayout rlZero;
    List<RobotInfo> robotList;
    RobotAdapter adapter;
    //服务通知的提示按钮
    private View txtService;
    private RelativeLayout rlService;

    private void loadRobots() {
        // Registers a CachedContactCallback, constructed with this fragment, with EventManager.
        EventManager.getInstance().register(new CachedContactCallback(this));
    }

    private void refreshView() {
        // Skipped before initData has created the adapter. The empty layout replaces the list when
        // there are no robots, and the list becomes INVISIBLE rather than GONE, so it keeps its
        // layout space.
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
        if (robotList.size() == 0) {
            rlZero.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            rlZero.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onEnter() {
    }

    @Override
    public void onLeave() {
    }

    @Override
    protected void initViews() {
        rlService = findView(R.id.robot_rl_service);
        rlService.setVisibility(View.INVISIBLE);
        txtService = findView(R.id.robot_txt_service);

        recyclerView = findView(R.id.robot_rv);
        rlZero = findView(R.id.robot_rl_zero);
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.f_robot, null);
    }

    @Override
    protected void initData() {
        titleView.setImgTitle(R.drawable.img_title);
        // getActivity is cast to MainActivity without a check, so this fragment can only be hosted
        // by MainActivity.
        titleView.setTopPadding(((MainActivity) getActivity()).registerLoginListener(), R.color.colorPrimaryDark);

        recyclerView.setHasFixedSize(true);
        // A GridLayoutManager with span 1 lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        robotList = RobotManager.getInstance().getRobots();
        // The adapter gets the same list reference, so the swaps in its moveItem also reorder
        // robotList.
        adapter = new RobotAdapter(context, robotList, this);
        // ItemDragCallback, constructed with this fragment, drives drag reordering once the helper
        // is attached to the RecyclerView.
        ItemDragCallback itemDragCallback = new ItemDragCallback(this);
        new ItemTouchHelper(itemDragCallback).attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        loadRobots();
    }

    @Override
    protected void initListeners() {
        findView(R.id.robot_txt_addHint).setOnClickListener(new BarcodeScanClickListener(this));
        rlService.setOnClickListener(new GroupChatClickListener(this));
    }

    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void reloadRobots() {
        // Fetches the robot list from RobotManager again and refreshes the view, including the
        // switch to or from the empty state.
        robotList = RobotManager.getInstance().getRobots();
        refreshView();
    }

    public void onEventMainThread(ChatEventBean eventBean) {
        if (2004 != eventBean.getWhat() && 2006 != eventBean.getWhat()) {
            eventBean.getWhat();
        }
    }

    /**
     * The hint shows for any positive count and hides for zero or a negative count. Calls made
     * before initViews are ignored because txtService is still null.
     */
    public void updateServiceHint(int unreadCount) {
        if (txtService != null) {
            if (unreadCount > 0) {
                txtService.setVisibility(View.VISIBLE);
            } else {
                txtService.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void openRobot(RobotInfo robotInfo) {
        // Taps on offline or disabled robots are ignored without any feedback.
        if (!RobotUtils.isOffline(robotInfo.getContact()) && !RobotUtils.isDisabled(robotInfo.getContact())) {
            startRobotPage(robotInfo);
        }
    }

    private void startRobotPage(RobotInfo robotInfo) {
        // The chat intent carries the RobotInfo under intent_bean and its thing name under
        // intent_thing_name. overridePendingTransition has to follow startActivity for the open
        // animation to apply.
        Intent intent = RobotUtils.createChatIntent(context, robotInfo.getContact().getJID());
        intent.putExtra("intent_bean", robotInfo);
        intent.putExtra("intent_thing_name", robotInfo.getThing_Name());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
    }

    @Override
    public void onItemClick(int position, View view, RobotInfo robotInfo) {
        // A null robotInfo comes from the trailing add tile, whose listener RobotAdapter binds
        // with null.
        if (robotInfo != null) {
            openRobot(robotInfo);
        } else {
            // 最后一项为添加机器人
            ActivityNavigator.navigate(context, BarcodeScan2Activity.class);
        }
    }

    @Override
    protected void onInvisible(boolean isConfigChange) {
    }

    /**
     * BaseFragment uses this to register the fragment with EventBus in onCreate and unregister it
     * in onDestroy, which is how onEventMainThread receives ChatEventBean posts.
     */
    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * Adapter over the robot list plus one trailing add tile. Row clicks go through
     * RobotClickListener to itemListener.
     */
    static class RobotAdapter extends RecyclerView.Adapter<CommonViewHolder> {
        protected Context context;
        protected BaseRecyclerAdapter.OnItemClickListener<RobotInfo> itemListener;
        protected List<RobotInfo> robotList;
        protected LayoutInflater inflater;

        public RobotAdapter(Context context, List<RobotInfo> robotList, BaseRecyclerAdapter.OnItemClickListener<RobotInfo> itemListener) {
            this.context = context;
            this.robotList = robotList;
            this.itemListener = itemListener;

            this.inflater = LayoutInflater.from(context);
        }

        public void hideLoading(LottieAnimationView animationView) {
            // Cancels only a running animation, so calling it on an idle view does nothing.
            if (animationView.isAnimating()) {
                animationView.cancelAnimation();
                animationView.invalidate();
            }
        }

        public void showLoading(LottieAnimationView animationView) {
            // Loops the loading.json Lottie asset and makes the view visible.
            animationView.setAnimation("loading.json");
            animationView.loop(true);
            animationView.setVisibility(View.VISIBLE);
            animationView.playAnimation();
        }

        @Override
        public int getItemCount() {
            // One more than the robot count, for the add tile, and only the tile when the list is
            // null: 3 robots give 4 items.
            if (robotList != null) {
                return 1 + robotList.size();
            }
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the add tile (type 1). With 3 robots, positions 0 to 2 are type
            // 0 and position 3 is type 1.
            if (position == getItemCount() - 1) {
                return 1;
            }
            return 0;
        }

        @Override
        public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 rows use item_robot2, and the add tile uses item_robot3.
            if (viewType == 0) {
                return new CommonViewHolder(inflater.inflate(R.layout.item_robot2, parent, false), context);
            }
            return new CommonViewHolder(inflater.inflate(R.layout.item_robot3, parent, false), context);
        }

        @Override
        public void onBindViewHolder(final CommonViewHolder holder, int position) {
            // The holder's current adapter position replaces the passed position before the type
            // check and the list lookup.
            position = holder.getAdapterPosition();
            if (getItemViewType(position) == 0) {
                RobotInfo robotInfo = robotList.get(position);
                ImageView detailImage = (ImageView) holder.findView(R.id.robot_img_detail);
                ImageView headImage = (ImageView) holder.findView(R.id.robot_img_head);
                TextView stateText = (TextView) holder.findView(R.id.robot_txt_state);
                TextView robot_txt_name = (TextView) holder.findView(R.id.robot_txt_name);
                BatteryView batteryView = (BatteryView) holder.findView(R.id.robot_view_battery);
                RelativeLayout animation_layout = (RelativeLayout) holder.findView(R.id.animation_layout);
                LottieAnimationView lottieAnimationView = (LottieAnimationView) holder.findView(R.id.robot_img_anim);
                if (robotInfo.isDisplayAnim()) {
                    // A running animation is left alone, so rebinding does not restart it.
                    if (!lottieAnimationView.isAnimating()) {
                        animation_layout.setVisibility(View.VISIBLE);
                        showLoading(lottieAnimationView);
                    }
                } else {
                    hideLoading(lottieAnimationView);
                    animation_layout.setVisibility(View.GONE);
                }
                boolean isOffline = RobotUtils.isOffline(robotInfo.getContact());
                if (isOffline) {
                    headImage.setImageResource(R.drawable.img_ikohs_robot_offline);
                } else {
                    headImage.setImageResource(R.drawable.img_ikohs_robot_online);
                }
                stateText.setText(RobotUtils.getStateText(robotInfo, context));
                robot_txt_name.setText(RobotUtils.getRobotName(robotInfo));
                RobotStatus robotStatus = robotInfo.getmRobotStatus();
                // The battery view is hidden and reset to -100 when the contact is offline,
                // RobotUtils.isOnline fails for its JID, there is no status, or the power is zero
                // or below. Otherwise it shows the power and the charging state.
                if (isOffline || !RobotUtils.isOnline(robotInfo.getContact().getJID()) || robotStatus == null || robotStatus.getRobotPower() <= 0) {
                    batteryView.setVisibility(View.GONE);
                    batteryView.setPower(-100, false);
                } else {
                    batteryView.setVisibility(View.VISIBLE);
                    batteryView.setPower(robotStatus.getRobotPower(), RobotUtils.isCharging(robotInfo));
                }

                // The click listeners are recreated on each bind, so they hold the robot currently
                // bound to the row.
                detailImage.setOnClickListener(new RobotDetailClickListener(this, robotInfo));

                holder.itemView.setOnClickListener(new RobotClickListener(this, holder, robotInfo));
            } else {
                holder.itemView.setOnClickListener(new RobotClickListener(this, holder, null));
            }
        }

        /**
         * Moves one item by swapping neighbours step by step, which shifts every item in between
         * by one place: [A, B, C, D] moved from 0 to 3 gives [B, C, D, A]. Both positions must be
         * robot rows below robotList.size(), because the add tile has no list entry.
         */
        public void moveItem(int fromPosition, int toPosition) {
            int i;
            if (fromPosition < toPosition) {
                for (i = fromPosition; i != toPosition; i++) {
                    Collections.swap(this.robotList, i, i + 1);
                }
            } else {
                for (i = fromPosition; i != toPosition; i--) {
                    Collections.swap(this.robotList, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }
    }
}
