package com.pelnono.imbase.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel;
import com.pelnono.base.databinding.ActivityContainerBinding;
import com.pelnono.base.ui.BaseFragment;
import com.pelnono.device.model.YHMonitors;
import com.pelnono.im.netty.NettyTcpClient;
import com.pelnono.imbase.R;
import com.pelnono.imbase.ui.fragment.ChatLogFragment;

/**
 * The home screen. It shows one tab's fragment at a time in its container; each tab's fragment
 * comes from assembleTabFragmentData, and the chat log (an app id no tab claims) comes first.
 */
public abstract class BaseHomeTabActivity extends Hilt_BaseHomeTabActivity<ActivityContainerBinding> {

    public YHMonitors yhMonitors;

    public NettyTcpClient nettyTcpClient;

    private MediaFileDownloadViewModel mediaFileDownLoadViewModel;

    private BaseFragment current;

    /** The fragment of the tab whose app id is mAppId. */
    public abstract BaseFragment assembleTabFragmentData(String mAppId);

    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showTab("");
    }

    /** Shows the tab of appId in place of the current one. */
    public void showTab(String appId) {
        BaseFragment fragment = assembleTabFragmentData(appId);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitNow();
        current = fragment;
        resetSubTitle();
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
