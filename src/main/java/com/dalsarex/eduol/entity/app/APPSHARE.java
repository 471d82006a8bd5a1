/*
 * Wraps one Integer-to-Integer map; the getter returns the stored map itself and the setter stores
 * the given one.
 */
package com.dalsarex.eduol.entity.app;

import java.io.Serializable;
import java.util.Map;

public class APPSHARE implements Serializable {
    private Map<Integer, Integer> shmap;

    public Map<Integer, Integer> getShmap() {
        return shmap;
    }

    public void setShmap(Map<Integer, Integer> shmap) {
        this.shmap = shmap;
    }
}
