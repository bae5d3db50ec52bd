package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.monitor.activity.MonitorRlvPageActivity;
import com.pelnono.monitor.activity.WatchEquipListActivity;

import java.util.Map;

/**
 * Route table of the "monitor" group, in the form ARouter's annotation processor writes it: each path
 * the code builds, mapped to its screen.
 */
public class ARouter$$Group$$monitor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/monitor/WatchEquipListActivity", RouteMeta.build(RouteType.ACTIVITY, WatchEquipListActivity.class, "/monitor/watchequiplistactivity", "monitor", null, -1, -2147483648));
    atlas.put("/monitor/MonitorRlvPageActivity", RouteMeta.build(RouteType.ACTIVITY, MonitorRlvPageActivity.class, "/monitor/monitorrlvpageactivity", "monitor", null, -1, -2147483648));
  }
}
