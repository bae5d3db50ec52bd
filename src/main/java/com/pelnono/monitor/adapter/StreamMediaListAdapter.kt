package com.pelnono.monitor.adapter

/**
 * List adapter of the stream media list screen, which holds it in adapter.
 */
class StreamMediaListAdapter
