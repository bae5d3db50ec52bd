/*
 * Registers the nine activity routes of the "user" group, drawn from the user.ui and setting
 * packages, into the map ARouter passes to loadInto. Each key is a /user/ path. The third argument
 * stores the key's lowercase form, the group is "user", and null declares no typed parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnono.user.ui.CheckUserActivity;
import com.pelnono.setting.FeedBackActivity;
import com.pelnono.user.ui.ChooseLanguageActivity;
import com.pelnono.user.ui.FaceConfirmActivity;
import com.pelnono.setting.SettingsActivity;
import com.pelnono.user.ui.PersonalQrCodeActivity;
import com.pelnono.user.ui.SettingAccountActivity;
import com.pelnono.user.ui.SettingPrivacyActivity;
import com.pelnono.user.ui.UserDetailActivity;

import java.util.Map;

/**
 * Route table of the "user" group, in the form ARouter's annotation processor writes it: each path
 * the code builds, mapped to its screen.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This opens com.pelnono.user.ui.CheckUserActivity, not the EnterpriseCheckUserActivity that
    // /app/CheckUserActivity opens.
    atlas.put("/user/CheckUserActivity", RouteMeta.build(RouteType.ACTIVITY, CheckUserActivity.class, "/user/checkuseractivity", "user", null, -1, -2147483648));
    // The key spells Feedback, while the class is FeedBackActivity from the setting package.
    atlas.put("/user/FeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/user/feedbackactivity", "user", null, -1, -2147483648));
    // The certification-face path opens FaceConfirmActivity.
    atlas.put("/user/CertificationFaceActivity", RouteMeta.build(RouteType.ACTIVITY, FaceConfirmActivity.class, "/user/certificationfaceactivity", "user", null, -1, -2147483648));
    atlas.put("/user/UserDetailActivity", RouteMeta.build(RouteType.ACTIVITY, UserDetailActivity.class, "/user/userdetailactivity", "user", null, -1, -2147483648));
    atlas.put("/user/PersonalQrCodeActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalQrCodeActivity.class, "/user/personalqrcodeactivity", "user", null, -1, -2147483648));
    atlas.put("/user/SettingAccountActivity", RouteMeta.build(RouteType.ACTIVITY, SettingAccountActivity.class, "/user/settingaccountactivity", "user", null, -1, -2147483648));
    atlas.put("/user/SettingPrivacyActivity", RouteMeta.build(RouteType.ACTIVITY, SettingPrivacyActivity.class, "/user/settingprivacyactivity", "user", null, -1, -2147483648));
    // SettingsActivity comes from the setting package, while the account and privacy settings
    // screens above come from user.ui.
    atlas.put("/user/SettingsActivity", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/user/settingsactivity", "user", null, -1, -2147483648));
    // Map.put replaces an entry under an existing key, so registering another screen under one of
    // these paths would silently replace it.
    atlas.put("/user/ChooseLanguageActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseLanguageActivity.class, "/user/chooselanguageactivity", "user", null, -1, -2147483648));
  }
}
