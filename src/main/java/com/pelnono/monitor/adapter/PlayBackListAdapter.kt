package com.pelnono.monitor.adapter

/**
 * List adapter of the history tracking new ui screen, which holds it in playbackListAdapter.
 */
class PlayBackListAdapter
