/*
 * Menu entry with a title, price and summary, all read-only strings; the price is kept as text,
 * not as a number.
 */
package com.dalsarex.eduol.entity.app;

import java.io.Serializable;

public class AppGuidMenu implements Serializable {
    private String title;
    private String price;
    private String summary;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getSummary() {
        return summary;
    }
}
