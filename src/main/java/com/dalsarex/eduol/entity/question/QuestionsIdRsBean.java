/*
 * Wraps a String S and a VBean V, where VBean holds a two-dimensional Integer array; neither class
 * is Serializable.
 */
package com.dalsarex.eduol.entity.question;

public class QuestionsIdRsBean {

    private String S;
    private VBean V;

    public VBean getV() {
        return V;
    }

    public void setV(VBean V) {
        this.V = V;
    }

    public String getS() {
        return S;
    }

    public void setS(String S) {
        this.S = S;
    }

    /**
     * Static nested, so it can be created without an enclosing QuestionsIdRsBean.
     */
    public static class VBean  {

        private Integer[][] questionIdTypes;

        public Integer[][] getQuestionIdTypes() {
            return questionIdTypes;
        }

        public void setQuestionIdTypes(Integer[][] questionIdTypes) {
            this.questionIdTypes = questionIdTypes;
        }
    }
}
