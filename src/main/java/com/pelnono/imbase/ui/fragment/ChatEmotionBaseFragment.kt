/*
 * Builds a paged emoji keyboard inside a dialog fragment. initView runs initEmotion, which splits
 * the keys of EmotionUtils' static emotion map into pages of 27, puts each page in a seven-column
 * GridView, and hands the grids to a ViewPager sized to one grid's height. Taps go to the listener
 * set through setOnOperationListener. bindEventListener keeps the IndicatorView, which initEmotion
 * set up with the page count, in step with page changes.
 */
package com.pelnono.imbase.ui.fragment

import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import app.chat.callback.EmotionInputListener

import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.ui.BaseDialogFragment
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.EmotionGridViewAdapter
import com.pelnono.imbase.adapter.EmotionPagerAdapter
import com.pelnono.imbase.widget.IndicatorView
import com.pelnono.imbase.widget.emotion.EmotionUtils

import java.util.ArrayList

class ChatEmotionBaseFragment : BaseDialogFragment() {


    /**
     * Each grid's click handler reads this field at tap time, so it can be set after the grids
     * exist. While it is null, taps do nothing.
     */
    private var onOperationListener: EmotionInputListener? = null

    fun setOnOperationListener(onOperationListener: EmotionInputListener?) {
        this.onOperationListener = onOperationListener
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_emotion
    }

    override fun initView() {
        super.initView()
        initEmotion()
    }


    /**
     * Makes one page with a fixed size. The padding value is used both around the grid and between
     * cells. The transparent selector means tapped cells show no highlight.
     */
    private fun createEmotionGridView(emojiList: List<String>,
                                      gvWidth: Int,
                                      padding: Int,
                                      itemWidth: Int,
                                      gvHeight: Int): GridView {
        val gridView = GridView(activity)
        gridView.setSelector(
            android.R.color.transparent)
        gridView.numColumns = 7
        gridView.setPadding(padding, padding, padding, padding)
        gridView.horizontalSpacing = padding
        gridView.verticalSpacing = padding
        gridView.layoutParams = ViewGroup.LayoutParams(gvWidth,
            gvHeight)
        //给GridView设置表情图片
        val emojiGvAdapter = EmotionGridViewAdapter(activity, emojiList, itemWidth)
        gridView.adapter = emojiGvAdapter
        // The adapter's last position is always sent as a backspace, whatever it holds. Every
        // other position is sent as the emoji key at that position.
        gridView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                if (position == emojiGvAdapter.count - 1) { //如果点击了最后一个回退按钮,则调用删除键事件
                    onOperationListener?.selectedBackSpace()
                } else {
                    val item = emojiGvAdapter.getItem(position)
                    onOperationListener?.selectedEmoji(item)
                }
            }
        return gridView
    }

    //初始化表情
    private fun initEmotion() {
        // For example, with screenWidth 1080 and padding 30, mGvWidth is 780, itemWidth is 111,
        // and gvHeight is 111 * 4 + 30 * 5 = 594, which is room for four rows. The grids
        // themselves still get the full screen width. context!! throws if the fragment is not
        // attached.
        val screenWidth = context!!.getScreenWidthPx()
        val padding = dp2px(10)
        val mGvWidth = screenWidth - padding * 10
        val itemWidth = mGvWidth / 7
        val gvHeight = itemWidth * 4 + padding * 5
        val emotionViews = ArrayList<GridView>()
        var emojiList: MutableList<String> = ArrayList()

        //创建PagerView数据list
        for (key in EmotionUtils.getEmotionStaticMap().keys) {
            emojiList.add(key)
            // With 60 keys this gives pages of 27 and 27 while looping, and the remaining 6 become
            // a page after the loop.
            if (emojiList.size == 27) {
                emotionViews.add(
                    createEmotionGridView(
                        emojiList,
                        screenWidth,
                        padding,
                        itemWidth,
                        gvHeight
                    )
                )
                //必须new一个新的，不能在原来的list上进行clear()
                //否则会出现已经add到emotionViews中的List也被clear()导致空白问题
                emojiList =
                    ArrayList()
            }
        }
        // If the map is empty, no page is made and the indicator is set up with 0.
        if (emojiList.size > 0) {
            emotionViews.add(
                createEmotionGridView(
                    emojiList,
                    screenWidth,
                    padding,
                    itemWidth,
                    gvHeight
                )
            )
        }
        // The count must match the pages, because onPageSelected moves the indicator by page
        // index.
        findView<IndicatorView>(R.id.fragment_chat_group)?.initIndicator(emotionViews.size)

        //将多个GridView添加显示到ViewPager中
        val emotionPagerAdapter = EmotionPagerAdapter(emotionViews)
        findView<ViewPager>(R.id.fragment_chat_vp)?.adapter = emotionPagerAdapter

        //设置ViewPager的高度
        val layoutParams = LinearLayout.LayoutParams(
            screenWidth, gvHeight
        )
        findView<ViewPager>(R.id.fragment_chat_vp)?.layoutParams = layoutParams
    }


    override fun bindEventListener() {
        super.bindEventListener()
        //表情界面切换组件初始化
        findView<ViewPager>(R.id.fragment_chat_vp)?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // Starts at 0 because the pager opens on its first page.
            var oldPagerPos = 0
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                findView<IndicatorView>(R.id.fragment_chat_group)
                    ?.playByStartPointToNext(oldPagerPos, position)
                // This is updated only after the indicator call, which needs the previous value.
                oldPagerPos = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

}
