/*
 * Declares the one call a component offers to inject a UserPageDetailActivity.
 */
package com.pelnono.basemoments.ui;

public interface UserPageDetailActivityComponent {

    void injectUserPageDetailActivity(UserPageDetailActivity ctx);
}
