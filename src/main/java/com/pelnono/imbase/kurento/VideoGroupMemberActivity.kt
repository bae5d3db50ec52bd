/*
 * Shows the running call room's members in a plain list. initView titles the page and binds the
 * adapter to the RecyclerView. getData then asks LandeLorApi for the room's users, fills the
 * adapter and retitles the page with the member count.
 */
package com.pelnono.imbase.kurento

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.adapter.VideoGroupMemberAdapter
import landelor.LandeLorApi

/** The members of the running call (the server's list of the room's users). */
class VideoGroupMemberActivity : BaseActivity() {

    val adapter = VideoGroupMemberAdapter()

    override fun getLayoutId(): Int = R.layout.activity_base_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The count is left empty until the users arrive.
        setHeadTitle(getString(R.string.member_list_format, ""))
        findView<RecyclerView>(R.id.baseRecyclerView)?.init(adapter)
    }

    override fun getData() {
        super.getData()
        // Uses the signed-in user's key and the room id held by VideoChatManager. On failure the
        // error is shown as a toast and the list stays as it was.
        LandeLorApi.instance.listUsers(App.instance.getUserInfo.key, VideoChatManager.instance().roomId)
            .io_main().subscribeBy({ users ->
                users?.let { adapter.setData(it, false) }
                // Runs even when users is null, so the title then counts whatever the adapter
                // already held.
                setHeadTitle(getString(R.string.member_list_format, adapter.list.size.toString()))
            }, { ToastUtils.error(it) })
    }

    companion object {
        fun startActivity(context: Activity) {
            context.startActivity(Intent(context, VideoGroupMemberActivity::class.java))
        }
    }
}
