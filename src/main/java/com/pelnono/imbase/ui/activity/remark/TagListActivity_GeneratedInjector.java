/*
 * Hilt's component implements this to fill a TagListActivity's injected members.
 */
package com.pelnono.imbase.ui.activity.remark;

public interface TagListActivity_GeneratedInjector {
  void injectTagListActivity(TagListActivity tagListActivity);
}
