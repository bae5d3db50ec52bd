/*
 * A bottom popup that shows publishing options in a four-column grid and launches the matching
 * screen when one is tapped. The setup hooks need to run in order: `initView` finds the recycler,
 * then `initValue` builds the adapter on it, then `initEvent` registers this popup as the
 * adapter's click callback. Each of those steps uses `!!` on what the step before it created.
 * `buildMenu` fills the grid from the post's `plateType`. Taps come back through `callBack` as an
 * integer menu id and are routed by `handleMenuSelection`.
 */
package com.pelnono.basemoments.widget

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.helper.PermissionHelper
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.widget.base.BasePopWindow
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.PublishMenuAdapter
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.model.PublishMenuModel
import com.pelnono.basemoments.ui.EditLabelsActivity
import com.pelnono.basemoments.ui.EditRichTextActivity
import com.pelnono.basemoments.ui.EditTextActivity
import com.pelnono.location.ui.HistoryAddressActivity
import com.pelnono.media.decoration.GridSpaceDecoration
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.ui.CameraActivity

class PublishMenuPopWindow(context: Context, private val contentModel: ContentModel?) : BasePopWindow(context), CommonForDataCallBack<Any> {

    private var menuRecycler: RecyclerView? = null
    private var menuAdapter: PublishMenuAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.pop_publish_menu
    }

    override fun initView() {
        width = ViewGroup.LayoutParams.MATCH_PARENT

        // Later steps depend on this field, because `initValue` dereferences it with `!!` and
        // throws if the view was not found.
        menuRecycler = findView(R.id.rlv_calendar_menu)
    }

    override fun initValue() {
        menuRecycler!!.run {
            setHasFixedSize(true)
            menuAdapter = PublishMenuAdapter(R.layout.item_menu, mutableListOf())
            // The four-column spacing decoration matches the four-span grid manager set up below.
            addItemDecoration(GridSpaceDecoration(4, 7.dp2px(), false))
            val manager = GridLayoutManager(this@PublishMenuPopWindow.context, 4)
            manager.orientation = LinearLayoutManager.VERTICAL
            layoutManager = manager
            adapter = menuAdapter
        }
    }

    override fun initEvent() {
        menuAdapter!!.setClickMenuListener(this)
    }

    override fun onClick(v: View?) {
    }

    /**
     * The title and text items always come first and the label item always comes last. What sits
     * between them depends on `plateType`. Example: `plateType` 1 gives ids 1, 2, 3, 4, 5, -1,
     * type 2 gives 1, 2, 3, 4, -1, and type 0 or a missing post or remark gives 1, 2, 5, -1. Any
     * other value gives only 1, 2, -1.
     */
    fun buildMenu(): PublishMenuPopWindow {
        val datas = mutableListOf<PublishMenuModel>()
        datas.add(PublishMenuModel(1, R.string.iconfont_theme, R.string.publish_menu_title))
        datas.add(PublishMenuModel(2, R.string.iconfont_text, R.string.publish_menu_text))
        when (contentModel?.remark?.plateType ?: 0) {
            0 -> {
                datas.add(PublishMenuModel(5, R.string.iconfont_position, R.string.publish_menu_location))
            }
            1 -> {
                datas.add(PublishMenuModel(3, R.string.iconfont_phone, R.string.publish_menu_shot))
                datas.add(PublishMenuModel(4, R.string.iconfont_album, R.string.publish_menu_album))
                datas.add(PublishMenuModel(5, R.string.iconfont_position, R.string.publish_menu_location))
            }
            2 -> {
                datas.add(PublishMenuModel(3, R.string.iconfont_phone, R.string.publish_menu_shot))
                datas.add(PublishMenuModel(4, R.string.iconfont_album, R.string.publish_menu_album))
            }
        }
        datas.add(PublishMenuModel(-1, R.string.iconfont_add_tag, R.string.publish_menu_label))
        // If `initValue` has not created the adapter yet, the list is silently dropped and the
        // grid stays empty.
        menuAdapter?.setData(datas)
        return this
    }

    fun showAtBottom(view: View) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    override fun callBack(data: Any?) {
        // The adapter must report the menu id as an `Int`, since any other type throws
        // `ClassCastException` here.
        handleMenuSelection((data as Int))
    }

    fun handleMenuSelection(data: Int) {
        when (data) {
            -1 -> {
                EditLabelsActivity.startActivity(context as Activity)
            }
            1 -> {
                // Id 1 pre-fills the editor with the contentModel title, or empty when there is none.
                EditTextActivity.startActivity(context as Activity, 20, context.getString(R.string.pub_title), context.getString(R.string.input_title_hint), contentModel?.title ?: "")
            }
            2 -> {
                EditRichTextActivity.startActivity(context as Activity, 2000, null)
            }
            3 -> {
                // The camera launches only inside the permission callback, and the shared album
                // selection is cleared first so earlier picks are not carried into the new
                // capture.
                PermissionHelper.requestPermission(context, 2, 102) {
                    AlbumSelectionConfig.getInstance().getSelectedMedia().clear()
                    CameraActivity.startActivity(context as Activity)
                }
            }
            4 -> {
                // The album opens with GIFs allowed and compression turned off.
                PermissionHelper.requestPermission(context, 3, 102) {
                    AlbumSelector.create(context as Activity)
                            .openAlbum()
                            .setCanGif(true)
                            .setCompresss(false)
                            .start()
                }
            }
            5 -> {
                PermissionHelper.requestPermission(context, 7, 102) {
                    HistoryAddressActivity.startActivity(context as Activity)
                }
            }
        }
        // The popup closes for every id, including unknown ones, and it closes right away even
        // while a permission request is still pending.
        dismiss()
    }
}
