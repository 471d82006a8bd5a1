/*
 * Holds signIn and creditCount ints plus a task list. The list uses the nested TaskBean, which has
 * only id and credit, not the fuller TaskBean elsewhere in this package.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import java.io.Serializable;
import java.util.List;

/**
 * 学币中心：签到天数、签到奖励、学币余额
 */
public class XBCenterData implements Serializable {
    private int signIn;
    private int creditCount;
    private List<TaskBean> task;

    public int getSignIn() {
        return signIn;
    }

    public int getCreditCount() {
        return creditCount;
    }

    public List<TaskBean> getTask() {
        return task;
    }

    public static class TaskBean implements Serializable {
        private int id;
        private int credit;

        public int getId() {
            return id;
        }

        public int getCredit() {
            return credit;
        }
    }
}
