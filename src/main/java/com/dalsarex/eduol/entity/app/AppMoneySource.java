/*
 * Holds one serializable record that pairs an action name with an xkwMoney amount, a memo and a
 * state, exposed through plain accessors that store and return values unchanged.
 */
package com.dalsarex.eduol.entity.app;

import java.io.Serializable;

public class AppMoneySource implements Serializable {

    /**
     * Fixed id keeps serialized forms compatible; altering it breaks reading data written before
     * the change.
     */
    private static final long serialVersionUID = 7684816380214216410L;
    private Integer id;
    private String actionName;
    private Integer xkwMoney;
    private String memo;
    //状态
    private Integer state;

    public Integer getId() {
        return id;
    }

    public String getActionName() {
        return actionName;
    }

    public Integer getXkwMoney() {
        return xkwMoney;
    }

    public String getMemo() {
        return memo;
    }

    public Integer getState() {
        return state;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setXkwMoney(Integer xkwMoney) {
        this.xkwMoney = xkwMoney;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
