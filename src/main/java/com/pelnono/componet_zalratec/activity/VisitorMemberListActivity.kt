package com.pelnono.componet_zalratec.activity



/**
 * 访客成员列表 (the residents of a house, visitors included); the house id comes from the caller.
 */
class VisitorMemberListActivity : Hilt_VisitorMemberListActivity() {

    override fun getHouseId(): String = intent.getStringExtra("id") ?: ""
}
