package com.pelnono.thirdlib.kaluadapter.model;

import java.util.List;

/**
 * A row that can open into sub rows (BaseCommonMultAdapter.expand / collapse).
 */
public interface TransModel<T> {
    int getLevel();

    /** The rows shown under this one while it is expanded; none by default. */
    default List<T> getSubItems() {
        return null;
    }

    /** The rows expand inserts: the sub rows added to be shown; the sub rows by default. */
    default List<T> getModels() {
        return getSubItems();
    }

    default boolean isExpanded() {
        return false;
    }

    default void setExpanded(boolean expanded) {
    }
}
