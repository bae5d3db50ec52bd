package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the check in record screen, which holds it in checkInRecordAdapter.
 */
class CheckInRecordAdapter
