package com.pelnono.imbase.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.chat.util.AppId;
import app.config.CacheKeys;
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel;
import com.pelnono.base.App;
import com.pelnono.base.ui.BaseFragment;
import com.pelnono.device.model.YHMonitors;
import com.pelnono.im.model.GetImOfflineMessageEndEvent;
import com.pelnono.im.netty.NettyTcpClient;
import com.pelnono.im.viewModel.ImViewModel;
import com.pelnono.imbase.R;
import com.pelnono.imbase.databinding.ActivityHomeTabBinding;
import com.pelnono.imbase.ui.fragment.ChatLogFragment;
import com.pelnono.imbase.viewmodel.SensitiveViewModel;
import com.pelnono.imdb.model.ApplicationInfo;
import com.pelnono.user.viewmodel.HomeTabSettingViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen. It shows one tab's fragment at a time in its container; each tab's fragment
 * comes from assembleTabFragmentData, and the chat log (an app id no tab claims) comes first. The
 * tab bar under it holds the chat log and the user's home indicator apps that have a tab entity.
 * It connects the chat socket for the signed-in user and loads the sensitive words once.
 */
public abstract class BaseHomeTabActivity extends Hilt_BaseHomeTabActivity<ActivityHomeTabBinding> {

    public YHMonitors yhMonitors;

    public NettyTcpClient nettyTcpClient;

    private MediaFileDownloadViewModel mediaFileDownLoadViewModel;

    private BaseFragment current;

    private String currentTab;

    /** Each tab's icons by its app id; the chat log's tab has the app id "". */
    private final Map<String, AppId.TabEntity> tabIcons = new HashMap<>();

    /** The fragment of the tab whose app id is mAppId. */
    public abstract BaseFragment assembleTabFragmentData(String mAppId);

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_tab;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTabs(new ArrayList<>());
        showTab("");
    }

    @Override
    public void initValue() {
        super.initValue();
        HomeTabSettingViewModel homeTabSettingViewModel = new ViewModelProvider(this).get(HomeTabSettingViewModel.class);
        homeTabSettingViewModel.getIndicatorApps().observe(this, this::setTabs);
        homeTabSettingViewModel.loadHomeIndicatorApps();
        connectIm();
        // the sensitive words, unless a load was kept (as the enterprise join screen does)
        String[] keys = App.Companion.getInstance().getMmkv().allKeys();
        if (keys == null || Arrays.stream(keys).noneMatch(k -> k.startsWith(CacheKeys.INSTANCE.sensitiveWordPrefix()))) {
            new ViewModelProvider(this).get(SensitiveViewModel.class).loadSensitiveWords(() -> kotlin.Unit.INSTANCE);
        }
    }

    /**
     * The chat socket at the address the load balancer gives (as the enterprise join result does);
     * the client connects once until it is closed (sign-out).
     */
    private void connectIm() {
        ImViewModel imViewModel = new ViewModelProvider(this).get(ImViewModel.class);
        imViewModel.getImService().observe(this, ip -> {
            if (TextUtils.isEmpty(ip)) return;
            nettyTcpClient.upNettyTcpClient(ip);
            nettyTcpClient.init();
        });
        imViewModel.ribbonServer();
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        EventBus.getDefault().register(this);
    }

    /** The offline messages were fetched. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(GetImOfflineMessageEndEvent event) {
        afterGetOffline();
    }

    /** Shows the tab of appId in place of the current one. */
    public void showTab(String appId) {
        BaseFragment fragment = assembleTabFragmentData(appId);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitNow();
        current = fragment;
        currentTab = appId;
        markTabs();
        resetSubTitle();
    }

    /** The tab bar: the chat log first, then the home indicator apps by their sort. */
    private void setTabs(List<ApplicationInfo> apps) {
        LinearLayout bar = findViewById(R.id.ll_home_tabs);
        bar.removeAllViews();
        tabIcons.clear();
        addTab(bar, "", getString(R.string.chat), new AppId.TabEntity());
        List<ApplicationInfo> sorted = new ArrayList<>(apps);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.getSort(), b.getSort()));
        for (ApplicationInfo app : sorted) {
            for (AppId id : AppId.values()) {
                if (id.getAppId().equals(app.getAppId()) && id.getTabEntity() != null && !tabIcons.containsKey(id.getAppId())) {
                    addTab(bar, id.getAppId(), app.getName(), id.getTabEntity());
                }
            }
        }
        markTabs();
    }

    private void addTab(LinearLayout bar, String appId, String title, AppId.TabEntity icons) {
        View tab = getLayoutInflater().inflate(R.layout.item_home_tab, bar, false);
        tab.setTag(appId);
        ((TextView) tab.findViewById(R.id.tv_home_tab)).setText(title);
        tab.setOnClickListener(v -> {
            if (!appId.equals(currentTab)) showTab(appId);
        });
        tabIcons.put(appId, icons);
        bar.addView(tab);
    }

    /** The current tab shows its selected icon, the others their unselected one. */
    private void markTabs() {
        LinearLayout bar = findViewById(R.id.ll_home_tabs);
        if (bar == null) return;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View tab = bar.getChildAt(i);
            boolean selected = tab.getTag().equals(currentTab);
            AppId.TabEntity icons = tabIcons.get(tab.getTag());
            tab.setSelected(selected);
            ((ImageView) tab.findViewById(R.id.iv_home_tab)).setImageResource(selected ? icons.getTabSelectedIcon() : icons.getTabUnselectedIcon());
        }
    }

    /** A tab's fragment starts its pickers from this activity, so their results are handed on to it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (current != null) current.onActivityResult(requestCode, resultCode, data);
    }

    public MediaFileDownloadViewModel getMediaFileDownLoadViewModel() {
        if (mediaFileDownLoadViewModel == null) {
            mediaFileDownLoadViewModel = new ViewModelProvider(this).get(MediaFileDownloadViewModel.class);
        }
        return mediaFileDownLoadViewModel;
    }

    public BaseFragment currentFragment() {
        return current;
    }

    /** The chat log tab, or null while another tab shows. */
    public ChatLogFragment getChatFragment() {
        return current instanceof ChatLogFragment ? (ChatLogFragment) current : null;
    }

    /** Sets the chat log's subtitle; the work home shows its enterprise there. */
    public void resetSubTitle() {
    }

    /** Runs after the offline messages were fetched. */
    public void afterGetOffline() {
    }
}
