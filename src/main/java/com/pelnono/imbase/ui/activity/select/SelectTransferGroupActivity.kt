/*
 * Lets the user pick one member from a contact list passed in by the caller as the group's new
 * owner, then calls the transfer endpoint and opens that group's chat on success. The launcher
 * puts the group id and contacts into the intent, and getIntentData reads them back. assemblyData
 * sorts the contacts for the adapter and the side index, and initValue caps the selection at one.
 * Confirming sends the transfer with an empty password, while a result with request code 22 opens
 * a password dialog whose encrypted input goes through the same call.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.logging.Logger
import app.remote.GroupApi
import app.sort.ContactPinyinComparator
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.model.param.TransferGroupParam
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.widget.ValidationPswDialog
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description：选择成员转让群
 */
class SelectTransferGroupActivity : BaseSelectFriendActivity() {

    override fun getIntentData() {
        super.getIntentData()
        // If the extra is absent, groupId becomes -1.
        groupId = intent.getLongExtra("groupId", -1)
        // The caller must put the list under this key, because a missing extra makes the cast to a
        // non-null list throw.
        intentList = intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>
    }

    override fun initValue() {
        super.initValue()
        //最大选择人数
        max = 1
    }

    /**
     * Only the first selected contact is sent, which matches the cap of one, and psw is passed
     * through unchanged as securityPassword.
     */
    private fun transferApiFn(psw: String) {
        val param = TransferGroupParam().apply {
            groupId = this@SelectTransferGroupActivity.groupId
            userId = selectList[0].id
            securityPassword = psw
        }

        // The request carries the current user's key. Success goes to the group chat, and failure
        // is shown as a toast.
        GroupApi.instance.transferGroup(
            App.instance.getUserInfo.key,
            param.getBody()
        ).io_main().subscribeBy({
            goGroupChat() //跳转
        }, {
            ToastUtils.error(it)
        }, true)
    }

    private fun goGroupChat() {
        // The group row is read from the local database on IO, and the chat screen is started back
        // on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val group = ImDb.instance().groupDao().getGroupById(groupId)

            withContext(Dispatchers.Main) {
                ChatActivity.startActivity(
                    this@SelectTransferGroupActivity,
                    group!!.id,
                    group.name,
                    group.avatar,
                    5,
                    true
                )
            }
        }
    }



    /**
     * With nothing selected, the click does nothing.
     */
    override fun onClickSelectSure() {
        if (selectList.isNotEmpty()) {
            transferApiFn("")
        }
    }

    private fun getResult() {
        // The entered password is DES-encrypted, and null input is treated as an empty string. If
        // encryption throws, the error is logged and no request is sent.
        ValidationPswDialog(context, object : CommonForDataCallBack<String> {
            override fun callBack(data: String?) {
                var mobileSecurity: String? = null
                try {
                    mobileSecurity = DesUtils.getInstance().encryptForDes(data ?: "", "KEY_HERE")
                } catch (e: Exception) {
                    Logger.logWtf(e.message)
                }
                if (mobileSecurity != null) {
                    transferApiFn(mobileSecurity)

                }
            }
        }).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The password dialog opens only when the result is OK and the request code is 22. Any
        // other result is ignored here.
        if (resultCode == RESULT_OK && requestCode == 22) {
            //成功的话，我们直接发起转让
            getResult()
        }
    }

    override fun assemblyData() {
        list.addAll(intentList)
        // Sorting happens in place before the adapter and the side index get the list, so both
        // follow the same pinyin order.
        Collections.sort(list, ContactPinyinComparator())
        selectFriendAdapter.setData(list)
        assemblySideCode()
    }

    companion object {
        fun startActivity(
            context: Activity,
            groupId: Long,
            entities: ArrayList<ContactEntity>,
            requestCode: Int,
        ) {
            val intent = Intent(context, SelectTransferGroupActivity::class.java)
            intent.putExtra("extra_data_list", entities)
            intent.putExtra("groupId", groupId)
            // The request code given here is the one the launching activity receives in its own
            // onActivityResult.
            context.startActivityForResult(intent, requestCode)
        }
    }



}
