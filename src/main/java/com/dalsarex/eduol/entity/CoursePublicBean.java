/*
 * Groups many course-related results into one Serializable object with public fields, any of which
 * may be null. Java serialization of this bean works only if every referenced element type is
 * itself serializable.
 */
package com.dalsarex.eduol.entity;

import com.dalsarex.eduol.entity.home.BanXing;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.personal.UserColligationScore;
import com.dalsarex.eduol.entity.question.Paper;
import com.dalsarex.eduol.entity.question.PaperRepot;
import com.dalsarex.eduol.entity.question.Topic;
import com.dalsarex.eduol.entity.video.VideoTeach;

import java.io.Serializable;
import java.util.List;

public class CoursePublicBean implements Serializable {

    /**
     * 课节id
     */
    public String videoTeachIds;

    /**
     * Fields with no matching data in a response stay null, not empty lists.
     */
    public UserColligationScore userColligationScore;
    public List<BanXing> itemList;
    public List<Paper> papers;
    public List<VideoTeach> videoTeachs;
    public List<Topic> rows;
    public List<Credential> chapters;
    public PaperRepot paper;


}
