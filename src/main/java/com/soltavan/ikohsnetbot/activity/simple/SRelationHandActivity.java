/*
 * Lists the contacts that share one robot in a grid and lets the user delete them. The robot comes
 * from the "intent_bean" extra. The contacts list is handed by reference to RelationHandAdapter2,
 * so the grid shows whatever the list holds the next time refreshList runs. Querying and deleting
 * run on TaskExecutor through ContactQueryCallback and ContactDeleteCallback, each started after a
 * loading dialog is shown. refreshList notifies the adapter, toggles the empty view and dismisses
 * the loading dialog. A request 1000 that returns RESULT_OK reloads the list.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.lambda.QueryThingContactResult;

import app.adapter.RelationHandAdapter2;
import app.task.TaskExecutor;
import app.util.CommonUtils;
import app.util.LoadingDialog;

import java.util.ArrayList;

public class SRelationHandActivity extends BaseActivity implements RelationHandAdapter2.OnDeleteListener {
    /**
     * Shared with the adapter created in initData; it is never replaced, so the adapter and this
     * activity always see the same list.
     */
    ArrayList<QueryThingContactResult.RequestCotentBean> contacts = new ArrayList<>();
    private GridView relationGrid;
    private RelationHandAdapter2 relationAdapter;
    private View emptyView;
    RobotInfo robotInfo;

    final void loadContacts() {
        LoadingDialog.showHandLoading(this);
        TaskExecutor.execute(new ContactQueryCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_relation_hand;
    }

    @Override
    protected void initViews() {
         // Title-bar "add" text; its action is handled by ShareClickListener, which receives this
         // activity.
         titleView.setRightText(getString(R.string.add), new ShareClickListener(this));
    }

        @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On ACTION_DOWN outside the title bar, the adapter may consume the touch; when
            // handleTouchOutside returns true the event is not dispatched further.
            // handleTouchOutside is only called for touches outside the title bar.
            if (CommonUtils.isTouchOutside(ev, new View[]{titleView}) && relationAdapter.handleTouchOutside(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1000 == requestCode && resultCode == RESULT_OK) {
            loadContacts();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void bindEvents() {
        relationGrid = findViewById(R.id.relation_gv);
        emptyView = findViewById(R.id.empty_group);
    }

    @Override
    protected void initData() {
        // The robot is read from the "intent_bean" extra; when there are no extras, finishAll is
        // called.
        if (getIntent() != null && getIntent().getExtras() != null) {
            robotInfo = getIntent().getExtras().getParcelable("intent_bean");
        } else {
            finishAll();
        }
        titleView.setBackBtn(getString(R.string.back));
        titleView.setTitle(R.string.title_relationHand);
        relationAdapter = new RelationHandAdapter2(activity, contacts, this);
        relationGrid.setAdapter(relationAdapter);

        // The first load happens only after the adapter is attached, because refreshList notifies
        // that adapter.
        loadContacts();
    }

    /**
     * 删除共享者
     */
    @Override
    public void onDelete(QueryThingContactResult.RequestCotentBean data) {
        // The tapped contact is passed to the background delete task; the loading dialog is shown
        // first.
        LoadingDialog.showHandLoading(this);
        TaskExecutor.execute(new ContactDeleteCallback(this, data));
    }


    final void refreshList() {
        relationAdapter.notifyDataSetChanged();
        // The empty view is shown only when the list has no entries; a non-empty list hides it
        // with GONE.
        boolean shouldShowEmpty = contacts.size() == 0;
        emptyView.setVisibility(shouldShowEmpty ? View.VISIBLE : View.GONE);
        LoadingDialog.dismissLoading();

    }
}
