/*
 * Builds a full-screen splash made of a background FrameLayout holding one centered TextView sized
 * to the screen. getSplashView stores the layout it creates, and onCloseSplash later removes that
 * stored layout from the root view it is given.
 */
package app.splash

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.componet_uniapp.R
import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView

class SplashLayoutProvider : IDCUniMPAppSplashView {
    /**
     * Only the latest layout is kept, so a second getSplashView before close replaces the
     * reference.
     */
    private var splashLayout: FrameLayout? = null

    override fun getSplashView(context: Context, appid: String?): View? {
        splashLayout = FrameLayout(context)
        // 设置启动页面整体背景色
        splashLayout?.setBackgroundResource(R.color.color_window_bg)
        val view = TextView(context)
        view.text = context.getString(R.string.hg_applets)
        val array =
            context.obtainStyledAttributes(
                null,
                R.styleable.HugouTextSize
            )
        // Falls back to dp2px(12f) when the theme has no H6 size. The value is set in pixels, so
        // it is not scaled a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(
            R.styleable.HugouTextSize_H6,dp2px(12f)
        ))
        array.recycle()
        view.setTextColor(ContextCompat.getColor(context,R.color.white80))
        view.gravity = Gravity.CENTER
        view.width= getScreenWidthPx(context)
        view.height= getScreenHeightPy(context)
        splashLayout?.addView(view)

        return splashLayout
    }

    // 启动页面关闭时触发此回调，rootView为启动页面加入的view
    override fun onCloseSplash(rootView: ViewGroup?) {
        // This does nothing if rootView is null.
        rootView?.removeView(splashLayout)
    }
}
