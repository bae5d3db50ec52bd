/*
 * Kotlin extension and top-level helpers for Android views: visibility switches, layout-size
 * setters, a soft-keyboard detector, reparenting, error display on text inputs, RecyclerView setup
 * and label "tag" rendering into a FlexboxLayout. The visibility helpers underpin the rest; the
 * tag builders call gone/visible on the container and visibleOrGone on child icons. The insert
 * functions turn each LabelModel into an inflated child via the private getColor and getText
 * resolvers. The single-select builder marks the chosen child with isSelected, which getSelectTag
 * and getSingleSelectTag later read back by scanning children for the label_board_tx text view.
 */
package com.pelnono.base.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.pelnono.base.R
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.listener.AddMoreListener
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.utils.SoftKeyBoardListener

import app.logging.Logger

/**
 * Only a VISIBLE view is hidden; a GONE view stays GONE rather than starting to take up layout
 * space.
 */
inline fun View.invisible() {
    if (visibility == View.VISIBLE) {
        visibility = View.INVISIBLE
    }
}

inline fun View.gone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

inline fun View.visible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}


/**
 * Maps false to GONE, not INVISIBLE; use visibleOrInvisible to keep the view's space.
 */
inline fun View.visibility(visible: Boolean) {
    if (visible) {
        visible()
    } else {
        gone()
    }
}
/**
 * a utility method to call [visible] or [gone] on multiple views at the same time
 */
inline fun visibleOrGone(visible: Boolean, vararg views: View) {
    for (view in views) {
        view.visibleOrGone(visible)
    }
}
/**
 * a utility method to call [visible] or [gone] on a View
 */
inline fun View.visibleOrGone(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * a utility method to call [visible] or [invisible] on multiple views at the same time
 */
inline fun visibleOrInvisible(visible: Boolean, vararg views: View) {
    for (view in views) {
        view.visibleOrInvisible(visible)
    }
}

inline fun View.visibleOrInvisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}


/**
 * A null view or a view with no layout params is left unchanged; reassigning the params is what
 * triggers a new layout pass.
 */
inline fun setViewHeight(view: View?, itemHeight: Int) {
    var params = view?.layoutParams
    if (params != null) {
        params.height = itemHeight
    }

    view?.layoutParams = params
}

inline fun setViewWidth(view: View?, itemWidth: Int) {
    var params = view?.layoutParams
    if (params != null) {
        params.width = itemWidth
    }

    view?.layoutParams = params
}

/**
 * Despite the name, it sets both width and height and logs any exception instead of throwing it.
 */
inline fun setViewWidth(view: View?, itemWidth: Int, itemHeight: Int) {
    try {
        var params = view?.layoutParams
        if (params != null) {
            params.height = itemHeight
        }

        if (params != null) {
            params.width = itemWidth
        }

        if (params != null) {
            view?.layoutParams = params
        }
    } catch (e: Exception) {
        Logger.logWarn("空指针", "Exception:" + e)
    }

}

/**
 * 隐藏和弹出虚拟键盘
 */
inline fun Activity.setSoftKeyBoardListener(listener: SoftKeyBoardListener) {
    //获取申请了的布局
    val rootView =
        this.window.decorView
    // Baseline height shared by every callback of this listener; zero means no layout has been
    // measured yet.
    var heightRecord: Int = 0
    rootView.viewTreeObserver.addOnGlobalLayoutListener {
        val rect = Rect()
        // The visible display frame shrinks when the keyboard covers the window, so its height
        // change measures the keyboard.
        rootView.getWindowVisibleDisplayFrame(rect)
        val rootInvisibleHeight =
            rect.height()
        // The first layout only records the baseline and reports nothing.
        if (heightRecord == 0) {
            heightRecord = rootInvisibleHeight
            return@addOnGlobalLayoutListener
        }
        if (heightRecord == rootInvisibleHeight) {
            return@addOnGlobalLayoutListener
        }
        when {
            // Changes of 200 pixels or less are ignored and do not move the baseline; e.g. 1800 to
            // 1000 reports keyBoardShow(800) and stores 1000, then returning to 1800 reports
            // keyBoardHide(800).
            heightRecord - rootInvisibleHeight > 200 -> { //软键盘弹出状态
                listener.keyBoardShow(heightRecord - rootInvisibleHeight)
                heightRecord = rootInvisibleHeight
            }
            rootInvisibleHeight - heightRecord > 200 -> { //软键盘隐藏状态
                listener.keyBoardHide(rootInvisibleHeight - heightRecord)
                heightRecord = rootInvisibleHeight
            }
        }
    }
}

/**
 * 将要显示的在viewGroup移除
 */
inline fun View.removeViewFromParent() {
    // Does nothing when the view has no parent or its parent is not a ViewGroup.
    if (parent != null && parent is ViewGroup) {
        val viewGroup =
            parent as ViewGroup
        viewGroup.removeView(this)
    }
}

/**
 * 设置部分文字颜色
 * @param substring 要设置颜色的文字
 * @param color 要设置的颜色
 */
