/*
 * Shows a full-screen pager of media items with a save/history bottom toolbar, a long-press action
 * menu, and a timed "fire" mode. The static startActivity packs the launch extras, and
 * getIntentData reads back the timer, history flag and scope type. initView switches on fire mode
 * from mediaInfo, initValue wires the adapter to the list and current position, and
 * bindEventListener hooks up the long-press and toolbar clicks. isFire stays false until initView
 * runs, and both the adapter setup and the long-press handler read it.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.model.GlideUrl
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.base.extensions.canScreenShot
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.downloadPicture
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.visible
import com.pelnono.base.helper.PermissionHelper
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.Permission
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity
import com.pelnono.imbase.utils.ScanQrCodeUtils
import com.pelnono.media.extensions.getCachedFile
import com.pelnono.media.extensions.toLocalPath
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo
import app.glide.GlideUserKey
import net.beltarex.GlideUrlModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowBigMediaActivity : Hilt_ShowBigMediaActivity() {

    /**
     * Only created in fire mode for non-video items, and cancelled and cleared in onDestroy so no
     * tick or finish runs after the screen is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Copied from mediaInfo.isFire in initView; it blocks the long-press menu and makes the
     * adapter finish on completion.
     */
    private var isFire = false

    private var isShowHistory = false

    /**
     * Countdown length in seconds, from the "timer_time" extra; the default is 0.
     */
    private var timerTime = 0L

    /**
     * Starts at 100 and is replaced by the "scopeType" extra if present; passed on to permission
     * requests and the history screen.
     */
    private var mFunctionType = 100

    // 存储前的权限回调检查
    private fun permitStorageDialogFn(onResponse: () -> Unit) {
        // Only scope types 100 and 103 go through an extra permission request before the callback;
        // any other value calls onResponse directly. With no "scopeType" extra, the default 100
        // takes the request path.
        if ((mFunctionType == 100) ||
            (mFunctionType == 103)
        ) {
            PermissionHelper.requestPermission(
                this,
                8,
                mFunctionType
            ) { onResponse() }
        } else {
            onResponse()
        }
    }

    private fun saveMedia() {
        // The item is captured before the permission callbacks, so the download uses the page
        // shown when saving began, even if the pager moves meanwhile.
        val media = mediaInfoBeans[currentPosition]
        // The gates are nested: storage permission, then the scope-dependent request, then a
        // further request, and only then the download of the local path.
        checkPermission({
            permitStorageDialogFn {
                PermissionHelper.requestPermission(
                    this,
                    3,
                    107
                ) {
                    this.downloadPicture(media.sourcePath.toLocalPath())
                }
            }
        }, Permission.STORAGE)
    }

    override fun showBottomToolBar(): Boolean {
        // Decided by the launching mediaInfo, not by the item on the current page.
        return !mediaInfo.isFire
    }

    override fun getIntentData() {
        super.getIntentData()
        timerTime = intent.getLongExtra(
            "timer_time",
            0
        )
        isShowHistory = intent.getBooleanExtra("isShowHistory", false)
        mFunctionType = intent.getIntExtra(
            "scopeType",
            mFunctionType
        )
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Order matters: bindEventListener dispatches by position, so save must stay at index 0
        // and history at index 1. History is added only when isShowHistory is set.
        if (showBottomToolBar()) {
            val menuList: ArrayList<BottomMenuEntity> = ArrayList()
            menuList.add(BottomMenuEntity(R.string.iconfont_download, R.string.save_local_text))
            if (isShowHistory) {
                menuList.add(BottomMenuEntity(R.string.iconfont_file, R.string.histroy_pic))
            }
            bottomToolBar?.setBottomMenus(menuList)
        }
    }

    private fun showFireView() {
        // Fire mode hides the indicator, locks paging and disables screenshots. Screenshots are
        // re-enabled in onFinish, just before the screen closes.
        b.tvViewIndicator.gone()
        b.tvFireTime.visible()
        b.viewPager.setLocked(true)
        canScreenShot(this, false)
        // Items with album type 2 show a fixed label and start no timer.
        if (mediaInfoBeans[currentPosition].albumType == 2) {
            b.tvFireTime.text = getString(R.string.file_video)
        } else {
            // A one-element array lets the anonymous timer change the count. Each tick subtracts
            // one instead of using millisUntilFinished, so with timerTime 5 the label counts down
            // from 5.
            val timer = longArrayOf(timerTime)
            b.tvFireTime.text = getString(
                R.string.recall_by_second,
                timer[0]
            )
            // Total duration is timer[0] × 1000 ms with a 1 s tick; a timerTime of 0 finishes
            // almost at once.
            countDownTimer = object : CountDownTimer(timer[0] * 1000, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    timer[0] = timer[0] - 1
                    b.tvFireTime.text = getString(
                        R.string.recall_by_second,
                        timer[0]
                    )
                }

                override fun onFinish() {
                    timer[0] = 0
                    canScreenShot(this@ShowBigMediaActivity, true)
                    finish()
                }
            }
            countDownTimer?.start()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        isFire = mediaInfo.isFire
        if (isFire) {
            this.showFireView()
        }
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so a pending onFinish cannot call finish on a destroyed
        // screen.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun initValue() {
        super.initValue()
        pagerAdapter.activity = this
        // Passes the fire flag that initView set.
        pagerAdapter.setFinishOnComplete(isFire)
        pagerAdapter.data = mediaInfoBeans
        b.viewPager.adapter = pagerAdapter
        b.viewPager.currentItem = currentPosition
        if (isPlay) {
            // After a 50 ms delay off the main thread, onPageSelected runs on the main thread. The
            // size check skips it when currentPosition is past the end of the list.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(50)
                if (pagerAdapter.data.size > currentPosition) withContext(Dispatchers.Main) {
                    onPageSelected(currentPosition)
                }
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        pagerAdapter.setLongClickListener {
            // Returns true when the menu is shown and false in fire mode, leaving the press
            // unconsumed.
            if (!isFire) {
                showMenuBeforeCheck()
                return@setLongClickListener true
            }
            !isFire
        }

        bottomToolBar?.setItemClickListener { itemView, itemId, position ->
            when (position) {
                0 -> saveMedia()
                // Position 1 pauses the current page's video and then opens the history album with
                // mediaInfo and the scope type.
                1 -> pagerAdapter.pauseVideo(currentPosition)
                    .let {
                        ChatHistoryAlbumActivity.startActivity(
                            this,
                            mediaInfo,
                            this.mFunctionType
                        )
                    }
            }
        }
    }

    /**
     * 显示选项
     * 1.选择联系人发送图片
     * 2.保存至本地
     * 3.扫描二维码 如果有
     */
    private fun showMenuBeforeCheck() {
        val curMediaInfo = mediaInfoBeans[currentPosition]
        var localPath = curMediaInfo.sourcePath
        // If sourcePath does not exist, the Glide cache file for that URL is used instead. With no
        // cached file the path becomes an empty string.
        if (!localPath.isExit()) {
            // 本地不存在时取缓存文件再扫描二维码
            val model =
                GlideUrlModel(
                    GlideUrl(
                        localPath.toLocalPath()
                    ),
                    GlideUserKey.getInstance()
                )
            val file: File? = model.getCachedFile(this)
            localPath = file?.absolutePath ?: ""
        }
        // Both callbacks open the same menu; failure passes an empty string, so the third option
        // is left out.
        CodeUtils.d(
            localPath,
            object : CodeUtils.AnalyzeCallback {
                override fun onAnalyzeFailed() {
                    showLongClickMenuDialog("", curMediaInfo)
                }

                override fun onAnalyzeSuccess(result: String) {
                    showLongClickMenuDialog(result, curMediaInfo)
                }
            })
    }

    private fun showLongClickMenuDialog(qrCodeText: String, albumEntity: AlbumEntity) {
        val menuItems = ArrayList<BottomActionItemModel>()
        menuItems.add(
            BottomActionItemModel(
                getString(R.string.img_menus_select_1),
                1
            )
        )
        menuItems.add(
            BottomActionItemModel(
                getString(R.string.img_menus_select_2),
                2
            )
        )
        // The third option appears only when the result text is non-empty.
        if (!TextUtils.isEmpty(qrCodeText)) {
            menuItems.add(
                BottomActionItemModel(
                    getString(R.string.img_menus_select_4),
                    3
                )
            )
        }
        PopBottomActionDialog(
            this, getString(R.string.operate), menuItems
        ) { itemId ->
            when (itemId) {
                1 -> {
                    ChooseFriendsActivity.startActivity(
                        this, 9,
                        20, albumEntity
                    )
                }

                2 -> {
                    saveMedia()
                }

                3 -> {
                    ScanQrCodeUtils.getInstance().handleScanResult(this, qrCodeText)
                }
            }
        }.showAtBottom(window.decorView)
    }

    companion object {
        /**
         * 打开大图预览
         */
        fun startActivity(
            activity: Activity,
            mediaInfo: MediaInfo,
            isPlay: Boolean,
            timer: Long,
            isShowHistory: Boolean,
            mFunctionType: Int
        ) {
            val intent = Intent(
                activity,
                ShowBigMediaActivity::class.java
            )
            // The keys "timer_time", "isShowHistory" and "scopeType" must match those read in
            // getIntentData. "extra_data_model" and "isPlay" are not read in this class.
            intent.putExtra("extra_data_model", mediaInfo)
            intent.putExtra("isPlay", isPlay)
            intent.putExtra("timer_time", timer)
            intent.putExtra("isShowHistory", isShowHistory)
            intent.putExtra("scopeType", mFunctionType)
            // Started for a result with request code 90, so the caller can match the result in its
            // own result handling.
            activity.startActivityForResult(
                intent,
                90
            )
        }
    }
}
