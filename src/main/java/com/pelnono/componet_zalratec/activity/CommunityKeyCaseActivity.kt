package com.pelnono.componet_zalratec.activity

import android.os.Bundle
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.fragment.CommunityKeyCaseFragment

/**
 * 钥匙包 (route /zalraTec/Owner/QrAndPswAct: a door password notice, the chat log's door-key row):
 * the owner's door password, code and keys, shown by CommunityKeyCaseFragment.
 */
class CommunityKeyCaseActivity : Hilt_CommunityKeyCaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_fragment_base

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.door_key_case_title)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_base, CommunityKeyCaseFragment()).commit()
        }
    }
}
