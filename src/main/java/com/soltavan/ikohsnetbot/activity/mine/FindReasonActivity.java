/*
 * Explains an error notification. The NotifyMessage from intent_bean gives the error text and a
 * content type. ErrorReason.typeOf maps that type to arrays of string resource ids. Each section
 * whose data is present (reasons, solutions, note) is made visible and filled. Reasons and
 * solutions share one adapter, which numbers items only when its list holds more than one.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.model.NotifyMessage;

import app.adapter.ListAdapter2;
import app.control.ErrorReason;

import java.util.ArrayList;
import java.util.List;

public class FindReasonActivity extends BaseActivity {

    private NotifyMessage message;

    private TextView errorView;
    private TextView hintView;
    private View reasonLayout;
    private View solveLayout;
    private View noteLayout;

    private ListView reasonList;
    private ListView solveList;
    private TextView noteView;
    private String reasonPrefix;
    private ErrorReason reasonType;

    @Override
    protected int getLayoutId() {
        return R.layout.a_find_reason;
    }

    @Override
    protected void bindEvents() {
        errorView = (TextView) findViewById(R.id.reason_txt_error);
        hintView = (TextView) findViewById(R.id.reason_txt_hint1);
        reasonLayout = findViewById(R.id.reason_view_reason);
        solveLayout = findViewById(R.id.reason_view_solve);
        noteLayout = findViewById(R.id.reason_view_note);
        reasonList = (ListView) findViewById(R.id.reason_lv_reason);
        solveList = (ListView) findViewById(R.id.reason_lv_solve);
        noteView = (TextView) findViewById(R.id.reason_txt_note);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Holds the message whose text and content type drive the whole page.
            message = getIntent().getExtras().getParcelable("intent_bean");
        } else {
            // Without extras the screen closes, and reasonType still gets the type-0 value so the
            // field is not left null.
            finishAll();
            reasonType = ErrorReason.typeOf(0);
            return;
        }

        reasonType = ErrorReason.typeOf(message.getContentType());
        reasonPrefix = getString(R.string.reason_point);
        titleView.setBackBtn(R.string.back);
        titleView.setTitle(R.string.title_reason);
        errorView.setText(message.getText());
        // REASON_5 gets its own hint text. All other types share the default one.
        hintView.setText(reasonType == ErrorReason.REASON_5 ? R.string.reason_hint12 : R.string.reason_hint11);

        // A null array keeps the section hidden.
        if (reasonType.reasons != null) {
            reasonLayout.setVisibility(View.VISIBLE);
            List<Integer> reasons = new ArrayList<>();
            // Boxes the resource ids into a List, the form ListAdapter2 takes.
            for (int i = 0; i < reasonType.reasons.length; i++) {
                reasons.add(reasonType.reasons[i]);
            }
            reasonList.setAdapter(new ReasonItemAdapter(activity, reasons, R.layout.item_reason));
        }

        if (reasonType.solves != null) {
            solveLayout.setVisibility(View.VISIBLE);
            List<Integer> solves = new ArrayList<>();
            for (int i = 0; i < reasonType.solves.length; i++) {
                solves.add(reasonType.solves[i]);
            }
            solveList.setAdapter(new ReasonItemAdapter(activity, solves, R.layout.item_reason));
        }

        // 0 is never a valid resource id, so it marks a type without a note.
        if (reasonType.note != 0) {
            noteLayout.setVisibility(View.VISIBLE);
            noteView.setText(getString(reasonType.note));
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    private class ReasonItemAdapter extends ListAdapter2<Integer> {

        public ReasonItemAdapter(Context context, List<Integer> data, int itemViewLayoutId) {
            super(context, data, itemViewLayoutId);
        }

        @Override
        public void bindItem(int position, View itemView, Integer item) {
            // With several items, each line reads its 1-based number, the reason_point text, then
            // the item's string; the second item starts with 2. A single item is shown without
            // numbering.
            if (getCount() > 1) {
                setText(itemView, R.id.reason_txt_item, String.valueOf(position + 1) + reasonPrefix + getString(item));
            } else {
                setText(itemView, R.id.reason_txt_item, getString(item));
            }
        }
    }

}
