/*
 * Hosts each chat input panel fragment in a bare FragmentActivity and checks what it lists, and
 * that a tap reaches the listener the test installed. Both tests call testApp before building the
 * fragment. show attaches the fragment synchronously, so its view can be read at once, and the App
 * sandbox is cleared after each test.
 */
package com.pelnono.imbase.ui

import android.view.View
import android.widget.GridView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.chat.callback.EmotionInputListener
import app.chat.callback.MenuChooseListener
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.testApp
import com.pelnono.imbase.R
import com.pelnono.imbase.model.type.ChatFunctionType
import com.pelnono.imbase.model.type.ChatMenuType
import com.pelnono.imbase.ui.fragment.ChatEmotionBaseFragment
import com.pelnono.imbase.ui.fragment.ChatFunctionTypeFragment
import com.pelnono.imbase.widget.IndicatorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chat input's panels: the emotion pages and the function menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ChatPanelFragmentsTest {
    @After
    fun clearApp() = AppSandbox.clearInstance()

    private fun show(fragment: Fragment): Fragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow runs the transaction before returning, so requireView in the caller finds the
        // view; a plain commit would leave it pending until the main looper ran.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun emotionPagesHold27KeysAndABackspaceEach() {
        testApp()
        val picked = arrayListOf<String>()
        val fragment = ChatEmotionBaseFragment()
        fragment.setOnOperationListener(object : EmotionInputListener {
            override fun selectedEmoji(emotionName: String) { picked.add(emotionName) }
            override fun selectedBackSpace() { picked.add("<-") }
        })
        val root = show(fragment).requireView()
        val pager = root.findViewById<ViewPager>(R.id.fragment_chat_vp)
        // Four emotion pages, and the indicator holds one child per page.
        assertEquals(4, pager.adapter!!.count)
        assertEquals(4, root.findViewById<IndicatorView>(R.id.fragment_chat_group).childCount)

        // instantiateItem builds page 0's grid directly, without the pager being laid out.
        val grid = pager.adapter!!.instantiateItem(pager, 0) as GridView
        // Cells 0 to 26 are keys and the last cell, 27, is the backspace.
        assertEquals(28, grid.adapter.count)
        grid.performItemClick(View(root.context), 0, 0)
        grid.performItemClick(View(root.context), 27, 27)
        // Position 0 reports the first key's name and position 27 the backspace, in tap order.
        assertEquals(listOf("[微笑]", "<-"), picked)
    }

    @Test
    fun functionMenuListsAFriendsEntriesAndPassesATapOn() {
        testApp()
        val chosen = arrayListOf<Int>()
        val fragment = ChatFunctionTypeFragment.createFragment(ChatFunctionType.COMMON_USED_TYPE, 2, true, false, null,
            object : MenuChooseListener { override fun chooseMenu(menuType: Int) { chosen.add(menuType) } })
        val list = show(fragment).requireView().findViewById<RecyclerView>(R.id.rlv_chat_func_type)
        // Layout gives the list a 1000 by 2000 area so it binds rows; without it
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(8, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_chat_menu_container).performClick()
        assertEquals(listOf(ChatMenuType.CHAT_COMMON_MENU_ALBUM), chosen)
    }
}
