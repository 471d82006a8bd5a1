/*
 * Two-level bean: the outer object carries a VBean and a String, and VBean carries two id strings
 * plus a list of VideoTeach objects. No field is validated or given a default, so each reads as
 * null until set.
 */
package com.dalsarex.eduol.entity.video;

import java.util.List;

public class LiveChildRsBean {


    private VBean V;
    private String S;

    public VBean getV() {
        return V;
    }

    public void setV(VBean V) {
        this.V = V;
    }

    public String getS() {
        return S;
    }

    public void setS(String S) {
        this.S = S;
    }

    /**
     * Static nested, so it can be created without an outer LiveChildRsBean instance.
     */
    public static class VBean {

        /**
         * Ids are held as raw strings and are not split or parsed here.
         */
        private String videoTeachIds;
        private String videoTeachIdsOfTeaching;
        private List<VideoTeach> videoTeachs;


        public String getVideoTeachIds() {
            return videoTeachIds;
        }

        public void setVideoTeachIds(String videoTeachIds) {
            this.videoTeachIds = videoTeachIds;
        }

        public String getVideoTeachIdsOfTeaching() {
            return videoTeachIdsOfTeaching;
        }

        public void setVideoTeachIdsOfTeaching(String videoTeachIdsOfTeaching) {
            this.videoTeachIdsOfTeaching = videoTeachIdsOfTeaching;
        }

        public List<VideoTeach> getVideoTeachs() {
            return videoTeachs;
        }

        public void setVideoTeachs(List<VideoTeach> videoTeachs) {
            this.videoTeachs = videoTeachs;
        }

    }
}
