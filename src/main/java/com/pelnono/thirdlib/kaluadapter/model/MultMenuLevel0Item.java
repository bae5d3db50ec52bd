/*
 * Holds a top-level menu row's title, id, layout type, value and flags, plus two lists of sub
 * rows: subItems given to the constructor, and models filled through addModel, which TransModel
 * names as the rows expand inserts. getItemType, getMultType and getLevel all return 0, marking it
 * as the level-zero row of the multi-type list. The expanded flag is the only list state it keeps,
 * and its setter only flips that flag.
 */
package com.pelnono.thirdlib.kaluadapter.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A top-level menu row (multType 0). Its sub rows show under it while it is expanded.
 */
public class MultMenuLevel0Item implements MultModel, TransModel<MultMenuLevel1Item> {
    private String title;
    private int id;
    private int layoutType;
    private String value;
    private boolean expanded;
    /**
     * Boxed so a row can carry no description type as null; unboxing it to int would then throw.
     */
    private Integer descType;
    /**
     * Stored as given, so it may be null; getSubItems returns it unchanged.
     */
    private List<MultMenuLevel1Item> subItems;
    /**
     * Neither flag is set by the constructor, so both start false until their setters run.
     */
    private boolean valueBoolean;
    private boolean hide;
    /**
     * Starts empty, grows only through addModel and is never replaced, so getModels never returns
     * null.
     */
    private final List<MultMenuLevel1Item> models = new ArrayList<>();

    public MultMenuLevel0Item(String title, int id, int layoutType, String value, boolean expanded,
                              Integer descType, List<MultMenuLevel1Item> subItems) {
        this.title = title;
        this.id = id;
        this.layoutType = layoutType;
        this.value = value;
        this.expanded = expanded;
        this.descType = descType;
        this.subItems = subItems;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getMultType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Returns the constructor's list, not models, so it can differ from getModels once addModel
     * has run.
     */
    @Override
    public List<MultMenuLevel1Item> getSubItems() {
        return subItems;
    }

    /** Adds a sub row to show under this row while it is expanded (hidden sub rows are not added). */
    public void addModel(MultMenuLevel1Item model) {
        models.add(model);
    }

    @Override
    public List<MultMenuLevel1Item> getModels() {
        return models;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getDescType() {
        return descType;
    }

    public boolean getValueBoolean() {
        return valueBoolean;
    }

    public void setValueBoolean(boolean valueBoolean) {
        this.valueBoolean = valueBoolean;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
