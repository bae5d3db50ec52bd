/*
 * Shows one call participant: a WebRTC video renderer, an avatar ImageView used in place of video,
 * a mute icon and a name label. init binds the renderer to an EGL context and stores the user id.
 * The renderer's frame callback sets isOnBackFrame on the first non-null frame, and only after
 * that does setRemoteViewZOrderOnTop switch between video and avatar. Before that, requests are
 * only saved in isVideoShow, and that value is applied on the main thread when the first frame
 * arrives. release clears the flag and the callback, so the next init again waits for a first
 * frame.
 */
package com.pelnono.imbase.kurento.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.base.extensions.visibleOrInvisible
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.extensions.fallbackTag
import com.pelnono.monitor.yhmonitor.TAGG
import com.pelnono.user.extensions.loadUserAvatar
import com.pelnono.user.utils.UserCheckUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import unnamed.MainThreadScopes

class MySurfaceViewRenderer : LinearLayout {
    private val surfaceView by lazy {
        findViewById<CustomVideoSurfaceViewRenderer>(R.id.remoteSurfaceView)
    }
    private val iv by lazy {
        findViewById<ImageView>(R.id.imageView)
    }
    private val containerRl by lazy {
        findViewById<RelativeLayout>(R.id.container)
    }
    val muteIv by lazy {
        findViewById<ImageView>(R.id.iv_mute)
    }

    val tvName by lazy {
        findViewById<TextView>(R.id.tvName)
    }

    val linearName by lazy {
        findViewById<LinearLayout>(R.id.linear_name)
    }

    /**
     * The last requested mode, with true meaning video; it is written only when save is true and
     * is replayed by onBackFrame.
     */
    var isVideoShow = false
    /**
     * 0 means no user has been set yet, and setMuteVisible skips loading the name in that case.
     */
    private var userId = 0L
    var isMute = false
        private set

