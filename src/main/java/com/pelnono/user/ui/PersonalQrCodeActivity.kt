/*
 * Shows the signed-in user's QR card. initValue reads the cached user info, fills nickname, number
 * and avatar through base-class setters, encrypts the user id with DES, prefixes it with the
 * optional code type and draws the result into the card. A bottom toolbar offers share and save.
 * Share goes through the overridable toShare, and a successful result with request code 19 comes
 * back to activityResultHandlerForShare. The change icon swaps the QR image for the change panel.
 * Subclasses adjust the screen through getCodeType, toShare, initAdapter and itemClickHandler.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.DesUtils
import com.pelnono.user.R
import app.logging.Logger

//个人二维码
open class PersonalQrCodeActivity : BaseQrCodeActivity() {
    companion object {

        /**
         * Extra keys written by the two-argument starter and read back in getIntentData; both
         * sides must use the same strings.
         */
        private const val QRCODE_TYPE = "qrcode_type"
        private const val ID = "id"
        //普通进入个人二维码页面
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PersonalQrCodeActivity::class.java))
        }

        //其他页面进入带参数个人二维码页面
        fun startActivity(context: Context, type: Int, id: Long) {
            context.startActivity(Intent(context, PersonalQrCodeActivity::class.java).apply {
                putExtra(QRCODE_TYPE, type) //功能类型
                putExtra(ID, id) //类型id
            })
        }
    }

    /**
     * Both stay 0 until getIntentData runs, and become -1 when the activity was opened through the
     * no-argument starter.
     */
    private var qrcodeType = 0
    private var groupId: Long = 0
    var userInfo: GetUserInfo? = null

    /**
     * Falls back to -1 for either extra that is absent.
     */
    override fun getIntentData() {
        super.getIntentData()
        qrcodeType = intent.getIntExtra(QRCODE_TYPE, -1)
        groupId = intent.getLongExtra(ID, -1)
    }

    /**
     * 分享后返回后对onActivityResult的处理
     * @param data Intent?
     */
    open fun activityResultHandlerForShare(data: Intent?) {
        Logger.logWtf("点击分享后返回,onActivityResult的处理")
    }

    /**
     * 生成二维码(生成后取消展示修改二维码页面,展示二维码)
     * @param userId Long
     */
    private fun getQRCode(userId: Long) {
        // Any exception from encryption or bitmap creation is only logged, and changeQrCode(false)
        // is then skipped, so both views keep their previous visibility.
        try {
            val codeType = getCodeType()
            val des = DesUtils.getInstance().encryptForDes("" + userId, "YOUR_DES_KEY")
            // A null code type adds nothing, so the QR content is just the cipher text; a subclass
            // returning a prefix gets prefix plus cipher text.
            val codeValue = (codeType ?: "") + des
            // Renders a 400 by 400 pixel image with no logo bitmap.
            val mBitmap = CodeUtils.createImage(
                codeValue, 400, 400, null, 0
            )
            setQrcode(mBitmap)
            changeQrCode(false)
        } catch (ex: Exception) {
            Logger.logWtf(ex.message)
        }
    }

    /**
     * 隐藏/显示修改二维码页面
     * @param isShowChange Boolean
     */
    private fun changeQrCode(isShowChange: Boolean) {
        // The QR image and the change panel are kept mutually exclusive: exactly one is visible
        // after each call.
        if (isShowChange) {
            b.ivQrCode.visibility = View.GONE
            b.llChangeQrCode.visibility = View.VISIBLE
        } else {
            b.ivQrCode.visibility = View.VISIBLE
            b.llChangeQrCode.visibility = View.GONE
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // singleClickListener is a property initialised at construction, so it already exists here
        // even though it is declared further down.
        singleClickListener.setViews(b.ivChangeQrcode)
    }

    /**
     * 修改二维码显示页面
     */
    private fun changeQrCode() {
        changeQrCode(true)
    }

    /**
     * 初始化适配器
     */
    fun initAdapter() {
        Logger.logWtf("初始化适配器")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.qrCode_cards))
    }

    override fun initValue() {
        super.initValue()
        // The user info must already be cached in App before this screen initialises.
        userInfo = App.getInstance().getUserInfo
        // Each optional profile field is pushed to the card only when it is non-null; missing ones
        // leave the view's default.
        userInfo!!.nickName?.let { setNickName(it) }
        userInfo!!.hgNumber?.let { setHgId(it) }
        userInfo!!.avatar?.let { setAvatar(it) }
        getQRCode(userInfo!!.id)
        // The list scrolls horizontally; its adapter is left to initAdapter.
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        b.rvScroll.layoutManager = manager
        //初始化适配器
        initAdapter()
        //列表Item点击事件
        itemClickHandler()
    }

    /**
     * 列表Item点击事件
     */
    fun itemClickHandler() {
        Logger.logWtf("item点击显示昵称和头像")
    }

    /**
     * Returning true opts this screen into the bottom toolbar that initBottomToolBar fills.
     */
    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomMenus: ArrayList<BottomMenuEntity> = ArrayList()
        bottomMenus.add(BottomMenuEntity(R.string.iconfont_qr_share, R.string.qr_share))
        bottomMenus.add(
                BottomMenuEntity(
                        R.string.iconfont_allowed_to_nvite,
                        R.string.btn_save
                )
        )
        getBottomToolBar()?.setBottomMenus(bottomMenus)
        // Menu taps are matched by the entry's text resource id, not by position, so reordering
        // the menu does not change the actions.
        getBottomToolBar()?.setItemClickListener { _: View, entity: BottomMenuEntity, position: Int ->
            val id = entity.text
            if (id == R.string.qr_share) {
                toShare()
            } else if (id == R.string.btn_save) {
                saveQrCode(true)
            }
        }
    }

    open fun toShare() {
        Logger.logWtf("点击分享按钮")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are dispatched; cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                19 -> {
                    activityResultHandlerForShare(data)
                }
                else -> {
                    Logger.logWtf("other")
                }
            }
        }
    }

    /**
     * Null means no prefix; subclasses override this to tag the QR content.
     */
    open fun getCodeType(): String? {
        return null
    }

    /**
     * Routes debounced clicks by view identity; only the change icon is handled, and it shows the
     * change panel.
     */
    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.ivChangeQrcode -> {
                    changeQrCode()
                }
            }
        }
    }
}
