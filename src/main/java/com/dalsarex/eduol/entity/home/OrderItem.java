/*
 * Write-only order line. Every field has a setter and none has a getter, so outside this class the
 * values can be read back only through serialization or reflection.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

/**
 * 下单的课程
 */
public class OrderItem implements Serializable {
    private Integer itemsId;
    /**
     * courseId is a primitive, so it stays 0 if it is never set, while the boxed itemsId and price
     * stay null.
     */
    private int courseId;
    private String kcname;
    private String config;
    private Integer price;

    public void setItemsId(Integer itemsId) {
        this.itemsId = itemsId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
