/*
 * Shows the owner's door code and password and lists the doors they hold keys to, each opened
 * remotely by a tap. initData fetches the password-and-code list, keeps the first entry in psw,
 * shows it, and only then asks for the keys with that entry's ownerId. psw is the state that
 * showPsw and the change-password button share: the button updates its passWord in place and
 * redraws. Every failed call ends in an error toast.
 */
package com.pelnono.componet_zalratec.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.RemoteOpenDoorAdapter
import com.pelnono.componet_zalratec.model.entity.ZalraTecPswEntity
import header.HeaderHelper
import zalratec.owner.remote.OwnerServiceClient
import zalratec.remote.CommunityRemoteService

/**
 * 钥匙包: the owner's door password and code (OwnerServiceClient.getPasswordCodeList, the first
 * house listed), a change of the password (updatePassword), and the doors the owner holds keys to
 * (CommunityRemoteService.listOwnerKeys), each opened from afar by a tap (remoteOpenDevice).
 */
class CommunityKeyCaseFragment : Hilt_CommunityKeyCaseFragment() {
    /**
     * Assigned by the Hilt base class's inject() during onAttach, before initView binds it to the
     * list.
     */
    lateinit var adapter: RemoteOpenDoorAdapter

    /**
     * Null until a fetch returns a non-empty list; until then showPsw and the change-password
     * button do nothing.
     */
    private var psw: ZalraTecPswEntity? = null

    override fun getLayoutId(): Int = R.layout.frag_community_key_case

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findView<RecyclerView>(R.id.baseRecyclerView).init(adapter)
    }

    override fun initData() {
        super.initData()
        // An empty list returns from the success lambda before psw is set, so no texts are filled
        // and no keys are requested.
        OwnerServiceClient.getPasswordCodeList(HeaderHelper.getHeaders().toMutableMap()).subscribeBy({ list ->
            psw = list.firstOrNull() ?: return@subscribeBy
            showPsw()
            // Runs only after psw is set, so the entry's ownerId is known.
            CommunityRemoteService.listOwnerKeys(psw?.ownerId, HeaderHelper.getHeaders())
                .subscribeBy({ adapter.setData(it, false) }, { ToastUtils.error(it) })
        }, { ToastUtils.error(it) })
    }

    private fun showPsw() {
        val shown = psw ?: return
        // listOfNotNull drops a missing part: a community name with a null fullNum shows the name
        // alone, with no trailing space.
        findView<TextView>(R.id.tv_key_case_house).text = listOfNotNull(shown.communityName, shown.fullNum).joinToString(" ")
        findView<TextView>(R.id.tv_key_case_code).text = getString(R.string.door_code_format, shown.code)
        findView<TextView>(R.id.tv_key_case_password).text = getString(R.string.door_password_format, shown.passWord)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The second lambda argument is the tapped row's GuardKeyEntity; its entranceGuardId picks
        // the door to open.
        adapter.setItemClickListener { _, key, _ ->
            CommunityRemoteService.remoteOpenDevice(key.entranceGuardId, HeaderHelper.getHeaders())
                .subscribeBy({ ToastUtils.success(R.string.operate_success) }, { ToastUtils.error(it) }, isShowLoading = true)
        }
        findView<View>(R.id.btn_key_case_change_password).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val shown = psw ?: return
                // Only the returned passWord is copied into psw; the code and house stay as first
                // fetched.
                OwnerServiceClient.updatePassword(shown.communityId, shown.houseNumId, HeaderHelper.getHeaders().toMutableMap())
                    .subscribeBy({ changed ->
                        shown.passWord = changed.passWord
                        showPsw()
                    }, { ToastUtils.error(it) }, isShowLoading = true)
            }
        })
    }
}
