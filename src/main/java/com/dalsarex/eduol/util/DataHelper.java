/*
 * Holds one process-wide set of question data, so one screen can store lists and a message and the
 * next screen can read them. Setters replace the held reference and getters hand back that same
 * list object, so a change made by one screen is seen by every other reader.
 */
package com.dalsarex.eduol.util;

import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.SaveProblem;
import com.dalsarex.eduol.entity.question.WrongOrColltion;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题页之间传递的数据：题目、错题收藏、作答记录和交卷结果
 */
public class DataHelper {
    private static DataHelper mDataHelper;
    /**
     * The lists start empty, but a setter may replace one with null.
     */
    private List<QuestionLib> questionLibData = new ArrayList<>();
    private List<WrongOrColltion> wrongOrColltionData = new ArrayList<>();
    private List<SaveProblem> saveProblemList = new ArrayList<>();
    /**
     * Null until setMessage is called.
     */
    private String message;

    /**
     * Creates the single instance on the first call; later calls return it.
     */
    public static DataHelper getInstance() {
        if (mDataHelper == null) {
            synchronized (DataHelper.class) {
                if (mDataHelper == null) mDataHelper = new DataHelper();
            }
        }
        return mDataHelper;
    }

    public List<QuestionLib> getQuestionLibData() {
        return questionLibData;
    }

    public void setQuestionLibData(List<QuestionLib> questionLibData) {
        this.questionLibData = questionLibData;
    }

    public List<WrongOrColltion> getWrongOrColltionData() {
        return wrongOrColltionData;
    }

    public void setWrongOrColltionData(List<WrongOrColltion> wrongOrColltionData) {
        this.wrongOrColltionData = wrongOrColltionData;
    }

    public List<SaveProblem> getSaveProblemList() {
        return saveProblemList;
    }

    public void setSaveProblemList(List<SaveProblem> saveProblemList) {
        this.saveProblemList = saveProblemList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
