/*
 * Binds each robot model to a jid string; all but ROBOT_RJ_DUEL3's end with a hyphen.
 */
package app.control;

public enum RobotModel {

    ROBOT_RJ_DUEL3("rj-duel3"),
    ROBOT_HX_X506("hx-x506-"),
    ROBOT_IKS_C24514("iks-c24514-"),
    ROBOT_IKOHS_S15("ikohs-s15-"),
    ROBOT_IKS_C24784("iks-c24784-");

    public final String jid;

    RobotModel(String modelName) {
        jid = modelName;
    }
}
