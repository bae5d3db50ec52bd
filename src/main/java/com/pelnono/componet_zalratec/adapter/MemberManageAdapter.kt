package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the member manage screen, which holds it in memberAdapter.
 */
class MemberManageAdapter
