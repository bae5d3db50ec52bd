/*
 * Declares the single call that fills an EditSessionActivity's injected fields.
 */
package com.pelnono.basemoments.ui;

public interface EditSessionActivityComponent {

    void injectEditSessionActivity(EditSessionActivity ctx);
}
