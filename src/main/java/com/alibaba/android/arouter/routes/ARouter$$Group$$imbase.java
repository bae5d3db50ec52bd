package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.imbase.ui.activity.ChatActivity;
import com.pelnono.imbase.ui.activity.FileInfoActivity;

import java.util.Map;

/**
 * Route table of the "imbase" group, in the form ARouter's annotation processor writes it: each path
 * the code builds, mapped to its screen.
 */
public class ARouter$$Group$$imbase implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/imbase/ChatAct", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/imbase/chatact", "imbase", null, -1, -2147483648));
    atlas.put("/imbase/FileInfoActivity", RouteMeta.build(RouteType.ACTIVITY, FileInfoActivity.class, "/imbase/fileinfoactivity", "imbase", null, -1, -2147483648));
  }
}
