/*
 * Registers the four activity routes of the "Work" group into the route map ARouter passes to
 * loadInto. Each map key is the path callers navigate to, the third argument stores its
 * all-lowercase form, and null declares no typed parameters for the route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.work.ui.activity.EnterpriseLoginFriendVerifyActivty;
import com.pelnono.work.ui.activity.EnterpriseNewDeviceLoginConfirmActivity;
import com.pelnono.work.ui.activity.EnterpriseRegisterInfoActivity;
import com.pelnono.work.ui.activity.SwitchEnterpriseActivity;

import java.util.Map;

/**
 * Route table of the "Work" group, in the form ARouter's annotation processor writes it: each path
 * the code builds, mapped to its screen.
 */
public class ARouter$$Group$$Work implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The route name is shorter than the screen it opens: /Work/NewDeviceLoginConfirmAct leads to
    // EnterpriseNewDeviceLoginConfirmActivity.
    atlas.put("/Work/NewDeviceLoginConfirmAct", RouteMeta.build(RouteType.ACTIVITY, EnterpriseNewDeviceLoginConfirmActivity.class, "/work/newdeviceloginconfirmact", "Work", null, -1, -2147483648));
    atlas.put("/Work/EnterpriseLoginFriendVerify", RouteMeta.build(RouteType.ACTIVITY, EnterpriseLoginFriendVerifyActivty.class, "/work/enterpriseloginfriendverify", "Work", null, -1, -2147483648));
    atlas.put("/Work/EnterpriseRegisterInfo", RouteMeta.build(RouteType.ACTIVITY, EnterpriseRegisterInfoActivity.class, "/work/enterpriseregisterinfo", "Work", null, -1, -2147483648));
    // Map.put replaces an entry already under the same key, so adding a route under a path used
    // here would silently drop the earlier screen.
    atlas.put("/Work/SwitchEnterprise", RouteMeta.build(RouteType.ACTIVITY, SwitchEnterpriseActivity.class, "/work/switchenterprise", "Work", null, -1, -2147483648));
  }
}
