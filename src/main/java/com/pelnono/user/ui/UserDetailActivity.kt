/*
 * Shows one user's profile card. When the shown id equals the logged-in user's id, it also lets
 * that user edit avatar, nickname, sex, birthday and location. Own profiles are drawn from the
 * cached user info and edited through two view models: sex, birthday and location go through
 * UserDetailViewModel.updateUser, and nickname goes through
 * PersonalVirtualAuatarViewModel.updateVirtualUser, whose avatar result is observed. Each observer
 * writes the result to MMKV under "userinfo" before redrawing. Other users' profiles are loaded as
 * a visit card whose numbered fields are copied into a fresh GetUserInfo, and updateUI hands the
 * shown info to UserRecordUpdater.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.widget.PopListDilog
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityDetialUserBinding
import com.pelnono.user.extensions.formatBirthday
import com.pelnono.user.model.param.UpdateUserParam
import com.pelnono.user.model.param.VirtualUserParam
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.PersonalVirtualAuatarViewModel
import com.pelnono.user.viewmodel.UserDetailViewModel
import app.logging.Logger

class UserDetailActivity : BaseBindActivity<ActivityDetialUserBinding>() {
    /**
     * These are the sex codes sent to the server: 0 female, 1 male, -1 unset. getSexText shows any
     * code other than 0 or 1 as the unset text.
     */
    private var FEMALE = 0
    private val viewModel: UserDetailViewModel by viewModels()
    private var userId: Long = 0L
    private val personalViewModel: PersonalVirtualAuatarViewModel by viewModels()
    private val UNKNOW_SEX = -1
    private val MALE = 1
    /**
     * Read once when the activity is built; every edit below changes this object before it is sent
     * and persisted.
     */
    private val userInfo = App.instance.getUserInfo;
    /**
     * Holds the sex of the update in flight; the updateResult observer applies it once and clears
     * it, and ignores emissions while it is null.
     */
    private var pendingSex: Int? = null
    /**
     * Picker entries in position order 0, 1, 2, which the sex picker callback maps to FEMALE, MALE
     * and UNKNOW_SEX.
     */
    val commentList = ArrayList<String>()

    companion object {
        private const val USERID = "ID"

        fun startActivity(context: Context, userId: Long) {
            val intent = Intent(context, UserDetailActivity::class.java).apply {
                putExtra(USERID, userId)
            }
            context.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_detial_user
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setHeadTitle(getString(R.string.app_personal_info))
        commentList.add(getString(R.string.sex_0))
        commentList.add(getString(R.string.sex_1))
        commentList.add(getString(R.string.sex_2))
    }

    override fun getIntentData() {
        // Falls back to -1 when the extra is missing, so the screen is then treated as someone
        // else's profile unless the cached id is -1.
        userId = intent.getLongExtra(USERID, -1)
    }

    override fun showToolbar(): Boolean {
        return true
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llAvatar -> {
                    // 头像
                    PersonalVirtualAvatarActivity.startActivity(context)
                }

                b.llNickname -> {
                    PersonalVirtualNickActivity.startActivityForResult(
                        context as Activity,
                        userInfo.nickName
                    )
                }

                b.llSex -> {
                    val context = context
                    // Choosing position 1 calls modifyUser(1, true) with the loading dialog shown;
                    // the picker's preselection comes from the current sex code.
                    PopListDilog<String>(
                        context, context.getString(R.string.sex_select_title), commentList,
                        userInfo.sex
                    ) { position, s ->
                        when (position) {
                            0 -> {
                                modifyUser(FEMALE, true)
                            }
                            1 -> {
                                modifyUser(MALE, true)
                            }
                            2 -> {
                                modifyUser(UNKNOW_SEX, true)
                            }
                        }
                    }.showAtBottom((context as Activity).window.decorView)
                }

                b.llBirthday -> {
                    PersonalBirthDayActivity.startActivityForResult(
                        context as Activity,
                        userInfo.birthday
                    )
                }

                b.llCorner -> {
                    PersonalCountryActivity.startActivity(this@UserDetailActivity)
                }
            }
        }
    }

    override fun getData() {
        // Only the owner observes the update results; any other id triggers a visit-card load for
        // that id instead.
        if (userId == userInfo.id) {
            viewModel.updateResult.observe(this) {
                val sex = pendingSex ?: return@observe
                pendingSex = null
                userInfo.sex = sex
                App.instance.mmkv.encode("userinfo", userInfo)
                updateUI(userInfo)
            }
            personalViewModel.avatar.observe(this) { avatarPath: String? ->
                dismissDialog()
                Logger.logWtf("setAvatar(avatarPath, false)")
                // Copies the edited avatar, blur flag and nickname onto whatever
                // App.instance.getUserInfo returns now, then persists the captured object.
                App.instance.getUserInfo.avatar = userInfo.avatar
                App.instance.getUserInfo.enableBlur = userInfo.enableBlur
                App.instance.getUserInfo.nickName = userInfo.nickName
                App.instance.mmkv.encode("userinfo", userInfo)
                updateUI(userInfo)
            }
        } else {
            viewModel.loadVisitCard(1,userId)
            viewModel.visitCard.observe(this) {
                val userInfo = GetUserInfo()
                it.userVisitCards?.forEach {
                    // Each visit-card entry fills one field by its numeric id, e.g. 12 → nickName,
                    // 2 → sex parsed as Int, 3 → birthday parsed as Long; unmatched ids are
                    // ignored.
                    when(it.field){
                        12L -> userInfo.nickName=it.value
                        2L ->userInfo.sex=it.value.toInt()
                        13L ->userInfo.avatar=it.value
                        3L ->userInfo.birthday=it.value.toLong()
                        4L ->userInfo.nation=it.value
                        5L ->userInfo.province=it.value
                        6L ->userInfo.city=it.value
                    }
                }
                updateUI(userInfo)
            }
        }
    }

    /**
     * 提交用户资料修改，成功后保存并刷新界面
     * @param sex 性别
     * @param isShowDialog 是否显示加载框
     */
    private fun modifyUser(sex: Int, isShowDialog: Boolean) {
        // Builds the full update from the cached profile plus the given sex, so birthday and
        // location edits also resend the current sex; pendingSex is set before the call so the
        // observer knows what to apply.
        val upParam = UpdateUserParam()
        upParam.signature = userInfo.signature
        upParam.birthday = userInfo.birthday
        upParam.nation = userInfo.nation
        upParam.city = userInfo.city
        upParam.province = userInfo.province
        upParam.sex = sex
        pendingSex = sex
        viewModel.updateUser(upParam, isShowDialog)
    }

    private fun getSexText(sex: Int): String {
        return when (sex) {
            0 -> getString(R.string.female)
            1 -> getString(R.string.male)
            else -> getString(R.string.unset_value)
        }
    }


    private fun updateUI(userInfo:GetUserInfo) {
        // 头像
        b.llAvatar.setStyleLogo(userInfo.avatar)
        // 昵称
        var nickName = userInfo.nickName
        nickName = nickName ?: getString(R.string.unset_value)
        b.llNickname.setStyleText(nickName)
        // 性别
        b.llSex.setStyleText(getSexText(userInfo.sex))
        // 生日
        b.llBirthday.setStyleText(formatBirthday(userInfo.birthday, context))
        // 国籍
        val nation: String = userInfo.nation ?: ""
        val province: String = userInfo.province ?: ""
        val city: String = userInfo.city ?: ""

        // With an empty nation the unset text is shown; otherwise nation, province and city are
        // joined by spaces and an empty province is dropped, e.g. "A", "", "C" gives "A C" and
        // "A", "P", "C" gives "A P C".
        b.llCorner.setStyleText(
            if (TextUtils.isEmpty(nation)) getString(R.string.unset_value)
            else "$nation ${if (!TextUtils.isEmpty(province)) "$province " else ""}$city"
        )

        // Passes the shown info to a UserRecordUpdater, which loadUserOrDefault receives as a
        // (User) -> Unit callback for this id.
        UserCheckUtils.instance.loadUserOrDefault(userInfo.id, UserRecordUpdater(userInfo))
    }

    /**
     * 提交虚拟资料（昵称、头像、模糊）
     */
    private fun updateVirtualUser() {
        val param = VirtualUserParam()
        param.nickName = userInfo.nickName
        param.avatar = userInfo.avatar
        param.enableBlur = userInfo.enableBlur
        personalViewModel.updateVirtualUser(param)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Rows become clickable only on the owner's own profile; other profiles stay read-only.
        if (userId == userInfo.id) {
            singleClickListener.setViews(b.llAvatar, b.llNickname, b.llSex, b.llBirthday, b.llCorner)
        }

    }

    override fun onResume() {
        super.onResume()
        // Redraws the owner's profile on every return to the screen, so changes stored in the
        // cached info while away are shown.
        if (userId == userInfo.id) {
            updateUI(userInfo)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code reads its own extra: 83 a "nickname" string, 10002 a "time" string,
        // 10001 a serialized UpdateUserParam under "data".
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                83 -> {
                    userInfo.nickName = data?.getStringExtra("nickname")
                    // 更新到服务器。
                    updateVirtualUser()
                }
                10002 -> {
                    // The picked time string is converted by dealDateFormat and stored before
                    // modifyUser resends the profile without a loading dialog.
                    userInfo.birthday =
                        TimeUtil.getInstance()?.dealDateFormat(data?.getStringExtra("time"))!!
                    // 网络请求。
                    modifyUser(userInfo.sex, false)
                }
                10001 -> {
                    val upParam =
                        data?.getSerializableExtra("data") as UpdateUserParam
                    userInfo.nation = upParam.nation
                    userInfo.province = upParam.province
                    userInfo.city = upParam.city
                    modifyUser(userInfo.sex, false)
                }
            }
        }
    }

}
