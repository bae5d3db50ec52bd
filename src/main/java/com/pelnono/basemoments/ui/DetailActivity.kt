/*
 * Loads one moment by the number handed in, shows its text, labels and cover pictures, and lists
 * its comments. getData sends two separate requests, one for the moment and one for its first page
 * of comments, and each failure shows a toast. Taps on comment, like and share each call the
 * moments API. The loaded moment is kept in moment for the share card and is copied into the
 * injected content model. The like label changes only after the server has answered.
 */
package com.pelnono.basemoments.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.moments2.MomentsApi
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.showText
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.widget.CommentPopWindow
import com.pelnono.basemoments.widget.MomentSharePopup
import com.pelnono.basemoments.widget.YHGallery

/**
 * A moment's detail ("/app/MomentsDetailActivity", by its dynamicNo): its text, labels, pictures and
 * comments. Commenting (the comment board), liking and sharing (the share card) are saved on the
 * server.
 */
class DetailActivity : Hilt_DetailActivity() {
    /**
     * Set by the Hilt base during onCreate, before getData runs; the load callback copies the
     * fetched moment into it.
     */
    lateinit var contentModel: ContentModel
    /**
     * Stays "" when the intent has no "dynamicNo", and every request is then sent with that empty
     * number.
     */
    private var dynamicNo = ""
    /**
     * Null until getDynamic succeeds; a share tapped before then hands null to MomentSharePopup.
     */
    private var moment: ContentModel? = null
    /**
     * Starts false on every open, so the first tap calls saveMomDissetup; it flips only in
     * showLiked, after a request succeeds.
     */
    private var liked = false

    /**
     * A getter, so the user's key is read afresh for each request.
     */
    private val headers get() = mapOf("Authorization" to App.instance.getUserInfo.key)

    override fun getLayoutId() = R.layout.activity_moment_detail

    override fun getIntentData() {
        dynamicNo = intent.getStringExtra("dynamicNo") ?: ""
    }

    override fun getData() {
        MomentsApi.getDynamic(dynamicNo, headers).subscribeBy({ loaded ->
            moment = loaded
            // the screens of this moment share it
            contentModel.clone(loaded)
            loaded.showText(findViewById(R.id.tv_detail_text))
            // Null labels become an empty list, so no label views are inserted.
            findViewById<FlexboxLayout>(R.id.fl_detail_labels).insertViews(ArrayList(loaded.labels.orEmpty().map { LabelModel(it) }))
            // A moment without a remark gets an empty gallery.
            findViewById<YHGallery>(R.id.gallery_detail).files = ArrayList(loaded.remark?.getCoverFiles() ?: emptyList())
        }, { ToastUtils.error(it) })
        // Only page 1 with a limit of 100 is asked for, so comments past the hundredth are not
        // shown; each one is appended in the order it was received.
        MomentsApi.searchDiscuss(mapOf("dynamicNo" to dynamicNo, "page" to 1, "limit" to 100).getBody(), headers)
            .subscribeBy({ page -> page?.list?.forEach { showComment(it) } }, { ToastUtils.error(it) })
    }

    override fun bindEventListener() {
        findViewById<View>(R.id.tv_detail_comment).setOnClickListener { v ->
            CommentPopWindow(this, object : CommonForDataCallBack<DiscussModel> {
                override fun callBack(data: DiscussModel?) {
                    // The comment board's content is saved, and the comment the server returns is
                    // appended below the others; a null board result sends a null content.
                    MomentsApi.saveDiscuss(mapOf("dynamicNo" to dynamicNo, "content" to data?.content).getBody(), headers)
                        .subscribeBy({ saved -> showComment(saved) }, { ToastUtils.error(it) })
                }
            }).showAtBottom(v)
        }
        // liked picks the call: true removes the like and false saves it, and the label flips only
        // on success.
        findViewById<View>(R.id.tv_detail_like).setOnClickListener {
            (if (liked) MomentsApi.removeMomDissetup(dynamicNo, headers) else MomentsApi.saveMomDissetup(dynamicNo, headers))
                .subscribeBy({ showLiked(!liked) }, { ToastUtils.error(it) })
        }
        findViewById<View>(R.id.tv_detail_share).setOnClickListener { v ->
            MomentSharePopup(this, moment).apply {
                setCallBack(object : CommonCallBack {
                    override fun callBack() {
                        // Runs from the share card's callback; success does nothing more, and a
                        // failure only shows a toast.
                        MomentsApi.saveShare(mapOf("dynamicNo" to dynamicNo).getBody(), headers).subscribeBy({}, { ToastUtils.error(it) })
                    }
                })
            }.showAtBottom(v)
        }
    }

    private fun showLiked(isLiked: Boolean) {
        liked = isLiked
        findViewById<TextView>(R.id.tv_detail_like).setText(if (isLiked) R.string.moments_liked else R.string.moments_like)
    }

    private fun showComment(comment: DiscussModel) {
        // One plain TextView is added per comment, so comments saved later appear after those
        // already loaded.
        findViewById<LinearLayout>(R.id.ll_detail_comments).addView(TextView(this).apply { text = comment.content })
    }
}
