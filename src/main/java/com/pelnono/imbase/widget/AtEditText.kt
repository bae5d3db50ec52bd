/*
 * Keeps the text of an EditText in step with atList, so that each @ or # mention acts as one unit.
 * addAtContent inserts a tag at the cursor and puts its entity at the matching slot in the list,
 * then setText1 colors the tags. Backspace comes either as a key or as a DEL event made by
 * MyInputConnection. MyOnKeyListener then removes a whole tag and its entity when the cursor is
 * inside it or right after it. onSelectionChanged pushes the cursor out of a tag, and pasted text
 * goes through EmotionUtils. Every lookup searches for prefix plus nickname in list order.
 */
package com.pelnono.imbase.widget

import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import app.logging.Logger
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.imbase.R
import com.pelnono.imbase.widget.emotion.EmotionUtils
import com.pelnono.imdb.db.entity.AtUserEntity

class AtEditText : AppCompatEditText {
    /**
     * Must follow the order in which the tags appear in the text. keyDelAction,
     * onSelectionChanged, setText1 and atInsertIndex each start searching after the previous
     * match, so an entry out of text order is missed by these scans.
     */
    var atList: ArrayList<AtUserEntity> = ArrayList()

    /**
     * 文本变化过程中置为true，变化结束后复位
     */
    private var atFlag: Boolean = false

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun atListIsNotEmpty(): Boolean {
        // 父类构造期间atList尚未初始化，可能为null
        return !atList.isNullOrEmpty()
    }

    private fun initView() {
        setOnKeyListener(MyOnKeyListener(this))
        addTextChangedListener(MentionTextWatcher())
    }

