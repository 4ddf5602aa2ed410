/*
 * Edits a device's nickname. initData reads robotInfo from the "intent_bean" extra, shows its
 * current nickname and attaches RobotNoteClickListener to the Save text. saveNote rejects an empty
 * name with a toast and otherwise runs RenameNickNameCallback through TaskExecutor with this
 * screen and the typed name.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.widget.EditText;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.model.RobotInfo;

import app.core.ActivityTracker;
import app.task.TaskExecutor;
import app.util.RobotUtils;
import app.util.ToastUtils;

public class RobotNoteActivity extends BaseActivity {
    private EditText nameEdit;
    private EditText nexusEdit;

    RobotInfo robotInfo;
    private ActivityTracker loadTask;

    @Override
    protected int getLayoutId() {
        return R.layout.a_robot_note;
    }

    @Override
    protected void bindEvents() {
        nameEdit = findViewById(R.id.robotNote_edit_name);
        nexusEdit = findViewById(R.id.robotNote_edit_nexus);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // finishAll runs when extras are missing, but the title setup below still runs, and
        // robotInfo stays null.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finishAll();
        } else {
            robotInfo = getIntent().getExtras().getParcelable("intent_bean");
            nameEdit.setText(RobotUtils.getNickName(robotInfo));
        }

        titleView.setBackBtn(getString(R.string.back));
        titleView.setTitle(R.string.title_robotNote);
        titleView.setRightText(getString(R.string.save), new RobotNoteClickListener(this));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    final void saveNote() {
        String name = nameEdit.getText().toString();
        // Only a zero-length name is rejected; a name of spaces passes as typed.
        if (name.length() == 0) {
            ToastUtils.showToast(activity, R.string.toast_nick_null);
        } else {
            TaskExecutor.execute(new RenameNickNameCallback(this, name));
        }
    }
}
