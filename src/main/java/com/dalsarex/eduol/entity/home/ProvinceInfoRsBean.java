/*
 * The nested VBean carries two province views: a flat hotProvince list, and provinceList, where
 * each ProvinceListBean groups ProvincesBean entries under one initials string. Hot entries carry
 * their own initials, while grouped entries take theirs from the enclosing group. The outer class
 * declares no members, and every field is read-only.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 省份列表
 */
public class ProvinceInfoRsBean implements Serializable {

    public static class VBean implements Serializable {
        private List<HotProvinceBean> hotProvince;
        private List<ProvinceListBean> provinceList;

        public List<HotProvinceBean> getHotProvince() {
            return hotProvince;
        }

        public List<ProvinceListBean> getProvinceList() {
            return provinceList;
        }

        public static class HotProvinceBean implements Serializable {
            private int id;
            private String name;
            private String initials;
            /**
             * label is a primitive int in both hot and grouped entries, so a missing label reads
             * 0.
             */
            private int label;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getInitials() {
                return initials;
            }

            public int getLabel() {
                return label;
            }
        }

        public static class ProvinceListBean implements Serializable {
            private String initials;
            /**
             * getProvinces returns the stored list itself, and returns null when the group was
             * never filled.
             */
            private List<ProvincesBean> provinces;

            public String getInitials() {
                return initials;
            }

            public List<ProvincesBean> getProvinces() {
                return provinces;
            }

            public static class ProvincesBean implements Serializable {
                /**
                 * Ids here are primitive, so a missing id reads 0 and cannot be told apart from a
                 * real id of 0.
                 */
                private int id;
                private String name;
                private int label;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getLabel() {
                    return label;
                }
            }
        }
    }
}
