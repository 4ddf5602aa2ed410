/*
 * Models a lamp shadow update body of the form state, then desired, then leaf values, as in the
 * sample above. The leaf values are a command, three color channel values and a working status.
 * Each JSON level is its own static class with a getter and setter. An update is assembled from
 * the inside out: fill a DesiredBean, set it into a StateBean, then set that into this object.
 */
package com.soltavan.ikohsnetbot.model.awsInfo;

/**
 * 灯光 shadow 更新 参数实体类
 */

public class LampShadowUpdataInfo {

    /**
     * state : {"desired":{"user_command":"5","color_red_value":"255","color_blue_value":"0","color_green_value":"0","working_status":"0"}}
     */

    private StateBean state;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    /**
     * This is the state level. It carries only the desired part, with no reported part.
     */
    public static class StateBean {
        /**
         * desired : {"user_command":"5","color_red_value":"255","color_blue_value":"0","color_green_value":"0","working_status":"0"}
         */

        private DesiredBean desired;

        public DesiredBean getDesired() {
            return desired;
        }

        public void setDesired(DesiredBean desired) {
            this.desired = desired;
        }

        /**
         * The leaf level of the update, holding the values being requested.
         */
        public static class DesiredBean {
            /**
             * user_command : 5
             * color_red_value : 255
             * color_blue_value : 0
             * color_green_value : 0
             * working_status : 0
             */

            private String user_command;
            /**
             * The color channels are ints with no range check in the setters. The sample uses 255
             * for red and 0 for green and blue.
             */
            private int color_red_value;
            private int color_blue_value;
            private int color_green_value;
            private String working_status;

            public int getColor_blue_value() {
                return color_blue_value;
            }

            public int getColor_green_value() {
                return color_green_value;
            }

            public int getColor_red_value() {
                return color_red_value;
            }

            /**
             * The accessor is named Lamp_working_status, but it reads and writes the
             * working_status field.
             */
            public String getLamp_working_status() {
                return working_status;
            }

            public String getUser_command() {
                return user_command;
            }

            public void setColor_blue_value(int color_blue_value) {
                this.color_blue_value = color_blue_value;
            }

            public void setColor_green_value(int color_green_value) {
                this.color_green_value = color_green_value;
            }

            public void setColor_red_value(int color_red_value) {
                this.color_red_value = color_red_value;
            }

            public void setLamp_working_status(String working_status) {
                this.working_status = working_status;
            }

            public void setUser_command(String user_command) {
                this.user_command = user_command;
            }
        }
    }
}
