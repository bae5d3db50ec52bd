/*
 * Base screen for picking album images from a three-column grid, with a bottom bar holding an
 * origin toggle and a done button. Tapping an item's checkbox refreshes the bar's label and done
 * count. Any other tap records the position, then opens the chop screen (single select) or the
 * preview screen. Done either finishes at once or compresses each selected image on an IO thread
 * and writes the new paths back into the shared selection list, then returns RESULT_OK. Selection
 * and origin state live in the AlbumSelectionConfig and AlbumPickMemoryUtil singletons.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isHttpPath
import com.pelnono.base.extensions.isImageFileNoGif
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.media.R
import com.pelnono.media.decoration.GridSpaceDecoration2
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.AlbumPickMemoryUtil
import com.pelnono.thirdlib.lubancompress.Luban
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * adapter() is called on every use here, both to bind the grid and to read clicked items by
 * position, so positions only line up if it returns the adapter bound in initView.
 */
abstract class BaseAlbumPickerActivity : BaseActivity() {

    lateinit var recyclerView: RecyclerView
    private lateinit var mIvSource: TextView
    /**
     * Kept so onDestroy can cancel a compression still running.
     */
    private var compressDisposable: Disposable? = null

    abstract fun adapter(): BaseNormalAdapter<AlbumEntity>

    override fun getLayoutId() = R.layout.activity_base_list

