/*
 * One filter group: a key, a display name, the isMore flag and its list of options, where only the
 * option list can be replaced.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选组：typeId 如 industryId、credentialsId，isMore 为 1 时可进入更多
 */
public class SearchFilterBean implements Serializable {
    private String typeId;
    private String typeName;
    private int isMore;
    private List<SearchFilterTag> typeValue;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getIsMore() {
        return isMore;
    }

    public List<SearchFilterTag> getTypeValue() {
        return typeValue;
    }

    /**
     * Replaces only the list reference; the tags inside keep their own superId, which this class
     * does not update.
     */
    public void setTypeValue(List<SearchFilterTag> typeValue) {
        this.typeValue = typeValue;
    }
}
