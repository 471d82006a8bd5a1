/*
 * Bargain hint response holding only the status string S.
 */
package com.dalsarex.eduol.entity.course;

import java.io.Serializable;

/**
 * 砍价提示
 */
public class CourseBargainHintRsBean implements Serializable {
    private String S;

    public String getS() {
        return S;
    }
}
