/*
 * Models a temperature shadow update body with only state, then desired, then working_status,
 * which is a string such as "1" in the sample above. It is built by setting a DesiredBean into a
 * StateBean and that into this object, and any level left unset stays null.
 */
package com.soltavan.ikohsnetbot.model.awsInfo;

/**
 * temperature shadow 更新 参数实体类
 */

public class TemperShadowUpdataInfo {

    /**
     * state : {"desired":{"working_status":"1"}}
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
         * desired : {"working_status":"1"}
         */

        private DesiredBean desired;

        public DesiredBean getDesired() {
            return desired;
        }

        public void setDesired(DesiredBean desired) {
            this.desired = desired;
        }

        /**
         * The leaf level of the update, holding the one requested value.
         */
        public static class DesiredBean {
            /**
             * working_status : 1
             */

            private String working_status;

            public String getWorking_status() {
                return working_status;
            }

            /**
             * There is no value check here. The sample uses "1".
             */
            public void setWorking_status(String working_status) {
                this.working_status = working_status;
            }
        }
    }
}
