package com.pelnono.work;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$baseMoment;
import com.alibaba.android.arouter.routes.ARouter$$Group$$imbase;
import com.alibaba.android.arouter.routes.ARouter$$Group$$module;
import com.alibaba.android.arouter.routes.ARouter$$Group$$monitor;
import com.alibaba.android.arouter.routes.ARouter$$Group$$user;
import com.alibaba.android.arouter.routes.ARouter$$Group$$template;
import com.alibaba.android.arouter.routes.ARouter$$Group$$Work;
import com.alibaba.android.arouter.routes.ARouter$$Group$$zalraTec;
import com.pelnono.im.netty.NettyTcpClient;
import com.pelnono.im.queue.YhMessageManager;
import com.pelnono.user.model.MenuModel;
import com.pelnono.work.handle.EnterpriseSystemHandler;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * The work app's Application. Hilt_WorkApp builds the singleton component and injects the chat
 * socket client before the base App's onCreate runs.
 */
public class WorkApp extends Hilt_WorkApp {
    /** The running work app (Kotlin callers: WorkApp.instance). */
    public static WorkApp instance;

    @Inject
    NettyTcpClient nettyTcpClient;

    /** Set while the drive's private space is open (PrivateSpaceMainActivity). */
    public boolean enterPrivateSpace = false;

    @Override
    public void onCreate() {
        instance = this;
        // The route tables are registered before the base App starts the router, which looks its
        // own services up in them; no router plugin writes their root index.
        IRouteGroup[] groups = {
            new ARouter$$Group$$arouter(), new ARouter$$Group$$app(), new ARouter$$Group$$user(),
            new ARouter$$Group$$imbase(), new ARouter$$Group$$monitor(), new ARouter$$Group$$module(),
            new ARouter$$Group$$zalraTec(), new ARouter$$Group$$baseMoment(), new ARouter$$Group$$template(),
            new ARouter$$Group$$Work()
        };
        try {
            for (IRouteGroup group : groups) {
                String name = group.getClass().getSimpleName();
                LogisticsCenter.addRouteGroupDynamic(name.substring(name.lastIndexOf('$') + 1), group);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        YhMessageManager.getInstance().setSystemHandle(new EnterpriseSystemHandler());
    }

    @Override
    public String getPlatform() {
        return "HugouWork";
    }

    /** The personal menu (MenuActivity): each entry routes to a personal screen. */
    @Override
    public ArrayList<Object> getMenus() {
        MenuModel info = new MenuModel("/user/UserDetailActivity", getString(R.string.app_personal_info), 1);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ID", getGetUserInfo().getId());
        info.setParamMap(params);
        ArrayList<Object> menus = new ArrayList<>();
        menus.add(info);
        menus.add(new MenuModel("/user/PersonalQrCodeActivity", getString(R.string.qrCode_cards), 2));
        menus.add(new MenuModel("/user/CertificationFaceActivity", getString(R.string.my_certification), 3));
        menus.add(new MenuModel("/user/SettingAccountActivity", getString(R.string.settings_account_safety), 4));
        menus.add(new MenuModel("/user/SettingPrivacyActivity", getString(R.string.settings_privacy), 5));
        menus.add(new MenuModel("/user/SettingsActivity", getString(R.string.settings), 6));
        menus.add(new MenuModel("/user/FeedbackActivity", getString(R.string.feedback_description), 7));
        menus.add(new MenuModel("/Work/SwitchEnterprise", getString(R.string.personal_my_other_account), 8));
        return menus;
    }
}
