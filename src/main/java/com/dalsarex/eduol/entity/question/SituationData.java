/*
 * Holds one read-only content string, which is null if never set.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;

/**
 * 材料题的材料
 */
public class SituationData implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
