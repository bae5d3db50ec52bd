/*
 * Sends feedback, with images uploaded first when any were picked. commit copies the phone and
 * content into fields and refuses empty content. It then calls feedback directly, or goes through
 * upload, which sends the images one at a time and stores their ids in uriImages before calling
 * feedback. feedback submits an AddFeedbackParam built from dictionariesId, the content, uriImages
 * and the phone. Its one observer closes the screen on a non-null result. Subclasses can set
 * dictionariesId and images and override commit or feedback.
 */
package com.pelnono.setting

import android.os.Bundle
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityFeedBackBinding
import com.pelnono.user.model.param.AddFeedbackParam
import com.pelnono.user.viewmodel.FeedBackViewModel

/**
 * 意见反馈: the user writes the content and an optional contact, the picked images are uploaded
 * first and their ids go with the feedback. ComplaintStep2Activity reuses the form for complaints.
 */
open class FeedBackActivity : BaseBindActivity<ActivityFeedBackBinding>() {
    val viewModel: FeedBackViewModel by viewModels()

    /**
     * Snapshots of phone and content taken at commit time; subclasses read them through the
     * getters.
     */
    private var tel: String? = null
    private var content: String? = null

    /** 反馈类型 (dictionary id) */
    protected var dictionariesId = 0

    /** Local paths of the picked images. */
    protected val images = ArrayList<String>()

    /** Ids of the uploaded images, in the order picked. */
    var uriImages: List<String> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_feed_back

    override fun showBottomToolBar(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.feedback_description))
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.submit, true)
        bottomToolBar?.setBtnActionListener { commit() }
    }

    fun setUserTel(userTel: String?) {
        tel = userTel
    }

    fun getUserTel(): String? = tel

    fun setFeedbackContent(feedbackContent: String?) {
        content = feedbackContent
    }

    fun getFeedbackContent(): String? = content

    /**
     * Null when the layout has no et_phone view; a field of only spaces gives an empty string.
     */
    fun getPhone(): String? = findViewById<EditText>(R.id.et_phone)?.text?.toString()?.trim()

    fun getContent(): String? =
        findViewById<EditText>(R.id.et_feedback_content)?.text?.toString()?.trim()

    fun getImages(): List<String> = images

    open fun commit() {
        setUserTel(getPhone())
        setFeedbackContent(getContent())
        // The !! holds only while the layout has et_feedback_content; text of only spaces trims to
        // empty and is refused.
        if (getFeedbackContent()!!.isEmpty()) {
            ToastUtils.error(R.string.error_feedback_content)
            return
        }
        // With no images, uriImages keeps its current value and the form is sent at once.
        if (getImages().isEmpty()) {
            feedback()
        } else {
            upload(getImages())
        }
    }

    private var feedbackObserved = false

    open fun feedback() {
        viewModel.submitFeedback(
            AddFeedbackParam(dictionariesId, getFeedbackContent() ?: "", uriImages, getUserTel())
        )
        // The observer is added only on the first send, so a retry adds no second observer that
        // would close the screen and toast twice.
        if (feedbackObserved) return
        feedbackObserved = true
        viewModel.feedbackResult.observe(this, Observer { data ->
            dismissDialog()
            if (data != null) {
                AppManager.instance().finishActivity(this)
                ToastUtils.success(R.string.success_feedback)
            }
        })
    }

    /**
     * Uploads the images one after another; once all are up, their ids become uriImages and the
     * form is sent. A failed upload stops there with a toast.
     */
    fun upload(paths: List<String>) {
        showDialog()
        // Ids collect here and replace uriImages only after the last upload succeeds.
        val ids = ArrayList<String>()
        // Each step uploads paths[index] and the success callback starts the next, so uploads
        // never overlap; with two paths it runs next(0), next(1), then next(2) sends the form.
        fun next(index: Int) {
            if (index == paths.size) {
                uriImages = ids
                feedback()
                return
            }
            val fileEntity = FileForSystemUtils.instance.getFileEntity(paths[index])
            // A path with no file entity stops the chain, and the ids gathered so far are not
            // used.
            if (fileEntity == null) {
                dismissDialog()
                ToastUtils.error(R.string.upload_error_tip)
                return
            }
            UploadFileManager.instance.uploadFile(fileEntity, object : CommonCallback<UploadFileEntity> {
                override fun auditFile(fileBody: FileEntity) {}

                override fun onError(error: String?) {
                    dismissDialog()
                    ToastUtils.error(R.string.upload_error_tip)
                }

                override fun onSuccess(result: UploadFileEntity, method: String) {
                    // A missing id is kept as an empty string, so the ids stay in step with the
                    // picked images.
                    ids.add(result.id ?: "")
                    next(index + 1)
                }
            })
        }
        next(0)
    }
}
