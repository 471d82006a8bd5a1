/*
 * Holds a text string and aiScores, which is also kept as a string, so readers parse the score
 * themselves.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;

/**
 * 主观题 AI 评分 / 图片识别
 */
public class AiPicBean implements Serializable {
    private String text;
    private String aiScores;

    public String getText() {
        return text;
    }

    public String getAiScores() {
        return aiScores;
    }
}
