/*
 * Shows a full-screen, swipeable preview of image paths passed in the launching intent, opening at
 * a given index. The companion's startActivity packs the list and position as extras and launches
 * for a result. The base-class hooks getIntentData, initView and initValue then read those extras,
 * restyle the toolbar, hide the bottom bar, and hand the list to the injected adapter that backs
 * the ViewPager. The adapter also receives this activity, a long-click listener and the toolbar.
 */
package com.pelnono.media.ui

import android.view.View
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.pelnono.base.extensions.gone
import com.pelnono.base.ui.BaseActivity
import com.pelnono.media.R
import com.pelnono.media.adapter.GallerySimplePreviewAdapter
import com.pelnono.media.hilt.AlbumSelectionConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.logging.Logger

@AndroidEntryPoint
class GallerySimplePreviewActivity : Hilt_GallerySimplePreviewActivity() {

    /**
     * Injected by Hilt; initValue fills in its data, activity, long-click listener and top
     * container.
     */
    @Inject
    lateinit var adapter: GallerySimplePreviewAdapter
    @Inject
    lateinit var albumSelectionConfig: AlbumSelectionConfig

    //是否选中，默认false
    private var isSelected  = false

    /**
     * Page to open first, taken from the "position" extra; it is 0 when the extra is absent.
     */
    private var mCurItem = 0


    override fun getIntentData() {
        // startActivity never puts "isSelected", so a launch through it leaves this false.
        isSelected = intent.getBooleanExtra("isSelected", false)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_preview
    }

    override fun initValue() {
        adapter.activity= this
        adapter.longClickListener = View.OnLongClickListener {
            Logger.logWtf("!3213")
            true
        }
        super.initValue()
        // The "list" extra must be present; startActivity always supplies it, and without it the
        // cast fails.
        adapter.data = (intent.getSerializableExtra("list") as ArrayList<String>)
        val baseViewPager: ViewPager? = findViewById(R.id.baseViewPager)
        baseViewPager?.adapter = adapter
        mCurItem = intent.getIntExtra("position",0)
        // Passing false jumps straight to the page instead of animating from page 0, so position 5
        // opens directly on the sixth image.
        baseViewPager?.setCurrentItem(mCurItem,false)
        adapter.mTopContainer = toolbar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.picture_preview))
        //底部
        val rl_img_preview_bottom: RelativeLayout? = findViewById(R.id.rl_img_preview_bottom)
        rl_img_preview_bottom?.isClickable = false
        rl_img_preview_bottom?.setBackgroundResource(R.drawable.bg_img_preview_bottom)
        toolbar?.setHeadBg(R.drawable.bg_img_preview_head)
        toolbar!!.goneLine = true
        toolbar?.setRightList(ArrayList())
        // The bottom bar is styled first and then hidden, so it takes up no space in this preview.
        rl_img_preview_bottom?.gone()
    }


    override fun isFullScreen(): Boolean {
        return true
    }
    override fun transparentStatusBar(): Boolean {
        return true
    }


    companion object{
        const val REQUESTCODE: Int = 9906

        /**
         * The result comes back to the caller's onActivityResult under REQUESTCODE 9906.
         */
        fun startActivity(activity: Activity, list : ArrayList<String>,positon:Int) {
            val intent = Intent(activity, GallerySimplePreviewActivity::class.java)
            intent.putExtra("list",list)
            intent.putExtra("position",positon)
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }
}
