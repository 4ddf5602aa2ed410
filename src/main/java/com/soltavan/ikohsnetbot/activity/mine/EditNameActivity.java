/*
 * Edits the user's nickname. The current name comes in as intent_str and is shown formatted. The
 * save button writes the field to the Cognito attribute custom:nickname in the background, and
 * EditNameUpdateHandler receives the outcome along with the new name.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.text.TextUtils;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.view.DisableEmojiDeleteEditText;

import app.util.LoadingDialog;
import app.util.RobotUtils;
import app.util.ToastUtils;
import app.cloud.identity.RobotCloudApi;

public class EditNameActivity extends BaseActivity {

    private DisableEmojiDeleteEditText nameEdit;
    private String initialName;

    @Override
    protected int getLayoutId() {
        return R.layout.a_edit_name;
    }

    @Override
    protected void bindEvents() {
        nameEdit = (DisableEmojiDeleteEditText) findViewById(R.id.editName_edit_name);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            initialName = getIntent().getExtras().getString("intent_str");
        }
        titleView.setTitle(R.string.title_editName);
        // Saving goes through EditNameClickListener, which has access to saveName.
        titleView.setRightText(getString(R.string.save), new EditNameClickListener(this));
        titleView.setBackBtn(R.string.back);
        fillName();
    }

    private void fillName() {
        // A missing or empty name leaves the field blank.
        if (!TextUtils.isEmpty(initialName)) {
            nameEdit.setText(RobotUtils.formatNickname(initialName));
        }
    }

    final void saveName() {
        final String nickname = nameEdit.getText().toString();
        // An empty nickname is rejected with a toast before any loading dialog or network call.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast(activity, R.string.toast_nick_null);
            return;
        }

        LoadingDialog.showHandLoading(this);
        // When no Cognito user is current, no update request is sent.
        CognitoUser user = RobotCloudApi.getCurrentCognitoUser();
        if (user != null) {
            CognitoUserAttributes attr = new CognitoUserAttributes();
            // Only this one attribute is sent, so no other user attribute is changed by the
            // request.
            attr.addAttribute("custom:nickname", nickname);
            user.updateAttributesInBackground(attr, new EditNameUpdateHandler(this, nickname));
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

}
