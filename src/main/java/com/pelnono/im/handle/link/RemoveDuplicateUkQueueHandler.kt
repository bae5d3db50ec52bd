/*
 * Filters queued incoming message tasks, accepting those already at status 3, commands, recalls
 * and own-device echoes without further work, and catching repeated unique keys. Each new key is
 * built from the current user id, sender id and ukTime. It is recorded in the shared
 * YhMessageManager.uniqueKeyArr and persisted to mmkv, so isImMessageUkDupucate can recognise
 * repeats later.
 */
package com.pelnono.im.handle.link

import app.config.CacheKeys
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.extensions.executorService
import com.pelnono.base.extensions.toJson
import com.pelnono.im.db.entity.YhTask
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager

class RemoveDuplicateUkQueueHandler : AbsImQueueHandler() {
    //队列任务开始
    override fun handle(task: YhTask): Boolean {
        // A task whose status is already 3 is reported as handled, with no further checks.
        if (task.status != null && task.status == 3) {
            return true
        }
        val messagesBean = task.data
        //去除指令消息
        if (messagesBean.cmd == 6) {
            return true
        }
        //过滤撤回消息
        if (messagesBean.isRecall == 1L) {
            return true
        }
        //过滤自己在其他设备发送的消息
        if (messagesBean.fromId == App.instance.getUserInfo.id) {
            return true
        }
        if (isImMessageUkDupucate(messagesBean)) {
            Logger.logInfo(YhMessageManager.TAG,"重复  ${if(messagesBean.offline)"离线" else "在线"}消息---- uk:${messagesBean.fromId}${messagesBean.ukTime} type:${messagesBean.type} data:${toJson(messagesBean)}" )
            //重复的uk消息：离线消息直接标记为5，在线消息按不重试处理
            if (messagesBean.offline) {
                task.status = 5
                return true
            }
            return withNoRetryTask(task)
        }
        // Example: user 7, sender 12 and ukTime 300 give the key "712300". The stored value is
        // unused; only the key matters.
        YhMessageManager.uniqueKeyArr.put("" + App.instance.getUserInfo.id + messagesBean.fromId + messagesBean.ukTime, 0)
        executorService()
        // The whole key set is saved to mmkv under CacheKeys.getUkArrKey(), so it is kept across
        // restarts.
        App.instance.mmkv.putStringSet(CacheKeys.getUkArrKey(), YhMessageManager.uniqueKeyArr.snapshot().keys)

        return true
    }

    /*
        * 是否重复的uk
        * */
    fun isImMessageUkDupucate(packet: Packet): Boolean {
        // Scans a snapshot of the keys one by one. It returns false for an empty map or when no
        // key matches.
        val uniqueKeyArr = YhMessageManager.uniqueKeyArr.snapshot()
        if (uniqueKeyArr.isEmpty()) return false
        for ((key) in uniqueKeyArr) {
            // The key as handle stores it: user id, sender id and ukTime with no separator.
            if (key == "" + App.instance.getUserInfo.id + packet.fromId + packet.ukTime) {
                return true
            }
        }
        return false
    }
}
