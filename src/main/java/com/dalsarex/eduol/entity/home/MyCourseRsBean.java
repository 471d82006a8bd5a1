/*
 * Describes purchased courses as a tree. Each VBean is one course item with watch totals, a
 * validity day count and a list of CoursesBean groups. Each group holds ChildrensBean entries that
 * carry their own watch totals. Only validDay can be changed after loading, and everything else is
 * read through getters.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 我的课程
 */
public class MyCourseRsBean implements Serializable {

    public static class VBean implements Serializable {
        private Integer itemsId;
        private String kcname;
        private String picUrl;
        private String etime;
        /**
         * totalVideoTime and watchedTime are boxed, so they can be null. Unboxing one for
         * arithmetic throws a NullPointerException when it is null.
         */
        private Integer totalVideoTime;
        private Integer watchedTime;
        /**
         * validDay is the only field with a setter, so code can overwrite the day count. It reads
         * 0 when it is missing.
         */
        private int validDay;
        private List<CoursesBean> courses;

        public Integer getItemsId() {
            return itemsId;
        }

        public String getKcname() {
            return kcname;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getEtime() {
            return etime;
        }

        public Integer getTotalVideoTime() {
            return totalVideoTime;
        }

        public Integer getWatchedTime() {
            return watchedTime;
        }

        public int getValidDay() {
            return validDay;
        }

        public void setValidDay(int validDay) {
            this.validDay = validDay;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public static class CoursesBean implements Serializable {
            private String materiaProper;
            private String materiaProperName;
            /**
             * getChildrens returns the stored list itself, not a copy, and returns null if the
             * group never had one set.
             */
            private List<ChildrensBean> childrens;

            public String getMateriaProper() {
                return materiaProper;
            }

            public String getMateriaProperName() {
                return materiaProperName;
            }

            public List<ChildrensBean> getChildrens() {
                return childrens;
            }

            public static class ChildrensBean implements Serializable {
                private Integer id;
                private String name;
                /**
                 * These per-child totals are separate from the parent VBean's totals, and nothing
                 * here sums the children into the parent.
                 */
                private Integer totalVideoTime;
                private Integer watchedTime;

                public Integer getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public Integer getTotalVideoTime() {
                    return totalVideoTime;
                }

                public Integer getWatchedTime() {
                    return watchedTime;
                }
            }
        }
    }
}
