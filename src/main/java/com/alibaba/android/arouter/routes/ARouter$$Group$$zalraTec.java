package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.componet_zalratec.activity.CommunityListActivity;

import java.util.Map;

/**
 * Route table of the "zalraTec" group, in the form ARouter's annotation processor writes it: each path
 * the code builds, mapped to its screen.
 */
public class ARouter$$Group$$zalraTec implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/zalraTec/Owner/CommunityListAct", RouteMeta.build(RouteType.ACTIVITY, CommunityListActivity.class, "/zalratec/owner/communitylistact", "zalraTec", null, -1, -2147483648));
  }
}
