/*
 * Models a full device shadow document as in the sample above. It has state with desired and
 * reported values, metadata holding one timestamp object per desired or reported key, and a
 * document version and timestamp. Each JSON object level is a nested static class with only
 * fields, getters and setters. A value is reached by walking the chain:
 * getState().getReported().getBattery_level() gives 78 for the sample. An object field never set
 * is null, so each step of such a chain needs a null check. Metadata mirrors the state keys, but
 * its leaves hold timestamps instead of values.
 */
package com.soltavan.ikohsnetbot.model.awsInfo;

/**
 * 设备影子信息类
 */

public class ShadowInfo {

    /**
     * state : {"desired":{"welcome":"ON"},"reported":{"connected":true,"firmware_version":"1.1.2","battery_level":78,"working_status":"FULL_POWER","error_info":"NO_ERROR","fan_status":"OFF","welcome":"ON"}}
     * metadata : {"desired":{"welcome":{"timestamp":1527031948}},"reported":{"firmware_version":{"timestamp":1521180682},"battery_level":{"timestamp":1527037220},"working_status":{"timestamp":1527033048},"error_info":{"timestamp":1527033078},"fan_status":{"timestamp":1527031930},"welcome":{"timestamp":1527033300}}}
     * version : 3133487
     * timestamp : 1535283330
     */

    private StateBean state;
    /**
     * Per-key timestamps, kept separate from the values in state.
     */
    private MetadataBean metadata;
    /**
     * In AWS IoT shadows the version rises with each update, so a higher version marks a newer
     * document. The sample shows 3133487.
     */
    private int version;
    /**
     * This is an int, so it holds values up to 2147483647. The sample's 1535283330 is within that
     * range.
     */
    private int timestamp;

    public MetadataBean getMetadata() {
        return metadata;
    }

