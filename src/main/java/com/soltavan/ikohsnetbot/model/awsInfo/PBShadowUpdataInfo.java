/*
 * Models a PB shadow update body of the form state, then desired, then three string statuses, as
 * in the sample above. Each level is a static class with a getter and setter, and any level left
 * unset stays null.
 */
package com.soltavan.ikohsnetbot.model.awsInfo;

/**
 * PB shadow 更新 参数实体类
 */

public class PBShadowUpdataInfo {

    /**
     * state : {"desired":{"working_status":"1","sock2_status":"0","sock3_status":"0"}}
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
         * desired : {"working_status":"1","sock2_status":"0","sock3_status":"0"}
         */

        private DesiredBean desired;

        public DesiredBean getDesired() {
            return desired;
        }

        public void setDesired(DesiredBean desired) {
            this.desired = desired;
        }

        /**
         * The leaf level of the update. Values are strings such as "1" or "0" in the sample.
         */
        public static class DesiredBean {
            /**
             * working_status : 1
             * sock2_status : 0
             * sock3_status : 0
             */

            private String working_status;
            private String sock2_status;
            private String sock3_status;

            /**
             * getSock1_status and setSock1_status read and write the working_status field. No
             * field named sock1_status exists in this class.
             */
            public String getSock1_status() {
                return working_status;
            }

            public String getSock2_status() {
                return sock2_status;
            }

            public String getSock3_status() {
                return sock3_status;
            }

            public void setSock1_status(String working_status) {
                this.working_status = working_status;
            }

            public void setSock2_status(String sock2_status) {
                this.sock2_status = sock2_status;
            }

            public void setSock3_status(String sock3_status) {
                this.sock3_status = sock3_status;
            }
        }
    }
}
