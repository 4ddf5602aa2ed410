/*
 * Represents one cloud thing for the current identity. Construction starts three things: a
 * background DescribeThing call, a background shadow fetch, and a subscription to the thing's
 * shadow update-documents topic. Both background tasks write into the RobotInfo that RobotManager
 * holds for Thing_Name, and they post ChatEventBean 8108 to EventBus. The flags hasGetAdmin and
 * thingInfoFailed coordinate them. A shadow result posts 8108 only once the attributes have been
 * read, and it reruns the attribute lookup if that lookup failed. Rebuilding from a Parcel
 * restores only the strings and flags and starts none of this work.
 */
package com.soltavan.ikohsnetbot.model.awsInfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.iot.model.DescribeThingRequest;
import com.amazonaws.services.iot.model.DescribeThingResult;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.lambda.ThingDtailInfo;

import app.control.ControlMode;
import app.async.AsyncRequest;
import app.task.TaskExecutor;
import app.robot.RobotManager;
import app.util.Logger;
import app.cloud.identity.RobotCloudApi;
import app.cloud.identity.IotConnectionManager;
import app.util.RobotUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类的对象 由线上的rebot 转换而来
 */

public class BkDevices implements Parcelable {

    /**
     * This is an instance field, not a constant, so it is also written to the parcel and read back
     * from it.
     */
    private String TAG = BkDevices.class.getSimpleName();

    private String Identity_Id;
    private String Region_Info;
    private String Thing_Name;
    private String Thing_Region;


    private boolean IsAwsRobot; // 是否是aws 的机器人
    private boolean isAmin;//是否属于 admin 权限

    /**
     * thingDtailInfo must be non-null because its getters are called directly. The three calls
     * below start background work whose completion order is not fixed, which is why the two tasks
     * consult each other's flags.
     */
    public BkDevices(String identity_Id, String region_Info, ThingDtailInfo thingDtailInfo) {
        Identity_Id = identity_Id;
        Region_Info = region_Info;
        Thing_Name = thingDtailInfo.getThing_Name();
        Thing_Region = thingDtailInfo.getThing_Region();
        getThingInfo();
        onAwsThingShadowChange("首次创建对象");
        listenerTopic1();

    }

    /**
     * This becomes true only after the attribute lookup succeeds. The shadow callback reads it to
     * decide whether to post 8108 or to consider a retry.
     */
    private boolean hasGetAdmin = false;
    private boolean hasGetShadow = false;
    /**
     * It is set inside the task that getThingInfo submits, and read and cleared in the shadow
     * success callback. volatile keeps that write visible if the two run on different threads.
     */
    private volatile boolean thingInfoFailed = false;

