/*
 * V pairs each paperTypeId with a total count. Both are ints, so an unset value reads 0, and
 * finding one type's count means scanning V for its id.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;
import java.util.List;

/**
 * 各类试卷的套数
 */
public class TestPaperInfoRsBean implements Serializable {
    private String S;
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public List<VBean> getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private int paperTypeId;
        private int total;

        public int getPaperTypeId() {
            return paperTypeId;
        }

        public int getTotal() {
            return total;
        }
    }
}
