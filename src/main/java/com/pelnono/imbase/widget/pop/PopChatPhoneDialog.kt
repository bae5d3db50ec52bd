/*
 * Shows a full-width popup at the bottom for a phone number from chat, offering to dial it or to
 * open the profile of the user found by it. The constructor stores the context and number, then
 * initView inflates the layout, wires three views to onClick and lets initWindow size and style
 * the window. Callers then show it with showAtBottom. Every tap on a wired view dismisses the
 * popup first, and only the two option rows do more.
 */
package com.pelnono.imbase.widget.pop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.permission.UserApiClient as UserApi
import com.pelnono.base.App
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.imbase.R

/**
 * @des 聊天中电话号码的操作弹窗（拨打电话或查看用户）
 */
class PopChatPhoneDialog(
    context: Context,
    phone: String
) : PopupWindow(context),
    View.OnClickListener {

    /**
     * Outer box of the layout; tapping it only dismisses, since onClick has no branch for it.
     */
    private lateinit var llPopBox: RelativeLayout
    private lateinit var llSelect1: LinearLayout
    private lateinit var llSelect2: LinearLayout
    private lateinit var tvText1: TextView

    /**
     * Read at click time, so a change after construction is used by both actions.
     */
    var phone = ""
    var context: Context

    /**
     * Both properties are assigned before initView, which reads context to inflate the layout.
     */
    init {
        this.context = context
        this.phone = phone

        initView()
    }

    private fun initView() {
        val view: View = LayoutInflater.from(context)
            .inflate(
                R.layout.dialog_pop_chat_phone,
                null
            )

        setContentView(view)

        llSelect1 = view.findViewById(R.id.ll_select_1)
        llPopBox = view.findViewById(R.id.ll_popBox)
        tvText1 = view.findViewById(R.id.tv_text_1)
        llSelect2 = view.findViewById(R.id.ll_select_2)

        llSelect1.setOnClickListener(this)
        llSelect2.setOnClickListener(this)
        llPopBox.setOnClickListener(this)

        initWindow()
    }

    /**
     * 初始化窗口
     */
    private fun initWindow() {
        // 设置PopupWindow的宽度
        width = context.resources.displayMetrics.widthPixels
        // 设置PopupWindow的高度
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置PopupWindow可获得焦点
        isFocusable = true
        // 设置PopupWindow可触摸弹窗外围，设置之后才可以使back事件正常响应
        isOutsideTouchable = true
        // 更新PopupWindow的状态
        update()
        // 设置PopupWindow透明效果
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(
            context,
            R.color.viewfinder_mask
        )))
        // 设置PopupWindow出场动画
        setAnimationStyle(R.style.popwindow_anim_style)
    }

    override fun onClick(v: View) {
        dismiss()

        val vId = v.id
        if (vId == R.id.ll_select_1) {
            // Here context must be an Activity or the cast throws; the ACTION_CALL intent, which
            // dials directly, is only built inside the lambda handed to checkPermission with
            // Permission.PHONE_GROUP.
            checkPermission(
                context as Activity,
                {
                    val intent = Intent(
                        Intent.ACTION_CALL,
                        Uri.parse("tel:" + phone)
                    )
                    context.startActivity(intent)
                },
                Permission.PHONE_GROUP
            )
        } else if (vId == R.id.ll_select_2) {
            // Lookup row: queries the user matching phone, passing CommonUtils.segment and the
            // signed-in user's key.
            var observable = UserApi.getUserByKey(
                CommonUtils.segment,
                App.instance.getUserInfo.key,
                phone
            ).io_main()

            observable.subscribeBy(
                {
                    // A null result shows the no-user toast; otherwise a missing userInfo still
                    // opens the page, with id 0.
                    if (it == null) {
                        ToastUtils.error(context.getString(R.string.no_user_hint))
                    } else {
                        UserPageActivity.startActivity(
                            context,
                            it.userInfo?.id ?: 0
                        )
                    }
                },
                {
                    ToastUtils.error(it)
                }
            )
        }
    }

    /**
     * 显示弹窗
     *
     * @param view 依赖视图
     */
    fun showAtBottom(view: View) {
        // The anchor view only supplies the window; the popup sits at its bottom edge with no
        // offset.
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

}
