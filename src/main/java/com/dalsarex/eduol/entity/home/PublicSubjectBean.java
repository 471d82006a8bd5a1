/*
 * Wraps a String S and a VBean V that holds a total and a list of RowsBean. Each row names a
 * subject by code and name and links a ZKBCourseLocalBean and a ShopProductBean, which carries
 * only an int id.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 专业下的科目及其课程、教材
 */
public class PublicSubjectBean implements Serializable {
    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public static class VBean implements Serializable {
        /**
         * total is stored separately from rows and is never checked against rows.size(), so the
         * two can differ.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            private String subjectCode;
            private String subjectName;
            private ZKBCourseLocalBean items;
            private ShopProductBean shopProduct;

            public String getSubjectCode() {
                return subjectCode;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public ZKBCourseLocalBean getItems() {
                return items;
            }

            public ShopProductBean getShopProduct() {
                return shopProduct;
            }

            public static class ShopProductBean implements Serializable {
                /**
                 * id is a primitive, so a missing id reads 0. A missing ShopProductBean object
                 * makes getShopProduct return null instead.
                 */
                private int id;

                public int getId() {
                    return id;
                }
            }
        }
    }
}
