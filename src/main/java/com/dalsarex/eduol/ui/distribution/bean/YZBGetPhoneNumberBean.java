/*
 * A nested read-only response: token and applicationList sit at the top level, and the sn string
 * sits two levels down under applicationList and then shoppingmail. Any level may be null, so each
 * getter's result needs checking before going deeper.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import java.io.Serializable;

/**
 * 就业平台用手机号换 token
 */
public class YZBGetPhoneNumberBean implements Serializable {
    private String token;
    private ApplicationListBean applicationList;

    public String getToken() {
        return token;
    }

    public ApplicationListBean getApplicationList() {
        return applicationList;
    }

    public static class ApplicationListBean implements Serializable {
        private ShoppingmailBean shoppingmail;

        public ShoppingmailBean getShoppingmail() {
            return shoppingmail;
        }

        public static class ShoppingmailBean implements Serializable {
            private String sn;

            public String getSn() {
                return sn;
            }
        }
    }
}
