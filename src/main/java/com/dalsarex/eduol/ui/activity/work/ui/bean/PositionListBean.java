/*
 * Three-level position tree: the outer class and ListBean each pair a name with a child list, and
 * the leaves are ListBeanX. Only the leaves have a constructor, so a caller can build a single
 * position in code, while the upper levels come from deserialized data.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 职位分类：一级分类 → 二级分类（ListBean）→ 职位（ListBeanX）
 */
public class PositionListBean implements Serializable {
    private String positionName;
    /**
     * Child lists are never initialized here, so a level missing from the data gives null rather
     * than an empty list.
     */
    private List<ListBean> list;

    public String getPositionName() {
        return positionName;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 二级分类
     */
    public static class ListBean implements Serializable {
        private String positionName;
        private List<ListBeanX> list;

        public String getPositionName() {
            return positionName;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * 职位
         */
        public static class ListBeanX implements Serializable {
            private int positionId;
            private String positionName;

            /**
             * The only way in the shown code to create a node with known values, taking a position
             * id and its name.
             */
            public ListBeanX(int positionId, String positionName) {
                this.positionId = positionId;
                this.positionName = positionName;
            }

            public int getPositionId() {
                return positionId;
            }

            public String getPositionName() {
                return positionName;
            }
        }
    }
}
