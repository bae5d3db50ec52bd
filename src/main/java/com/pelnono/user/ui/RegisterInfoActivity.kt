/*
 * Collects a nickname and an optional avatar for a new account, sends a registration request and
 * stores the returned user data. The companion startActivity passes the SMS code and invite number
 * as extras, and getIntentData reads them back. initView wires the avatar picker and observes
 * registerModel.registerResult, and the bottom toolbar button calls register. On a zero Status the
 * observer fills App.instance.getUserInfo, saves it to mmkv and calls the overridable
 * onRegisterSuccessAction; any other Status shows the returned message. The chosen picture arrives
 * through onActivityResult from the camera or album screens.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.entity.DeviceInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.ui.CameraActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityRegisterInfoBinding
import com.pelnono.user.model.entity.UserWholeInfoEntity
import com.pelnono.user.model.param.RegisterUserParam
import com.pelnono.user.viewmodel.RegisterViewModel
import com.alibaba.android.arouter.launcher.ARouter
import java.security.SecureRandom

open class RegisterInfoActivity : BaseBindActivity<ActivityRegisterInfoBinding>(), TextWatcher {

    companion object {
        //短信验证码
        const val CODE = "code"
        const val HUGOU = "HUGOU"

        /**
         * When CommonUtils.checkIsWork() is true, navigation goes through the ARouter path and
         * context is not used. Otherwise an explicit Intent opens this class. A null hgNum is put
         * as a null extra, so getIntentData reads back null.
         */
        fun startActivity(context: Context, code: String, hgNum: String?) {
            if (CommonUtils.checkIsWork()) {
                ARouter.getInstance().build("/Work/EnterpriseRegisterInfo").withString(CODE, code).withString(HUGOU, hgNum).navigation()
            } else {
                Intent(context, RegisterInfoActivity::class.java).apply {
                    putExtra(CODE, code)
                    putExtra(HUGOU, hgNum)
                }.also {
                    context.startActivity(it)
                }
            }
        }

    }

    /**
     * Avatar path sent with registration. initView sets it to "", so register sends an empty
     * avatar when no picture was chosen.
     */
    protected lateinit var getAvatar: String

    //短信验证码
    private lateinit var smsCode: String
    /**
     * Read from mmkv key "bind_phone" in initView, or "" when absent. It is sent as the account
     * only when no quickLoginToken is stored.
     */
    protected lateinit var account: String
    private var hgNum: String? = null

    protected lateinit var deviceInfo: DeviceInfo
    lateinit var registerUserParam: RegisterUserParam

    val registerModel by viewModels<RegisterViewModel>()

    /**
     * The ids 1 and 2 given to each BottomActionItemModel are what the dialog callback passes back
     * as type. Both branches clear the shared AlbumSelectionConfig selection first, so
     * onActivityResult sees only the new pick.
     */
    private fun selectAvatar() {
        val bottomList = arrayListOf<BottomActionItemModel>()
        bottomList.add(BottomActionItemModel(getString(R.string.taking_pictures_1), 1))
        bottomList.add(BottomActionItemModel(getString(R.string.select_from_album), 2))
        PopBottomActionDialog(
            context, getString(R.string.camera_text),
            bottomList, { type ->
                when (type) {
                    1 -> {
                        AlbumSelectionConfig.getInstance().getSelectedAlbums().clear()
                        // 9902 matches one of the request codes onActivityResult accepts.
                        CameraActivity.startActivity(context as Activity, 9902, 1)
                    }
                    2 -> {
                        AlbumSelectionConfig.getInstance().getSelectedAlbums().clear()
                        AlbumSelector.create(context as Activity).openAlbum()
                            .setCanGif(true)
                            .setCompresss(false)
                            .setMaxCount(1).start()
                    }
                    else -> {}
                }
            }).apply {
            showAtBottom(window.decorView)
        }
    }

    /**
     * Writes the path into the global user info before registration finishes. The same drawable
     * serves as both placeholder and error image.
     */
    private fun setAvatar(url: String) {
        getAvatar = url
        App.instance.getUserInfo.avatar = url
        b.civAvatar.load(url, R.drawable.image_default_user, R.drawable.image_default_user)
    }

    fun getEditName(): String {
        return b.etNick.text.toString()
    }

    override fun getIntentData() {
        super.getIntentData()
        // smsCode is lateinit and is assigned only when this extra exists; register reads it
        // later.
        intent.getStringExtra(CODE)?.let {
            smsCode = it
        }
        hgNum = intent.getStringExtra(HUGOU)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_info
    }

    override fun showBottomToolBar(): Boolean = true

    override fun showToolbar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        getBottomToolBar()?.also {
            it.setBtnText(R.string.app_next_step, true)
            it.setBtnActionListener { register() }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        getAvatar = ""
        setHeadTitle(R.string.hint_nick_name_login_title)

        account = App.instance.mmkv.decodeString("bind_phone") ?: ""

        b.etNick.addTextChangedListener(this)

        val layoutParams = b.civAvatar.layoutParams
        layoutParams.width = getScreenWidthPx(this)
        layoutParams.height = getScreenWidthPx(this)

        val listener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    b.civAvatar -> {
                        selectAvatar()
                    }
                }
            }

        }

        setViews(listener, b.civAvatar)

        // Status 0 is the only success case. A null userId leaves the stored id at 0.
        registerModel.registerResult.observe(this) {
            if (it.Status == 0) {
                it.avatar?.let {
                    App.instance.getUserInfo.avatar = it
                }
                App.instance.getUserInfo.id = it.userId?.toLong() ?: 0L
                // The key is stored with a prefix, so a key of abc becomes "Bearer abc".
                App.instance.getUserInfo.key = "Bearer ${it.key}"
                App.instance.getUserInfo.nickName = it.nickName
                App.instance.getUserInfo.hgNumber = it.HgNumber
                App.instance.getUserInfo.account = it.account
                // The user info and the needInit flag are both written to mmkv before
                // onRegisterSuccessAction runs.
                App.instance.mmkv.encode("userinfo", App.instance.getUserInfo)
                App.instance.mmkv.encode("needInit", true)
                if (!it.sign.isNullOrEmpty()) {
                    //存储用户签名
                    val accountKey = "${it.account?.replaceRange(3, 7, "****")}accountSign"
                    val hgKey = "${it.HgNumber}accountSign"
                    App.instance.mmkv.encode(accountKey, it.sign)
                    App.instance.mmkv.encode(hgKey, it.sign)
                }
                onRegisterSuccessAction(it)
            } else {
                ToastUtils.error(it.Message)
            }
        }
    }

    /**
     * Subclasses override this to change what happens after success; the default opens the main
     * screen.
     */
    open fun onRegisterSuccessAction(it: UserWholeInfoEntity<Any>) {
        AppRouter.goMain()
    }

    /**
     * The only check is that the nickname is non-empty. TextUtils.isEmpty tests length only, so a
     * name made of spaces passes.
     */
    protected open fun register() {
        val editName = getEditName()
        if (TextUtils.isEmpty(editName)) {
            ToastUtils.error(R.string.nickname_format_is_incorrect)
            return
        }
        App.instance.getUserInfo.nickName = editName
        // deviceInfo is a lateinit field filled here on each attempt and sent inside the request.
        deviceInfo = PhoneInfoUtils.getHandSetInfo()!!
        val quickLoginToken = App.instance.mmkv.decodeString("quickLoginToken")
        // With a stored quickLoginToken, account is sent as null and the token travels as
        // oneClickToken. Otherwise the bound phone read in initView is the account.
        val vCode: String?
        if (!TextUtils.isEmpty(quickLoginToken)) {
            vCode = null
        } else {
            vCode = account
        }
        registerUserParam = RegisterUserParam(
            account = vCode,
            SecurityPassword = generateInitialPassword(),
            nickName = editName,
            inviteCode = hgNum,
            avatar = getAvatar,
            code = smsCode,
            deviceInfo = deviceInfo,
            clientId = "app",
            clientSecret = "02bOv03VOMkR/rhBpWRzr1GpIvzhPXNkJpLf/BbODyz=",
            applicationCode = 0,
            otherParam = null,
            oneClickToken = quickLoginToken,
            hgNumber = null
        )
        // The result comes back through the registerResult observer set up in initView.
        registerModel.register(registerUserParam)
    }

    /**
     * Eight random bytes are each formatted as two lowercase hex digits, so the result is always
     * 16 characters; a byte of -1 becomes "ff".
     */
    private fun generateInitialPassword(): String {
        val bytes = ByteArray(8)
        SecureRandom().nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }


    /**
     * The activity registers itself as the nickname field's TextWatcher in initView, but all three
     * callbacks are empty.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * Every item in the shared selection goes through setAvatar, so if several are present the
     * last one wins. sourcePath is used when non-empty, and thumbPath otherwise.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && (requestCode == 9902 || requestCode == 9903)) {
            AlbumSelectionConfig.getInstance().getSelectedAlbums().forEach {
                if (it.sourcePath.length > 0)
                    setAvatar(it.sourcePath)
                else
                    setAvatar(it.thumbPath)
            }
        }
    }
}
