/*
 * Declares the cloud functions reached through the AWS Lambda invoker. Each method marked with
 * @LambdaFunction is bound by its method name to a remote function of the same name. Its argument
 * and return types are the request and result beans that the invoker's data binder converts. Two
 * handlers take a raw map and return a Gson JsonObject, while the rest use typed models from this
 * package or the parent model package.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction;
import com.google.gson.JsonObject;
import com.soltavan.ikohsnetbot.model.ImConversationRequest;
import com.soltavan.ikohsnetbot.model.ImConversationResult;

import java.util.HashMap;

public interface LambdaFunctionInterface {

    /**
     * 线程通知
     */
    @LambdaFunction
    JsonObject App_SDK_WebSocket_Handler(HashMap<String, Object> request);

    /**
     * 异地登录处理
     */
    @LambdaFunction
    JsonObject App_SDK_Reuse_Map_Handler(HashMap<String, Object> request);

    /**
     * 设备相关通知
     */
    @LambdaFunction
    QueryThingMessageResponse Ikohs_User_Query_Thing_Message(BaseLambdaRequest request);

    /**
     * Deletion returns only the shared base response, with no payload type of its own.
     */
    @LambdaFunction
    BaseLambdaResponse Ikohs_User_Delete_Thing_Message(DeleteThingMessage request);

    /* 设备分享及联系人 */
    @LambdaFunction
    BaseLambdaResponse Ikohs_Admin_Share_Thing(ShareThingToContact request);

    /**
     * The one contact call that returns a dedicated result type; sharing and deleting use
     * BaseLambdaResponse.
     */
    @LambdaFunction
    QueryThingContactResult Ikohs_Admin_Query_Thing_Contact(QueryThingContact request);

    /**
     * Pairs with Ikohs_Admin_Share_Thing above, and both return only the base response.
     */
    @LambdaFunction
    BaseLambdaResponse Ikohs_Admin_Delete_Thing_Contact(DeleteThingContact request);

    /* 上传/更新 "A"+UUID 的数据获取对应的 u */
    @LambdaFunction
    ResultSubmitIdentity Ikohs_User_Submit_IdentityId_Info(RequestSubmitIdentity request);

    /* 上传手机token值 */
    @LambdaFunction
    BaseLambdaResultInfo WeBack_Post_User_Push_Token(GcmTokenRequest request);

    /*聊天部分*/
    @LambdaFunction
    ImConversationResult YGCS_Get_CS_Status(ImConversationRequest request);

    /**
     * Shares QuestionRequest with WeBack_Get_User_Sig below but returns just the base result.
     */
    @LambdaFunction
    BaseLambdaResultInfo WeBack_User_CS_Question(QuestionRequest request);

    /**
     * Returns GetSigResult, which adds Sig to the base result fields.
     */
    @LambdaFunction
    GetSigResult WeBack_Get_User_Sig(QuestionRequest request);

    @LambdaFunction
    AutoResponseResult WeBack_Customer_Service_Auto_Response(AutoResponseRequest request);

    /*照明相关接口*/
    @LambdaFunction
    QueryBespokeResult Ikohs_User_Query_Auto_By_Thing(QueryBespokeRequest request);

    /**
     * Add, update and delete of automations all return BaseLambdaResultInfo; each takes its own
     * request type.
     */
    @LambdaFunction
    BaseLambdaResultInfo Ikohs_User_Add_Auto_By_Thing(AddBespokeRequest request);

    /**
     * ModifierBespokeRequest extends AddBespokeRequest with Auto_Id, so an update carries the add
     * fields plus the id of the entry to change.
     */
    @LambdaFunction
    BaseLambdaResultInfo Ikohs_User_Update_Auto_By_AutoId(ModifierBespokeRequest request);

    @LambdaFunction
    BaseLambdaResultInfo Ikohs_User_Delete_Auto_By_AutoId(DeleteBespokeRequest request);


    /*窗帘专用接口*/
    @LambdaFunction
    QueryCountdownResult Ikohs_User_Query_Countdown_By_Thing(QueryBespokeRequest request);

    /**
     * Countdown queries reuse QueryBespokeRequest, but adding uses AddCountdownRequest, while
     * updating uses ModifierCountdownRequest, which adds Start_Time on top of
     * ModifierBespokeRequest.
     */
    @LambdaFunction
    BaseLambdaResultInfo Ikohs_User_Add_Countdown_By_Thing(AddCountdownRequest request);

    @LambdaFunction
    BaseLambdaResultInfo Ikohs_User_Update_Countdown_By_AutoId(ModifierCountdownRequest request);

    /**
     * Countdown deletion reuses the automation delete request type.
     */
    @LambdaFunction
    BaseLambdaResultInfo Ikohs_User_Delete_Countdown_By_AutoId(DeleteBespokeRequest request);

    /* 查询所有 Thing (包括Thing名称，Room名称，是否是admin) */
    @LambdaFunction
    QueryAllThingResult Ikohs_User_Query_All_Thing(BaseLambdaRequest request);

    /* 新版 Apk 检测接口*/
    @LambdaFunction
    UpVersionResult Ikohs_Thing_Upgrade_Version_Detection(UpVersionRequestInfo request);

    /**
     * This variant takes UpVersionRequestInfo2 and returns CheckVersionResponse instead of
     * UpVersionResult.
     */
    @LambdaFunction
    CheckVersionResponse Ikohs_Thing_Upgrade_Version_Detection_V3(UpVersionRequestInfo2 request);

    /**
     * 将对应的 thing 下的 room 的所有 thing 全部删除
     */
    @LambdaFunction
    BaseLambdaResponse Ikohs_User_Delete_Thing_By_Room(DeleteThingByRoom request);

    /**
     * 根据 thing_id 更新 thing /room信息
     */
    @LambdaFunction
    BaseLambdaResponse Ikohs_User_Update_ThingInfo_By_Room(UpdateThingInfo request);

    /**
     * 创建/更新对应 thingName 的 iotlux 配置
     */
    @LambdaFunction
    ConfigThingResultInfo Device_Manager(ConfigThingInfo request);



}
