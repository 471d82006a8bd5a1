/*
 * The nested VBean holds the rows of a coupon list, and each RowsBean is one coupon with a
 * read-only id, type, value, end time, content, state and usePrice. The outer class declares no
 * members of its own.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 我的优惠券
 */
public class MyCouponsRsBean implements Serializable {

    public static class VBean implements Serializable {
        /**
         * getRows returns the stored list itself, not a copy, and returns null when the list was
         * never set.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            private Integer id;
            private int type;
            private String value;
            private String endTime;
            private String content;
            /**
             * state, type and usePrice are primitive ints, so an absent value reads 0 rather than
             * null, while value stays a String.
             */
            private int state;
            private int usePrice;

            public Integer getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getContent() {
                return content;
            }

            public int getState() {
                return state;
            }

            public int getUsePrice() {
                return usePrice;
            }
        }
    }
}
