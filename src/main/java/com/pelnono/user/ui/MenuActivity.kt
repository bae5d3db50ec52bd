/*
 * Builds a settings screen with three parts: a header for the signed-in user (avatar, name and
 * labels), a menu built from the app-wide menu list, and a bottom bar with a logout entry.
 * initView wires the header views and builds the menu once. onResume re-reads the user from App
 * and redraws the header, and a MenuRefreshEvent rebuilds the menu. Each tappable row stores its
 * route as a view tag. A click looks up the matching MenuModel and either opens the route with its
 * parameters or, for face certification, first runs a confirm dialog, a storage permission check
 * and a model download. When the logout result is observed, the activity finishes.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.config.CacheKeys
import events.MenuRefreshEvent
import app.logging.Logger
import app.platform.PlatformRoleChecker
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.VideoChatUtils
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.inflateLayout
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.view.IconFontTextView
import com.pelnono.base.webview.WebActivity
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.imdb.db.table.User
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityMenuBinding
import com.pelnono.user.model.MenuModel
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.LoginViewModel
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class MenuActivity : BaseBindActivity<ActivityMenuBinding>() {
    /**
     * This is a snapshot taken when the activity is constructed. onResume replaces it, so the
     * header and the header tap use the latest user.
     */
    var userInfo: GetUserInfo = App.getInstance().getUserInfo
    var userAvatar: ImageView? = null
    var userName: TextView? = null
    var flexboxLayout: FlexboxLayout? = null
    /**
     * Holds the models behind the current rows. The click handler searches this list by target, so
     * it must stay the same list the rows were built from.
     */
    var list: ArrayList<MenuModel>? = null

    val viewModel by viewModels<LoginViewModel>()
    val mediaFileDownLoadViewModel by viewModels<MediaFileDownloadViewModel>()

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_menu
    }

    /**
     * In monitor mode the right arrow is hidden and header taps do nothing. Otherwise a header tap
     * opens the current user's page.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.settings)
        setSubTitle(getString(R.string.back_to_hugou_home))
        findViewById<View>(R.id.item_action_split).gone()
        userAvatar = findViewById(R.id.item_avatar)
        userAvatar?.visible()
        userName = findViewById(R.id.item_title)
        flexboxLayout = findViewById(R.id.item_flex_layout)
        if (CommonUtils.checkIsMonitor()) {
            findViewById<View>(R.id.item_action_right).gone()
        } else {
            findViewById<IconFontTextView>(R.id.item_action_right).setText(R.string.iconfont_itemRight)
        }
        setMenuList()
        findView<View>(R.id.action_llyt)?.setOnClickListener(View.OnClickListener {
            if (CommonUtils.checkIsMonitor()) {
                return@OnClickListener
            }
            AppRouter.openUserPage(userInfo.id)
        })
    }

    /**
     * There is a single logout entry. The item listener ignores which item was clicked, so any
     * item click starts logout.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()

        val bottomMenus = ArrayList<BottomMenuEntity>()
        val entity = BottomMenuEntity(R.string.iconfont_sign_out, R.string.settings_logout)
        // The icon color is given as a styleable attribute index, not as a color resource.
        entity.iconfontcolor = R.styleable.app_color_attrs_deleteHintColor
        bottomMenus.add(entity)
        getBottomToolBar()?.setBottomMenus(bottomMenus)
        getBottomToolBar()?.setItemClickListener { _, _, _
            ->
            viewModel.logout(this)
        }

        getBottomToolBar()?.setBtnActionListener {
            WebActivity.start(
                this@MenuActivity,
                "https://app.example/" + if (PlatformRoleChecker.isWorkApp()) "work" else "chat",
                true
            )
        }

    }
    override fun getData() {
        super.getData()

        // Any emitted logout result finishes this activity; the value is not inspected.
        viewModel.logoutResult().observe(this, Observer {
            AppManager.instance().finishActivity(this)
        })
    }


    /**
     * Clears the layout first, so a rebuild from MenuRefreshEvent does not duplicate rows. A model
     * with id -1 becomes a plain section title with no click handling. Any other id becomes a
     * tappable row tagged with its target.
     */
    private fun setMenuList() {
        list = App.getInstance().menus as ArrayList<MenuModel>
        b.menuLayout.removeAllViews()
        if (list != null) {
            for (m in list!!) {
                val parent: View
                if (m.id == -1) {
                    parent = inflateLayout(R.layout.item_menu_title, null, true)!!
                    parent.findViewById<TextView>(R.id.left_title).text = m.text
                } else {
                    parent = inflateLayout(R.layout.item_flex_layout, null, true)!!
                    parent.findViewById<TextView>(R.id.item_title).text = m.text
                    // singleClickListener reads this tag back to find the model, so it must equal
                    // MenuModel.target.
                    parent.setTag(R.id.menu_activity_tag, m.target)

                    parent.findViewById<IconFontTextView>(R.id.item_action_right).setText(R.string.iconfont_itemRight)
                    // singleClickListener is declared further down but is set when the activity
                    // object is constructed, so it already exists here.
                    singleClickListener.setViews(parent)
                    parent.findViewById<ImageView>(R.id.item_avatar).gone()
                    parent.findViewById<View>(R.id.item_action_split).gone()
                }
                b.menuLayout.addView(parent)
            }
        }
    }

    /**
     * The labels depend on the platform. On "HugouWork" they are position (or an unset
     * placeholder), HG number and an optional certified badge, and the sub title shows the
     * enterprise name cached in mmkv. On other platforms only the number and the optional badge
     * are shown.
     */
    private fun showUserInfo() {
        if (userAvatar != null) {
            userAvatar!!.loadAvatar("${userInfo.avatar}")
        }
        if (userName != null) {
            userName!!.text = userInfo.getShowName()
        }
        val labels: ArrayList<LabelModel> = ArrayList()
        val actionLlyt = findView<View>(R.id.action_llyt)
        actionLlyt?.setBackgroundColor(getAttrColor(R.styleable.app_color_attrs_appBg))

        if (App.getInstance().platform == "HugouWork") {
            val itemSubTitle = findView(R.id.item_sub_title) as TextView?
            //显示子标题
            itemSubTitle?.visible()
            itemSubTitle?.text =
                App.getInstance().mmkv.decodeString(CacheKeys.getEnterpriseNameKey())
            // The labels are added and inserted only inside this callback, in the order position,
            // number, certification.
            UserCheckUtils.getInstance().loadUserOrDefault(userInfo.id) { user: User ->
                if (TextUtils.isEmpty(user.position)) {
                    labels.add(LabelModel(getString(R.string.unset_position)))
                } else {
                    labels.add(LabelModel(user.position ?: ""))
                }
                labels.add(
                    LabelModel(
                        getString(
                            R.string.hg_number_format,
                            userInfo.hgNumber
                        )
                    )
                )
                // The badge appears only when userCertified is exactly 1L; 0 or any other value
                // shows nothing.
                if (userInfo.userCertified == 1L) {
                    labels.add(
                        LabelModel(
                        R.color.text_color_yellow,
                        R.string.my_certification_yes,
                        null
                    )
                    )
                }

                if (flexboxLayout != null) {
                    flexboxLayout!!.insertViews(labels)
                }
            }
        } else {
            labels.add(
                LabelModel(
                    getString(
                        R.string.hg_number_format,
                        userInfo.hgNumber
                    )
                )
            )
            if (userInfo.userCertified == 1L) {
                labels.add(
                    LabelModel(
                    R.color.text_color_yellow,
                    R.string.my_certification_yes,
                    null
                )
                )
            }

            if (flexboxLayout != null) {
                flexboxLayout!!.insertViews(labels)
            }
        }
    }

    /**
     * Re-reading here lets changes made on other screens, such as a new name or avatar, appear
     * when the user returns.
     */
    override fun onResume() {
        super.onResume()
        //更新用户信息
        userInfo = App.getInstance().getUserInfo
        showUserInfo()
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread, so rebuilding the views here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun event(event: MenuRefreshEvent) {
        setMenuList()
    }

    /**
     * The tag is turned into text and matched against each model's target. With duplicate targets
     * the first model wins, and with no match the click does nothing.
     */
    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            val target = v.getTag(R.id.menu_activity_tag).toString()
            // the tag holds the route of the clicked menu item
            list?.firstOrNull { m: MenuModel -> m.target == target }
                ?.let { m: MenuModel ->
                    viewClick(m)
                }
        }
    }

    /**
     * An empty target is printed and ignored. The face certification route takes its own flow and
     * never receives paramMap extras. For any other route, each map entry becomes a Bundle extra
     * by its runtime type. For example, {"uid" to 5L, "edit" to true} gives putLong("uid", 5) and
     * putBoolean("edit", true). Values of any type other than Long, String, Boolean or Int are
     * dropped without notice.
     */
    private fun viewClick(m:MenuModel) {
        val target = m.target
        if (TextUtils.isEmpty(target)) {
            println("路由地址为空")
            return
        }
        val routerPath = target
        // This is an exact string comparison, so any variation of the route falls through to
        // normal navigation.
        if (routerPath == "/user/CertificationFaceActivity") {
            firstClickFn(routerPath)
            return
        }
        val bundle = Bundle()
        val paramMap = m.paramMap
        if (paramMap != null) {
            for ((key1, value1) in paramMap) {
                val key = key1
                when(value1){
                    is Long -> bundle.putLong(key, value1)
                    is String -> bundle.putString(key, value1)
                    is Boolean -> bundle.putBoolean(key, value1)
                    is Int -> bundle.putInt(key, value1)
                }
            }
        }
        ARouter.getInstance().build(routerPath).with(bundle).navigation()
    }




    /**
     * The steps run in a fixed order: a confirm dialog, the storage permission check, the download
     * of the face and OCR model files, and only then navigation to routerPath. Cancelling the
     * dialog or being refused permission stops the chain before any download.
     */
    private fun firstClickFn(routerPath: String) {
        val confirmDialog = CommonConfirmDialog(context)
        val clauseTip: String = getString(R.string.clause_tip)
        confirmDialog.setDataClick(clauseTip, 12, 18,
            Color.parseColor("#0067ff"), object : ClickableSpan() {
                // The clickable span in the clause text opens the page at VideoChatUtils.urlHost()
                // plus urlPath().
                override fun onClick(widget: View) {
                    WebActivity.start(
                        context, VideoChatUtils.urlHost() + VideoChatUtils.urlPath(), true
                    )
                }
            }
        )
        confirmDialog.setConfirmText(R.string.sure_btn_text)
        confirmDialog.setSureResponse {
            checkPermission({
                mediaFileDownLoadViewModel.downloadModelFiles(
                    this,
                    getString(R.string.my_certification),
                    arrayListOf(ModelManager.face_module, ModelManager.ocr_module),
                    null
                ) {
                    // This runs only in the download callback, so the certification screen opens
                    // after the model download call reports back.
                    Logger.logWarn("dev", "startCertificationFaceActivity")
                    AppRouter.openRouterPath(this, routerPath)
                }
            }, Permission.STORAGE)
        }
        confirmDialog.show()
    }

    companion object {
        /**
         * Starts the screen with a plain intent and no extras; all data comes from App at runtime.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, MenuActivity::class.java)
            context.startActivity(intent)
        }
    }
}
