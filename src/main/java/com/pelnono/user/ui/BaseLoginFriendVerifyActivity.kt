package com.pelnono.user.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityLoginFriendVerifyBinding
import com.pelnono.user.model.entity.AuxValidationFriendAvatarEntity

/**
 * Login by friend check: the avatars of "data" are shown, the user picks the friends among them and
 * the ids picked are sent as the check (loginAction). Extras: "extra_phone" the account,
 * "account_type", "isCodeLogin".
 */
abstract class BaseLoginFriendVerifyActivity : BaseBindActivity<ActivityLoginFriendVerifyBinding>() {

    var account: String = ""
    var curAccountType = 0
    var isMobileLoginByCode = true
    var avatars: List<AuxValidationFriendAvatarEntity> = emptyList()
    private val picked = LinkedHashSet<Long>()

    override fun getLayoutId() = R.layout.activity_login_friend_verify

    override fun getIntentData() {
        super.getIntentData()
        account = intent.getStringExtra("extra_phone") ?: ""
        curAccountType = intent.getIntExtra("account_type", 0)
        isMobileLoginByCode = intent.getBooleanExtra("isCodeLogin", true)
        @Suppress("UNCHECKED_CAST")
        avatars = intent.getSerializableExtra("data") as? List<AuxValidationFriendAvatarEntity> ?: emptyList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.user_friend_verification)
        val size = 56f.dp2px().toInt()
        avatars.forEach { entity ->
            val image = ImageView(this)
            image.layoutParams = LinearLayout.LayoutParams(size, size)
            image.loadAvatar(entity.avatar)
            image.alpha = 0.5f
            image.setOnClickListener {
                // A tap picks the friend, a second tap drops it again.
                if (!picked.remove(entity.id)) picked.add(entity.id)
                image.alpha = if (entity.id in picked) 1f else 0.5f
            }
            b.llAvatars.addView(image)
        }
        b.btnVerify.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (picked.isEmpty()) {
                    ToastUtils.error(R.string.user_pick_friends)
                } else {
                    loginAction(picked.map { it.toString() })
                }
            }
        })
    }

    /** Logs in with the ids of the friends picked. */
    abstract fun loginAction(filter: List<String>)

    /** A login that did not pass the check. */
    open fun baseResult(status: Int?) {
        ToastUtils.error(R.string.user_friend_verification_failed)
    }
}
