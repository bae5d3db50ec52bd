package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the guard view talk screen, which holds it in guardViewTalkAdapter.
 */
class GuardViewTalkAdapter
