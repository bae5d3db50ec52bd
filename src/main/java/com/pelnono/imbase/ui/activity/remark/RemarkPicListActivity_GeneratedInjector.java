/*
 * Hilt_RemarkPicListActivity calls this on its component to inject its members.
 */
package com.pelnono.imbase.ui.activity.remark;

public interface RemarkPicListActivity_GeneratedInjector {
  void injectRemarkPicListActivity(RemarkPicListActivity remarkPicListActivity);
}
