/*
 * Fetches the device message list from the cloud and turns it into notification entries for
 * NewsFragment. sendRequest calls RobotCloudApi.queryThingMessages. onSuccess maps each
 * MessageBean by its Message_Type into a NotifyMessage, filling in the text type, the text and the
 * per-channel lines, and adds it to the fragment's shared pendingDeletes list. Once that list is
 * rebuilt, it hands cachedMessages and pendingDeletes to fragment.applyMessages. onFail does
 * nothing, so a failed request leaves pendingDeletes as it was.
 */
package com.soltavan.ikohsnetbot.fragment;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.NotifyMessage;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.CurrentStatusBean;
import com.soltavan.ikohsnetbot.model.lambda.MessageBean;
import com.soltavan.ikohsnetbot.model.lambda.QueryThingMessageResponse;

import app.control.NotifyMsgType;
import app.async.AsyncRequest;
import app.cloud.identity.RobotCloudApi;
import app.util.Logger;
import app.util.RobotNotifyHelper;
import app.util.RobotUtils;

import java.util.List;

/**
 * 异步查询错误消息的任务
 */
class ErrorMessageCallback extends AsyncRequest<QueryThingMessageResponse> {

    final NewsFragment fragment;

    ErrorMessageCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ResponseBean<QueryThingMessageResponse> sendRequest() {
        Logger.warn("开始请求错误消息", "");
        return RobotCloudApi.queryThingMessages();
    }

