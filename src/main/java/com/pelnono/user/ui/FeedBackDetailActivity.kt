/*
 * Shows one feedback or complaint record, passed in as a serializable extra together with a type
 * string. getIntentData reads both extras, and initView fills the page only when both are
 * non-null. setData switches between the replied and not-replied sections, shows the optional
 * module and phone blocks, and picks the description label from the type. It then builds a row of
 * image thumbnails, each of which opens a gallery preview at its own position.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ScreenUtils
import com.pelnono.base.utils.TimeUtil
import com.pelnono.media.extensions.toLocalPath
import com.pelnono.media.ui.GallerySimplePreviewActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityFeedbackDetailBinding
import com.pelnono.user.model.entity.FeedBackInfoEntity

/**
 * 建议详情页
 */
class FeedBackDetailActivity : BaseBindActivity<ActivityFeedbackDetailBinding>() {
    /**
     * Compared with the type extra in setData. A match shows the complaint description label; any
     * other value, including null, shows the feedback label.
     */
    private val complaint = "Complaint" //投诉意见

    private var info: FeedBackInfoEntity? = null
    private var type: String? = null

    private fun setData(info: FeedBackInfoEntity, type: String?) {
        // Status 0 means no reply yet; any other status shows the reply content and time.
        if (info.status == 0) {
            b.replyLayout.visibility = View.GONE
            b.noReplyLayout.visibility = View.VISIBLE
        } else {
            b.noReplyLayout.visibility = View.GONE
            b.replyLayout.visibility = View.VISIBLE
            b.tvReplyContent.text = info.replyContent
            // A reply time of 0 falls back to the creation time. A replied item with no stored
            // reply time therefore shows when it was submitted.
            b.tvReplyTime.text = TimeUtil.instance.getFormatTime1(if (info.replyTime == 0L) info.createTime else info.replyTime)
        }
        // The module block appears only when moduleName is non-null; otherwise it keeps the
        // visibility set in the layout.
        if (info.moduleName != null) {
            b.moduleLayout.visibility = View.VISIBLE
            b.tvCreateTime.text = TimeUtil.instance.getFormatTime1(info.createTime)
            b.tvModuleName.text = info.moduleName
            b.ivAvatar.loadAvatar(info.moduleAvatar)
        }
        // The phone number and its label stay in their layout state unless the number is
        // non-empty.
        if (!info.userTel.isNullOrEmpty()) {
            b.tvUserTel.text = info.userTel
            b.tvUserTel.visibility = View.VISIBLE
            b.telLabel.visibility = View.VISIBLE
        }
        b.tvDescriptionTitle.setText(if(complaint == type) R.string.complaint_description else R.string.feedback_description)
        b.tvFeedbackContent.text = info.feedbackContent

        // Thumbnails are built only when the image list is non-null.
        info.images?.run {
            setImages(info.images)
        }
    }

    private fun setImages(images: List<String>?) {
        // A null or empty list returns before the labels are made visible, so the images section
        // stays in its layout state.
        if (images == null || images.isEmpty()) {
            return
        }
        b.imagesLabel.visibility = View.VISIBLE
        b.imagesContainer.visibility = View.VISIBLE
        // Each thumbnail is a 66dp square with a 5dp gap on its right, converted to pixels for
        // this screen.
        val size: Int = ScreenUtils.dip2px(this, 66)
        val margin: Int = ScreenUtils.dip2px(this, 5)
        var i = 0
        val len = images.size
        while (i < len) {
            val iv = ImageView(this)
            val params = LinearLayout.LayoutParams(size, size)
            params.setMargins(0, 0, margin, 0)
            iv.layoutParams = params
            iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            iv.load(images[i].toLocalPath(), R.drawable.bg_image_default)
            // A fixed copy of the loop counter. The lambda would otherwise capture the changing
            // `i`, and every thumbnail would open at the final value, `len`.
            val index = i
            iv.setOnClickListener {
                // Passes the whole list and the tapped position, so the preview can page through
                // all images starting at that one.
                GallerySimplePreviewActivity.startActivity(context as Activity, images as ArrayList<String>, index)
            }
            b.imagesContainer.addView(iv)
            ++i
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.complaint_detail)
        // The page stays unfilled unless both the record and the type are non-null.
        info?.let { info->
            type?.run {
                setData(info, this)
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        info = this.intent.getSerializableExtra(INFO) as FeedBackInfoEntity
        type = this.intent.getStringExtra(TYPE)
    }

    override fun getLayoutId(): Int = R.layout.activity_feedback_detail

    companion object {
        private const val INFO = "data"
        private const val TYPE = "type"

        /**
         * Both arguments may be null; the receiving screen then leaves its content unfilled.
         */
        fun startActivity(context: Context, info: FeedBackInfoEntity?, type: String?) {
            val intent = Intent(context, FeedBackDetailActivity::class.java)
            intent.putExtra(INFO, info)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }
    }
}
