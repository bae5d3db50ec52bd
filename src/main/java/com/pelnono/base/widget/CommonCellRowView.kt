/*
 * A settings-style row: a LinearLayout that inflates one fixed row layout and shows a left logo, a
 * label with an optional description and required sign, one right-side control chosen by a style
 * number (text, logo, switch or edit box), and an optional right text. XML attributes are read
 * into private fields by initAttrs during construction. onFinishInflate then finds the child views
 * in initWidget, copies those fields onto them in initValue, and wires the switch click. Public
 * setters change the views afterwards, and the edit box can be put into a phone mode that groups
 * digits as 3-4-4 with spaces.
 */
package com.pelnono.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.R
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.setOnSingleClick
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.utils.StringUtil

/**
 * The view is its own click listener for the switch container and its own focus-gated TextWatcher,
 * and both roles forward to the callbacks stored in the fields further down.
 */
class CommonCellRowView : LinearLayout, View.OnClickListener, TextWatcher {

    /** 主题色背景 */
    private var cellItemBackground: Int = 0

    /** 是否展示右侧控件 */
    var isShowRight: Boolean = true
    /** 是否含有更新提醒 */
    private var mTvNewMsg: TextView? = null
    
    var mRlCellContainer: RelativeLayout? = null
    private var mLlCellContainer: LinearLayout? = null
    private lateinit var mRlStylerContainer: RelativeLayout
    var mIvLeftLogo: ImageView? = null
    private lateinit var mTvLabel: TextView
    private var mTvDesc: TextView? = null
    private var mTvSign: TextView? = null
    var mTvStyleText: TextView? = null
    lateinit var mEditText: EditText
    private var mIftRight: TextView? = null
    var mIvStyleLogo: ImageView? = null
    private var mRlStyleSwitch: RelativeLayout? = null
    var mSwitch: Switch? = null
    /**
     * These flags are read from XML and applied once in initValue; afterwards only setShowSign
     * keeps isShowSign in step with the view.
     */
    private var isShowLogo: Boolean = false
    private var isShowDesc: Boolean = false
    private var isShowSign: Boolean = false 

    private var logoDefault: Int = 0      // LOGO 控件的默认资源
    private var labelText: String? = null // 标签文字内容
    private var descText: String? = null  // 描述文字内容
    private var styleTextDefault: String = "" // 标签右侧控件的文字默认内容
    private var mEditHint: String = "" // 输入框默认内容
    private var styleLogoDefault: Int = 0 // 标签右侧LOGO默认资源
    private var mTvStyleTextBackground: Int = 0 // 标签右侧 TEXT 文本控件的背景
    private var styleSwitchDefault: Boolean = false // 标签右侧 SWITCH 开关控件默认状态
    // 文字颜色
    private var labelTextColor: Int = 0 // 标签文字颜色
    private var descTextColor: Int = 0  // 描述文字颜色
    // 文字大小
    private var labelTextSize = 16F  // 标签文字大小（默认）
    private var descTextSize = 14F   // 描述文字大小（默认）
    // 标签右侧控件样式，目前有：文字、SWITCH、LOGO、输入框
    private var valueStyle: Int = 0
    var maxLines: Int = 1 // 输入框最大行数
    var maxLength: Int = -1 // 输入框最大输入量
    // 单元格布局的样式
    private var mCellPaddingLeft = -1
    private var mCellPaddingRight = -1
    private var mCellLabelMinWidth = -1
    private var mCellMinHeight = -1
    // 标签右侧控件对齐方式样式
    private var isStyleGravityEnd: Boolean = true // 对齐方式（默认居右）
    /**
     * When true, initValue turns on phone formatting and getEditTextContent strips the grouping
     * spaces.
     */
    private var mIsEditPhone: Boolean = false

    /**
     * Views are looked up in onFinishInflate, which the framework calls after inflation from XML,
     * and directly here for a row built in code. This constructor also skips initAttrs, so every
     * field keeps its declared default.
     */
    constructor(context: Context) : super(context) {
        inflateView(context)
        initWidget()
        bindListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The row layout is added before attributes are read, so that onFinishInflate later finds
        // its children; initAttrs only fills fields and touches no view.
        inflateView(context)
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateView(context)
        initAttrs(context, attrs)
    }

