/*
 * Queues file downloads and lets at most three run at once on top of a shared download manager.
 * Callers add, start, pause or remove DownLoadFileTable tasks through one shared instance. Each
 * start passes a network check and, off Wi-Fi, a one-time confirm dialog before startDownLoad
 * takes a slot in activeCount. Each started task gets a DownLoadListener that keeps downState
 * current and forwards events to the caller's listener in listenerMap. On finish, error or pause,
 * the listener frees the slot and starts the next waiting task; files already downloaded earlier
 * are copied instead of fetched.
 */
package com.pelnono.work.zenrezo.utils

import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.extensions.copy
import com.pelnono.base.extensions.isFileExists
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_transfer.db.DownloadedDb
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.work.R
import kotlin.concurrent.thread

class WorkDownLoadQueueUtil {
    companion object {
        val instance: WorkDownLoadQueueUtil = SingletonHolder.queueUtil
        /**
         * The property instance already compiles to a JVM getter named getInstance, so this
         * function gets the JVM name obtain to keep the two signatures apart.
         */
        @JvmName("obtain")
        fun getInstance(): WorkDownLoadQueueUtil = instance
    }

    /**
     * Set when the user confirms the mobile-data dialog; while true, later starts skip the dialog.
     * Only clearAll resets it.
     */
    private var isNetWorkPrompted = false
    /**
     * Slots taken: raised in startDownLoad, lowered in finishTask, and reset to 0 by pauseAll. It
     * counts tasks this class started, not what the manager reports.
     */
    private var activeCount = 0
    //最大下载数
    private val MAX_QUEUE_COUNT = 3
    //各任务的下载监听
    private val listenerMap = HashMap<Long, HttpDownOnNextListener>()
    /**
     * Waiting and running tasks. A task leaves only on success, through removeTask, or by
     * clearAll; paused and failed tasks stay with downState 2 or 4.
     */
    var downLoadList = ArrayList<DownLoadFileTable>()

    /**
     * 移除listener监听
     */
    private fun removeListener(id: Long) {
        listenerMap.remove(id)
    }

    /**
     * 开始队列下载
     */
    private fun startDownLoad(downLoadModel: DownLoadFileTable) {
        // A task the manager already runs holds its slot, so it is neither started nor counted again.
        if (DownLoadFileManager.instance.getDownLoadingList().contains(downLoadModel)) return
        // When full, the task is not started but its queued copy, found by downId, is marked
        // waiting (0) so startQueuedTasks can pick it up once a slot frees.
        if (activeCount >= MAX_QUEUE_COUNT || downLoadList.isNullOrEmpty()) { //个数达到最大队列数 或 队列为空时
            downLoadList.firstOrNull { it.downId == downLoadModel.downId }?.downState = 0 //强制变为start状态
            listenerMap[downLoadModel.downId]?.onStart()
            return
        }
        Logger.logWarn("sgl", "starDownLoadOperate========" + activeCount)

        // The slot is taken before the lookup, so the copy path below also holds it and gives it
        // back through completeTask.
        activeCount++
        var downloadedInfo: DownLoadedFilesTable? = null
        // 等待查询结束后再读取结果
        thread {
            downloadedInfo = DownloadedDb.instance().downLoadedFilesDao().queryByFilePathId(downLoadModel.downLoadPathSuffix ?: "")
        }.join()
        // If an earlier download of the same file is still on disk, it is copied to savePath and
        // marked done (5), and completeTask frees the slot. A record whose file is gone falls
        // through to a normal download.
        downloadedInfo?.let { downloadedFilesTable ->
            if (downloadedFilesTable.localPath.isFileExists()) {
                Logger.logWarn("sgl", "已下载过的")
                // savePath must be set on any task reaching this line, or the non-null assertion
                // throws.
                downloadedFilesTable.localPath!!.copy(downLoadModel.savePath!!, false)
                downLoadModel.downState = 5
                downLoadModel.updateTime =  App.instance.serverTime
                // 更新DB
                thread {
                    TransferDb.instance().downLoadFileDao().saveOrInsert(downLoadModel)
                }
                completeTask(downLoadModel)
                return
            }
        }

        downLoadModel.listener = DownLoadListener(downLoadModel)
        DownLoadFileManager.instance.startDown(downLoadModel)
    }