    override fun bindEventListener() = adapter().run {
        // The checkbox id tells a toggle tap apart from a tap on the image itself.
        setItemClickListener { view, _, position ->
            if (view.id == R.id.cb_item_img_picker_check) {
                setSourceBtnText()
                setDoneBtnState()
            } else {
                AlbumPickMemoryUtil.instance.saveLastPosition(position)
                if (AlbumSelectionConfig.instance.isSingleSelect()) {
                    // Single select replaces the whole selection with the tapped item before
                    // cropping.
                    AlbumSelectionConfig.instance.selectAlbumList.clear()
                    AlbumSelectionConfig.instance.selectAlbumList.add(adapter().list[position])
                    ImageChopActivity.startActivity(this@BaseAlbumPickerActivity)
                } else {
                    // The flag is true when this item's checkbox is hidden.
                    AlbumPreviewActivity.startActivity(this@BaseAlbumPickerActivity, View.GONE == view.findViewById<CheckBox>(R.id.cb_item_img_picker_check).visibility)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        recyclerView = findViewById(R.id.baseRecyclerView)
        recyclerView.init(adapter(), 3)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        findViewById<SwipeRefreshLayout>(R.id.baseRefreshLayout)?.isEnabled = false
        recyclerView.addItemDecoration(GridSpaceDecoration2(3, 6.dp2px()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 添加底部view
        val bottomView = View.inflate(this, R.layout.include_img_picker_bottom, null)
        baseContentView?.addView(bottomView)
        // Inflated without a parent, the bar gets its params from addView, so this cast holds when
        // baseContentView is a RelativeLayout.
        val bottomLayoutParams = bottomView.layoutParams as RelativeLayout.LayoutParams
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)

        val mRecyclerParams = findViewById<SwipeRefreshLayout>(R.id.baseRefreshLayout)?.layoutParams as RelativeLayout.LayoutParams
        // Pins the refresh layout holding the grid above the bar, so the last row is not covered.
        mRecyclerParams.addRule(RelativeLayout.ABOVE, bottomView.id)

        singleClickListener.setViews(
            bottomView.findViewById<View>(R.id.tv_img_picker_source),
            bottomView.findViewById<View>(R.id.btn_img_pick_done)
        )

        mIvSource = findViewById(R.id.tv_img_picker_source)
        mIvSource.visibleOrGone(AlbumSelectionConfig.instance.isShowOrigin())
        // In single select a tap goes straight to cropping, so the bar has no use.
        if (AlbumSelectionConfig.instance.isSingleSelect()) {
            bottomView.gone()
        } else {
            bottomView.visible()
        }
    }
    /**
     * Property initializers run at construction, so this listener exists before onCreate registers
     * it despite being declared below.
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) = when (v.id) {
            R.id.tv_img_picker_source -> {
                val isSelected = findViewById<TextView>(R.id.tv_img_picker_source).isSelected
                setSourceSelected(!isSelected)
                // The toggle state is also stored so it outlives this screen.
                AlbumPickMemoryUtil.instance.setOriginSelected(!isSelected)
            }
            R.id.btn_img_pick_done -> doneOperate()
            else -> { }
        }
    }

    protected fun doneOperate() {
        // With nothing selected, done does nothing.
        if (AlbumSelectionConfig.instance.selectAlbumList.isEmpty()) {
            return
        }
        dismissDialog()
        if (AlbumPickMemoryUtil.instance.isDirectFinish()) {
            // Skips compression and returns the selection as it is.
            finishResult()
        } else {
            showDialog()
            compressDisposable = Observable.fromIterable(AlbumSelectionConfig.instance.selectAlbumList)
                .map { entity ->
                    Luban.with(context).ignoreBy(100).filter { path -> path.isImageFileNoGif() }.load(entity.sourcePath)
                        .get()[0]
                }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // toList keeps the fromIterable order, so result i belongs to entity i. With
                    // three selected, entity 1 gets it[1].absolutePath as thumbPath.
                    if (AlbumSelectionConfig.instance.selectAlbumList.size == it.size) {
                        var index = 0
                        val size = it.size
                        while (index < size) {
                            val entity = AlbumSelectionConfig.instance.selectAlbumList[index]
                            val newPath = it[index].absolutePath
                            // An http result path marks the entity as not compressed.
                            entity.isComPress = !newPath.isHttpPath()
                            entity.thumbPath = newPath
                            AlbumSelectionConfig.instance.selectAlbumList.set(index, entity)
                            index++
                        }
                        finishResult()
                    }
                }, {
                    // On failure the selection is left unchanged and the screen stays open.
                    dismissDialog()
                })
        }
    }

    override fun onDestroy() {
        // Disposing drops the pending result, so finishResult is not called on a destroyed
        // activity.
        compressDisposable?.dispose()
        super.onDestroy()
    }

    private fun setSourceBtnText() {
        // The size suffix shows only when the origin toggle is on and something is selected.
        // Otherwise the label is the plain origin text.
        val sizeText =
                if (mIvSource.isSelected && AlbumSelectionConfig.instance.selectAlbumList.isNotEmpty())
                    AlbumSelectionConfig.instance.getOriginSizeText()
                else ""

        mIvSource.text = getString(R.string.picture_origin) + sizeText
    }

    open fun finishResult() {
        dismissDialog()
        // Returns the launching intent as the result data. Callers read the selection from the
        // shared config.
        setResult(Activity.RESULT_OK, intent)
        // Resets the origin flag so the next picker starts with it off.
        AlbumPickMemoryUtil.instance.setOriginSelected(false)
        AppManager.instance().finishActivity(this)
    }

    /**
     * Returns the count for subclasses. With 0 the button reads plain done, is dimmed to 0.4 and
     * is not clickable. With 2 it reads done_format filled with "(2)".
     */
    open fun setDoneBtnState(): Int {
        val selectedCount = AlbumSelectionConfig.instance.getSelectedCount()
        val btnDone = findViewById<Button>(R.id.btn_img_pick_done)
        if (selectedCount == 0) {
            btnDone.setText(R.string.done)
        } else {
            btnDone.text = getString(R.string.done_format, "($selectedCount)")
        }
        btnDone.isClickable = selectedCount != 0
        btnDone.alpha = if (selectedCount == 0) 0.4f else 1.0f
        return selectedCount
    }

    /**
     * Updates the toggle and its label together so the size suffix matches the selected state.
     */
    fun setSourceSelected(isSelect: Boolean) {
        mIvSource.isSelected = isSelect
        setSourceBtnText()
    }

}
