package com.pelnono.monitor.adapter

import com.pelnono.device.model.YHMonitors

/**
 * List adapter of the history tracking new ui screen, which holds it in playbackListAdapter; it
 * plays back through the app-wide monitors it is made with.
 */
class PlayBackListAdapter(val yhMonitors: YHMonitors)
