/*
 * The outer class holds no fields; its VBean carries a type string and a list of order id strings.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

public class CheckCommentRsBean implements Serializable {

    public static class VBean implements Serializable {
        private String type;
        private List<String> orderId;

        public String getType() {
            return type;
        }

        public List<String> getOrderId() {
            return orderId;
        }
    }
}
