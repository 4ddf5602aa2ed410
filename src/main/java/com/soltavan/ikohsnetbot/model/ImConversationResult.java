/*
 * Lambda result that adds a payload to the fields of BaseLambdaResultInfo. PayloadBean says
 * whether an agent is linked and holds that agent's chat account.
 */
package com.soltavan.ikohsnetbot.model;

import com.soltavan.ikohsnetbot.model.lambda.BaseLambdaResultInfo;

/**
 * Result of the YGCS_Get_CS_Status Lambda. The payload says whether a support agent is linked to
 * the user and, if so, the agent's chat account.
 */
public class ImConversationResult extends BaseLambdaResultInfo {
    /**
     * Null until set; callers must check it before reading Is_Related.
     */
    private PayloadBean Payload;

    public PayloadBean getPayload() {
        return Payload;
    }

    public void setPayload(PayloadBean Payload) {
        this.Payload = Payload;
    }

    @Override
    public String toString() {
        // Appends the base class's text after the payload.
        return "ImConversationResult{Payload=" + Payload + ", " + super.toString() + "}";
    }

    public static class PayloadBean {
        /**
         * False until set, so a payload that never set it reads as "not linked".
         */
        private boolean Is_Related;
        /**
         * The agent's chat account; it is only set when Is_Related is true.
         */
        private String CS_Account;

        public boolean isIs_Related() {
            return Is_Related;
        }

        public void setIs_Related(boolean Is_Related) {
            this.Is_Related = Is_Related;
        }

        public String getCS_Account() {
            return CS_Account;
        }

        public void setCS_Account(String CS_Account) {
            this.CS_Account = CS_Account;
        }

        @Override
        public String toString() {
            return "PayloadBean{Is_Related=" + Is_Related + ", CS_Account='" + CS_Account + "'}";
        }
    }
}
