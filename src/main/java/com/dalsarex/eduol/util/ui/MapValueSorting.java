/*
 * Orders question IDs by the type value each one maps to in base, breaking ties by ID.
 */
package com.dalsarex.eduol.util.ui;

import java.util.Comparator;
import java.util.Map;

/**
 * 按 map 的值（题型）给题目 ID 排序，同题型按 ID
 */
public class MapValueSorting implements Comparator<Integer> {
    private final Map<Integer, Integer> base;

    public MapValueSorting(Map<Integer, Integer> base) {
        this.base = base;
    }

    @Override
    public int compare(Integer a, Integer b) {
        // Each ID must be a key of base, or unboxing null throws.
        int c = base.get(a).compareTo(base.get(b));
        return c != 0 ? c : a.compareTo(b);
    }
}
