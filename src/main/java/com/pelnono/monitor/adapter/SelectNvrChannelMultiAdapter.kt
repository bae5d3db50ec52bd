package com.pelnono.monitor.adapter

/**
 * List adapter of the select nvr channel screen, which holds it in adapter.
 */
class SelectNvrChannelMultiAdapter
