/*
 * Shows the shared list `AlbumSelectionConfig.getInstance().allImg` in a three-column grid, with a
 * bottom button that ends the screen with RESULT_OK. Tapping a cell stores its position in
 * `AlbumPickMemoryUtil` and opens `SeeVideoActivity`, which pages through and can delete from the
 * same shared list. `onActivityResult` refreshes the grid when that viewer returns RESULT_OK, and
 * appends any list delivered under "data" for this class's own request code. The toolbar either
 * closes the screen or opens the camera, depending on the "from" extra, or reopens the album
 * picker.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumBaseAdapter
import com.pelnono.media.decoration.GridSpaceDecoration2
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.utils.AlbumPickMemoryUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_base_list.*

@AndroidEntryPoint
class SeeAllVideoActivity : Hilt_SeeAllVideoActivity() {
    // Assigned in initView from `baseRecyclerView`, so reading it earlier throws, as it is
    // lateinit.
    lateinit var recyclerView: RecyclerView

    @Inject
    lateinit var adapter: AlbumBaseAdapter

    // Confirm button: return the current intent as result
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // Returns the launching intent unchanged, so the caller gets back its own extras such
            // as "from".
            var intent = this@SeeAllVideoActivity.intent
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        /**
         * Request code used to start this screen; it is also passed to
         * `CameraActivity.startActivity` in `initToolbar`.
         */
        const val REQUESTCODE = 9913
        /**
         * `from` defaults to 0; a value of 1 makes the first toolbar item close this screen
         * instead of opening the camera.
         */
        fun startActivity(activity:Activity,from:Int=0) {
            val intent = Intent(activity, SeeAllVideoActivity::class.java)
            intent.putExtra("from",from)
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.all_ressources)
        baseEmptyView?.setState(EmptyView.Status.DISMISS)
        baseRefreshLayout?.isEnabled=false
        // Uses the shared `allImg` list, which `SeeVideoActivity` also takes as its adapter data.
        adapter.setList(AlbumSelectionConfig.getInstance().allImg)
        recyclerView= baseRecyclerView as RecyclerView
        recyclerView.init(adapter,3)
        // The column count 3 matches the span passed to `init`, with 6dp gaps between cells.
        recyclerView.addItemDecoration(GridSpaceDecoration2(3, dp2px(6)))
    }

    override fun bindEventListener() {
        // The position is stored before launching, because `SeeVideoActivity` reads it in
        // `initValue` to open on the tapped item.
        adapter.setItemClickListener { _, _, position ->
            AlbumPickMemoryUtil.getInstance().setCurrentPosition(position)

            SeeVideoActivity.startActivity(this)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode== Activity.RESULT_OK){
            when(requestCode){
                // The viewer may have removed items from the shared list, so the whole grid is
                // redrawn.
                SeeVideoActivity.REQUESTCODE,9903->{
                    adapter.notifyDataSetChanged()
                }
                REQUESTCODE->{
                    // A null intent or a missing "data" extra changes nothing; otherwise the
                    // unchecked cast expects an `ArrayList<AlbumEntity>`, whose items are appended
                    // after the existing ones.
                    data?.let {
                        @Suppress("UNCHECKED_CAST")
                        it.getSerializableExtra("data")?.let {
                            AlbumSelectionConfig.getInstance().allImg.addAll((it as ArrayList<AlbumEntity>));
                            adapter.notifyDataSetChanged()
                        }
                    }

                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The common button layout is added to the content view, pinned to the bottom, and the
        // refresh layout is placed above it, so the list does not run under the button.
        val view = View.inflate(this, R.layout.include_common_btn, null)
        baseContentView?.addView(view)
        (view?.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        (baseRefreshLayout?.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ABOVE, view.id)
        // Height is set after the layout rules, giving a fixed 65dp button bar.
        view.layoutParams.height = dp2px(65)
        singleClickListener.setViews(view.findViewById<View>(R.id.common_btn))
    }

    override fun initToolbar() {
        val rightList = ArrayList<HeadEntity>()
        rightList.add(HeadEntity(getString(R.string.remake_icon), getString(R.string.continue_record), R.color.color_yellow_1))
        rightList.add(HeadEntity(getString(R.string.library_icon), getString(R.string.material_library)))
        toolbar?.setRightList(rightList)
        toolbar?.setItemClickListener { view, headEntity, i ->
            when(headEntity.topTX){
                getString(R.string.remake_icon)->{
                    // Launched with from=1, the first item just closes this screen; otherwise it
                    // opens the camera.
                    if(1==this.intent.getIntExtra("from",0)){
                        finish()
                    }else{
                        CameraActivity.startActivity(this, REQUESTCODE)
                    }

                }
                getString(R.string.library_icon)->{
                    // Reopens the album picker with GIFs allowed and compression turned off.
                    AlbumSelector.create(this)
                        .reOpenAlbum()
                        .setCanGif(true)
                        .setCompresss(false)
                        .start()
                }

            }
        }
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.activity_base_list


}
