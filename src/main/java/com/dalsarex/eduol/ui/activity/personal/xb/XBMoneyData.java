/*
 * Plain holder for four integer values (a seven-day flag, a coin balance, earned credit and
 * consumption), each with a getter and setter. Fields left unset read as 0, and isSevenDays is an
 * int, so callers compare it with numbers rather than booleans.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

public class XBMoneyData {

    private int isSevenDays;
    private int xkwMoney;
    private int earnCredit;
    private int consumption;
    public int getIsSevenDays() {
        return isSevenDays;
    }

    public void setIsSevenDays(int isSevenDays) {
        this.isSevenDays = isSevenDays;
    }

    public int getXkwMoney() {
        return xkwMoney;
    }

    public void setXkwMoney(int xkwMoney) {
        this.xkwMoney = xkwMoney;
    }

    public int getEarnCredit() {
        return earnCredit;
    }

    public void setEarnCredit(int earnCredit) {
        this.earnCredit = earnCredit;
    }

    public int getConsumption() {
        return consumption;
    }

    public void setConsumption(int consumption) {
        this.consumption = consumption;
    }
}
