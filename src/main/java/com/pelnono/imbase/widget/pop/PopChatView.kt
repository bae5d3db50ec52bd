/*
 * Shows a bottom popup with a four-column grid of menu entries for a chat message or an image, and
 * passes the chosen entry's type on to a MenuChooseListener. Each public constructor sets the mode
 * and calls initalize: the message form builds its list at once, the image form gets it through a
 * callback. setAdapterData then inflates the content, binds the adapter with this popup as its
 * listener and configures the window, so the popup has no content until a list arrives. Choosing
 * an entry dismisses the popup before the callback runs.
 */
package com.pelnono.imbase.widget.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.callback.MenuChooseListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatPopMenuAdapter
import com.pelnono.imbase.model.entity.MenuEntity
import com.pelnono.imbase.utils.ChatMenuUtils
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.thirdlib.kaluadapter.decoration.SpaceDecoration
import com.pelnono.thirdlib.kaluadapter.manager.CrashGridLayoutManager

/**
 * The private constructor only keeps context; each public one sets the mode fields before calling
 * initalize.
 */
class PopChatView private constructor(private val context: Context) : PopupWindow(context), View.OnClickListener, MenuChooseListener {
    private var menuChooseCallback: MenuChooseListener? = null
    /**
     * Assigned only by the message constructor; the image branch never reads it.
     */
    private lateinit var chatMsgTable: ChatMsgTable
    private lateinit var mRlBox: RelativeLayout
    private var msgId: Long = 0
    private var canRecall = false
    private var url: String? = null
    private var isImgMenu = false

    constructor(context: Context, chatMsgTable: ChatMsgTable, canRecall: Boolean, menuChooseCallback: MenuChooseListener?): this(context) {
        this.chatMsgTable = chatMsgTable
        this.canRecall = canRecall
        this.msgId = chatMsgTable.id
        this.menuChooseCallback = menuChooseCallback
        initalize()
    }

    constructor(context: Context, url: String?, menuChooseCallback: MenuChooseListener?) : this(context) {
        this.url = url
        this.menuChooseCallback = menuChooseCallback
        isImgMenu = true
        initalize()
    }



    /**
     * 初始化窗口
     */
    private fun initWindow() {
        width = context.resources.displayMetrics.widthPixels
        // 设置PopupWindow的高度
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置PopupWindow可获得焦点
        isFocusable = true
        // 设置PopupWindow可触摸弹窗外围，设置之后才可以使back事件正常响应
        isOutsideTouchable = true
        // 更新PopupWindow的状态
        update()
        // 设置PopupWindow透明效果
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        // 设置PopupWindow出场动画
        setAnimationStyle(R.style.popwindow_anim_style)
    }

    private fun initalize() {
        if(isImgMenu) {
            // Image mode: the list arrives through the callback, and setAdapterData runs from
            // there; a null url is passed as an empty string.
            ChatMenuUtils.loadImageMenus(context.resources.getString(R.string.more_operate_title), url?:"", object : CommonForDataCallBack<ArrayList<MenuEntity>> {
                override fun callBack(data: ArrayList<MenuEntity>?) { data!!
                    setAdapterData(data)
                }
            })
        }else {
            // Message mode builds the list at once from the two titles, canRecall and the message
            // row.
            val list = ChatMenuUtils.buildChatMenus(context.resources.getString(R.string.common_operate_title), context.resources.getString(R.string.more_operate_title), canRecall, chatMsgTable)
            setAdapterData(list)
        }
    }

    private fun setAdapterData(menuList: MutableList<MenuEntity>) {
        // Each call inflates a fresh layout and replaces the content view, so mRlBox is only set
        // once this runs.
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_pop_chat_action, null)
        contentView = view
        mRlBox = view.findViewById(R.id.ll_popBox)
        mRlBox.setOnClickListener(this)
        val rlv = view.findViewById<RecyclerView>(R.id.rlv_chat_pop_menu)
        rlv.setHasFixedSize(true)
        // The adapter reports taps back to chooseMenu on this popup.
        val adapter = ChatPopMenuAdapter(context, menuList, this)
        rlv.addItemDecoration(SpaceDecoration(8.dp2px()))
        val gridLayoutManager: LinearLayoutManager = CrashGridLayoutManager(context, 4)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        rlv.layoutManager = gridLayoutManager
        rlv.adapter = adapter

        // Window setup runs after the content exists, so nothing is sized before the menu list is
        // known.
        initWindow()
    }

    override fun onClick(v: View) {
        // Only the background box is registered here, so only a tap on it dismisses.
        if(v == mRlBox){
            dismiss()
        }
    }

    override fun chooseMenu(menuType: Int) {
        // Dismisses first; with a null callback the choice is just dropped.
        dismiss()
        menuChooseCallback?.chooseMenu(menuType)
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * 显示弹窗
     *
     * @param view 依赖视图
     */
    fun showAtBottom(view: View) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * The message id captured at construction; stays 0 for image menus.
     */
    fun getMsgId(): Long {
        return msgId
    }
}