    /**
     * Reads the thing's attributes in the background, then updates the matching RobotInfo and
     * posts event 8108. An exception is printed and marks the lookup failed, so a shadow result
     * that arrives afterwards runs it again.
     */
    private void getThingInfo() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug("开始获取thing的属性", ".。。。。。。..." + Thing_Name);
                try {
                    //连接 AmazonIot,获取Things 的属性
                    DescribeThingRequest request = new DescribeThingRequest().withThingName(Thing_Name);
                    // This is a blocking network call. Its AWS exceptions fall to the catch blocks
                    // below, which leave hasGetAdmin false.
                    DescribeThingResult awsresult = IotConnectionManager.getInstance().getIotClient().describeThing(request);
                    Map<String, String> attributes = awsresult.getAttributes();
                    request.getThingName();
                    String admin = attributes.get("admin");
                    // A missing admin attribute gives null, so isAmin becomes false. A matching
                    // identity is compared ignoring case.
                    isAmin = Identity_Id.equalsIgnoreCase(admin);
                    RobotInfo robot = RobotManager.getInstance().getRobot(Thing_Name);
                    String sub_type = attributes.get("sub_type");
                    // sub_type is overwritten only when the attribute is non-empty. An absent
                    // attribute keeps the robot's previous value.
                    if (!TextUtils.isEmpty(sub_type))
                        robot.setSub_type(sub_type);
                    // From this point a later shadow result posts 8108 itself instead of retrying
                    // this lookup.
                    hasGetAdmin = true;
                    // The user right is only raised to CTL_ADMIN here. A non-admin result leaves
                    // whatever right the robot already had.
                    if (isAmin) {
                        robot.setUserRight(ControlMode.CTL_ADMIN.ordinal());
                    }
                    robot.setThingTypeName(awsresult.getThingTypeName());
                    Logger.debug("处理thing属性获取的结果：", robot.toString());
                    EventBus.getDefault().post(new ChatEventBean(8108));

                } catch (AmazonServiceException e) {
                    thingInfoFailed = true;
                    e.printStackTrace();
                } catch (AmazonClientException e) {
                    thingInfoFailed = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    thingInfoFailed = true;
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * topic 监听 ****** Topic/update 订阅监听
     */
    private void listenerTopic1() {
        // This is the AWS IoT shadow topic that carries the previous and current documents after
        // each update. A thing named KC00A gives $aws/things/KC00A/shadow/update/documents.
        String TOPIC = "$aws/things/" + Thing_Name + "/shadow/update/documents";
        // 订阅设备影子服务——所有信息
        IotConnectionManager.getInstance().subscribeWhenConnected(TOPIC);

    }


    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getThing_Region() {
        return Thing_Region;
    }

    public boolean isAmin() {
        return isAmin;
    }

    public boolean isAwsRobot() {
        return IsAwsRobot;
    }

    /**
     * 获取aws 的shadow
     */
    public void onAwsThingShadowChange(final String origin) {
        // origin only appears in the log output. sendRequest performs the fetch, and onSuccess
        // parses the returned JSON.
        Logger.debug(TAG, Thing_Name + "----origin---获取ThingShadow");
        TaskExecutor.execute(new AsyncRequest<String>() {
            @Override
            public void onSuccess(ResponseBean<String> result) {
                String shadowResult = result.getObject();
                Logger.debug(TAG, "shadow_______" + origin + shadowResult);
                try {
                    JSONObject jsonObject = new JSONObject(shadowResult);
                    // JSONObject.get throws JSONException when state or reported is missing. That
                    // exception is caught below, and the robot is left unchanged.
                    JSONObject statuObject = (JSONObject) jsonObject.get("state");
                    JSONObject reportedObject = (JSONObject) statuObject.get("reported");

                    RobotInfo robot = RobotManager.getInstance().getRobot(Thing_Name);
                    RobotUtils.applyReported(robot, reportedObject);
                    // There are three cases. If the attributes are already read, this posts 8108.
                    // If the attribute task failed, this clears the flag and reruns it, and that
                    // run posts 8108 on success. If the task is still running, nothing is posted
                    // here because its own success will post.
                    if (hasGetAdmin) {
                        EventBus.getDefault().post(new ChatEventBean(8108));
                    } else if (thingInfoFailed) {
                        thingInfoFailed = false;
                        getThingInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public ResponseBean<String> sendRequest() {
                ResponseBean<String> stringResponseBean = new ResponseBean<>();
                stringResponseBean.setObject(RobotCloudApi.getThingShadow(Thing_Name, IotConnectionManager.getInstance().getIotDataClient()));
                // The status is set to "1" no matter what getThingShadow returned.
                stringResponseBean.setStatus("1");
                return stringResponseBean;
            }

            // This is left empty, so a failed fetch posts nothing and schedules no retry.
            @Override
            public void onFail(ResponseBean<String> result) {

            }
        });
    }


    public void setAmin(boolean amin) {
        isAmin = amin;
    }

    public void setAwsRobot(boolean awsRobot) {
        IsAwsRobot = awsRobot;
    }

    public void setIdentity_Id(String identity_Id) {
        Identity_Id = identity_Id;
    }

    public void setRegion_Info(String region_Info) {
        Region_Info = region_Info;
    }

    /**
     * Changing Thing_Name after construction does not repeat the lookup, the fetch or the topic
     * subscription made for the old name.
     */
    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    public void setThing_Region(String thing_Region) {
        Thing_Region = thing_Region;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor, one field for one
        // field.
        dest.writeString(this.TAG);
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Region_Info);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Thing_Region);
        dest.writeByte(this.IsAwsRobot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAmin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasGetAdmin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasGetShadow ? (byte) 1 : (byte) 0);
    }

    /**
     * This rebuilds only the parcelled fields and starts no lookup, fetch or subscription.
     * thingInfoFailed is not parcelled, so it starts out false.
     */
    protected BkDevices(Parcel in) {
        this.TAG = in.readString();
        this.Identity_Id = in.readString();
        this.Region_Info = in.readString();
        this.Thing_Name = in.readString();
        this.Thing_Region = in.readString();
        this.IsAwsRobot = in.readByte() != 0;
        this.isAmin = in.readByte() != 0;
        this.hasGetAdmin = in.readByte() != 0;
        this.hasGetShadow = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BkDevices> CREATOR = new Parcelable.Creator<BkDevices>() {
        @Override
        public BkDevices createFromParcel(Parcel source) {
            return new BkDevices(source);
        }

        @Override
        public BkDevices[] newArray(int size) {
            return new BkDevices[size];
        }
    };
}