inline fun TextView.setColorOfSubstring(substring: String, @ColorRes color: Int) {
    try {
        val stringBuilder = SpannableString(text)
        // Only the first occurrence is coloured; if the substring is absent indexOf gives -1,
        // setSpan throws and the text is left unchanged with a log entry.
        val indexOf = text.indexOf(substring)
        stringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), indexOf, indexOf + substring.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = stringBuilder
    } catch (e: Exception) {
        Logger.logWtfTagged(this.getStringTag(), "ViewExtensions===$e")
    }
}

/**
 * 添加view到指定容器
 */
fun addView(context: Context, parent: ViewGroup, child: View?) {
    // Skips null children and children already in this parent, so calling it twice adds the view
    // once.
    if (child == null || child.parent == parent) {
        Logger.logWarn("sgl", "addView fail=========")
        return
    }
    // A view can have only one parent, so it is detached first, from a ViewGroup or otherwise
    // through the window manager.
    if (child.parent != null) {
        if (child.parent is ViewGroup) {
            (child.parent as ViewGroup).removeView(child)
        } else {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(child)
        }
    }
    try {
        parent.addView(child)
    } catch (e: Exception) {
        Logger.logWarn("sgl", "视图添加失败=========" + "。。。。。。" + e.message)
        e.printStackTrace()
    }
}

inline fun View.snack(msg: String?) {
    // A null message shows no snackbar.
    msg?.apply {
        Snackbar.make(this@snack, msg, Snackbar.LENGTH_SHORT).show()
    }
}

inline fun EditText.addTextChangedListener(textInputLayout: TextInputLayout) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // After any edit following an error, the error text is cleared and error mode switched
            // off so the reserved error space collapses; enabling it first makes the clearing
            // apply.
            if (!TextUtils.isEmpty(textInputLayout.error)) {
                textInputLayout.isErrorEnabled = true
                textInputLayout.error = ""
                textInputLayout.isErrorEnabled = false
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    })
}

/**
 * Error mode must be enabled before the message is set for it to show.
 */
fun TextInputLayout.showError(msg: String) {
    isErrorEnabled = true
    error = msg
}

inline fun <VH : RecyclerView.ViewHolder, A : RecyclerView.Adapter<VH>> RecyclerView.init(
    adapter: A, column: Int
) {
    // Lays items out in a grid with the given number of columns.
    layoutManager = GridLayoutManager(this.context, column)
    this.adapter = adapter
}

inline fun <VH : RecyclerView.ViewHolder, A : RecyclerView.Adapter<VH>> RecyclerView.init(
    adapter: A,
    layoutManager: RecyclerView.LayoutManager = WrapContentLinearLayoutManager(this.context)
) {
    this.layoutManager = layoutManager
    this.adapter = adapter
}


/**
 * Builds one selectable card per label, with an optional trailing add-more tile; a null or empty
 * list hides the layout.
 */
fun FlexboxLayout.insertTagViewsSingleSelected(
    texts: ArrayList<LabelModel>?,
    needClear: Boolean = true,
    isAddMore: Boolean = false,
    onAddMore: AddMoreListener
) {
    if (needClear) {
        this.removeAllViews()
    }
    if (texts == null || texts.isEmpty()) {
        this.gone()
    } else {
        this.visible()
        texts.forEach {
            val labelLayout = this.context.inflateLayout(R.layout.item_label_tag_select, null, true)!!

            val cardView = labelLayout.findViewById<CardView>(R.id.cardView)!!
            val container = labelLayout.findViewById<LinearLayout>(R.id.container)!!

            val tagName = labelLayout.findViewById<TextView>(R.id.tv_tag_name)!!

            // The card background takes the label's colour, resolved through getColor.
            cardView.setCardBackgroundColor(getColor(it))

            if (it.selected) {
                container.setBackgroundResource(R.drawable.bg_tag_selected)
            } else {
                container.setBackgroundColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.transparent
                    )
                )
            }
            // A click moves the selection to this label only, by clearing every label's flag, then
            // rebuilding all children with the same arguments.
            labelLayout.setOnClickListener { _ ->
                texts.forEach { label ->
                    label.selected = false
                }
                it.selected = true
                this.removeAllViews()
                this.insertTagViewsSingleSelected(texts, needClear, isAddMore, onAddMore)
            }

            val text = getText(it)
            // Labels whose text resolves to empty are inflated but never added.
            if (TextUtils.isEmpty(text).not()) {
                tagName.text = text
                this.addView(labelLayout)
            }
        }

        // The add-more tile is appended after the labels, and only when the list is non-empty.
        if (isAddMore) {
            val addMoreLayout = this.context.inflateLayout(R.layout.item_label_tag_add_more, null, true)!!
            addMoreLayout.setOnClickListener { _ ->
                onAddMore.onAddMore()
            }
            this.addView(addMoreLayout)
        }
    }
}

/**
 * A null label always clears and hides the layout, whatever needClear is.
 */