    /**
     * Uses downState 0 waiting, 1 downloading, 2 paused, 4 failed and 5 done. Complete, error and
     * pause each free the slot.
     */
    private inner class DownLoadListener(private val downLoadModel: DownLoadFileTable) : HttpDownOnNextListener {

        override fun onComplete() {
            downLoadModel.downState = 5
            // 移除 然后 开始新下载
            completeTask(downLoadModel)
        }

        /**
         * A failed task keeps its place in downLoadList but gives up its slot, so the next waiting
         * task can start at once.
         */
        override fun onError(e: Throwable?) {
            downLoadModel.downState = 4
            finishTask(downLoadModel, false)
            listenerMap[downLoadModel.downId]?.onError(e)
            startWithNetworkCheck() //然后 开始新下载
        }

        override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
            // Progress arriving in state 2 or 3 is dropped, so a late event after onPause does not
            // flip the task back to 1.
            if (downLoadModel.downState == 2 || downLoadModel.downState == 3) return
            downLoadModel.downState = 1
            listenerMap[downLoadModel.downId]?.updateProgress(readLength, countLength, netSpeed)
        }

        override fun onPause() {
            // The task stays queued with state 2, which startQueuedTasks skips until a manual
            // startAllOperate resets it to 0.
            downLoadModel.downState = 2
            finishTask(downLoadModel, false)
            listenerMap[downLoadModel.downId]?.onPause()
            startWithNetworkCheck() //然后 开始新下载
        }

        override fun onNext(t: Any) {
        }

