/*
 * Serializable holder of view and download counts, with an add time, user id, name, icon and the
 * last view and download times.
 */
package com.pelnono.work.zenrezo.model.entity.base

import java.io.Serializable

class ViewsRecordsBean : Serializable {
    /**
     * name : 翻译作业
     * addTime : 1611139977
     * views : 0
     * downloads : 0
     * icon : adf
     * lastViewTime : 1611098170
     * lastDownloadTime : 1611098170
     */
    var name: String? = null
    /**
     * Times here are Long, unlike the Int addTime in BlockRecordsBean.
     */
    var addTime: Long = 0
    var views: Long = 0
    var downloads: Long = 0
    var userId: Long = 0
    var icon: String? = null
    var lastViewTime: Long = 0
    var lastDownloadTime: Long = 0
}
