/*
 * Bargain activity details: a received count, the exercise time as a string, and valid and status
 * flags as ints. All are read-only and read 0 or null when absent.
 */
package com.dalsarex.eduol.entity.course;

import java.io.Serializable;

/**
 * 砍价活动
 */
public class BargainCourseInfo implements Serializable {
    private int receiveNum;
    private String exerciseTime;
    private int bargainValid;
    private int bargainStatus;

    public int getReceiveNum() {
        return receiveNum;
    }

    public String getExerciseTime() {
        return exerciseTime;
    }

    public int getBargainValid() {
        return bargainValid;
    }

    public int getBargainStatus() {
        return bargainStatus;
    }
}
