package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.user.ui.CheckUserActivity;

import java.util.Map;

/**
 * Route table of the "user" group, in the form ARouter's annotation processor writes it: each path
 * the code builds, mapped to its screen.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/CheckUserActivity", RouteMeta.build(RouteType.ACTIVITY, CheckUserActivity.class, "/user/checkuseractivity", "user", null, -1, -2147483648));
  }
}
