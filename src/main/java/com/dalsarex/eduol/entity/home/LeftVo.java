package com.dalsarex.eduol.entity.home;

/**
 * LeftVo pairs a major type id and name with a selection flag. It exposes these as id, title and
 * selected through renamed accessors. It has no no-argument constructor and does not implement
 * Serializable.
 */
public class LeftVo {
    /**
     * Leaves isSelected at its default false.
     */
    public LeftVo(int majorTypeId, String majorTypeName) {
        this.majorTypeId = majorTypeId;
        this.majorTypeName = majorTypeName;
    }

    public LeftVo(int majorTypeId, String majorTypeName, boolean isSelected) {
        this.majorTypeId = majorTypeId;
        this.majorTypeName = majorTypeName;
        this.isSelected = isSelected;
    }

    private int majorTypeId;

    /**
     * Reads majorTypeId; setId writes the same field.
     */
    public int getId() {
        return majorTypeId;
    }

    public void setId(int majorTypeId) {
        this.majorTypeId = majorTypeId;
    }

    /**
     * Title accessors read and write majorTypeName.
     */
    public String getTitle() {
        return majorTypeName;
    }

    public void setTitle(String majorTypeName) {
        this.majorTypeName = majorTypeName;
    }

    private String majorTypeName;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;

}
