/*
 * Cart rows: each VBean pairs a row id with its Course and a checked flag. Only checked has a
 * setter, so selection can change while id and course stay as built. Serializing a VBean needs
 * Course to be Serializable as well.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

/**
 * 购物车
 */
public class ShopCarRsBean implements Serializable {

    public static class VBean implements Serializable {
        private int id;
        private Course course;
        private boolean checked;

        public int getId() {
            return id;
        }

        public Course getCourse() {
            return course;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