        override fun onStart() {
            downLoadModel.downState = 0
            listenerMap[downLoadModel.downId]?.onStart()
        }
    }

    /**
     * 各种情况的下载 然后 开始新下载
     */
    private fun startWithNetworkCheck() {
        // With no connection nothing starts; onNetworkChanged restarts the queue on reconnect.
        if (!NetworkUtils.isConnected(App.instance.baseContext)) {
            ToastUtils.error(R.string.error_net_hint)
            return
        }
        checkWifiThen(object : CommonCallBack {
            override fun callBack() {
                startQueuedTasks()
            }
        })
    }

    /**
     * 并发控制
     * 开始
     */
    private fun startQueuedTasks() {
        // Iterates over a copy because startDownLoad can reach completeTask, which removes a task
        // from downLoadList during the loop.
        val snapshot = ArrayList(downLoadList)
        for (downLoadFileTable in snapshot) {
            // Example: with activeCount 2 and three waiting tasks, only the first starts; the
            // other two wait for a freed slot.
            if (activeCount >= MAX_QUEUE_COUNT) break
            val downLoadFileList = DownLoadFileManager.instance.getDownLoadingList()
            if (downLoadFileList.contains(downLoadFileTable) || downLoadFileTable.downState != 0) continue
            startDownLoad(downLoadFileTable)
        }
    }

    /**
     * 开始队列中不在传入列表里的等待任务
     */
    private fun startWaitingTasks(dataList: List<DownLoadFileTable>) {
        if (isQueueFull()) return
        for (model in ArrayList(downLoadList)) {
            if (MAX_QUEUE_COUNT <= activeCount) return
            // Tasks in dataList are running in the manager already. Only the other waiting tasks
            // are picked here.
            if (!dataList.contains(model) && model.downState == 0) {
                startDownLoad(model)
            }
        }
    }

    private fun isQueueFull() = activeCount >= MAX_QUEUE_COUNT

    /**
     * 一次完成的
     * 成功  失败  暂停后
     * 都回到
     */
    private fun finishTask(downLoadModel: DownLoadFileTable, isSuccess: Boolean) {
        // The clamp keeps the count from going below 0, for example when onPause arrives after
        // pauseAll has already set it to 0.
        activeCount--
        if (activeCount < 0) activeCount = 0
        if (isSuccess) downLoadList.remove(downLoadModel)
    }

    /**
     * 任务完成 成功后
     */
    private fun completeTask(downLoadModel: DownLoadFileTable) {
        finishTask(downLoadModel, true)
        // The listener is taken out before onComplete, so each completion is reported once and
        // finished tasks leave no listener behind.
        if (listenerMap.containsKey(downLoadModel.downId)) {
            val httpDownOnNextListener = listenerMap[downLoadModel.downId]
            removeListener(downLoadModel.downId) // 删除
            httpDownOnNextListener?.onComplete()
        }
        // This can recurse: another already-downloaded file comes back through completeTask, one
        // level deeper per such file.
        startWithNetworkCheck()  //然后 开始新下载
    }

    /**
     * 根据id 添加监听
     */
    fun putListener(keyId: Long, httpOnNextListener: HttpDownOnNextListener) {
        // Replaces any listener stored for keyId; events look it up by downId each time, so it may
        // be registered before or after the start.
        listenerMap[keyId] = httpOnNextListener
    }

    /**
     * 添加一组Model
     */
    fun addDownLoadTask(downLoadList: List<DownLoadFileTable>) {
        // The insert is not awaited, so tasks may start before their rows are written.
        thread {
            TransferDb.instance().downLoadFileDao().insert(ArrayList(downLoadList))
        }
        this.downLoadList.addAll(downLoadList)
        if (!NetworkUtils.isConnected(App.instance.baseContext)) {
            ToastUtils.error(R.string.error_net_hint)
            return
        }
        checkWifiThen(object : CommonCallBack {
            override fun callBack() {
                // Here downLoadList is the parameter, so only the new tasks are tried; nothing
                // frees a slot inside the loop, so tasks past the free slots are skipped and wait.
                downLoadList.forEach {
                    if (activeCount < MAX_QUEUE_COUNT) {
                        startDownLoad(it)
                    } else {
                        return@forEach
                    }
                }
            }
        })

    }

    /**
     * 根据 ID 删除Model
     */
    fun removeTask(downLoadModel: DownLoadFileTable) {
        removeListener(downLoadModel.downId)
        // 删除后立马移除
        if (DownLoadFileManager.instance.remove(downLoadModel)) {
            finishTask(downLoadModel, true)
            startWithNetworkCheck() //删除 后
        } else {
            downLoadList.remove(downLoadModel)
        }
    }

    /**
     * 当网络状态改变时的回调
     */
    fun onNetworkChanged(isNet: Boolean) {
        Logger.logWarn("sgl", "isNetConnected==$isNet")
        // A reconnect restarts as an automatic start, which leaves paused and failed tasks as they
        // are.
        if (isNet) startAllOperate(false)// 全部开始
    }

    /**
     * 开始所有任务
     */
    fun startAllOperate(isHandOperate: Boolean) {
        val downLoadFileList = DownLoadFileManager.instance.getDownLoadingList()
        if (downLoadList.isNullOrEmpty() && downLoadFileList.isNullOrEmpty()) return //如果没有本地 没有网络的
        //是否是手动开启 而且 当前没有等待队列的
        val isHaveQueueState = prepareStartAll(isHandOperate, downLoadFileList)
        // An automatic start stops here unless the manager has tasks or some queued task is
        // waiting.
        if (!isHaveQueueState) return
        checkWifiThen(object : CommonCallBack {
            override fun callBack() {
                downLoadFileList.forEach {
                    startDownLoad(it)
                }
                // Tasks in the manager's list are excluded, so only other waiting tasks fill the
                // remaining slots.
                startWaitingTasks(downLoadFileList)
            }
        })

    }

    /**
     * 暂停任务
     */
    fun pauseTask(downLoadModel: DownLoadFileTable) {
        if (downLoadModel.downState == 5) return //如果已经下载成功的
        val downLoadFileManager = DownLoadFileManager.instance
        // A task the manager is not running holds no slot, so pausing only marks its queued copy
        // with state 2 and tells the caller's listener.
        if (!downLoadFileManager.getDownLoadingList().contains(downLoadModel)) {//队列不没有 针对没开始的 下载的
            downLoadList.firstOrNull { it.downId == downLoadModel.downId }?.let {
                it.downState = 2
                listenerMap[it.downId]?.onPause()
            }

            return
        }
        // The new listener is set before the pause request, so the events that follow go through
        // this queue's bookkeeping.
        downLoadModel.listener = DownLoadListener(downLoadModel)
        downLoadFileManager.updateDownLoad(downLoadModel)
        downLoadFileManager.pause(downLoadModel) //暂停任务
    }

    /**
     * 开始任务
     */
    fun startTask(downLoadModel: DownLoadFileTable?) {
        downLoadModel ?: run {
            return
        }
        // The task is saved but not added to downLoadList, so when all slots are full it is not
        // kept for a later start.
        thread {
            TransferDb.instance().downLoadFileDao().insert(downLoadModel)
        }

        if (!NetworkUtils.isConnected(App.instance.baseContext)) {
            ToastUtils.error(R.string.error_net_hint)
            return
        }
        checkWifiThen(object : CommonCallBack {
            override fun callBack() {
                startDownLoad(downLoadModel)
            }
        })
    }

    /**
     * 暂停全部
     */
    fun pauseAll() {
        downLoadList.forEach {
            it.downState = 2
        }
        thread {
            TransferDb.instance().downLoadFileDao().insert(downLoadList)
        }
        // Set to 0 directly because the manager pauses every task at once.
        activeCount=0
        DownLoadFileManager.instance.pauseAll()
    }

    fun clearAll() {
        isNetWorkPrompted = false
        downLoadList.clear()
        DownLoadFileManager.instance.pauseAll()
        DownLoadFileManager.instance.removeAll()
    }

    /**
     * 检测是否有下载任务正在进行
     * 判断依据  看是否有并发数量
     */
    fun hasActiveTasks() = activeCount > 0
    /**
     * 校验是否 可以弹出WiFi
     */
    private fun checkWifiThen(dismissAction: CommonCallBack?) {
        // The action runs at once on Wi-Fi or after an earlier confirm; otherwise only the
        // dialog's confirm runs it, so a dismissed dialog starts nothing.
        if (isNetWorkPrompted || NetworkUtils.isWifiConnected(App.instance.baseContext)) dismissAction?.callBack()
        else {
            val dialog = CommonConfirmDialog(App.instance.baseContext)
            dialog.setTitle(R.string.no_auto_correct_title)
            dialog.setData(R.string.traffic_download_tip)
            dialog.setConfirmText(R.string.confirm)
            dialog.setSureResponse {
                isNetWorkPrompted = true
                dismissAction?.callBack()
            }
            dialog.show()
        }
    }

    /**
     * 检测传值是否有效
     * 若传值有效则发向队列 否则继续
     */
    private fun prepareStartAll(isHandStart: Boolean, downLoadFileList: List<DownLoadFileTable>): Boolean {
        // A manual start resets every queued task, paused and failed ones too, to waiting (0),
        // saves them, and always proceeds.
        if (isHandStart) {
            downLoadList.forEach {
                it.downState = 0 //手动 状态置0
            }
            thread {
                TransferDb.instance().downLoadFileDao().insert(downLoadList)
            }
            return true
        }
        // Example: with an empty manager and only paused tasks queued, an automatic start returns
        // false.
        val isHaveQueueState = !downLoadFileList.isNullOrEmpty() // 队列状态
        if (isHaveQueueState) return true
        return downLoadList.any {
            it.downState == 0 //是否有等待队列的
        }
    }
    /**
     * Holds the single shared instance, created on the holder's first access.
     */
    private object SingletonHolder {
        val queueUtil = WorkDownLoadQueueUtil()
    }
}
