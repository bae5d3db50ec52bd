package io.dcloud.feature.sdk.Interface;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the uni-app SDK's splash view interface (io.dcloud), which no registry serves: the
 * view shown while a mini program starts, and the call that removes it.
 */
public interface IDCUniMPAppSplashView {
    View getSplashView(Context context, String appid);

    void onCloseSplash(ViewGroup rootView);
}
