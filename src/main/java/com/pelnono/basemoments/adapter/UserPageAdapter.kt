package com.pelnono.basemoments.adapter

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import com.chinalwb.are.spans.AreUrlSpan
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel

/**
 * The moments of a user's page: each one's text and its number of pictures; the Hilt component
 * makes it with the no-arg constructor.
 */
class UserPageAdapter : BaseNormalAdapter<ContentModel>(R.layout.item_user_moment) {
    override fun bindViewHolder(holder: ViewHolder, item: ContentModel, position: Int) {
        item.showText(holder.getView(R.id.tv_moment_text))
        val pictures = item.remark?.getCoverFiles()?.size ?: 0
        holder.setText(R.id.tv_moment_pictures, holder.getContext().getString(R.string.moments_pictures, pictures))
    }
}

/**
 * Shows the moment's text part (HTML) in [view]; its links become the rich editor's link spans, so a
 * tap on a moments link opens that moment.
 */
fun ContentModel.showText(view: TextView) {
    val html = contents?.firstOrNull { it.type == 1 }?.text ?: ""
    val text = SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT))
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        text.removeSpan(span)
        text.setSpan(AreUrlSpan(span.url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    view.text = text.trim()
    view.movementMethod = LinkMovementMethod.getInstance()
}