    @Override
    public void onSuccess(ResponseBean<QueryThingMessageResponse> result) {
        QueryThingMessageResponse msg = result.getObject();
        List<MessageBean> list = msg.getMessage();
        // The list is cleared before rebuilding so that entries from an earlier response are
        // neither kept nor doubled. A null or empty message list therefore leaves it empty, and
        // applyMessages still runs at the end.
        fragment.pendingDeletes.clear();
        if (list == null || list.size() <= 0) {

        } else {
            for (MessageBean bean : list) {
                // The long literal makes the multiplication run in long arithmetic, so a
                // Message_Time of 5 becomes an entry time of 5000 without int overflow for large
                // values.
                NotifyMessage entity = new NotifyMessage(0, bean.getMessage_Time() * 1000l);
                // A type that matches none of the four branches below still produces an entry. It
                // carries only nickname, sender and message id, with no text type set.
                String type = bean.getMessage_Type();
                if (type.equals("device_error")) {
                    String errorInfo = bean.getError_Info();
                    // Error messages without Error_Info are dropped entirely rather than added
                    // with empty text.
                    if (errorInfo == null) {
                        continue;
                    }
                    entity.setTextType(NotifyMsgType.NOTIFY_MSG_TYPE_ROBOT_MALFUNCTION_NOTIFY.ordinal());
                    // The error type from RobotUtils.getErrorType serves both as the content type
                    // and, together with the robot_status_error string, as input to the text built
                    // by RobotNotifyHelper.
                    entity.setContentType(RobotUtils.getErrorType(errorInfo));
                    entity.setText(RobotNotifyHelper.buildErrorText(RobotUtils.getErrorType(errorInfo), fragment.context.getResources().getString(R.string.robot_status_error)));
                } else if (type.equals("device_admin_change")) {
                    String adminId = bean.getNew_Admin();
                    // An admin change without New_Admin is skipped. Otherwise the new admin id is
                    // substituted into the admin_changed_to format.
                    if (adminId == null) {
                        continue;
                    }
                    entity.setTextType(NotifyMsgType.NOTIFY_MSG_TYPE_ADMIN_CHANGE.ordinal());
                    entity.setText(String.format(TApplication.getAppContext().getResources().getString(R.string.admin_changed_to), adminId));
                } else if (type.equals("lamp_working_status_change")) {
                    CurrentStatusBean status = bean.getCurrent_Status();
                    String lampStatus = status.getWorking_status();
                    // A lamp entry is kept only when a working status exists, and that raw status
                    // string becomes the text.
                    if (lampStatus == null) {
                        continue;
                    }
                    entity.setTextType(NotifyMsgType.NOTIFY_MSG_TYPE_LAMP_STATUS_CHANGE.ordinal());
                    entity.setText(lampStatus);
                } else if (type.equals("switch_status_change")) {
                    // The text type is set before any status checks, so a switch entry is kept
                    // even when every status is null.
                    entity.setTextType(NotifyMsgType.NOTIFY_MSG_TYPE_SOCK_STATUS_CHANGE.ordinal());
                    CurrentStatusBean status = bean.getCurrent_Status();
                    String st0 = status.getWorking_status();
                    String st1 = status.getChannel_1_working_status();
                    String st2 = status.getChannel_2_working_status();
                    String st3 = status.getChannel_3_working_status();
                    String st4 = status.getChannel_4_working_status();
                    String st5 = status.getChannel_5_working_status();
                    String st6 = status.getChannel_6_working_status();
                    String st7 = status.getChannel_7_working_status();
                    String st8 = status.getChannel_8_working_status();

                    // Each channel present gets its own line (setChinal_1 .. setChinal_8).
                    if (st0 != null) {
                        // The overall working status is stored as raw text, unlike the channel
                        // lines, which are formatted.
                        entity.setText(st0);
                    }
                    // Only the exact value "on" selects the sock_open string. Any other non-null
                    // value, for example "off" on channel 3, gives switch_channel_state formatted
                    // with 3 and the close string.
                    if (st1 != null) {
                        entity.setChinal_1(st1.equals("on") ? String.format(fragment.getString(R.string.switch_channel_state), 1, fragment.getString(R.string.sock_open)) : String.format(fragment.getString(R.string.switch_channel_state), 1, fragment.getString(R.string.close)));
                    }
                    if (st2 != null) {
                        entity.setChinal_2(st2.equals("on") ? String.format(fragment.getString(R.string.switch_channel_state), 2, fragment.getString(R.string.sock_open)) : String.format(fragment.getString(R.string.switch_channel_state), 2, fragment.getString(R.string.close)));
                    }
                    if (st3 != null) {
                        entity.setChinal_3(st3.equals("on") ? String.format(fragment.getString(R.string.switch_channel_state), 3, fragment.getString(R.string.sock_open)) : String.format(fragment.getString(R.string.switch_channel_state), 3, fragment.getString(R.string.close)));
                    }
                    if (st4 != null) {
                        entity.setChinal_4(st4.equals("on") ? String.format(fragment.getString(R.string.switch_channel_state), 4, fragment.getString(R.string.sock_open)) : String.format(fragment.getString(R.string.switch_channel_state), 4, fragment.getString(R.string.close)));
                    }
                    if (st5 != null) {
                        entity.setChinal_5(st5.equals("on") ? String.format(fragment.getString(R.string.switch_channel_state), 5, fragment.getString(R.string.sock_open)) : String.format(fragment.getString(R.string.switch_channel_state), 5, fragment.getString(R.string.close)));
                    }
                    if (st6 != null) {
                        entity.setChinal_6(st6.equals("on") ? String.format(fragment.getString(R.string.switch_channel_state), 6, fragment.getString(R.string.sock_open)) : String.format(fragment.getString(R.string.switch_channel_state), 6, fragment.getString(R.string.close)));
                    }
                    if (st7 != null) {
                        entity.setChinal_7(st7.equals("on") ? String.format(fragment.getString(R.string.switch_channel_state), 7, fragment.getString(R.string.sock_open)) : String.format(fragment.getString(R.string.switch_channel_state), 7, fragment.getString(R.string.close)));
                    }
                    if (st8 != null) {
                        entity.setChinal_8(st8.equals("on") ? String.format(fragment.getString(R.string.switch_channel_state), 8, fragment.getString(R.string.sock_open)) : String.format(fragment.getString(R.string.switch_channel_state), 8, fragment.getString(R.string.close)));
                    }
                }
                String name = bean.getThing_Nick_Name();
                // The nickname falls back to Thing_Name when no nickname is sent.
                if (name != null) {
                    entity.setNickName(name);
                } else {
                    entity.setNickName(bean.getThing_Name());
                }

                // This sender field is what CleanChargeTask reads as the target of its command.
                entity.setFrom(bean.getThing_Name());
                entity.setMessageId(bean.getMessage_Id());
                fragment.pendingDeletes.add(entity);
            }
        }

        // This call runs even when the response held no messages, so the fragment is handed an
        // empty pendingDeletes in that case.
        fragment.applyMessages(fragment.cachedMessages, fragment.pendingDeletes);
    }

    @Override
    public void onFail(ResponseBean<QueryThingMessageResponse> errorResult) {

    }
}