    private inner class MyOnKeyListener(private val editText: EditText) : OnKeyListener {
        override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
            // 监听回删按钮
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                val content = editText.text.toString()
                val selectionStart = editText.selectionStart
                val spanIndexes: MutableList<Int> = ArrayList()
                //需要被删除At的序号
                val deleteNum = keyDelAction(content, selectionStart, spanIndexes)
                // When a tag was cut out, the DEL is consumed. Otherwise the default one-character
                // delete runs.
                if (setOnKeySelection(spanIndexes, selectionStart, content, deleteNum)) return true
            }
            return false
        }

        /**
         * KEYCODE_DEL键操作
         *
         * @param content        内容
         * @param selectionStart 光标位置
         * @param spanIndexes    匹配到的@起止位置
         * @return 需要被删除At的序号
         */
        private fun keyDelAction(
            content: String,
            selectionStart: Int,
            spanIndexes: MutableList<Int>
        ): Int {
            // Records the start and exclusive end of each matched tag, in text order, until a tag
            // starts at or after the cursor. Returns the index of the tag that contains the
            // cursor, or else the last tag matched before it. An empty list gives 0. Example: "hi
            // @Ann x" with the cursor at 7 records [3, 7] and returns 0.
            if (atListIsNotEmpty()) {
                var indexKeyDelPro = 0
                val size = atList.size - 1
                if (size >= 0) {
                    var index = 0
                    var position = 0
                    while (true) {
                        val user: AtUserEntity = atList[index]
                        val tag = getTip(user.userId) + user.nickName
                        val tagIndex = content.indexOf(tag, position)
                        if (tagIndex != -1) {
                            // A tag at or past the cursor is not touched by this backspace.
                            if (tagIndex >= selectionStart) {
                                return indexKeyDelPro
                            }
                            position = tagIndex + tag.length
                            spanIndexes.add(tagIndex)
                            spanIndexes.add(tagIndex + tag.length)
                            if (position > selectionStart) {
                                return index
                            }
                            indexKeyDelPro = index
                        }
                        if (index + 1 > size) {
                            return indexKeyDelPro
                        }
                        index += 1
                    }
                }
            }
            return 0
        }

        /**
         * keyDel之后 重新赋值，光标调整
         *
         * @param spanIndexes    集合
         * @param selectionStart 光标位置
         * @param content        内容
         * @param deleteNum      需要被删除At的序号
         * @return true 拦截 false 继续执行
         */
        private fun setOnKeySelection(
            spanIndexes: List<Int>, selectionStart: Int, content: String,
            deleteNum: Int
        ): Boolean {
            if (spanIndexes.size > 0) {
                // Only the last recorded tag counts. If its end is at or past the cursor, the
                // whole tag is cut out. With the cursor after the trailing space, the normal
                // delete runs. Example: "hi @Ann x" with the cursor at 7 becomes "hi  x" with the
                // cursor at 3.
                if (spanIndexes[spanIndexes.size - 1] >= selectionStart) {
                    val first = content.substring(0, spanIndexes[spanIndexes.size - 2])
                    val two = content.substring(spanIndexes[spanIndexes.size - 1])
                    val content1 = EmotionUtils.getEmotionContent(
                        editText.context, editText,
                        first + two
                    )
                    editText.setText(content1)
                    // The cursor goes to the end first so that setText1, which stops at tags
                    // beyond the cursor, colors every remaining tag. The final position is set
                    // afterwards.
                    editText.setSelection(content1.length)
                    reMoveAt(deleteNum)
                    editText.setSelection(spanIndexes[spanIndexes.size - 2])
                    return true
                }
            }
            return false
        }

        /**
         * @param deleteNum 需要被删除At的序号
         */
        private fun reMoveAt(deleteNum: Int) {
            if (atList.size > 0) {
                // deleteNum comes from keyDelAction's scan of this same list.
                atList.removeAt(deleteNum)
                setText1(editableText)
                setSelection(editableText.length)
            }
        }
    }

    private inner class MentionTextWatcher: TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            if (atFlag) {
                return
            }
            atFlag = true
        }

        override fun afterTextChanged(editable: Editable) {
            atFlag = false
        }

    }

    /**
     * When the cursor is inside the last recorded tag or at its end, this moves it one past the
     * end, which skips the space that addAtContent adds. If that index is past the text,
     * setSelection throws and the cursor lands on the tag end instead.
     */
    private fun setSelection(spanIndexes: List<Int>, selStart: Int) {
        if (spanIndexes.size > 0) {
            if (spanIndexes[spanIndexes.size - 1] >= selStart) {
                try {
                    setSelection(spanIndexes[spanIndexes.size - 1] + 1)
                } catch (e: Exception) {
                    setSelection(spanIndexes[spanIndexes.size - 1])
                }
            }
        }
    }

    /**
     * 添加@用户
     *
     * @param id 用户ID
     * @param contentParam 用户昵称
     */
    fun addAtContent(id: Long, contentParam: String) {
        val atUserEntity = AtUserEntity()
        atUserEntity.userId = id
        atUserEntity.nickName = contentParam
        val nickName = "$contentParam "
        // Entries are put into atList in text order; -101 and -102 are shown with "#", all
        // others with "@".
        val atIndex = atInsertIndex(text.toString(), selectionStart)
        if (id == -101L) {
            atList.add(atIndex, atUserEntity)
        } else if (id == -102L) {
            atList.add(atIndex, atUserEntity)
        } else {
            atList.add(atIndex, atUserEntity)
        }
        // Both values are captured before setText replaces the text and moves the cursor. They
        // shadow the view's own properties for the rest of the method.
        val selectionStart = selectionStart
        val text = text.toString()
        var oldChar = ""
        // If the character before the cursor is already the sign, no second sign is added.
        if (selectionStart != 0) {
            oldChar += text[selectionStart - 1]
        }
        val contentEmotion: Spannable
        var cursor = -1
        if (id != -101L && id != -102L) {
            val buffer = StringBuilder()
            buffer.append(text.substring(0, selectionStart)).append(if ("@" != oldChar) "@" else "")
                .append(nickName)
                .append(text.substring(selectionStart, text.length))
            contentEmotion = EmotionUtils.getEmotionContent(
                context, this,
                buffer.toString()
            )
            atUserEntity.start = (selectionStart - 1).coerceAtLeast(0)
            atUserEntity.end = contentEmotion.length - 1
            setText(contentEmotion)
            setSelection(contentEmotion.length)
            // Places the cursor after the new name and space by counting back from the end by the
            // length of the untouched suffix. Example: "hi @" with the cursor at 4 and nickname
            // "Ann" builds "hi @Ann ". That gives start 3, end 7 and cursor 8 - (4 - 4) = 8.
            cursor = contentEmotion.length - (text.length - selectionStart)
        } else {
            val buffer = StringBuilder()
            buffer.append(text.substring(0, selectionStart)).append(if ("#" != oldChar) "#" else "")
                .append(nickName)
                .append(text.substring(selectionStart, text.length))
            contentEmotion = EmotionUtils.getEmotionContent(
                context, this,
                buffer.toString()
            )
            atUserEntity.start = 0
            atUserEntity.end = contentEmotion.length - 1
            setText(contentEmotion)
            setSelection(contentEmotion.length)
        }
        // At this point the cursor is still at the end of the text, so setText1 colors every tag.
        setText1(editableText)
        setSelection(editableText.length)
        // For # entries cursor stays -1, so the cursor is left at the end of the text.
        if (cursor >= 0) {
            setSelection(cursor)
        }
    }

    /**
     * 输入框清空处理
     */
    fun clearList() {
        // The text is left as it is, so any tags still in it have no entries.
        atList.clear()
    }

    /**
     * 是否有@群发通知
     *
     */
    fun isHasAtNotice(): Boolean {
        // An empty list gives false.
        if (atList.isNotEmpty()) {
            for (entity in atList) {
                if (entity.userId == -102L) {
                    return true
                }
            }
        }
        return false
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val connection = super.onCreateInputConnection(outAttrs)
        // Each connection handed to the IME is wrapped, so one-character backspaces reach
        // MyOnKeyListener as DEL key events.
        return MyInputConnection(connection, true)
    }

    /**
     * 自定义InputConnection，将单字符回删转为DEL按键事件
     */
    class MyInputConnection(target: InputConnection?, mutable: Boolean) :
        InputConnectionWrapper(target, mutable) {
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // Only a one-character delete before the cursor is turned into key events. UP is not
            // sent if DOWN fails, and the result is true only when both are accepted.
            return if (beforeLength == 1 && afterLength == 0) {
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(
                    KeyEvent(
                        KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL
                    )
                )
            } else super.deleteSurroundingText(beforeLength, afterLength)
        }
    }

    /**
     * Runs on each cursor move, including the moves this method makes itself. It uses the same
     * text-order scan as keyDelAction, and setSelection pushes the cursor out of the last tag that
     * starts before it. A position past the tag end is left alone on the next call.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        Log.d("selStart:", selStart.toString())
        Log.d("selEnd:", selEnd.toString())
        val content = text.toString()
        val spanIndexes: MutableList<Int> = ArrayList()
        if (atListIsNotEmpty()) {
            val size = atList.size - 1
            if (size >= 0) {
                var index = 0
                var position = 0
                while (true) {
                    val user: AtUserEntity = atList[index]
                    val tag = getTip(user.userId) + user.nickName
                    val tagIndex = content.indexOf(tag, position)
                    if (tagIndex != -1) {
                        if (tagIndex >= selStart) {
                            break
                        }
                        position = tagIndex + tag.length
                        spanIndexes.add(tagIndex)
                        spanIndexes.add(tagIndex + tag.length)
                        if (position > selStart) {
                            break
                        }
                    }
                    if (index + 1 > size) {
                        break
                    }
                    index += 1
                }
            }
            setSelection(spanIndexes, selStart)
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Replaces paste. The clipboard text, passed through EmotionUtils, is appended at the end
        // of the text rather than at the cursor, and returning true skips the default paste. An
        // empty clipboard appends nothing but still returns true.
        if (id == android.R.id.paste) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val content =
                clipboard.text.toString()// clipboard.getText() 这里可以替换成开发者需要添加的复制内容
            var builder: CharSequence = content
            if (content.isNotEmpty()) {
                try {
                    builder =
                        EmotionUtils.getEmotionContent(context, this, content)
                } catch (e: java.lang.Exception) {
                    Logger.logError("jdoe", e.message)
                }
                append(builder)
            }
            return true
        }
        return super.onTextContextMenuItem(id)
    }

    /**
     * Rebuilds the text as a SpannableString. It colors each tag, and also the
     * R.string.select_privacy_at prefix when the text starts with it. Nothing happens when atList
     * or the text is empty. If a tag starts at or past the cursor, or reaches past it, the method
     * returns before super.setText and no span is applied. That is why callers move the cursor to
     * the end first.
     */
    fun setText1(text: CharSequence?) {
        if (!atListIsNotEmpty()) {
            return
        }
        var index = 0
        if (TextUtils.isEmpty(text)) {
            return
        }
        val content = text.toString()
        val spannable: Spannable = SpannableString(content)
        val topic = context.getString(R.string.select_privacy_at)
        if (text != null && text.startsWith(topic)) {
            val color = context.getAttrColor(R.styleable.app_color_attrs_platformWorkColor)
            spannable.setSpan(
                ForegroundColorSpan(color), 0,
                topic.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        for (entity in atList) {
            try {
                // Entries with end - start of at most 1 are colored at their stored range, with no
                // text search.
                if (entity.end - entity.start <= 1) {
                    val color1 =
                        context.getAttrColor(R.styleable.app_color_attrs_platformWorkColor)
                    spannable.setSpan(
                        ForegroundColorSpan(color1), entity.start,
                        entity.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    continue
                }
                val user = getTip(entity.userId) + entity.nickName
                val found = text?.indexOf(user, index)
                val tagIndex = found ?: -1
                // A tag that is not found is skipped, and index stays where it was.
                if (found == null || found != -1) {
                    if (tagIndex >= this.selectionStart) {
                        return
                    }
                    index = user.length + tagIndex
                    val color1 =
                        context.getAttrColor(R.styleable.app_color_attrs_platformWorkColor)
                    spannable.setSpan(
                        ForegroundColorSpan(color1), tagIndex, index,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    if (index > this.selectionStart) {
                        return
                    }
                }
            } catch (e: Exception) {
                // A failing entry, such as a span outside the text, is printed and the loop goes
                // on.
                e.printStackTrace()
            }
        }
        super.setText(spannable)
    }

    private fun getTip(userId: Long): String {
        // Insertion and every search build a tag as this prefix plus the nickname.
        return if (userId == -101L || userId == -102L) "#" else "@"
    }

    private fun atInsertIndex(content: String, cursor: Int): Int {
        var position = 0
        for ((i, user) in atList.withIndex()) {
            val tag = getTip(user.userId) + user.nickName
            val tagIndex = content.indexOf(tag, position)
            if (tagIndex == -1) continue
            if (tagIndex >= cursor) return i
            position = tagIndex + tag.length
        }
        return atList.size
    }
}
