// Stand-in for the uniapp mini-program host SDK's splash view hook (io.dcloud), which no registry
// serves: the host asks it for the view shown while a mini program starts.
package io.dcloud.feature.sdk.Interface;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IDCUniMPAppSplashView {
    View getSplashView(Context context, String appId);

    void onCloseSplash(ViewGroup rootView);
}
