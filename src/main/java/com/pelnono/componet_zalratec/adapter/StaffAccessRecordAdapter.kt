package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the staff access record screen, which holds it in staffAdapter.
 */
class StaffAccessRecordAdapter
