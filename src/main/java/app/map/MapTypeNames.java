/*
 * Type keys that MapRenderer switches on to choose a parser model and a drawing routine.
 */
package app.map;

public class MapTypeNames {
    public static final String ywVsType = "yw_vs";
    public static final String ywEsType = "yw_es";
    public static final String ywLsType = "yw_ls";
    public static final String bvLsType = "bv_ls";
    public static final String bvVsType = "bv_vs";
    public static final String gyroType = "gyro";
}
