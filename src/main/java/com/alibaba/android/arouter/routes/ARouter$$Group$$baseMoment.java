package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.basemoments.ui.UserPageActivity;

import java.util.Map;

/**
 * Route table of the "baseMoment" group, in the form ARouter's annotation processor writes it: each path
 * the code builds, mapped to its screen.
 */
public class ARouter$$Group$$baseMoment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/baseMoment/userPage", RouteMeta.build(RouteType.ACTIVITY, UserPageActivity.class, "/basemoment/userpage", "baseMoment", null, -1, -2147483648));
    atlas.put("/baseMoment/SearchItemClick", RouteMeta.build(RouteType.ACTIVITY, UserPageActivity.class, "/basemoment/searchitemclick", "baseMoment", null, -1, -2147483648));
  }
}
