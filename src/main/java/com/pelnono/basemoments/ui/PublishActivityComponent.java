/*
 * Declares the one call a component offers to inject a PublishActivity.
 */
package com.pelnono.basemoments.ui;

public interface PublishActivityComponent {

    void injectPublishActivity(PublishActivity ctx);
}
