package com.dalsarex.eduol.entity.question;

import java.io.Serializable;
import java.util.List;

/**
 * The list is null until assigned; nothing here creates it.
 */
public class QuestionPublicBean implements Serializable {
    public List<Inforproblem> chapters;
}
