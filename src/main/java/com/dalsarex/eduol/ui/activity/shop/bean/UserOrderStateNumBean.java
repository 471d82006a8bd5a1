/*
 * Holds two order counts, unComment and unPaid, as primitive ints that read 0 until they are set.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

public class UserOrderStateNumBean {
    private int unComment;
    private int unPaid;

    public int getUnComment() {
        return unComment;
    }

    public void setUnComment(int unComment) {
        this.unComment = unComment;
    }

    public int getUnPaid() {
        return unPaid;
    }

    public void setUnPaid(int unPaid) {
        this.unPaid = unPaid;
    }
}
