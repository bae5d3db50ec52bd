/*
 * Declares the one method through which a component injects a BasePermissionCellActivity.
 */
package com.pelnono.work.auth.activity.base;

public interface BasePermissionCellActivity_GeneratedInjector {
  void injectBasePermissionCellActivity(BasePermissionCellActivity basePermissionCellActivity);
}
