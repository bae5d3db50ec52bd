/*
 * Declares the single call that fills a PropertyCommunityListFragment's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface PropertyCommunityListFragmentInjector {
    void injectPropertyCommunityListFragment(PropertyCommunityListFragment fragment);
}
