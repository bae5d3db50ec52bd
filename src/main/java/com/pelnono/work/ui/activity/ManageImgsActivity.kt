/*
 * Lets the user review, delete and add images held as FileDto file ids, then reports the edited id
 * list back to the launching activity. Ids arrive through the data extra and are snapshotted as
 * JSON; taps toggle an item's check flag, the delete menu keeps only unchecked items, and the
 * upload menu opens CommonIdentifyActivity, whose returned frontIcon is appended. On back, the
 * current list is compared with the snapshot and a result is set only when it changed. The type
 * value picks contract or certificate wording for the title, upload label and identify screen.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.common.CommonIdentifyActivity
import com.pelnono.imbase.databinding.LayoutRecyclerviewBaseBinding
import com.pelnono.media.decoration.GridSpaceDecoration2
import com.pelnono.user.model.IdentifyBackEntity
import com.pelnono.user.model.entity.IdentifyModel
import com.pelnono.work.R
import com.pelnono.work.adapter.ImgAdapter
import com.pelnono.work.model.entity.PersonnelInfoDto.FileDto
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManageImgsActivity :
    Hilt_ManageImgsActivity<LayoutRecyclerviewBaseBinding>() {

    private val imgAdapter = ImgAdapter(true)
    private val fileList = arrayListOf<FileDto>()

    // 13 manages contract images, any other value certificate images
    var type: Int = 13

    /**
     * JSON of the list as first loaded, used by onBackPressed to detect whether anything changed.
     */
    var oldString = ""

    companion object {
        const val REQUEST_CODE = 30130

        /**
         * Launches for result with REQUEST_CODE; the caller gets RESULT_OK with the edited ids and
         * the type only when the list was changed.
         */
        fun startActivity(
            context: Activity,
            ids: ArrayList<String>,
            type: Int
        ) {
            val intent = Intent(context, ManageImgsActivity::class.java)
            intent.putExtra("data", ids)
            intent.putExtra("menuType", type)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview_base
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Flips the item's check flag and redraws only that row; the delete menu later removes
        // every checked item.
        imgAdapter.setItemClickListener { view, item, position ->
            item.isCheck = !item.isCheck
            adapter.notifyItemChanged(position)
        }
    }

    override fun getIntentData() {
        // Each id string becomes a FileDto with only fileId set, and the snapshot is taken right
        // after, so it reflects the list exactly as passed in.
        intent.extras?.getSerializable("data")?.let {
            list.addAll(
                (it as java.util.ArrayList<String>).map { fileIdString ->
                    FileDto().apply {
                        fileId = fileIdString
                    }
                }
            )
            oldString = list.toJson()
        }
        // When extras exist but lack menuType, getInt returns 0, so type becomes 0 and the
        // certificate wording is used.
        intent.extras?.getInt("menuType")?.let {
            type = it
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val upText = if (type == 13) {
            R.string.scan_upload_contract_information1
        } else {
            R.string.scan_upload_certificate_1
        }
        val menuArrayList = arrayListOf(
            BottomMenuEntity(
                R.string.iconfont_delete,
                R.string.delete, 2
            ),
            BottomMenuEntity(
                R.string.iconfont_upload,
                upText
            )
        )
        bottomToolBar?.setBottomMenus(menuArrayList)
        bottomToolBar?.setItemClickListener { view, menu, position ->
            if (menu.text == R.string.delete) {
                // newList is built before list is cleared, so the survivors are kept even if the
                // adapter holds the same list object; for example four images with two checked
                // leave the two unchecked ones.
                val newList = adapter.list.filter { !(it.isCheck) }

                list.clear()
                list.addAll(newList)
                adapter.setData(list, false)
            } else {
                // type 13 asks for identify type 6 with contract texts, any other type for 5 with
                // certificate texts.
                CommonIdentifyActivity.startActivityForResult(this, IdentifyModel().apply {
                    identifyType = if (type == 13) {
                        6
                    } else {
                        5
                    }
                    if (type == 13) {
                        showTitle =
                            R.string.add_contract_information
                        identifyTypeTip =
                            R.string.scan_upload_contract_information
                        frontTip =
                            R.string.click_to_upload_contract_information
                    } else {
                        showTitle =
                            R.string.add_contract_certificate
                        identifyTypeTip =
                            R.string.scan_upload_certificate
                        frontTip =
                            R.string.click_to_upload_certificate
                    }
                })
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        b.emptyView.setState(EmptyView.Status.DISMISS)
        imgAdapter.setData(fileList)
        b.baseRecyclerView.init(imgAdapter, 3)
        setHeadTitle(if (type == 13) "合同" else "证书")
        b.baseRecyclerView.addItemDecoration(
            GridSpaceDecoration2(
                3,
                dp2px(10)
            )
        )
    }

    val adapter: ImgAdapter
        get() = imgAdapter

    val list: ArrayList<FileDto>
        get() = fileList


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 10526 and RESULT_OK are handled; a missing extra or a
        // null frontIcon adds nothing.
        if (RESULT_OK == resultCode && requestCode == 10526) {
            data?.getSerializableExtra("data").let {
                it as IdentifyBackEntity?
            }?.let {
                it.frontIcon?.let {
                    val fileDto = FileDto().apply {
                        fileId = it
                    }
                    list.add(fileDto)
                    adapter.setData(list)
                }
            }
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // Equal JSON means no net change, so the activity leaves without setting a result; for
        // example starting with ids a and b and deleting b returns data holding only a.
        if (oldString == fileList.toJson()) {
            super.onBackPressed()
        } else {
            val intent = Intent()
            intent.putExtra("data", fileList.map { it.fileId }.toCollection(ArrayList()))
            intent.putExtra("menuType", type)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().finishActivity(this)
        }
    }
}
