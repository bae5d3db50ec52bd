/*
 * An activity that shows images from a shared in-memory store as a picker list, either all images
 * or only those of one folder. It asks for storage permission before opening itself for a result,
 * then loads albums through the view model. Each loadCompleted signal picks the list, registers it
 * as current in AlbumPickMemoryUtil and scrolls to its end. Toolbar items open the folder list and
 * the selected-items screens, whose OK results either finish this picker or set a folder filter
 * and re-fire loadCompleted. onResume syncs the done button and toolbar entries with the shared
 * selection.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.Permission
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumPickerAdapter
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumFolderEntity
import com.pelnono.media.utils.AlbumPickMemoryUtil
import com.pelnono.media.viewmodel.AlbumPickViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 相册作为选择源头
 */
@AndroidEntryPoint
class AlbumPickerActivity : Hilt_AlbumPickerActivity() {
    companion object {
        const val REQUESTCODE = 9903
        fun startActivity(activity: Activity) {
            // 需要存储权限后才打开相册
            activity.checkPermission({
                activity.startActivityForResult(
                    Intent(activity, AlbumPickerActivity::class.java),
                    REQUESTCODE
                )
            }, Permission.STORAGE)
        }
    }

    lateinit var adapter: AlbumPickerAdapter
    val viewModel: AlbumPickViewModel by viewModels()

    /**
     * Null or empty means show all albums; it is set only from the 9904 result.
     */
    private var folderPath: String? = null
    /**
     * Built in initToolbar but not added there; setDoneBtnState inserts or removes it at the front
     * of the toolbar list.
     */
    private var albumSelected: HeadEntity? = null

    override fun adapter(): BaseNormalAdapter<AlbumEntity> {
        return adapter
    }

    override fun getData() {
        viewModel.activity = this
        viewModel.loadAlbums()
        // Runs on every emission, including the manual true set in onActivityResult. If no folder
        // matches folderPath, adapter.list keeps its previous contents and that list is
        // re-registered as current.
        viewModel.loadCompleted.observe(this) {
            if (!folderPath.isNullOrEmpty()) {
                for (entity: AlbumFolderEntity in AlbumPickMemoryUtil.getInstance().getFolderList()) {
                    if (folderPath == entity.folderPath) {
                        adapter.list = entity.getAlbumList()
                        break
                    }
                }
            } else {
                adapter.list = AlbumPickMemoryUtil.getInstance().getAllAlbums()
            }
            AlbumPickMemoryUtil.getInstance().setCurrentList(adapter.list)
            adapter.notifyDataSetChanged()
            // Jumps to the last item, e.g. 50 items gives position 49.
            recyclerView.scrollToPosition(adapter.itemCount - 1)
        }
    }

    override fun initToolbar() {
        val rightList = arrayListOf<HeadEntity>()
        rightList.add(
            HeadEntity(
                getString(R.string.iconfont_album),
                getString(R.string.album_group)
            )
        )
        albumSelected = HeadEntity(
            getString(R.string.selected_icon),
            getString(R.string.album_selected)
        )

        toolbar?.rightList = rightList
        toolbar?.setItemClickListener { _, item, _ ->
            when (item.bottomTx) {
                getString(R.string.album_group) -> {
                    // 相册数据源，点击跳转到相册文件夹列表界面
                    AlbumFolderListActivity.startActivity(this)
                }
                getString(R.string.album_selected) -> {
                    // 已选择数据源，点击跳转到已选择界面
                    AlbumSelectedActivity.startActivity(this)
                }
            }
        }
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.scan_photo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                9905,
                9906,
                9915 -> {
                    // 确定
                    finishResult()
                }
                9904 -> {
                    // 过滤文件夹后的数据源
                    folderPath = data!!.getStringExtra("folderPath")
                    // Setting the value re-runs the observer in getData with the new folder filter
                    // without calling loadAlbums again.
                    viewModel.loadCompleted.value = true
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 屏幕方向变换刷新
        AppManager.instance().finishActivity(this)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // The done button and toolbar are refreshed first, then the selected source is applied
        // from the shared store.
        setDoneBtnState()
        setSourceSelected(AlbumPickMemoryUtil.getInstance().getSelectedSource())
    }

    /**
     * 设置按钮状态
     */
    override fun setDoneBtnState(): Int {
        // Size 0 removes the entry at index 0 when the list has more than one item; otherwise the
        // selected entry is added at index 0 only while the list has exactly one item. For
        // example, the first selection turns [group] into [selected, group].
        val size = super.setDoneBtnState()
        if (size == 0) {
            if (toolbar?.rightList!!.size > 1) {
                toolbar?.rightList!!.removeAt(0)
            }
        } else {
            if (toolbar?.rightList!!.size == 1) {
                toolbar?.rightList!!.add(0, albumSelected!!)
            }
        }
        toolbar?.toolbarAdapter!!.notifyDataSetChanged()
        // Returns 0 whatever the count was.
        return 0
    }

}
