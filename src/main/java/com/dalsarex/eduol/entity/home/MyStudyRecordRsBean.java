/*
 * The nested VBean pairs a Course item with a RecordBean that holds a picture URL, a kcname and a
 * recordTime. The outer class declares no members, and every field is read-only.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

/**
 * 学习记录
 */
public class MyStudyRecordRsBean implements Serializable {

    public static class VBean implements Serializable {
        private Course item;
        /**
         * item and record are separate objects, so either can be null regardless of the other.
         */
        private RecordBean record;

        public Course getItem() {
            return item;
        }

        public RecordBean getRecord() {
            return record;
        }

        public static class RecordBean implements Serializable {
            private String picUrl;
            private String kcname;
            private String recordTime;

            public String getPicUrl() {
                return picUrl;
            }

            public String getKcname() {
                return kcname;
            }

            public String getRecordTime() {
                return recordTime;
            }
        }
    }
}
