/*
 * Shows one enterprise join application and lets the user approve or reject it. getIntentData
 * reads the application id and a chat id, then on an IO coroutine unpacks the chat's last stored
 * remark, through nested JSON, into a UserApplyModel. A decided cached application is put into the
 * view model's LiveData and bound at once; an undecided or missing one is loaded by id, and the
 * observer set up in getData binds whatever value arrives, with update on. Binding with update
 * writes the status back into the stored remark and posts the refreshed chat item on EventBus. The
 * toolbar actions change the LiveData's current model in place and bind it again.
 */
package com.pelnono.work.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityDetailApplyUserBinding
import com.pelnono.work.model.UserApplyModel
import com.pelnono.work.viewmodel.UserApplyViewModel
import chat.state.ChatMsgItem
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnterpriseUserApplyDetailActivity : BaseBindActivity<ActivityDetailApplyUserBinding>(){

    private val viewModel: UserApplyViewModel by viewModels()
    /**
     * Stays 0 when neither extra is present, and loadUserApply is then called with 0.
     */
    private var applyId = 0L
    private var chatId = 0L
    private var remarkModel: ImRemarkModel? = null
    private var richMsgModel: YHChatRichMsgModel? = null
    private var showToolBar = true

    companion object {

        fun startActivity(context: Context, applyId: Long) {
            context.startActivity(
                Intent(context, EnterpriseUserApplyDetailActivity::class.java).apply {
                    // The id goes in as a Long under "name"; getIntentData also accepts a JSON
                    // string under the same key.
                    putExtra("name", applyId)
                }
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_detail_apply_user
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.enterprise_join_add_approve)
    }

    override fun getData() {
        viewModel.getUserApplyData().observe(this) {
            it?.let {
                bindApplyData(it, true)
            }
        }
    }

    override fun getIntentData() {
        applyId = intent.getLongExtra("name", 0L)
        // A string extra, when present, overrides the Long read above, and a model with a null id
        // yields 0.
        intent.getStringExtra("name")?.let {
            applyId = it.fromJson(UserApplyModel::class.java).id ?: 0L
        }

        // 0 when the extra is absent.
        chatId = intent.getLongExtra("extra_chat_id", 0)

        // The database query and JSON parsing run off the main thread; remarkModel and
        // richMsgModel are kept so bindApplyData can write the new status back into them.
        lifecycleScope.launch(Dispatchers.IO) {

            // Three JSON layers: remark, then publicObjectString, then objectString; a missing
            // layer makes everything after it null.
            remarkModel =
                ImDb.instance().chatMsgDao().queryLastRemarkById(chatId)?.let {
                    it.fromJson(ImRemarkModel::class.java)
                }

            richMsgModel = remarkModel?.publicObjectString?.let {
                it.fromJson(YHChatRichMsgModel::class.java)
            }

            val userApplyModel: UserApplyModel? = richMsgModel?.objectString?.let {
                it.fromJson(UserApplyModel::class.java)
            }

            // Use the cached application when it is already decided, otherwise load it
            withContext(Dispatchers.Main) {

                // Status 0 counts as undecided, so only a decided cached model skips loading; for
                // example, cached status 2 is bound directly.
                if (userApplyModel != null && userApplyModel.status != 0) {
                    viewModel.getUserApplyData().value = userApplyModel
                    bindApplyData(userApplyModel)
                } else {
                    viewModel.loadUserApply(applyId)
                }
            }
        }
    }

    private fun bindApplyData(model: UserApplyModel, update: Boolean = false) {
        b.c.loadAvatar(model.avatar ?: "")
        b.d.text = model.nickName ?: ""
        b.b.text = model.reason ?: ""
        // createTime is formatted with the pattern held in a string resource.
        b.f.text = SimpleDateFormat(context.getString(R.string.collect_update_time_format)).getFormatTime(model.createTime)
        b.a.apply {
            // Status 0 hides this view; 1 and 2 set their own text and colour, and any other
            // non-zero status shows it with the text unchanged.
            visibleOrGone(model.status != 0)
            when(model.status) {
                1 -> {
                    text = getString(R.string.apply_yes)
                    setTextColor(ContextCompat.getColor(this@EnterpriseUserApplyDetailActivity, R.color.text_color_bluegreen))
                }
                2 -> {
                    text = getString(R.string.apply_no)
                    setTextColor(ContextCompat.getColor(this@EnterpriseUserApplyDetailActivity, R.color.text_color_red))
                }
            }

        }

        // The toolbar is hidden only once approved (status 1), so a rejected application still
        // offers approve.
        showToolBar = model.status != 1

        initBottomToolBar()

        if (update) {
            // Write the new state back into the chat message and notify listeners
            lifecycleScope.launch(Dispatchers.IO) {
                // When the chat had no parsable remark these models are null, and updateRemarkById
                // then receives an empty string.
                richMsgModel?.objectString =  model.toJson()
                // This copies the label just set in the status switch, such as the approved text.
                richMsgModel?.bottomTitleText = b.a.text?.toString()
                remarkModel?.publicObjectString = richMsgModel?.toJson()

                ImDb.instance().chatMsgDao().updateRemarkById(chatId, remarkModel?.let {
                    it.toJson()
                } ?: "")

                // The chat is read again after the update so the posted item carries the new
                // remark.
                ImDb.instance().chatMsgDao().queryChatById(chatId)?.let {
                    EventBus.getDefault().post(ChatMsgItem(it))
                }
            }
        }
    }

    /**
     * Holds the value from the last bind; it is true before any bind.
     */
    override fun showBottomToolBar() = showToolBar

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menus = ArrayList<BottomMenuEntity>()
        // Only one menu entry is added, the reject action.
        menus.add(BottomMenuEntity(R.string.iconfont_sign_out, R.string.btn_agree_no).apply {
            iconfontcolor = 2
        })
        bottomToolBar?.setBottomMenus(menus)

        bottomToolBar?.apply {
            setBtnText(R.string.btn_agree_yes)
            // Nothing happens while the LiveData is still empty; otherwise the callback's new
            // status is written into the model, which is bound again with write-back.
            setBtnActionListener {
                viewModel.getUserApplyData().value?.apply {
                    viewModel.agreeUser(applyId) {
                        this.status = it
                        bindApplyData(this, true)
                    }
                }
            }
        }
    }

    override fun bindEventListener() {
        bottomToolBar?.apply {
            // Any item click rejects, since only the reject entry exists; it follows the same
            // steps as approve.
            setItemClickListener { _, _, _ ->
                viewModel.getUserApplyData().value?.apply {
                    viewModel.rejectUser(applyId) {
                        this.status = it
                        bindApplyData(this, true)
                    }
                }
            }
        }
    }
}
