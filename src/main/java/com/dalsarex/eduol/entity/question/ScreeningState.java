/*
 * Serializable filter state for one question type, pairing a type id and name with a map of
 * integer ids to integer values that starts out empty.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 筛选状态实体类
 *
 */
public class ScreeningState implements Serializable {


    private static final long serialVersionUID = -5751178621271879128L;

    /**
     * 筛选的id和筛选情况
     */
    Map<Integer, Integer> secrenmap = new HashMap<Integer, Integer>();

    /**
     * 题目类型id
     */
    private int tid;

    /**
     * 题目类型名称
     */
    private String tname;

    public ScreeningState() {

    }

    public ScreeningState(int tid, String tname) {
        super();
        this.tid = tid;
        this.tname = tname;
    }

    /**
     * Returns the live map, so callers that put into it change this object directly.
     */
    public Map<Integer, Integer> getSecrenmap() {
        return secrenmap;
    }

    public void setSecrenmap(Map<Integer, Integer> secrenmap) {
        this.secrenmap = secrenmap;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    @Override
    public boolean equals(Object obj) {

        ScreeningState sState = (ScreeningState) obj;
        // Identity is tid plus tname; the map is ignored, so two states with different map
        // contents compare equal.
        return tid == sState.tid && tname.equals(sState.tname);
    }

    @Override
    public int hashCode() {
        // Hashes the concatenated string; for example, tid 3 and tname "A" hash the text "3A", so
        // equal objects share a hash.
        return (tid + tname).hashCode();
    }

}
