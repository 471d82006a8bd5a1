/*
 * Read-only position name, used as an entry of ResumeIntentionInfo's positionWantMiddleList.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 求职意向中的职位
 */
public class IntentionTagInfo implements Serializable {
    private String positionName;

    public String getPositionName() {
        return positionName;
    }
}