fun FlexboxLayout.insertView(texts: LabelModel?, needClear: Boolean = true) {
    if (texts == null) {
        insertViews(null)
    } else {
        val labels = ArrayList<LabelModel>()
        labels.add(texts)
        insertViews(labels, needClear)
    }
}

/**
 * Renders labels as non-interactive tags; needClear false appends to existing children.
 */
fun FlexboxLayout.insertViews(texts: ArrayList<LabelModel>?, needClear: Boolean = true) {
    if (needClear) {
        this.removeAllViews()
    }
    if (texts == null || texts.isEmpty()) {
        this.gone()
    } else {
        this.visible()
        texts.forEach {
            val labelLayout = this.context.inflateLayout(R.layout.item_label, null, true)!!

            val labelIv = labelLayout.findViewById<View>(R.id.label_board_iv)!!
            // The delete icon is shown only for labels whose delete flag is set.
            labelIv.visibleOrGone(it.delete)

            val labelName = labelLayout.findViewById<TextView>(R.id.label_board_tx)!!
            // Here the label colour goes to the text, not a background.
            labelName.setTextColor(getColor(it))

            val text = getText(it)
            if (TextUtils.isEmpty(text).not()) {
                labelName.text = text
                this.addView(labelLayout)
            }
        }
    }
}

/**
 * Like insertViews, but tapping a tag makes it the only selected label and redraws the list.
 */
fun FlexboxLayout.insertViewsSingleSelected(
    texts: ArrayList<LabelModel>?,
    needClear: Boolean = true
) {
    if (needClear) {
        this.removeAllViews()
    }
    if (texts == null || texts.isEmpty()) {
        this.gone()
    } else {
        this.visible()
        texts.forEach {
            val labelLayout = this.context.inflateLayout(R.layout.item_label, null, true)!!

            val labelIv = labelLayout.findViewById<View>(R.id.label_board_iv)!!
            labelIv.visibleOrGone(it.delete)

            val labelName = labelLayout.findViewById<TextView>(R.id.label_board_tx)!!
            if (it.selected) {
                labelName.setBackgroundResource(R.drawable.label_checked)
                // isSelected on the child root is what getSelectTag and getSingleSelectTag look
                // for.
                labelLayout.isSelected = true
            }
            labelName.setTextColor(getColor(it))
            // The click target is the text view, not the whole item.
            labelName.setOnClickListener { _ ->
                texts.forEach { label ->
                    label.selected = false
                }
                it.selected = true
                this.removeAllViews()
                this.insertViewsSingleSelected(texts, needClear)
            }

            val text = getText(it)
            if (TextUtils.isEmpty(text).not()) {
                labelName.text = text
                this.addView(labelLayout)
            }
        }
    }
}

/**
 * Returns the text of every selected child in order, or null when none is selected.
 */
inline fun FlexboxLayout.getSelectTag() : ArrayList<String>? {
    val tags : ArrayList<String> = ArrayList()
    this.childCount?.apply {
        if (this > 0) {
            var index = 0
            // index runs from 1 to childCount and the child at index - 1 is read, so every child
            // from 0 to childCount - 1 is checked once.
            do {
                index++
                val item = this@getSelectTag.getChildAt(index - 1)
                if (item.isSelected) {
                    // Each selected child must contain label_board_tx, as the items built by
                    // insertViews and insertViewsSingleSelected do.
                    tags.add(item.findViewById<TextView>(R.id.label_board_tx).text.toString())
                }
            } while (index < this)
        }
    }

    return if (tags.isEmpty()) null else tags
}

/**
 * Returns the text of the first selected child, or null when none is selected or the layout is
 * empty.
 */
inline fun FlexboxLayout.getSingleSelectTag() : String? {
    this.childCount?.apply {
        if (this > 0) {
            var index = 0
            do {
                index++
                val item = this@getSingleSelectTag.getChildAt(index - 1)
                if (item.isSelected) {
                    return item.findViewById<TextView>(R.id.label_board_tx).text.toString()
                }
            } while (index < this)
        }
    }
    return null
}

/**
 * A String colour is parsed as a colour string such as "#FF0000"; an Int is treated as a colour
 * resource, and anything else, or an Int that fails to resolve, falls back to the theme's
 * subTextColor attribute.
 */
private fun FlexboxLayout.getColor(
    label: LabelModel
) = when (label.color) {
    is String -> Color.parseColor(
        label.color.toString()
    )
    is Int -> try {
        ContextCompat.getColor(this.context, label.color as Int)
    } catch (e: Exception) {
        context.getAttrColor(R.styleable.app_color_attrs_subTextColor)
    }
    else -> context.getAttrColor(R.styleable.app_color_attrs_subTextColor)
}

/**
 * A String is used as is and an Int is looked up as a string resource; other types give an empty
 * string, which makes the builders skip the label.
 */
private fun FlexboxLayout.getText(
    label: LabelModel
) = when (label.text) {
    is String -> label.text as String
    is Int -> this.context.getString(label.text as Int)
    else -> ""
}
