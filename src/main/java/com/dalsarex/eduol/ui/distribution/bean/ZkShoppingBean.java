/*
 * One page of goods whose only content is the rows list, which is null when the response omits it.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商城商品分页
 */
public class ZkShoppingBean implements Serializable {
    private List<RowsDTO> rows;

    public List<RowsDTO> getRows() {
        return rows;
    }
}
