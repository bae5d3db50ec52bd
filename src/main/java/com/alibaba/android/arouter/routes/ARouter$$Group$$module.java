/*
 * Registers the three activity routes of the "module" group. Their keys run several segments deep
 * under /module/work/, yet ARouter files each one under the group named in the fourth argument,
 * "module".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.work.auth.activity.PropertyAddOrSetMemberAuthActivity;
import com.pelnono.work.ui.activity.EnterpriseAcctCancAgreementActivity;
import com.pelnono.work.ui.activity.EnterpriseUserApplyDetailActivity;

import java.util.Map;

/**
 * Route table of the "module" group, in the form ARouter's annotation processor writes it: each path
 * the code builds, mapped to its screen.
 */
public class ARouter$$Group$$module implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This key is already all lowercase, so the key and the stored path are identical. They differ
    // for the member-auth route below.
    atlas.put("/module/work/acctcanagreement/activity", RouteMeta.build(RouteType.ACTIVITY, EnterpriseAcctCancAgreementActivity.class, "/module/work/acctcanagreement/activity", "module", null, -1, -2147483648));
    atlas.put("/module/work/propertyAddOrSetMemberAuthActivity", RouteMeta.build(RouteType.ACTIVITY, PropertyAddOrSetMemberAuthActivity.class, "/module/work/propertyaddorsetmemberauthactivity", "module", null, -1, -2147483648));
    // The applymember path opens EnterpriseUserApplyDetailActivity.
    atlas.put("/module/work/applymember/activity", RouteMeta.build(RouteType.ACTIVITY, EnterpriseUserApplyDetailActivity.class, "/module/work/applymember/activity", "module", null, -1, -2147483648));
  }
}
