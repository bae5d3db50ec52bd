package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the access records detail screen, which holds it in recordAdapter.
 */
class AccessRecordsDetailAdapter
