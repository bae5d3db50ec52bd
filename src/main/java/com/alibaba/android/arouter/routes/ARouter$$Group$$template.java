package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.template.ui.CommonDetailActivity;

import java.util.Map;

/**
 * Route table of the "template" group, in the form ARouter's annotation processor writes it: the
 * template detail page the workbench, the login screen and the template handlers open by path.
 */
public class ARouter$$Group$$template implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/template/common/detail/activity", RouteMeta.build(RouteType.ACTIVITY, CommonDetailActivity.class, "/template/common/detail/activity", "template", null, -1, -2147483648));
  }
}
