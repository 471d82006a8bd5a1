/*
 * Coin challenge status: an Integer state, null when absent, paired with its AppChallengeSet, both
 * read-only.
 */
package com.dalsarex.eduol.entity.app;

import java.io.Serializable;

/**
 * 学币挑战：state 0 没有挑战，1 挑战失败，2 已完成挑战
 */
public class AppChallenge implements Serializable {
    private Integer state;
    private AppChallengeSet appChallengeSet;

    public Integer getState() {
        return state;
    }

    public AppChallengeSet getAppChallengeSet() {
        return appChallengeSet;
    }
}
