/*
 * Serializable response for the user task request. XbTaskAct treats S equal to "1" as success and
 * then reads the task list from V; msg is carried but not read there.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import java.io.Serializable;
import java.util.List;

public class ZkbTaskData implements Serializable {

    private String S;
    private List<TaskBean> V;
    private String msg;

    public String getS() {
        return S;
    }

    public void setS(String s) {
        S = s;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<TaskBean> getV() {
        return V;
    }

    public void setV(List<TaskBean> v) {
        V = v;
    }

}