    /**
     * 是否已经回调onBackFrame，设置zOrder
     */
    var isOnBackFrame = false

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        addView(inflate(context, R.layout.view_my_surfaceviewrenderer, null))
        surfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)

        // init registers the callback again because release removes it.
        surfaceView.setOnBackFrame(onBackFrame)
    }

    /**
     * The flag is set before the main-thread launch, so later frames return at once and the saved
     * mode is applied only once per init/release cycle. Null frames are ignored.
     */
    private val onBackFrame: (Any?) -> Unit = { frame ->
        if (!isOnBackFrame) {
            if (frame != null) {
                isOnBackFrame = true

                MainThreadScopes.getScope().launch(Dispatchers.Main) {
                    setRemoteViewZOrderOnTop(isVideoShow)
                }
            }
        }
    }

    private fun muteIvBringToFront() {
        muteIv.bringToFront()
    }

    /**
     * true makes the renderer visible and raises its Z order above the window and media, while
     * hiding the avatar; false does the reverse.
     */
    private fun setOnTop(isTop: Boolean = true) {
        iv.visibleOrInvisible(!isTop)
        surfaceView.visibleOrInvisible(isTop)
        surfaceView.setZOrderOnTop(isTop)
        surfaceView.setZOrderMediaOverlay(isTop)
    }

    /**
     * Brings the mute icon forward before handing out the avatar view, so an avatar loaded into it
     * stays under the icon. The log is written only for users other than the logged-in one.
     */
    fun getImageView(): ImageView {
        if (userId != App.instance.getUserInfo.id){
            Logger.logDebug(fallbackTag, "getImageView=========")
        }
        muteIvBringToFront()
        return iv
    }

    /**
     * The avatar is loaded only when userId differs from the logged-in user's id. Any exception is
     * logged and not rethrown.
     */
    fun init(eglBaseContext: EglBase.Context, userId: Long) {
        try {
            this.userId = userId

            surfaceView.init(eglBaseContext, null)
            surfaceView.setOnBackFrame(onBackFrame)
            if (userId != App.instance.getUserInfo.id) {
                val imageView = getImageView()
                userId.loadUserAvatar(imageView)
            }
        } catch (e: Exception) {
            Logger.logWarn("IM消息", "$e")
        }
    }

    /**
     * After this, setRemoteViewZOrderOnTop only records the requested mode until a new init
     * delivers a frame.
     */
    fun release() {
        surfaceView.release()

        isOnBackFrame = false
        surfaceView.setOnBackFrame(null)

        Logger.logWarn("IM消息", "release--view释放")
    }

    /**
     * 设置是否镜像
     */
    fun setMirror(mirror: Boolean) {
        Logger.logWarn("TAG_ABC", "mirror:${mirror}")
        surfaceView.setMirror(mirror)
    }

    /**
     * When the user is known, the name is loaded again so the label is laid out against the
     * current mute-icon width.
     */
    fun setMuteVisible(isMute: Boolean) {
        this.isMute = isMute

        muteIv.visibleOrInvisible(isMute)
        muteIvBringToFront()

        Logger.logDebug("用户名称=======isMute:${isMute}, userId:${userId}")
        if (userId != 0L) {
            setName(userId)
        }
    }

    fun setName(userId: Long) {
        this.userId = userId

        Logger.logDebug("用户名称=======userId:${userId}")
        // The label is measured and laid out inside post, so linearName and muteIv have widths by
        // then. measure(0,0) gives the text its unconstrained size. For example, with a row width
        // of 300 and an icon of 40, a name 200 wide fits (200 ≤ 260) and spans 100 to 300. A name
        // 280 wide does not fit, and because max and llWidth are both the row width, it spans 0 to
        // 300.
        UserCheckUtils.instance.loadUserOrDefault(userId) {
            try {
                tvName.post {
                    tvName.text = it.uiShowName
                    val max = linearName.width
                    tvName.measure(0, 0)

                    val width = tvName.measuredWidth
                    val height = tvName.measuredHeight

                    val muteWidth = muteIv.width
                    val llWidth = linearName.width

                    // Right-align the name, or span the whole row when it doesn't fit beside the mute icon
                    tvName.layout(if (width > (max - muteWidth)) max - llWidth else max - width, 0, max, height)
                    tvName.text = it.uiShowName
                    Logger.logDebug("用户名称=======it.userId:${it.id}, it.getUiShowName():${it.uiShowName}, tvName.text:${tvName.text}")
                }
            } catch (e: Exception) {
                Logger.logDebug(TAGG, "用户名称=======${e}")
            }
        }
    }

    /**
     * Pass save=false to change the display without overwriting the mode that the first frame will
     * replay.
     */
    fun setRemoteViewZOrderOnTop(isTop: Boolean = true, save: Boolean = true) {
        if (save) {
            isVideoShow = isTop
        }

        if (isOnBackFrame) {
            setOnTop(isTop)
        }
    }

    /**
     * A speaking participant gets dp_2 padding and the bg_surfaceview background; otherwise
     * padding is 0 and the transparent background is used.
     */
    fun setSpeakingUi(isSpeaking: Boolean) {
        val paddingSize: Int
        if (isSpeaking) {
            paddingSize = App.instance.resources.getDimension(R.dimen.dp_2).toInt()
            containerRl.setBackgroundResource(R.drawable.bg_surfaceview)
        } else {
            paddingSize = dp2px(0)
            containerRl.setBackgroundResource(R.drawable.bg_tran_surfaceview)
        }
        containerRl.setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
    }

    /**
     * The avatar, the renderer and this view all get the same size.
     */
    fun setSurfaceViewWH(imageViewWidth: Int, imageViewHeight: Int) {
        iv.setViewWidth(imageViewWidth, imageViewHeight)
        surfaceView.setViewWidth(imageViewWidth, imageViewHeight)
        this.setViewWidth(imageViewWidth, imageViewHeight)
        invalidate()
    }

    /**
     * The userId argument is used only to load the avatar and does not replace the stored id; the
     * video branch keeps the default isTop of true.
     */
    fun showVideoOrImage(showVideo: Boolean, userId: Long, save: Boolean = true) {
        if (showVideo) {
            setRemoteViewZOrderOnTop(save = save)
        } else {
            setRemoteViewZOrderOnTop(false, save)
            userId.loadUserAvatar(getImageView())
        }
    }

    /** Shows the video (true) or the member's avatar (false). */
    @JvmName("showVideo")
    fun setVideoShow(show: Boolean) = showVideoOrImage(show, userId)

    /**
     * Toggles the name label and mute icon together.
     */
    fun uiVisibleOrGone(z: Boolean) {
        tvName.visibleOrInvisible(z)
        muteIv.visibleOrInvisible(z)
    }

    /**
     * isDefault appears only in the log, and the same renderer is returned either way.
     */
    fun getSurfaceView(isDefault: Boolean = true): SurfaceViewRenderer {
        if (userId != App.instance.getUserInfo.id) {
            Logger.logDebug(fallbackTag, "getSurfaceView=========isDefault:${isDefault}")
        }
        return surfaceView
    }
}
