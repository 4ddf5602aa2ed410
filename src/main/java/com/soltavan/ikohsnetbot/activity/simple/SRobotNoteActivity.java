/*
 * Edits a robot's nickname. initData fills the field with the current name of the robot from
 * "intent_bean" and puts a save action in the title bar, handled by RobotNoteClickListener.
 * saveNickname rejects an empty field with a toast; otherwise it passes the text to
 * UpdateThingNickCallback on TaskExecutor.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.widget.EditText;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.model.RobotInfo;

import app.task.TaskExecutor;
import app.util.RobotUtils;
import app.util.ToastUtils;

public class SRobotNoteActivity extends BaseActivity {
    RobotInfo robotInfo;
    private EditText nameEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.a_robot_note;
    }

    final void saveNickname() {
        String nickname = nameEdit.getText().toString();
        // Only a zero-length string is rejected; whitespace-only text is sent as typed.
        if (nickname.length() == 0) {
            ToastUtils.show(activity, R.string.toast_nick_null);
        } else {
            TaskExecutor.execute(new UpdateThingNickCallback(this, nickname));
        }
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

    @Override
    protected void bindEvents() {
        nameEdit = findViewById(R.id.robotNote_edit_name);
    }

    @Override
    protected void initData() {
        // Without extras, finishAll is called and the field stays empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            robotInfo = getIntent().getExtras().getParcelable("intent_bean");
            nameEdit.setText(RobotUtils.getRobotName(robotInfo));
        } else {
            finishAll();
        }
        titleView.setBackBtn(getString(R.string.back));
        titleView.setTitle(R.string.title_robotNote);
        titleView.setRightText(getString(R.string.save), new RobotNoteClickListener(this));
    }
}
