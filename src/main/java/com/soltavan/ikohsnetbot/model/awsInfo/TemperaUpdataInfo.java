/*
 * Holds a temperature upload as three nested levels: the outer object carries a StateBean, which
 * carries a DesiredBean with the actual values. Callers build it top-down: create a DesiredBean,
 * fill it through its setters, wrap it with StateBean.setDesired, then call setState. Readers walk
 * the same chain with getState().getDesired(), and each getter returns null until its setter has
 * run. Nothing is validated or computed; every accessor only stores or returns its field.
 */
package com.soltavan.ikohsnetbot.model.awsInfo;

/**
 * 描述: 温度上传信息
 **/
public class TemperaUpdataInfo {

    /**
     * Null until setState is called, so getState().getDesired() on a fresh instance throws
     * NullPointerException.
     */
    private StateBean state;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public static class StateBean {

        /**
         * Null by default; this link and the outer state must both be set before any value below
         * is reachable.
         */
        private DesiredBean desired;

        public DesiredBean getDesired() {
            return desired;
        }

        public void setDesired(DesiredBean desired) {
            this.desired = desired;
        }

        /**
         * Field names keep their mixed capitalisation as written. If this object is converted by
         * field name, each name, capitals included, is its key, so renaming a field changes what
         * is written or read.
         */
        public static class DesiredBean {

            /**
             * The capitalised fields are assigned in their setters without this. because each
             * parameter is spelled in lower case. If a parameter were renamed to match its field
             * exactly, the assignment would write the parameter to itself and the field would stay
             * null.
             */
            private String Freeze_protect;
            private String Fri;
            private String Mon;
            private String Sat;
            private String Sun;
            private String Thur;
            private String Tues;
            private String Wed;
            private String bgl;
            private String control_mode;
            /**
             * The int fields start at 0 and are never range-checked, so an unset hour, min or week
             * cannot be told apart from an explicit 0.
             */
            private int hour;
            private int inter_sen_cal;
            private int min;
            private int outer_sen_cal;
            private int outer_sen_top;
            private String poweron_state;
            private String safe_lock;
            /**
             * The only double field, so it can hold a fractional setting such as 22.5, while the
             * calibration values stay whole numbers; when unset it reads 0.0.
             */
            private double set_tem;
            private int tem_cal;
            private String tem_uint;
            private int week;
            private String working_status;
            private String workmode;

            public String getBgl() {
                return bgl;
            }

            public String getControl_mode() {
                return control_mode;
            }

            public String getFreeze_protect() {
                return Freeze_protect;
            }

            public String getFri() {
                return Fri;
            }

            public int getHour() {
                return hour;
            }

            public int getInter_sen_cal() {
                return inter_sen_cal;
            }

            public int getMin() {
                return min;
            }

            public String getMon() {
                return Mon;
            }

            public int getOuter_sen_cal() {
                return outer_sen_cal;
            }

            public int getOuter_sen_top() {
                return outer_sen_top;
            }

            public String getPoweron_state() {
                return poweron_state;
            }

            public String getSafe_lock() {
                return safe_lock;
            }

            public String getSat() {
                return Sat;
            }

            public double getSet_tem() {
                return set_tem;
            }

            public String getSun() {
                return Sun;
            }

            public int getTem_cal() {
                return tem_cal;
            }

            public String getTem_uint() {
                return tem_uint;
            }

            public String getThur() {
                return Thur;
            }

            public String getTues() {
                return Tues;
            }

            public String getWed() {
                return Wed;
            }

            public int getWeek() {
                return week;
            }

            public String getWorking_status() {
                return working_status;
            }

            public String getWorkmode() {
                return workmode;
            }

            public void setBgl(String bgl) {
                this.bgl = bgl;
            }

            public void setControl_mode(String control_mode) {
                this.control_mode = control_mode;
            }

            public void setFreeze_protect(String freeze_protect) {
                Freeze_protect = freeze_protect;
            }

            public void setFri(String fri) {
                Fri = fri;
            }

            public void setHour(int hour) {
                this.hour = hour;
            }

            public void setInter_sen_cal(int inter_sen_cal) {
                this.inter_sen_cal = inter_sen_cal;
            }

            public void setMin(int min) {
                this.min = min;
            }

            public void setMon(String mon) {
                Mon = mon;
            }

            public void setOuter_sen_cal(int outer_sen_cal) {
                this.outer_sen_cal = outer_sen_cal;
            }

            public void setOuter_sen_top(int outer_sen_top) {
                this.outer_sen_top = outer_sen_top;
            }

            public void setPoweron_state(String poweron_state) {
                this.poweron_state = poweron_state;
            }

            public void setSafe_lock(String safe_lock) {
                this.safe_lock = safe_lock;
            }

            public void setSat(String sat) {
                Sat = sat;
            }

            public void setSet_tem(double set_tem) {
                this.set_tem = set_tem;
            }

            public void setSun(String sun) {
                Sun = sun;
            }

            public void setTem_cal(int tem_cal) {
                this.tem_cal = tem_cal;
            }

            public void setTem_uint(String tem_uint) {
                this.tem_uint = tem_uint;
            }

            public void setThur(String thur) {
                Thur = thur;
            }

            public void setTues(String tues) {
                Tues = tues;
            }

            public void setWed(String wed) {
                Wed = wed;
            }

            public void setWeek(int week) {
                this.week = week;
            }

            public void setWorking_status(String working_status) {
                this.working_status = working_status;
            }

            public void setWorkmode(String workmode) {
                this.workmode = workmode;
            }
        }
    }
}
