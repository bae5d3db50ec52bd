package com.pelnono.thirdlib.kaluadapter.model;

/**
 * A row of a multi-type list: getMultType picks the layout registered with
 * BaseCommonMultAdapter.addMult.
 */
public interface MultModel {
    int getItemType();

    int getMultType();
}
