/*
 * Holds one day entry with an id, a day String, an Integer pirce and a String decpirce, each
 * reached through a plain getter and setter.
 */
package com.dalsarex.eduol.entity.course;

import java.io.Serializable;

public class DayPiceListBean implements Serializable {

    private Integer id;
    private String day;
    /**
     * Integer, so it reads null when absent; decpirce is a separate String that nothing here
     * derives from it.
     */
    private Integer pirce;
    private String decpirce;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDecpirce() {
        return decpirce;
    }

    public void setDecpirce(String decpirce) {
        this.decpirce = decpirce;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPirce() {
        return pirce;
    }

    public void setPirce(Integer pirce) {
        this.pirce = pirce;
    }
}
