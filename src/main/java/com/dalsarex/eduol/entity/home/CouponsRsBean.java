/*
 * Holds one coupon in the nested VBean, while the outer class declares no members of its own.
 * Every VBean field is private and has only a getter, so nothing in this class can change it.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponsRsBean implements Serializable {

    /**
     * The boxed id reads null when it was never set, while receiveState and type are primitive
     * ints and read 0.
     */
    public static class VBean implements Serializable {
        private Integer id;
        private int receiveState;
        private String value;
        private int type;
        private String content;
        private String startTime;
        private String endTime;

        public Integer getId() {
            return id;
        }

        public int getReceiveState() {
            return receiveState;
        }

        public String getValue() {
            return value;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
