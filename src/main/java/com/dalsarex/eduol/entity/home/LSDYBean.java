/*
 * Wraps a String S and a nested VBean V. VBean carries three read-only strings: officialUrl,
 * remark and wechat. Callers reach them through getV(), which returns null when V was never set.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

/**
 * 老师答疑
 */
public class LSDYBean implements Serializable {
    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private String officialUrl;
        private String remark;
        private String wechat;

        public String getOfficialUrl() {
            return officialUrl;
        }

        public String getRemark() {
            return remark;
        }

        public String getWechat() {
            return wechat;
        }
    }
}
