/*
 * Declares the one call a component offers to inject a FloorCommentListActivity.
 */
package com.pelnono.basemoments.ui;

public interface FloorCommentListActivityComponent {

    void injectFloorCommentListActivity(FloorCommentListActivity ctx);
}
