/*
 * Declares the one call a component offers to inject a GalleryPreviewActivity.
 */
package com.pelnono.basemoments.ui;

public interface GalleryPreviewActivityComponent {

    void injectGalleryPreviewActivity(GalleryPreviewActivity ctx);
}
