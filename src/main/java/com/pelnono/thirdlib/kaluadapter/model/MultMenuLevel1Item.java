/*
 * Holds one sub row's title, layout type, id, value, switch state, tip flag and description;
 * getItemType and getMultType both return 1, so the multi-type list gives it the sub row layout.
 */
package com.pelnono.thirdlib.kaluadapter.model;

/**
 * A sub menu row (multType 1) shown under an expanded MultMenuLevel0Item.
 */
public class MultMenuLevel1Item implements MultModel {
    private String subTitle;
    private int subLayoutType;
    private int subId;
    private String subValue;
    /**
     * The only field that changes after construction, through setSubBooleanValue; the constructor
     * fixes all the others.
     */
    private boolean subBooleanValue;
    private boolean showTip;
    private String subDesc;
    /**
     * Has no setter and no constructor argument, so it keeps its default false and isSubHide
     * returns false for every sub row built here.
     */
    private boolean subHide;

    public MultMenuLevel1Item(String subTitle, int subLayoutType, int subId, String subValue,
                              boolean subBooleanValue, boolean showTip, String subDesc) {
        this.subTitle = subTitle;
        this.subLayoutType = subLayoutType;
        this.subId = subId;
        this.subValue = subValue;
        this.subBooleanValue = subBooleanValue;
        this.showTip = showTip;
        this.subDesc = subDesc;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getMultType() {
        return 1;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getSubLayoutType() {
        return subLayoutType;
    }

    public int getSubId() {
        return subId;
    }

    public String getSubValue() {
        return subValue;
    }

    public boolean getSubBooleanValue() {
        return subBooleanValue;
    }

    public void setSubBooleanValue(boolean subBooleanValue) {
        this.subBooleanValue = subBooleanValue;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public String getSubDesc() {
        return subDesc;
    }

    /** A hidden sub row is left out of the menu. */
    public boolean isSubHide() {
        return subHide;
    }
}
