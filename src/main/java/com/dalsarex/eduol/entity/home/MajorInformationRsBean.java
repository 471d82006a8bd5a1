/*
 * Wraps a String S and a VBean V that pairs one MajorListBean with a list of ProvinceBean entries.
 * ProvinceBean is the only mutable type here. Its select flag can be toggled, so a list can mark
 * provinces as chosen while the rest of the data stays read-only.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 专业介绍与开考省份
 */
public class MajorInformationRsBean implements Serializable {
    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private MajorListBean majorList;
        private List<ProvinceBean> province;

        public MajorListBean getMajorList() {
            return majorList;
        }

        public List<ProvinceBean> getProvince() {
            return province;
        }

        public static class MajorListBean implements Serializable {
            private String id;
            private String content;
            private String imgurl;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getImgurl() {
                return imgurl;
            }
        }

        public static class ProvinceBean implements Serializable {
            private String id;
            private String province_name;
            /**
             * select starts false for every ProvinceBean. setSelect changes only this instance,
             * and nothing here clears the flag on the other provinces in the list.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public String getProvince_name() {
                return province_name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
