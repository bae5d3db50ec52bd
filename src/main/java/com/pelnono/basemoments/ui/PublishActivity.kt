package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.StoragePaths
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.basemoments.model.base.ContentsBean
import com.pelnono.basemoments.viewmodel.PublishViewModel
import com.pelnono.basemoments.viewmodel.publish
import com.pelnono.basemoments.widget.PublishMenuPopWindow
import com.pelnono.basemoments.widget.YHGallery
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.ui.AlbumPickerActivity

/**
 * Publishing a moment: its text (plain, or rich text written in EditRichTextActivity), its labels
 * (EditLabelsActivity) and the pictures picked through the publish menu's album. The pictures are
 * uploaded first, then the moment (the shared content model) is published.
 */
class PublishActivity : Hilt_PublishActivity() {
    lateinit var contentModel: ContentModel
    lateinit var userInfo: GetUserInfo
    private val viewModel: PublishViewModel by viewModels()
    private val pictures = ArrayList<UploadDyTable>()

    override fun getLayoutId() = R.layout.activity_publish

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.moments_publish)
        // a new moment: no number, text or pictures yet, on the plate that takes pictures
        contentModel.clone(ContentModel())
        contentModel.remark = ContentModel.Remark().apply { plateType = 1 }
    }

    override fun bindEventListener() {
        findViewById<View>(R.id.tv_publish_add).setOnClickListener { PublishMenuPopWindow(this, contentModel).buildMenu().showAtBottom(it) }
        findViewById<View>(R.id.tv_publish_send).setOnClickListener {
            // a moment with neither text nor pictures is not sent
            if (findViewById<EditText>(R.id.et_publish_text).text.isBlank() && pictures.isEmpty()) {
                ToastUtils.error(R.string.moments_publish_empty)
                return@setOnClickListener
            }
            showDialog()
            upload(0, ArrayList())
        }
    }

    override fun onResume() {
        super.onResume()
        // the labels chosen (EditLabelsActivity) are on the shared content model
        findViewById<FlexboxLayout>(R.id.fl_publish_labels).insertViews(ArrayList(contentModel.labels.orEmpty().map { LabelModel(it) }))
    }

    override fun getData() {
        viewModel.publishedContent().observe(this) {
            dismissDialog()
            AppManager.instance().finishActivity(this)
        }
    }

    /** Uploads the pictures from [index] on, one after another; once all are up the moment goes out. */
    private fun upload(index: Int, uploaded: ArrayList<UploadDyTable>) {
        if (index == pictures.size) {
            contentModel.userId = userInfo.id
            contentModel.contents = listOf(ContentsBean().apply {
                type = 1
                text = Html.toHtml(findViewById<EditText>(R.id.et_publish_text).text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
            })
            contentModel.remark?.setCoverFiles(uploaded)
            viewModel.publish(contentModel) {
                dismissDialog()
                ToastUtils.error(it)
            }
            return
        }
        val picture = pictures[index]
        val file = FileForSystemUtils.instance.getFileEntity(picture.filePath)
        if (file == null) {
            dismissDialog()
            ToastUtils.error(R.string.upload_error_tip)
            return
        }
        UploadFileManager.instance.uploadFile(file, object : CommonCallback<UploadFileEntity> {
            override fun onError(message: String?) {
                dismissDialog()
                ToastUtils.error(R.string.upload_error_tip)
            }

            override fun onSuccess(result: UploadFileEntity, method: String) {
                uploaded += UploadDyTable().apply {
                    filePath = StoragePaths.getFileUrlPrefix() + result.id
                    fileType = picture.fileType
                    mimeType = picture.mimeType
                    size = picture.size
                    width = picture.width
                    height = picture.height
                }
                upload(index + 1, uploaded)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the album's answer: the pictures now picked (the album keeps the earlier picks selected)
        if (requestCode == AlbumPickerActivity.REQUESTCODE && resultCode == Activity.RESULT_OK) {
            pictures.clear()
            AlbumSelectionConfig.instance.selectAlbumList.forEach {
                pictures += UploadDyTable().apply {
                    filePath = it.sourcePath
                    fileType = if (it.albumType == 2) 3 else 2
                    mimeType = it.mimeType
                    size = it.size
                    width = it.width
                    height = it.height
                }
            }
            findViewById<YHGallery>(R.id.gallery_publish).files = ArrayList(pictures)
        }
        // the rich text's answer: the block written goes into the text at its cursor
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            val text = findViewById<EditText>(R.id.et_publish_text)
            text.text.replace(text.selectionStart.coerceAtLeast(0), text.selectionEnd.coerceAtLeast(0),
                Html.fromHtml(data?.getStringExtra("data") ?: "", Html.FROM_HTML_MODE_COMPACT).trim())
        }
    }
}
