/*
 * A clickable, underlined blue link span that turns its stored text into a prefixed URL and routes
 * clicks by that prefix. getURL returns any string that already starts with one of its six known
 * prefixes unchanged, and otherwise adds a prefix chosen by linkType. onClick checks that result
 * to open a moment detail, post a ModuleLink event on EventBus, or ask for confirmation before the
 * default URLSpan click. Views tagged "publish" ignore clicks.
 */
package com.chinalwb.are.spans

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.AppRouter as LinkOpener
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.media.R
import org.greenrobot.eventbus.EventBus
import app.link.ModuleLink

class AreUrlSpan : URLSpan, UrlClickTarget {

    private val titlePrefix = "momentstotitle://"

    private val labelsPrefix = "momentstolabels://"

    private val modulePrefix = "momentstomodule://"

    private val momentsPrefix = "moments://"

    private val httpPrefix = "http://"

    private val httpsPrefix = "https://"

    //带有此tag的view点击链接时不做处理
    private val publishTag = "publish"

    //0为普通链接 1为动态 2为模块主页 4为动态详情模块主页 5为动态详情标签管理
    private var linkType = 0

    constructor(url: String) : super(url)

    /**
     * linkType only matters in getURL, when the stored url has none of the known prefixes.
     */
    constructor(url: String, linkType: Int) : super(url) {
        this.linkType = linkType
    }

    /**
     * Gives the confirmation callback access to the base URLSpan click, since onClick is
     * overridden here.
     */
    fun performSuperClick(widget: View) {
        super.onClick(widget)
    }

    override fun getURL(): String {
        var showUrl = super.getURL()
        if (showUrl.startsWith(httpPrefix)) {
            return showUrl
        }
        if (showUrl.startsWith(httpsPrefix)) {
            return showUrl
        }
        if (showUrl.startsWith(momentsPrefix)) {
            return showUrl
        }
        if (showUrl.startsWith(titlePrefix)) {
            return showUrl
        }
        if (showUrl.startsWith(labelsPrefix)) {
            return showUrl
        }
        if (showUrl.startsWith(modulePrefix)) {
            return showUrl
        }
        //动态
        if (1 == linkType) {
            showUrl = momentsPrefix + showUrl
        }
        else if (2 == linkType) {
            //模块
            showUrl = modulePrefix + showUrl
        }
        else if (4 == linkType) {
            // For types 4 and 5, the stored text is not kept, and only the bare prefix is
            // returned.
            showUrl = titlePrefix
        }
        else if (5 == linkType) {
            showUrl = labelsPrefix
        }
        else {
            //构造完整url
            showUrl = httpPrefix + showUrl
        }
        return showUrl
    }

    override fun onClick(widget: View) {
        if (widget.tag == publishTag) {
            return
        }
        // Each branch calls getURL again, so prefixes added from linkType are honoured too.
        if (getURL().startsWith(momentsPrefix)) {
            val momentsId = getURL().replace(momentsPrefix, "")
            LinkOpener.openMomentsDetail(momentsId)
        }
        else if (getURL().startsWith(titlePrefix)) {
            val linkBean = ModuleLink(4)
            EventBus.getDefault().post(linkBean)
        }
        else if (getURL().startsWith(labelsPrefix)) {
            val linkBean = ModuleLink(5)
            EventBus.getDefault().post(linkBean)
        }
        else if (getURL().startsWith(modulePrefix)) {
            // The text after the prefix must parse as a Long, or toLong throws.
            val value = getURL().replace(modulePrefix, "").toLong()
            val linkBean = ModuleLink(2, value)
            EventBus.getDefault().post(linkBean)
        }
        else {
            // Any other URL, including http and https, opens only after the user confirms; this
            // needs a non-null top activity.
            val dialog = CommonConfirmDialog(AppManager.instance().topActivity()!!)
            dialog.setTitle(R.string.pop_title_normal)
            dialog.setData(R.string.open_link_hint)
            dialog.setConfirmText(R.string.give_up_text)
            dialog.setSureResponse {
                performSuperClick(widget)
            }
            dialog.show()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Sets a fixed app colour instead of the paint's link colour.
        ds.color = ContextCompat.getColor(App.getInstance().applicationContext, R.color.color_blue_006)
        ds.isUnderlineText = true
    }
}
