/*
 * Registers the four activity routes of the "zalraTec" group. Each key nests a second segment,
 * Owner or property, below the group, and the stored path is the key in all lowercase.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.componet_zalratec.activity.CommunityListActivity;
import com.pelnono.componet_zalratec.activity.CommunityOwnerAuthActivity;
import com.pelnono.componet_zalratec.activity.CommunityKeyCaseActivity;
import com.pelnono.imbase.ui.activity.AddCommunityActivity;

import java.util.Map;

/**
 * Route table of the "zalraTec" group, in the form ARouter's annotation processor writes it: each path
 * the code builds, mapped to its screen.
 */
public class ARouter$$Group$$zalraTec implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/zalraTec/Owner/CommunityListAct", RouteMeta.build(RouteType.ACTIVITY, CommunityListActivity.class, "/zalratec/owner/communitylistact", "zalraTec", null, -1, -2147483648));
    // This property route opens AddCommunityActivity from the imbase package, while the other
    // routes here come from componet_zalratec.
    atlas.put("/zalraTec/property/AddCommunity", RouteMeta.build(RouteType.ACTIVITY, AddCommunityActivity.class, "/zalratec/property/addcommunity", "zalraTec", null, -1, -2147483648));
    // InviteResident opens CommunityOwnerAuthActivity.
    atlas.put("/zalraTec/Owner/InviteResident", RouteMeta.build(RouteType.ACTIVITY, CommunityOwnerAuthActivity.class, "/zalratec/owner/inviteresident", "zalraTec", null, -1, -2147483648));
    // QrAndPswAct opens CommunityKeyCaseActivity.
    atlas.put("/zalraTec/Owner/QrAndPswAct", RouteMeta.build(RouteType.ACTIVITY, CommunityKeyCaseActivity.class, "/zalratec/owner/qrandpswact", "zalraTec", null, -1, -2147483648));
  }
}
