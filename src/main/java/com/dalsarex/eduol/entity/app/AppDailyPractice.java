/*
 * Daily practice status: an Integer state and its AppDailyPracticeSet, both read-only and null
 * until filled.
 */
package com.dalsarex.eduol.entity.app;

import java.io.Serializable;

/**
 * 每日一练
 */
public class AppDailyPractice implements Serializable {
    private Integer state;
    private AppDailyPracticeSet appDailyPracticeSet;

    public Integer getState() {
        return state;
    }

    public AppDailyPracticeSet getAppDailyPracticeSet() {
        return appDailyPracticeSet;
    }
}