    private fun bindListener() {
        // Only the container around the switch gets a listener, so a click there goes to onClick,
        // which toggles the switch and fires both callbacks.
        mRlStyleSwitch!!.setOnClickListener(this)
    }

    /**
     * 添加编辑框内容监听事件
     */
    fun addEditAfterTextChanged(afterTextChanged: (Editable?) -> Unit) {
        // Each call adds another watcher and none is removed here, so calling twice runs both
        // lambdas on every change.
        mEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                afterTextChanged(s)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * 添加编辑框内容监听事件（仅在获得焦点时监听）
     */
    fun addEditAfterTextChangedOfAdapter(_afterTextChanged: (Editable?) -> Unit) {
        // Stores one callback and attaches this view's own watcher only while the edit box has
        // focus, so text set by code while it is unfocused (for example an adapter rebinding a
        // recycled row) never reaches the callback. The edit box keeps a single focus listener, so
        // this replaces one set by setEditTextFocusListener, and the reverse also holds.
        afterTextChanged = _afterTextChanged
        mEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mEditText.addTextChangedListener(this)
            } else {
                mEditText.removeTextChangedListener(this)
            }
        }
    }

    private fun initAttrs(context: Context, attrs: AttributeSet) {
        // Text sizes are read first from the HugouTextSize attributes in px, with 16dp and 14dp as
        // defaults; the row's own label and desc size attributes read below override them when
        // present.
        context.obtainStyledAttributes(attrs, R.styleable.HugouTextSize).apply {
            labelTextSize = getDimension(R.styleable.HugouTextSize_H3, dp2px(16f))
            descTextSize = getDimension(R.styleable.HugouTextSize_H4, dp2px(14f))
            recycle()
        }
        // Each value keeps the field's current default when its attribute is missing, except the
        // label and desc texts, which become null, and the style text and hint, which become empty
        // strings.
        context.obtainStyledAttributes(attrs, R.styleable.CommonCellRowView).apply {
            // 主题色背景
            cellItemBackground = getResourceId(R.styleable.CommonCellRowView_common_cell_background, cellItemBackground)
            // 是否展示 LOGO
            isShowLogo = getBoolean(R.styleable.CommonCellRowView_common_cell_show_logo, isShowLogo)
            // 右侧对齐模式
            isStyleGravityEnd = getBoolean(R.styleable.CommonCellRowView_common_cell_style_gravity_end, isStyleGravityEnd)
            // 定义 LOGO 控件的默认资源
            logoDefault = getResourceId(R.styleable.CommonCellRowView_common_cell_logo_default, logoDefault)
            // 定义标签文字内容
            labelText = getString(R.styleable.CommonCellRowView_common_cell_label_text)
            // 标签文字大小
            labelTextSize = getDimension(R.styleable.CommonCellRowView_common_cell_label_textSize, labelTextSize)
            // 标签文字颜色
            labelTextColor = getColor(R.styleable.CommonCellRowView_common_cell_label_textColor, labelTextColor)
            // 定义描述文字内容
            descText = getString(R.styleable.CommonCellRowView_common_cell_desc_text)
            // 描述文字颜色
            descTextColor = getColor(R.styleable.CommonCellRowView_common_cell_desc_textColor, descTextColor)
            // 描述文字大小
            descTextSize = getDimension(R.styleable.CommonCellRowView_common_cell_desc_textSize, descTextSize)
            // 是否展示描述内容
            isShowDesc = getBoolean(R.styleable.CommonCellRowView_common_cell_show_desc, isShowDesc)
            // 是否展示必填标志
            isShowSign = getBoolean(R.styleable.CommonCellRowView_common_cell_show_required_sign, isShowSign)
            // 标签样式值
            valueStyle = getInt(R.styleable.CommonCellRowView_common_cell_style_type, valueStyle)
            // 标签右侧默认文字内容
            styleTextDefault =
                getString(R.styleable.CommonCellRowView_common_cell_style_text_default) ?:""
            // 输入框默认文字内容
            mEditHint =
                getString(R.styleable.CommonCellRowView_common_cell_style_edit_hint) ?:""
            // 最大显示行数
            maxLines = getInt(R.styleable.CommonCellRowView_common_cell_edit_max_line, maxLines)
            // 最大输入长度
            maxLength = getInt(R.styleable.CommonCellRowView_common_cell_edit_max_length, maxLength)
            // 标签右侧默认文字背景（包括右侧小图标）
            mTvStyleTextBackground =
                getResourceId(R.styleable.CommonCellRowView_common_cell_style_text_background, mTvStyleTextBackground)
            // 标签右侧 LOGO 默认资源
            styleLogoDefault = getResourceId(R.styleable.CommonCellRowView_common_cell_style_logo_default, styleLogoDefault)
            // 标签右侧 SWITCH 默认开关状态
            styleSwitchDefault = getBoolean(R.styleable.CommonCellRowView_common_cell_style_switch_state, styleSwitchDefault)
            // 是否展示右侧控件
            isShowRight = getBoolean(R.styleable.CommonCellRowView_common_cell_show_right, isShowRight)
            // 单元格的左右两边间隔
            mCellPaddingLeft = getDimension(R.styleable.CommonCellRowView_common_cell_padding_left, -1F).toInt()
            // getDimension returns px as a float, and toInt truncates it; the -1F default carries
            // the not-set marker.
            mCellPaddingRight = getDimension(R.styleable.CommonCellRowView_common_cell_padding_right, -1F).toInt()
            mCellLabelMinWidth = getDimension(R.styleable.CommonCellRowView_common_cell_label_width,-1F).toInt()
            mCellMinHeight = getDimension(R.styleable.CommonCellRowView_common_cell_height, -1F).toInt()
            // 用于判断是手机号码输入
            mIsEditPhone = getBoolean(R.styleable.CommonCellRowView_common_cell_edit_is_phone, mIsEditPhone)
            // 回收
            recycle()
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun initValue() {
        (mLlCellContainer!!.layoutParams as RelativeLayout.LayoutParams).apply {
            this@CommonCellRowView.mLlCellContainer!!.layoutParams = this
        }

        // Padding is applied only when both sides are given, so one side alone is ignored, and
        // vertical padding is set to 0.
        if (mCellPaddingLeft != -1 && mCellPaddingRight != -1)
            mLlCellContainer?.setPadding(mCellPaddingLeft, 0, mCellPaddingRight, 0)

        if (mCellMinHeight != -1) {
            mLlCellContainer?.minimumHeight = mCellMinHeight
        }
        // 主题色设置
        if (cellItemBackground != 0) mRlCellContainer?.setBackgroundResource(cellItemBackground)
        /*** 标签右侧控件对齐方式 ***/
        mRlStylerContainer.gravity = if (isStyleGravityEnd) Gravity.END else Gravity.START
        /*** 左侧 LOGO 初始化 ***/
        mIvLeftLogo!!.visibility = if (isShowLogo) View.VISIBLE else View.GONE
        // 展示控件样式（对应标签右侧控件）
        setShowStyleView(valueStyle)
        mIvLeftLogo!!.setImageResource(logoDefault)
        // 初始化文本内容、文本颜色和文本大小
        mTvLabel.text = labelText
        // labelTextSize is already in px, so the px unit stops it from being scaled again. A
        // colour of 0 means not set, so a fully transparent colour cannot be chosen from XML.
        mTvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize)
        if (labelTextColor != 0) mTvLabel.setTextColor(labelTextColor)
        if (mCellLabelMinWidth != -1) {
            setLabelTextMinWith(mCellLabelMinWidth)
        }
        // 关于描述的
        mTvDesc!!.visibility = if (isShowDesc) View.VISIBLE else View.GONE
        mTvDesc!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize)
        if (descTextColor != 0) mTvDesc!!.setTextColor(descTextColor)
        mTvDesc!!.text = descText
        // （必填标志）
        mTvSign!!.visibility = if (isShowSign) View.VISIBLE else View.GONE
        /*** 标签右侧控件初始化 ***/
        mTvStyleText!!.text = styleTextDefault
        mEditText.hint = mEditHint
        // maxLines defaults to 1, which also turns on single-line mode; -1 keeps the layout's
        // setting. A maxLength of -1 adds no length filter.
        if (this.maxLines != -1) {
            mEditText.maxLines = this.maxLines
            if (this.maxLines == 1) mEditText.isSingleLine = true
        }
        if (this.maxLength != -1) {
            mEditText.filters = arrayOf(InputFilter.LengthFilter(this.maxLength))
        }
        mTvStyleText!!.setBackgroundResource(mTvStyleTextBackground)
        mIvStyleLogo!!.setImageResource(styleLogoDefault)
        mSwitch!!.isChecked = styleSwitchDefault
        /*** 右侧控件初始化 ***/
        setShowIftRight(isShowRight)
        // This runs last so that the 13-character phone filter replaces any maxLength filter set
        // above. The setShowIftRight call just before it also overrides style 2 of
        // setShowStyleView, which had hidden the right text.
        if (mIsEditPhone) {
            setEditInputTypeOfPhone()
        }
    }

    private fun initWidget() {
        // This must run before initValue, bindListener or any setter, because they all read these
        // fields.
        mRlCellContainer = findViewById(R.id.rl_cell_container)
        mLlCellContainer = findViewById(R.id.ll_common_cell_container)
        mRlStylerContainer = findViewById(R.id.rl_common_cell_row_style_container)
        // 找到左侧 Logo 控件
        mIvLeftLogo = findViewById(R.id.iv_common_cell_row_logo)
        // 找到标签及描述文本
        mTvLabel = findViewById(R.id.tv_common_cell_row_label)
        mTvDesc = findViewById(R.id.tv_common_cell_row_desc)
        mTvSign = findViewById(R.id.tv_common_cell_required_sign)
        // 找到右侧控件
        mTvStyleText = findViewById(R.id.tv_common_cell_row_style_text)
        mEditText = findViewById(R.id.tv_common_cell_row_edit)
        // 右侧 Logo 控件
        mIvStyleLogo = findViewById(R.id.iv_common_cell_row_style_logo)
        // 右侧 SWITCH 开关控件及其布局
        mRlStyleSwitch = findViewById(R.id.rl_common_cell_row_style_switch)
        mSwitch = findViewById(R.id.sw_cell_row_changer)
        // 右侧文本
        mIftRight = findViewById(R.id.ift_common_row_right)
        // 新消息提示
        mTvNewMsg = findViewById(R.id.tv_hasNewFeedback_tip)
        // Flexbox 布局
        flexboxLayout = findViewById(R.id.tv_common_flex)
    }

    private fun inflateView(context: Context) {
        // The row layout is inflated without a parent and then added as the only child, so its
        // root gets this LinearLayout's default layout params instead of its own.
        addView(inflate(context, R.layout.layout_common_cell_row_item, null))
    }

    override fun afterTextChanged(s: Editable?) {
        // Forwards to the callback stored by addEditAfterTextChangedOfAdapter; this watcher is
        // attached only while the edit box has focus.
        afterTextChanged?.invoke(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Set by setSwitchChangeListener and notified only from onClick, after onSwitchChangResponse.
     */
    private var changeListener: OnSwitchOnChangeListener? = null

    fun getEditTextContent(): String? {
        // In phone mode the grouping spaces are removed, so 138 0013 8000 is returned as
        // 13800138000.
        return if (mIsEditPhone) {
            mEditText.text.toString().replace(" ", "")
        } else {
            mEditText.text.toString()
        }
    }

    fun getIsShowSign(): Boolean {
       return isShowSign
    }

    /**
     * 获取左侧文本
     */
    fun getLabelText(): String {
        return mTvLabel.text.toString()
    }

    fun getStyleText(): CharSequence? {
        return mTvStyleText?.text
    }

    /**
     * 判断 SWITCH 开关是否打开
     */
    fun isSwitchCheck(): Boolean {
        // Returns false when the switch view is absent.
        return mSwitch?.isChecked == true
    }

    /**
     * Stores the id as the fallback image for setLeftLogo and shows it at once.
     */
    fun mIvLeftLogoDefault(styleLogoDefault: Int) {
        this.logoDefault = styleLogoDefault
        mIvLeftLogo?.setImageResource(styleLogoDefault)
    }

    override fun onClick(v: View) {
        // The switch is toggled first and the new state is reported after. setSwitchCheck changes
        // the state without calling either callback.
        if (v === mRlStyleSwitch) {
            // 改变控件状态
            mSwitch!!.isChecked = !mSwitch!!.isChecked
            onSwitchChangResponse?.invoke(mSwitch?.isChecked == true)
            changeListener?.onCheck(mSwitch?.isChecked == true)
        }
    }

    /**
     * After XML inflation the views are found, the attribute fields are applied and the switch
     * click is wired, in that order, because each step needs the one before it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initWidget()
        initValue()
        bindListener()
    }

    fun setCellItemBackground(backgroundId: Int) {
        // The argument goes to setBackgroundColor, so it is taken as a colour value, while
        // setStyleTextBackground takes a resource id.
        mRlCellContainer?.setBackgroundColor(backgroundId)
    }

    fun setDescText(descText: String?) {
        mTvDesc!!.text = descText
    }

    fun setEditHiltText(mHintTextId: Int) {
        mEditText.setHint(mHintTextId)
    }

    fun setEditHint(hint: String) {
        mEditText.hint = hint
    }

    fun setEditInputType(inputType: Int) {
        mEditText.inputType = inputType
    }
    /**
     * Phone mode sets a phone keypad, replaces all filters with a 13-character limit (11 digits
     * plus two spaces) and adds a watcher that reformats on every change. Each call adds one more
     * watcher.
     */
    fun setEditInputTypeOfPhone() {
        setEditInputType(InputType.TYPE_CLASS_PHONE)
        setEditTextFilter(arrayOf(InputFilter.LengthFilter(13)))
        mEditText.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                dealOnTextChanged(s, start, count)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * 处理手机号码输入
     * 最多保留 11 位数字，并在第 3、8 位处插入空格（如 138 0013 8000）
     */
    private fun dealOnTextChanged(s: CharSequence?, start: Int, count: Int) {
        if (s == null || s.isEmpty()) {
            return
        }
        // The text is split around the changed range. Digits outside that range count against the
        // limit of 11, and the new part is stripped of spaces and cut to what is left. For
        // example, pasting 138001380001 into an empty box gives digitsLen 0, 12 new digits and
        // canInputLen 11, so the final 1 is dropped.
        val beforeText = s.subSequence(0, start)
        val oldInputText = s.subSequence(start, start + count)
        val afterText = s.subSequence(start + count, s.length)
        //新输入内容以外的数字个数
        val digitsLen = beforeText.toString().replace(" ", "").length + afterText.toString().replace(" ", "").length
        if (digitsLen < 0) {
            return
        }
        var newInputText: CharSequence = oldInputText
        //当前输入的位数
        val digitsInputLen = oldInputText.toString().replace(" ", "").length
        //还能够接受的位数
        val canInputLen = 11 - digitsLen
        if (digitsInputLen > canInputLen) {
            val subText = oldInputText.toString().replace(" ", "")
            newInputText = subText.subSequence(0, canInputLen)
        }
        val targetText = "$beforeText$newInputText$afterText"
        val builder = StringBuilder()
        var i = 0
        val targetTextLength = targetText.length
        // The loop rebuilds the text. It keeps the characters at target indices 3 and 8 even when
        // they are spaces and drops every other space. When the built text reaches 4 or 9
        // characters and its last character is not a space, a space is inserted before that
        // character. Continuing the example, 13800138000 becomes 138 0013 8000.
        while (i < targetTextLength) {
            // 第 3、8 位保留原字符，其余位置跳过空格
            if (i == 3 || i == 8 || targetText[i] != ' ') {
                builder.append(targetText[i])
                if (builder.length == 4 || builder.length == 9) {
                    if (builder[builder.length - 1] != ' ') {
                        builder.insert(builder.length - 1, ' ')
                    }
                }
            }
            i++
        }
        // The text is written only when formatting changed it. setText fires this watcher again
        // with the formatted text, which then comes out unchanged: typing 0 after 138 gives 1380,
        // which is written as 138 0, and the second pass matches and stops. The cursor moves to
        // the end.
        if (builder.toString() != targetText) {
            val result = builder.toString()
            mEditText.setText(Editable.Factory.getInstance().newEditable(result))
            val selection = mEditText.text.toString().length
            mEditText.setSelection(selection)
        }
    }

    fun setEditText(editText: String?) {
        mEditText.setText(editText)
    }

    fun setEditTextBackGroundColor(color: Int) {
        mEditText.setBackgroundColor(color)
    }

    fun setEditTextColor(color: Int) {
        mEditText.setTextColor(color)
    }

    /**
     * 用于设置编辑框是否支持小数
     * @param   supportDouble 是否支持小数
     */
    fun setEditTextDoubleOrInt(supportDouble: Boolean = true) {
        // All filters are replaced, so a maxLength or phone length filter set earlier is dropped.
        // Decimal mode also allows a minus sign.
        if (supportDouble) {
            mEditText.filters = StringUtil.variablePriseFilter
            mEditText.inputType= (InputType.TYPE_CLASS_NUMBER
                    or InputType.TYPE_NUMBER_FLAG_DECIMAL //支持小数
                    or InputType.TYPE_NUMBER_FLAG_SIGNED) // 支持负号
        } else {
            mEditText.filters = StringUtil.intFilter
            mEditText.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    /**
     * Replaces the whole filter array rather than adding to it.
     */
    fun setEditTextFilter(filters: Array<InputFilter>) {
        mEditText.filters = filters
    }

    fun setEditTextFocusListener(onFocusChange: ((View, Boolean) -> Unit)) {
        // The edit box keeps one focus listener, so this replaces the focus-gated watcher set up
        // by addEditAfterTextChangedOfAdapter.
        mEditText.setOnFocusChangeListener { v, hasFocus ->
            onFocusChange.invoke(v,hasFocus)
        }
    }

    fun setIconRightClick(singleClick: () -> Unit) {
        mIftRight?.setOnSingleClick {
            singleClick()
        }
    }

    fun setIconRightLineSpace(lineSpace: Float) {
        // Sets extra line spacing in px and keeps the current multiplier, using 1 if the view is
        // missing.
        mIftRight?.setLineSpacing(lineSpace, mIftRight?.lineSpacingMultiplier ?: 1f)
    }

    fun setIconRightMarginStart(marginStart: Int) {
        // Edits the existing params in place. The cast requires the right text to exist and to sit
        // in a LinearLayout.
        val layoutParams = mIftRight?.layoutParams as LinearLayout.LayoutParams
        layoutParams.marginStart = marginStart
    }

    /**
     * text is a string resource id. textSize and textColor are attribute indices passed to
     * getAttrDimension and getAttrColor, and the size is applied in px.
     */
    fun setIconRightToText(text: Int,
                           textSize: Int = R.styleable.HugouTextSize_H4,
                           textColor: Int = R.styleable.app_color_attrs_titleTextColor) {
        mIftRight?.setText(text)
        mIftRight?.setTextColor(getAttrColor(context, textColor))
        mIftRight?.setTextSize(TypedValue.COMPLEX_UNIT_PX, getAttrDimension(context, textSize))
    }

    fun setIconRightWidthAndHeight(width: Int, height: Int) {
        val layoutParams = mIftRight?.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = width
        layoutParams.height = height
        mIftRight?.gravity = Gravity.CENTER
    }

    fun setIftRightClickable(mIsClickable: Boolean) {
        mIftRight?.isClickable = mIsClickable
    }

    fun setLabelText(labelText: String?) {
        mTvLabel.text = labelText
    }

    fun setLabelTextMinWith(minWidth: Int) {
        mTvLabel.minWidth = minWidth
    }

    fun setLabelTextSize(@DimenRes textSize: Int) {
        // getDimension already returns px, so the px unit avoids scaling twice.
        mTvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(textSize))
    }

    fun setLeftLogo(styleLogo: String?) {
        // A null url is passed as an empty string, together with logoDefault as the fallback.
        mIvLeftLogo?.load(styleLogo ?: "", logoDefault)
    }

    fun setNewMsgVisibility(show: Boolean) {
        mTvNewMsg!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setShowIftRight(isShow: Boolean) {
        isShowRight = isShow
        mIftRight?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setShowSign(isShow: Boolean) {
        isShowSign = isShow
        mTvSign?.visibleOrGone(isShow)
    }

    /**
     * Styles 0, 1, 2 and 4 (see the constants below) each show exactly one right-side control, and
     * style 2 also hides the right text. Any other number, including 3, changes nothing.
     */
    fun setShowStyleView(valueStyle: Int) {
        when (valueStyle) {
            0 -> {
                mTvStyleText!!.visibility = View.VISIBLE
                mIvStyleLogo!!.visibility = View.GONE
                mRlStyleSwitch!!.visibility = View.GONE
                mEditText.gone()
            }
            1 -> {
                mTvStyleText!!.visibility = View.GONE
                mIvStyleLogo!!.visibility = View.VISIBLE
                mRlStyleSwitch!!.visibility = View.GONE
                mEditText.gone()
            }
            2 -> {
                mTvStyleText!!.visibility = View.GONE
                mIvStyleLogo!!.visibility = View.GONE
                mRlStyleSwitch!!.visibility = View.VISIBLE
                mIftRight?.gone()
                mEditText.gone()
            }
            4 -> {
                mTvStyleText?.gone()
                mIvStyleLogo?.gone()
                mRlStyleSwitch?.gone()
                mEditText.visible()
            }
        }
    }

    fun setStyleLogo(styleLogo: String?) {
        mIvStyleLogo?.load(styleLogo ?: "", styleLogoDefault)
    }

    fun setStyleLogoDefault(styleLogoDefault: Int) {
        this.styleLogoDefault = styleLogoDefault
        mIvStyleLogo?.setImageResource(styleLogoDefault)
    }

    /**
     * 设置 Item 的右侧文本
     */
    fun setStyleText(styleText: String?) {
        // Null or empty text falls back to the XML default, which is an empty string when that
        // attribute is unset.
        var text = styleText
        // 文本为空时使用默认文本
        if (TextUtils.isEmpty(text)) {
            text = styleTextDefault
        }

        mTvStyleText?.text = text
    }

    fun setStyleTextBackground(backgroundId: Int) {
        mTvStyleText!!.setBackgroundResource(backgroundId)
    }

    /**
     * 设置 Item 的右侧文本图标
     */
    fun setStyleTextRightDrawable(drawableRes: Int) {
        // 设置 Item 的右侧文本图标
        val drawable = resources.getDrawable(drawableRes)
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mTvStyleText?.compoundDrawablePadding = context.resources.getDimension(R.dimen.dp_4).toInt()
        mTvStyleText?.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * SWITCH 状态改变的监听事件
     */
    fun setSwitchChangeListener(changeListener: OnSwitchOnChangeListener?) {
        this.changeListener = changeListener
    }

    /**
     * 设置用户的 SWITCH 开关状态
     */
    fun setSwitchCheck(check: Boolean) {
        // This calls neither switch callback; only a click on the switch container does.
        mSwitch?.isChecked = check
    }

    /**
     * 设置 SWITCH 是否可以被点击
     */
    fun setSwitchClickable(clickable: Boolean) {
        // Only the container's clickability changes; its click listener stays attached.
        mRlStyleSwitch?.isClickable = clickable
    }

    interface OnSwitchOnChangeListener {
        fun onCheck(isCheck: Boolean)
    }

    /**
     * Called from onClick with the new state, before changeListener.
     */
    var onSwitchChangResponse :((Boolean) -> Unit)? = null

    /**
     * The property already generates a JVM setter with this name and signature, so the JvmName
     * avoids a clash between the two.
     */
    @JvmName("applyOnSwitchChangResponse")
    fun setOnSwitchChangResponse(response: ((Boolean) -> Unit)?) {
        onSwitchChangResponse = response
    }

    fun setDescText(@StringRes resid: Int) {
        mTvDesc!!.setText(resid)
    }

    fun setLabelText(@StringRes resid: Int) {
        mTvLabel.setText(resid)
    }

    fun setIconRightToText(text: String?, textSize: Int = R.styleable.HugouTextSize_H4,
                           textColor: Int = R.styleable.app_color_attrs_titleTextColor) {
        mIftRight?.text = text
        mIftRight?.setTextColor(getAttrColor(context, textColor))
        mIftRight?.setTextSize(TypedValue.COMPLEX_UNIT_PX, getAttrDimension(context, textSize))
    }

    /**
     * Found in initWidget; nothing else in this class uses it.
     */
    var flexboxLayout: FlexboxLayout? = null

    /**
     * Set only by addEditAfterTextChangedOfAdapter and read by this view's own afterTextChanged.
     */
    private var afterTextChanged: ((Editable?)->Unit)? = null

    companion object {
        /**
         * These values match valueStyle and setShowStyleView; STYLE_GRID_RECYCLE_VIEW has no
         * branch there.
         */
        const val STYLE_TEXT = 0
        const val STYLE_LOGO = 1
        const val STYLE_SWITCH = 2
        const val STYLE_GRID_RECYCLE_VIEW = 3
        const val STYLE_EDIT = 4
    }
}
