/*
 * Groups majors under type entries. V is a list of VBean, and each VBean has a type id, a name, a
 * select flag and its own list of MajorListBean. MajorListBean extends the adapter library's
 * SectionEntity, so the same class serves as both a section header and a row, and this is fixed
 * when the object is built. Unlike most beans in this package, the type and major fields have
 * setters, so code can build or edit these lists directly.
 */
package com.dalsarex.eduol.entity.home;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 按层次（本科/专科）分组的专业
 */
public class MajorListByMajorTypeBean implements Serializable {
    private String S;
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public List<VBean> getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private int majorTypeId;
        private String majorTypeName;
        /**
         * select defaults to false. setSelect changes only this group, and nothing here clears the
         * flag on other groups.
         */
        private boolean select;
        /**
         * majorList has only a getter, so the list itself can be replaced only by reflection or
         * deserialization. Callers can still edit the returned list in place.
         */
        private List<MajorListBean> majorList;

        public int getMajorTypeId() {
            return majorTypeId;
        }

        public void setMajorTypeId(int majorTypeId) {
            this.majorTypeId = majorTypeId;
        }

        public String getMajorTypeName() {
            return majorTypeName;
        }

        public void setMajorTypeName(String majorTypeName) {
            this.majorTypeName = majorTypeName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<MajorListBean> getMajorList() {
            return majorList;
        }

        public static class MajorListBean extends SectionEntity<MajorListBean> implements Serializable {
            private int majorId;
            private String majorName;
            private int majorLevel;
            private int newVersionCount;

            /**
             * The only constructor takes the header flag and the header text and passes both to
             * SectionEntity. Each instance must therefore state at construction whether it is a
             * header, because there is no no-argument constructor.
             */
            public MajorListBean(boolean isHeader, String header) {
                super(isHeader, header);
            }

            public int getMajorId() {
                return majorId;
            }

            public void setMajorId(int majorId) {
                this.majorId = majorId;
            }

            public String getMajorName() {
                return majorName;
            }

            public void setMajorName(String majorName) {
                this.majorName = majorName;
            }

            public int getMajorLevel() {
                return majorLevel;
            }

            public void setMajorLevel(int majorLevel) {
                this.majorLevel = majorLevel;
            }

            public int getNewVersionCount() {
                return newVersionCount;
            }

            public void setNewVersionCount(int newVersionCount) {
                this.newVersionCount = newVersionCount;
            }
        }
    }
}
