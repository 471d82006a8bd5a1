/*
 * Two-level area tree: a province with an id and name holds a list of cities, each with its own id
 * and name, and all of it is read-only.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 省及其下的市
 */
public class ProvinceAndCityBean implements Serializable {
    private int id;
    private String areaName;
    /**
     * Null when the data omits it; nothing sets it to an empty list.
     */
    private List<ListBean> list;

    public int getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 市
     */
    public static class ListBean implements Serializable {
        private int id;
        private String areaName;

        public int getId() {
            return id;
        }

        public String getAreaName() {
            return areaName;
        }
    }
}
