/*
 * Lists the users with raised hands in the current room and lets this user answer each one.
 * getData fetches the user ids and wraps each in a RoomJoinEntity with only userId set. The
 * adapter reports choices through agreeFn and rejectFn, which both go to handle(). Every request
 * carries the signed-in user's key and the room id read from VideoChatManager.
 */
package com.pelnono.imbase.kurento

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.call.ItemDecisionListener
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.adapter.RaiseHandListAdapter
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import landelor.LandeLorApi

/** The running call's raised hands: a manager lets each member speak (agree) or not (reject). */
class RaiseHandListActivity : BaseActivity(), ItemDecisionListener<RoomJoinEntity> {

    /**
     * Created with this activity as its ItemDecisionListener, so the row buttons call agreeFn and
     * rejectFn.
     */
    val adapter = RaiseHandListAdapter(this)

    /**
     * A getter, so each request uses the room running at that moment, not the room at screen open.
     */
    private val roomId get() = VideoChatManager.instance().roomId

    override fun getLayoutId(): Int = R.layout.activity_base_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.raise_hand)
        findView<RecyclerView>(R.id.baseRecyclerView)?.init(adapter)
    }

    override fun getData() {
        super.getData()
        LandeLorApi.instance.getRaiseHandList(App.instance.getUserInfo.key, roomId)
            .io_main().subscribeBy({ ids ->
                adapter.setData(ArrayList(ids.orEmpty().map { id -> RoomJoinEntity().also { it.userId = id } }), false)
            }, { ToastUtils.error(it) })
    }

    override fun agreeFn(item: RoomJoinEntity, position: Int) = handle(item, true)

    override fun rejectFn(item: RoomJoinEntity, position: Int) = handle(item, false)

    /** Answers one raised hand; the row goes once the server took the answer. */
    private fun handle(item: RoomJoinEntity, agree: Boolean) {
        // The request body carries "UserId" and "Agree" (true for agree, false for reject).
        LandeLorApi.instance.handleRaiseHand(App.instance.getUserInfo.key, roomId, mapOf("UserId" to item.userId, "Agree" to agree).getBody())
            .io_main().subscribeBy({
                // Only the answered row is dropped; the list is not fetched again, so other
                // changes show on the next getData.
                adapter.list.remove(item)
                adapter.notifyDataSetChanged()
            }, { ToastUtils.error(it) })
    }

    companion object {
        fun startActivity(context: Activity) {
            context.startActivity(Intent(context, RaiseHandListActivity::class.java))
        }
    }
}
