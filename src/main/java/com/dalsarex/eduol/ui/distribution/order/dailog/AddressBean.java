/*
 * Models a four-level address tree for a picker: each province holds its cities, each city its
 * areas, each area its villages, and villages end the tree. Every node carries a name, a code and
 * a status flag that the four list adapters read to colour the chosen row. The flag is stored on
 * each node separately, and nothing here clears it on siblings, so the code that selects a node
 * must reset the previous choice itself.
 */
package com.dalsarex.eduol.ui.distribution.order.dailog;

import java.util.List;

/**
 * 省市区镇四级地址（assets/MyProvince.json），status 为选择器中的选中状态
 */
public class AddressBean {
    private String name;
    private String code;
    /**
     * name, code and children have no setters, so nothing in this class changes them; children
     * stays null when it is never filled.
     */
    private List<CityBean> children;
    private boolean status;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class CityBean {
        private String name;
        private String code;
        private List<AreaBean> children;
        private boolean status;

        public String getName() {
            return name;
        }

        public List<AreaBean> getChildren() {
            return children;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public static class AreaBean {
            private String name;
            private String code;
            private List<VillageBean> children;
            private boolean status;

            public String getName() {
                return name;
            }

            public List<VillageBean> getChildren() {
                return children;
            }

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            /**
             * Leaf level with no children list; it and the province level are the only ones that
             * expose getCode.
             */
            public static class VillageBean {
                private String name;
                private String code;
                private boolean status;

                public String getName() {
                    return name;
                }

                public String getCode() {
                    return code;
                }

                public boolean isStatus() {
                    return status;
                }

                public void setStatus(boolean status) {
                    this.status = status;
                }
            }
        }
    }
}