    public StateBean getState() {
        return state;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getVersion() {
        return version;
    }

    public void setMetadata(MetadataBean metadata) {
        this.metadata = metadata;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * desired holds the requested values, and reported holds what the device last sent. In this
     * model desired carries only welcome.
     */
    public static class StateBean {
        /**
         * desired : {"welcome":"ON"}
         * reported : {"connected":true,"firmware_version":"1.1.2","battery_level":78,"working_status":"FULL_POWER","error_info":"NO_ERROR","fan_status":"OFF","welcome":"ON"}
         */

        private DesiredBean desired;
        /**
         * Set only when the source had a reported block. Otherwise it stays null.
         */
        private ReportedBean reported;

        public DesiredBean getDesired() {
            return desired;
        }

        public ReportedBean getReported() {
            return reported;
        }

        public void setDesired(DesiredBean desired) {
            this.desired = desired;
        }

        public void setReported(ReportedBean reported) {
            this.reported = reported;
        }

        /**
         * Only welcome is mapped, so any other desired key has no field here.
         */
        public static class DesiredBean {
            /**
             * welcome : ON
             */

            private String welcome;

            public String getWelcome() {
                return welcome;
            }

            public void setWelcome(String welcome) {
                this.welcome = welcome;
            }
        }

        /**
         * The types are mixed. connected is a boolean, battery_level is an int, and the rest are
         * strings.
         */
        public static class ReportedBean {
            /**
             * connected : true
             * firmware_version : 1.1.2
             * battery_level : 78
             * working_status : FULL_POWER
             * error_info : NO_ERROR
             * fan_status : OFF
             * welcome : ON
             */

            private boolean connected;
            /**
             * This is kept as a string such as "1.1.2". Comparing versions needs splitting on the
             * dots, because string order puts "1.10.0" before "1.9.0".
             */
            private String firmware_version;
            /**
             * An unset value reads as 0. A zero here cannot be told apart from a missing key.
             */
            private int battery_level;
            /**
             * This is a string such as "FULL_POWER" here, while the update classes in this package
             * send working_status as "1" or "0".
             */
            private String working_status;
            private String error_info;
            private String fan_status;
            private String welcome;

            public int getBattery_level() {
                return battery_level;
            }

            public String getError_info() {
                return error_info;
            }

            public String getFan_status() {
                return fan_status;
            }

            public String getFirmware_version() {
                return firmware_version;
            }

            public String getWelcome() {
                return welcome;
            }

            public String getWorking_status() {
                return working_status;
            }

            /**
             * This is false both when the device reported false and when the key was absent.
             */
            public boolean isConnected() {
                return connected;
            }

            public void setBattery_level(int battery_level) {
                this.battery_level = battery_level;
            }

            public void setConnected(boolean connected) {
                this.connected = connected;
            }

            public void setError_info(String error_info) {
                this.error_info = error_info;
            }

            public void setFan_status(String fan_status) {
                this.fan_status = fan_status;
            }

            public void setFirmware_version(String firmware_version) {
                this.firmware_version = firmware_version;
            }

            public void setWelcome(String welcome) {
                this.welcome = welcome;
            }

            public void setWorking_status(String working_status) {
                this.working_status = working_status;
            }
        }
    }

    /**
     * Each leaf holds the time its matching state key was last set. For example, reported
     * battery_level carries 1527037220.
     */
    public static class MetadataBean {
        /**
         * desired : {"welcome":{"timestamp":1527031948}}
         * reported : {"firmware_version":{"timestamp":1521180682},"battery_level":{"timestamp":1527037220},"working_status":{"timestamp":1527033048},"error_info":{"timestamp":1527033078},"fan_status":{"timestamp":1527031930},"welcome":{"timestamp":1527033300}}
         */

        private DesiredBeanX desired;
        /**
         * Holds no entry for connected, matching the sample metadata, which lists six reported
         * keys.
         */
        private ReportedBeanX reported;

        public DesiredBeanX getDesired() {
            return desired;
        }

        public ReportedBeanX getReported() {
            return reported;
        }

        public void setDesired(DesiredBeanX desired) {
            this.desired = desired;
        }

        public void setReported(ReportedBeanX reported) {
            this.reported = reported;
        }

        /**
         * This is the metadata counterpart of StateBean.DesiredBean. It has the same welcome key,
         * but its value is an object holding a timestamp.
         */
        public static class DesiredBeanX {
            /**
             * welcome : {"timestamp":1527031948}
             */

            private WelcomeBean welcome;

            public WelcomeBean getWelcome() {
                return welcome;
            }

            public void setWelcome(WelcomeBean welcome) {
                this.welcome = welcome;
            }

            /**
             * Wraps the single timestamp for desired welcome, 1527031948 in the sample.
             */
            public static class WelcomeBean {
                /**
                 * timestamp : 1527031948
                 */

                private int timestamp;

                public int getTimestamp() {
                    return timestamp;
                }

                public void setTimestamp(int timestamp) {
                    this.timestamp = timestamp;
                }
            }
        }

        /**
         * Each field mirrors a reported key in StateBean.ReportedBean. Its type wraps only that
         * key's timestamp.
         */
        public static class ReportedBeanX {
            /**
             * firmware_version : {"timestamp":1521180682}
             * battery_level : {"timestamp":1527037220}
             * working_status : {"timestamp":1527033048}
             * error_info : {"timestamp":1527033078}
             * fan_status : {"timestamp":1527031930}
             * welcome : {"timestamp":1527033300}
             */

            private FirmwareVersionBean firmware_version;
            /**
             * Comparing leaf timestamps orders the updates. In the sample, battery_level at
             * 1527037220 is later than firmware_version at 1521180682.
             */
            private BatteryLevelBean battery_level;
            private WorkingStatusBean working_status;
            private ErrorInfoBean error_info;
            private FanStatusBean fan_status;
            private WelcomeBeanX welcome;

            public BatteryLevelBean getBattery_level() {
                return battery_level;
            }

            public ErrorInfoBean getError_info() {
                return error_info;
            }

            public FanStatusBean getFan_status() {
                return fan_status;
            }

            public FirmwareVersionBean getFirmware_version() {
                return firmware_version;
            }

            public WelcomeBeanX getWelcome() {
                return welcome;
            }

            public WorkingStatusBean getWorking_status() {
                return working_status;
            }

            public void setBattery_level(BatteryLevelBean battery_level) {
                this.battery_level = battery_level;
            }

            public void setError_info(ErrorInfoBean error_info) {
                this.error_info = error_info;
            }

            public void setFan_status(FanStatusBean fan_status) {
                this.fan_status = fan_status;
            }

            public void setFirmware_version(FirmwareVersionBean firmware_version) {
                this.firmware_version = firmware_version;
            }

            public void setWelcome(WelcomeBeanX welcome) {
                this.welcome = welcome;
            }

            public void setWorking_status(WorkingStatusBean working_status) {
                this.working_status = working_status;
            }

            /**
             * Timestamp of the firmware_version key. It is an int and defaults to 0 when absent.
             */
            public static class FirmwareVersionBean {
                /**
                 * timestamp : 1521180682
                 */

                private int timestamp;

                public int getTimestamp() {
                    return timestamp;
                }

                public void setTimestamp(int timestamp) {
                    this.timestamp = timestamp;
                }
            }

            /**
             * Timestamp of the battery_level key, 1527037220 in the sample.
             */
            public static class BatteryLevelBean {
                /**
                 * timestamp : 1527037220
                 */

                private int timestamp;

                public int getTimestamp() {
                    return timestamp;
                }

                public void setTimestamp(int timestamp) {
                    this.timestamp = timestamp;
                }
            }

            /**
             * Timestamp of the working_status key, 1527033048 in the sample.
             */
            public static class WorkingStatusBean {
                /**
                 * timestamp : 1527033048
                 */

                private int timestamp;

                public int getTimestamp() {
                    return timestamp;
                }

                public void setTimestamp(int timestamp) {
                    this.timestamp = timestamp;
                }
            }

            /**
             * Timestamp of the error_info key, 1527033078 in the sample.
             */
            public static class ErrorInfoBean {
                /**
                 * timestamp : 1527033078
                 */

                private int timestamp;

                public int getTimestamp() {
                    return timestamp;
                }

                public void setTimestamp(int timestamp) {
                    this.timestamp = timestamp;
                }
            }

            /**
             * Timestamp of the fan_status key, 1527031930 in the sample. That is the oldest
             * reported time shown.
             */
            public static class FanStatusBean {
                /**
                 * timestamp : 1527031930
                 */

                private int timestamp;

                public int getTimestamp() {
                    return timestamp;
                }

                public void setTimestamp(int timestamp) {
                    this.timestamp = timestamp;
                }
            }

            /**
             * Timestamp of reported welcome. It is separate from WelcomeBean, which holds the
             * desired welcome timestamp.
             */
            public static class WelcomeBeanX {
                /**
                 * timestamp : 1527033300
                 */

                private int timestamp;

                public int getTimestamp() {
                    return timestamp;
                }

                public void setTimestamp(int timestamp) {
                    this.timestamp = timestamp;
                }
            }
        }
    }
}
