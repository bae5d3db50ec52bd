/*
 * Registers the seven activity routes of the "app" group into the map ARouter hands to loadInto.
 * Although the group is named "app", the screens come from the work and basemoments packages, and
 * several route names differ from their class names. The stored path is the key in lowercase, and
 * no typed parameters are declared.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.basemoments.ui.DetailActivity;
import com.pelnono.work.WorkHomeTabActivity;
import com.pelnono.work.ui.activity.EnterpriseChatActivity;
import com.pelnono.work.ui.activity.EnterpriseCheckUserActivity;
import com.pelnono.work.ui.activity.EnterpriseLoginActivity;
import com.pelnono.work.ui.activity.EnterpriseSelectTransferMsgActivity;
import com.pelnono.work.ui.activity.EnterpriseSelectStaffActivity;

import java.util.Map;

/**
 * Route table of the "app" group, in the form ARouter's annotation processor writes it: each path
 * the code builds, mapped to its screen.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The moments detail path opens DetailActivity from the basemoments package.
    atlas.put("/app/MomentsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DetailActivity.class, "/app/momentsdetailactivity", "app", null, -1, -2147483648));
    // /app/MainActivity opens WorkHomeTabActivity; no class named MainActivity is registered.
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, WorkHomeTabActivity.class, "/app/mainactivity", "app", null, -1, -2147483648));
    // This opens the work package's EnterpriseCheckUserActivity. /user/CheckUserActivity opens a
    // different class with the same short name.
    atlas.put("/app/CheckUserActivity", RouteMeta.build(RouteType.ACTIVITY, EnterpriseCheckUserActivity.class, "/app/checkuseractivity", "app", null, -1, -2147483648));
    atlas.put("/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, EnterpriseLoginActivity.class, "/app/loginactivity", "app", null, -1, -2147483648));
    // /app/ChatAct and /imbase/ChatAct are separate routes, and this one opens
    // EnterpriseChatActivity.
    atlas.put("/app/ChatAct", RouteMeta.build(RouteType.ACTIVITY, EnterpriseChatActivity.class, "/app/chatact", "app", null, -1, -2147483648));
    atlas.put("/app/EnterpriseSelectTransferMsgActivity", RouteMeta.build(RouteType.ACTIVITY, EnterpriseSelectTransferMsgActivity.class, "/app/enterpriseselecttransfermsgactivity", "app", null, -1, -2147483648));
    // The path names group selection, but the screen it opens is EnterpriseSelectStaffActivity.
    atlas.put("/app/SelectGroupByEnterprise", RouteMeta.build(RouteType.ACTIVITY, EnterpriseSelectStaffActivity.class, "/app/selectgroupbyenterprise", "app", null, -1, -2147483648));
  }
}
