package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the device notice list screen, which holds it in noticeAdapter.
 */
class DeviceNoticeAdapter
