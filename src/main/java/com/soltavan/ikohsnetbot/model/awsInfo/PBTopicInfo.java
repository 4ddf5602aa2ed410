/*
 * Models a state document whose reported block holds three sock statuses and a connected value,
 * all kept as strings as in the sample above. desired is typed as Object with no fixed structure.
 * Each JSON level is a static class with a getter and setter.
 */
package com.soltavan.ikohsnetbot.model.awsInfo;

//                                    "state": {
//                                        "reported": {
//                                              "sock1_status": "1",
//                                              "sock2_status": "0",
//                                              "sock3_status": "0",
//                                              "connected": "1"
//                                         }
//                                    }
public class PBTopicInfo {

    /**
     * reported : {"sock1_status":"1","sock2_status":"0","sock3_status":"0","connected":"1"}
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
         * reported : {"sock1_status":"1","sock2_status":"0","sock3_status":"0","connected":"1"}
         * desired : null
         */

        private ReportedBean reported;
        /**
         * This is typed Object because the sample shows desired as null. Callers must check its
         * runtime type before casting.
         */
        private Object desired;

        public Object getDesired() {
            return desired;
        }

        public ReportedBean getReported() {
            return reported;
        }

        public void setDesired(Object desired) {
            this.desired = desired;
        }

        public void setReported(ReportedBean reported) {
            this.reported = reported;
        }

        /**
         * Unlike PBShadowUpdataInfo, this uses a real sock1_status field. There is no
         * working_status field here.
         */
        public static class ReportedBean {
            /**
             * sock1_status : 1
             * sock2_status : 0
             * sock3_status : 0
             * connected : 1
             */

            private String sock1_status;
            private String sock2_status;
            private String sock3_status;
            /**
             * connected is a string here, "1" in the sample, while ShadowInfo's reported block
             * holds it as a boolean.
             */
            private String connected;

            public String getConnected() {
                return connected;
            }

            public String getSock1_status() {
                return sock1_status;
            }

            public String getSock2_status() {
                return sock2_status;
            }

            public String getSock3_status() {
                return sock3_status;
            }

            public void setConnected(String connected) {
                this.connected = connected;
            }

            public void setSock1_status(String sock1_status) {
                this.sock1_status = sock1_status;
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
