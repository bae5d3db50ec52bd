/*
 * Single method through which the activity's generated component injects an
 * EnterpriseCheckUserActivity.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseCheckUserActivity_GeneratedInjector {
  void injectEnterpriseCheckUserActivity(EnterpriseCheckUserActivity enterpriseCheckUserActivity);
}
