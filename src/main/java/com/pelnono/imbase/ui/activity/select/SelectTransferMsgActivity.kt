/*
 * A contact picker that marks the passed-in contacts as already selected and, for certain
 * from_where codes, acts as an authorization picker. The launcher sets from_where equal to the
 * request code. With code 102 or 108 the screen shows a title and a bottom bar whose single menu
 * item offers either to enable or to cancel contact authorization, depending on a stored MMKV
 * flag. With code 102, 104 or 108, goBack passes OK results to BindAuthUtils and finishes on any
 * other result, and other codes keep the base behavior.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.config.CacheKeys
import com.pelnono.base.App
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.BindAuthUtils
import java.util.ArrayList

open class SelectTransferMsgActivity : BaseSelectFriendActivity() {
    /**
     * -1 means no from_where extra was given. Only 102, 104 and 108 change behavior.
     */
    var from = -1

    override fun getIntentData() {
        super.getIntentData()
        from = intent.getIntExtra("from_where", from)
        val serializableExtra = intent.getSerializableExtra(
            "extra_data_list"
        )
        // Here a missing list is allowed, and intentList keeps its base value.
        if (serializableExtra != null) {
            intentList = serializableExtra as ArrayList<ContactEntity>
        }
        // maxLength replaces max only when present; otherwise the base default stays.
        max = intent.getIntExtra("maxLength", max)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (102 == from || 108 == from) {
            setHeadTitle(R.string.see_hg_contacts)
            val list: ArrayList<BottomMenuEntity> = ArrayList()
            // The flag is stored per from code. When it is true the item offers to cancel,
            // otherwise to enable.
            val decodeBool: Boolean =
                App.instance.getMmkv().decodeBool(CacheKeys. getApplyAuthKey(from))
            list.add(
                BottomMenuEntity(
                    R.string.iconfont_add_group, if (decodeBool) R.string.cancel_contacts_auth else R.string.contacts_auth
                )
            )
            bottomToolBar?.setBottomMenus(list)
            bottomToolBar?.setBtnText(R.string.sure_add)
            bottomToolBar?.visible()
        }
        // The save button count starts from the number of pre-selected contacts.
        setSaveBtnText(intentList.size)
    }

    override
    fun bindEventListener() {
        super.bindEventListener()
        // 响应点击事件
        bottomToolBar?.setItemClickListener { _, bottomMenuEntity: BottomMenuEntity, position: Int ->
            if (getString(bottomMenuEntity.text) == getString(R.string.cancel_contacts_auth)) {
                App.instance.getMmkv().encode(CacheKeys.getApplyAuthKey(from), false)
                finish()
            }
        }
        bottomToolBar?.setBtnActionListener {
            // -1 equals Activity.RESULT_OK, so for codes 102, 104 and 108 this adds the selected
            // authorization.
            goBack(-1)
        }
    }

    override fun onBackPressed() {
        // 0 is RESULT_CANCELED, so for those three codes finish() runs before super.onBackPressed.
        goBack(0)
        super.onBackPressed()
    }

    override fun goBack(resultCode: Int) {
        if (102 == from || 104 == from || 108 == from) {
            when (resultCode) {
                // The activity is not finished on this path.
                RESULT_OK -> BindAuthUtils.getInstance().addAuth(this, selectList, from)

                else -> finish()
            }
        } else {
            super.goBack(resultCode)
        }
    }

    override
    fun assemblyData() {
        if (!intentList.isEmpty()) {
            // Contacts are added to selectList before the contact list loads, so they show as
            // already selected.
            selectList.addAll(intentList)
        }
        getConstactDataList()
    }

    companion object {
        fun startActivity(
            context: Activity,  list: ArrayList<ContactEntity>, maxSelectNum: Int, requestCode: Int
        ) {
            val intent: Intent = Intent(context, SelectTransferMsgActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("extra_data_list", list)
            // Reusing the request code as from_where means callers must pass 102, 104 or 108 to
            // get the authorization behavior.
            intent.putExtra("from_where", requestCode)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
