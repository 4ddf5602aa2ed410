/*
 * Collects feedback text and an email address and shows a countdown of characters left out of 400.
 * Sending runs an IdeaSubmitRequest through TaskExecutor. IdeaTextWatcher and
 * IdeaClearClickListener react to the text field, and IdeaSubmitClickListener is the submit
 * button, which is enabled only while feedback is present.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;

import app.task.TaskExecutor;

public class IdeaSubmitActivity extends BaseActivity {

    EditText contentEdit;
    private EditText emailEdit;
    private TextView countView;
    private ImageView clearView;

    @Override
    protected int getLayoutId() {
        return R.layout.a_idea_submit;
    }

    @Override
    protected void bindEvents() {
        contentEdit = (EditText) findViewById(R.id.ideaSubmit_edit);
        emailEdit = (EditText) findViewById(R.id.ideaSubmit_edit_email);
        countView = (TextView) findViewById(R.id.ideaSubmit_txt_num);
        clearView = (ImageView) findViewById(R.id.ideaSubmit_img_del);
    }

    @Override
    protected void initViews() {
        contentEdit.addTextChangedListener(new IdeaTextWatcher(this));
        clearView.setOnClickListener(new IdeaClearClickListener(this));
    }

    @Override
    protected void initData() {
        titleView.setBackBtn(getString(R.string.back));
        titleView.setTitle(R.string.title_ideaSubmit);
        titleView.setRightText(getString(R.string.idea_submit), new IdeaSubmitClickListener(this));
        // Both fields go into the inherited editTexts list.
        editTexts.add(contentEdit);
        editTexts.add(emailEdit);
        // Sets the counter, submit button and clear icon before any typing.
        refreshCount();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    final void submitIdea() {
        String fb = contentEdit.getText().toString();
        String userMail = emailEdit.getText().toString() + "==";
        String body = userMail + fb;
        IdeaSubmitRequest request = new IdeaSubmitRequest(this, activity, getString(R.string.process_hand), true, body);
        TaskExecutor.execute(request);
    }

    final void refreshCount() {
        int len = contentEdit.getText().length();
        // The remaining count, for example 363 after 37 typed characters.
        countView.setText(String.valueOf(400 - len));
        // Submit and the clear icon are available only while the text is non-empty.
        titleView.setRightBtnEnable(len != 0);
        clearView.setVisibility(len == 0 ? View.GONE : View.VISIBLE);
    }

}
