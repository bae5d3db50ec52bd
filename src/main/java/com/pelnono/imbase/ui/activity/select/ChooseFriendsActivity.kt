/*
 * A recipient picker built from the recent-conversation list, which then forwards chat messages or
 * an image, records sensitive-word messages, opens complaint screens, or hands the chosen contacts
 * back to the caller. The companion launchers write extras that getIntentData reads into opreate,
 * fromWhere, intentChatMsgList and albumEntity, and those two selectors decide every later branch.
 * assemblyData loads conversations off the main thread, filters them, and walks them one at a time
 * (waiting on an async user lookup for chatType 2) before handing the rows to selectFriendAdapter.
 * Entry rows at the top open sub-pickers with request code 8, whose results come back through
 * onActivityResult. The confirm button either forwards directly or defers to the inherited
 * handler.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.viewModels
import app.logging.Logger
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.model.entity.ImViolationRecordParams
import com.pelnono.base.utils.ToastUtils
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.imbase.R
import com.pelnono.imbase.utils.ChatMsgAssembleUtils
import com.pelnono.imbase.viewmodel.SensitiveViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.vo.MsgListVo
import com.pelnono.media.model.AlbumEntity
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.ui.ComplaintStep1Activity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.utils.UserRelationshipUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChooseFriendsActivity : Hilt_ChooseFriendsActivity() {
    /**
     * Read from the "operate" extra: one of the three strings the companion launchers write, or
     * null when a from-based launcher was used. It selects branches in onClickSelectSure and
     * operateOther.
     */
    private var opreate: String? = null

    /**
     * Read from "from_where", 0 when absent. 19 and 2000 return the selection to the caller, 20
     * forwards albumEntity, and 77 opens complaint screens. Any value other than 2000 adds entry
     * rows and "&" codes.
     */
    var fromWhere: Int = 0
    private var intentContact: ContactEntity? = null //意图传递的名片
    private var albumEntity: AlbumEntity? = null//意图传递的图片

    /**
     * Messages to forward. getIntentData leaves this empty when the extra is missing or is not an
     * ArrayList.
     */
    private var intentChatMsgList = arrayListOf<ChatMsgTable>()

    private val sensitiveViewModel: SensitiveViewModel by viewModels()
    /**
     * Replaced, not refilled, by the query result in initMsgList, so it always refers to the
     * latest loaded list.
     */
    private var msgLogList = arrayListOf<MsgListVo>()
    override fun assemblyData() {
        initMsgList()
    }

    //初始化聊天列表
    private fun initMsgList() {
        // The first block runs the query and copies it into an ArrayList. The second block
        // receives that list as it.
        roomIoMain({
            val msgListDao = ImDb.instance().msgListDao()
            val msgLogTables = msgListDao.queryGroupMessageAll
            val msgString = ArrayList<MsgListVo>()
            for (sm in msgLogTables) {
                msgString.add(sm)
            }
            msgString
        }, {
            msgLogList.clear()
            msgLogList = it
            // 小助手会话和带 sessionId 的会话不显示
            msgLogList.iterator().let { iterator ->
                while (iterator.hasNext()) {
                    val model = iterator.next()
                    if (model.chatId.isAssistantUser() || null != model.sessionId) {
                        iterator.remove()
                    }
                }
            }
            updateData()
        })
    }

    /**
     * Builds rows by recursion on the index mType. Each call handles one entry and then calls
     * itself with mType + 1, so rows keep msgLogList order. update fires once the index reaches
     * the size, at once for an empty list. Example: three entries with the second blacklisted
     * gives index 0 added, 1 skipped, 2 added, then index 3 invokes update with two new rows.
     */
    internal fun updateMsgLogListForNickName(
            mType: Int,
            mList: ArrayList<ContactEntity>,
            msgLogList: ArrayList<MsgListVo>,
            update: ((mList: ArrayList<ContactEntity>) -> Unit)?) {
        if (mType < msgLogList.size) {
            if (isCanContinue(msgLogList[mType])) { //如果这个人是黑名单里面的人就跳过
                updateMsgLogListForNickName(mType + 1, mList, msgLogList, update)
                return
            }
            val contactModel = ContactEntity()
            contactModel.id = msgLogList[mType].chatId
            contactModel.chatType = msgLogList[mType].chatType
            // Conversation rows use 0, which is distinct from the 1 to 3 that
            // isIntentOtherActivity handles.
            contactModel.contactModuleType = 0
            if (msgLogList[mType].chatType == 2) {
                updatePeer(msgLogList, mType, mList, update, contactModel)
            } else {
                contactModel.avatar = msgLogList[mType].avatar
                contactModel.name = msgLogList[mType].name
                // Falls back from showName to name to "", so the displayed name is never null.
                contactModel.showName = msgLogList[mType].showName ?: (msgLogList[mType].name ?: "")
                // 2000 代表普通 的界面
                if (fromWhere != 2000) {
                    contactModel.code = "&"
                }
                mList.add(contactModel)
                updateMsgLogListForNickName(mType + 1, mList, msgLogList, update)
            }
        } else {
            update?.invoke(mList)
        }
    }

    /**
     * A chatId of 0 is skipped with no lookup. Otherwise the walk continues only inside the lookup
     * callback, so later entries and the final update wait for each peer to load.
     */
    private fun updatePeer(msgLogList: ArrayList<MsgListVo>,
                           mType: Int,
                           mList: ArrayList<ContactEntity>,
                           update: ((mList: ArrayList<ContactEntity>) -> Unit)?,
                           contactModel: ContactEntity,
    ) {
        if (msgLogList[mType].chatId == 0L) {
            updateMsgLogListForNickName(mType + 1, mList, msgLogList, update)
            return
        }
        UserCheckUtils.getInstance()
            .loadUserOrDefault(msgLogList[mType].chatId) { model ->
                var nickNameStr = model.showName
                if (nickNameStr.isEmpty()) {
                    nickNameStr = model.nickName ?: ""
                }
                contactModel.avatar = model.avatar
                contactModel.nickName = model.nickName
                contactModel.name = nickNameStr
                contactModel.showName = nickNameStr
                if (fromWhere != 2000) {//2000代表普通 的界面
                    contactModel.code = "&"
                }
                mList.add(contactModel)
                updateMsgLogListForNickName(mType + 1, mList, msgLogList, update)
            }
    }

    private fun updateData() {
        // Cleared first so a reload does not duplicate rows. Entry rows go in before the walk
        // appends conversation rows, and the adapter receives the list only after the last row.
        list.clear()
        if (fromWhere != 2000) {
            addOtherContactModule()
        }
        updateMsgLogListForNickName(
            0, list, msgLogList
        ) {
            selectFriendAdapter.setData(list)
        }
    }

    /**
     * 在列表顶部加入通讯录、群聊以及陌生人入口
     */
    private fun addOtherContactModule() {
        // Builds two labels, or three when the platform string matches the one checked here. index
        // + 1 then numbers them 1, 2 and optionally 3.
        val os = arrayListOf<String>()
        os.add(getString(R.string.app_address_book))
        os.add(getString(R.string.group))
        if (App.instance.platform == "Hugou") {
            os.add(getString(R.string.role_type_strange))
        }

        val mList = arrayListOf<ContactEntity>()
        os.forEachIndexed { index, s ->
            val contactModel = ContactEntity(s, index + 1, "$")
            mList.add(contactModel)
        }
        // The list was just cleared, so inserting at index 0 places these rows first.
        list.addAll(0, mList)
    }

    /**
     * Returns true when the type opened a sub-picker. All three use request code 8, so their
     * results come back through chooseFriendBack or operateCancel.
     */
    override fun isIntentOtherActivity(contactModuleType: Int): Boolean {
        when (contactModuleType) {
            1 -> {  //选择用户
                if (App.instance.platform == "Hugou") {
                    startSelectTransferMsgActivity()
                } else {
                    // On this platform value the picker is opened through the router path instead,
                    // with selectList passed under "extra_data_list".
                    if (App.instance.platform == "HugouWork") { //如果是企业版走另外一套模块的选择页面
                        ARouter.getInstance()
                            .build("/app/EnterpriseSelectTransferMsgActivity").withSerializable("extra_data_list", selectList)
                            .navigation(this, 8)
                    } else {
                        startSelectTransferMsgActivity()
                    }
                }
            }
            2 -> { //选择群聊
                SelectGroupActivity.startActivity(
                    this, 8, max,
                    selectList, opreate, 8
                )
            }
            3 -> {  //选择陌生人
                SelectStrangerContactsActivity.startActivity(
                    this, 8,
                    max, selectList
                )
            }
            else -> return false
        }
        return true
    }

    /**
     * An empty selection only shows a warning. For any fromWhere other than 19 or 2000, this
     * handles the action itself and returns without calling super. 20 forwards the image, which
     * finishes the screen. "opreate_msg" forwards the messages, records sensitive ones, and
     * returns RESULT_OK.
     */
    override fun onClickSelectSure() {
        if (selectList.isEmpty()) {
            ToastUtils.warn(R.string.tip_select_user)
            return
        }
        if (fromWhere != 19 && fromWhere != 2000) {
            when (fromWhere) {
                20 -> {
                    forwardImageMsg()
                }
            }
            if (opreate == "opreate_msg") {
                ChatMsgAssembleUtils.getInstance()
                    .forwardMsgList(intentChatMsgList, selectList)
                forwardIfDisableMessage(selectList)
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
            return
        }
        super.onClickSelectSure()
    }

    /**
     * There are two paths. One builds a fresh ChatMsgTable whose remark carries sourcePath as
     * fileOldUrl. The other parses remark as JSON into a ChatMsgTable. A parse failure is only
     * logged, and nothing is forwarded. finish runs in every case, including when albumEntity is
     * null.
     */
    private fun forwardImageMsg() {
        Logger.logWarn("sgl", "albumEntity==${albumEntity?.toString()}")
        albumEntity?.let {
            if (it.isNeedAssembleChatMsg) {
                val table = ChatMsgTable()
                val remarkModel = ImRemarkModel()
                remarkModel.fileOldUrl = it.sourcePath
                table.remark = remarkModel
                ChatMsgAssembleUtils.getInstance()
                    .forwardMsg(selectList, table)
            } else {
                val remark = it.remark
                if (remark != null) {
                    try {
                        val data = remark.fromJson(ChatMsgTable::class.java)
                        Logger.logWarn("sgl", "====$data")
                        ChatMsgAssembleUtils.getInstance()
                            .forwardMsg(selectList, data)
                    } catch (e: Exception) {
                        Log.d("Exception", e.toString())
                    }
                }
            }
        }
        finish()
    }

    private fun forwardIfDisableMessage(data: List<ContactEntity>) {
        // Runs on a background coroutine so the 100 ms sleeps do not block the UI.
        GlobalScope.launch(Dispatchers.IO) {
            val size = intentChatMsgList.size
            if (size > 0) {
                // i starts at -1 and is incremented before use, and the loop breaks when i + 1
                // reaches size, so each index from 0 to size - 1 is visited once. An empty list
                // skips the loop entirely. With three messages, the walk sleeps about 300 ms in
                // total.
                var i = -1
                while (true) {
                    ++i
                    val disableMessage = intentChatMsgList[i]
                    if (disableMessage.msgType == 9) { //转发敏感词记录到服务器
                        // For a type 9 message with non-null text, one record is sent per
                        // recipient. Two recipients yield two identical records.
                        for (j in 0..(data.size - 1)) {
                            disableMessage.message?.let { stgMessage ->
                                addStgRecord(disableMessage, stgMessage)
                            }
                        }
                    }
                    Thread.sleep(100)
                    if (i + 1 >= size) {
                        break
                    }
                }
            }
        }
    }

    //记录敏感词
    private fun addStgRecord(disableMessage: ChatMsgTable, stgMessage: String) {
        val params = ImViolationRecordParams()
        params.content = disableMessage.message
        params.createTime = disableMessage.time
        params.fromId = disableMessage.from
        params.toId = disableMessage.chatId
        // Uses 7 for chatType 2 conversations and 8 for all others. The message text is also sent
        // as sensitiveWords.
        params.type = if (disableMessage.chatType == 2) 7 else 8
        params.sensitiveWords = stgMessage
        sensitiveViewModel.addViolationRecord(params)

    }


    override fun getIntentData() {
        super.getIntentData()
        // Keeps the inherited max when "maxLength" is absent.
        max = intent.getIntExtra("maxLength", max)
        //获取发送的联系人id和名字
        intentContact =
            intent.getSerializableExtra("extra_data_model") as ContactEntity?

        opreate = intent.getStringExtra("operate")
        intentChatMsgList = (intent.getSerializableExtra("extra_data_list") as? ArrayList<ChatMsgTable>) ?: arrayListOf()
        fromWhere = intent.getIntExtra("from_where", 0)
        albumEntity = intent.getSerializableExtra("img_url") as AlbumEntity?
    }

    /**
     * Only chatType 2 rows are checked against balckList. Other rows are never skipped here.
     */
    private fun isCanContinue(msgLogTable: MsgListVo): Boolean {
        return msgLogTable.chatType == 2 && (UserRelationshipUtils
            .getInstance()
            .isInBlackList(msgLogTable.chatId, balckList))
    }

    /**
     * A cancelled sub-picker can still return its current choice. That list replaces selectList,
     * updates the button count, and rechecks rows whose id matches. Without a "data" extra,
     * nothing changes.
     */
    private fun operateCancel(data: Intent?) {
        if (isExtraDataEmpty(data)) return
        val contactModelList =
            data!!.getSerializableExtra("data") as List<ContactEntity>
        if (!selectList.isEmpty())
            selectList.clear()
        selectList.addAll(contactModelList)
        setSaveBtnText(selectList.size)
        list.forEach { contactModel ->
            contactModel.isCheck = false
            for (baseUserRelation in contactModelList) {
                if (contactModel.id == baseUserRelation.id) {
                    contactModel.isCheck = true
                    break
                }
            }
        }
        selectFriendAdapter.setData(list)
    }

    private fun isExtraDataEmpty(data: Intent?) =
        data?.getSerializableExtra("data") == null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other result codes are ignored. An OK result for request 78 finishes this screen.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    8 -> chooseFriendBack(data)
                    78 -> finish()
                }
            }
            Activity.RESULT_CANCELED -> {
                if (requestCode == 8) {
                    operateCancel(data)
                }
            }
        }
    }

    /**
     * An empty list does nothing. 19 and 2000 return the selection under "data" and close through
     * AppManager. 20 forwards the image. Other values close unless operateOther reports that it
     * opened complaint screens.
     */
    private fun chooseFriendBack(data: Intent?) {
        val dataList = data?.getSerializableExtra("data") as List<ContactEntity>

        if (dataList.isNotEmpty()) {
            when (fromWhere) {
                19, 2000 -> {

                    if (!selectList.isEmpty()) {
                        selectList.clear()
                    }
                    selectList.addAll(dataList)
                    val intent = Intent()
                    intent.putExtra("data", selectList)
                    setResult(Activity.RESULT_OK, intent)
                    AppManager.instance().finishActivity(this)

                }
                20 -> {
                    if (!selectList.isEmpty()) {
                        selectList.clear()
                    }
                    selectList.addAll(dataList)
                    forwardImageMsg()
                }
                else -> {
                    if (operateOther(dataList)) return
                    finish()
                }
            }
        }
    }

    /**
     * 根据不同的操作类型来分别来做不同的操作
     */
    private fun operateOther(dataList: List<ContactEntity>): Boolean {
        // Returns true only when fromWhere is 77 and no known operate string matched.
        // "opreate_msg" finishes the screen itself. "oprerate_collection" only sets the result,
        // leaving chooseFriendBack to finish.
        when (opreate) {
            "opreate_card" -> {
                dataList.forEach {
                }
            }
            "opreate_msg" -> {
                ChatMsgAssembleUtils.getInstance()
                    .forwardMsgList(intentChatMsgList, dataList)
                forwardIfDisableMessage(dataList) // 如果包含有敏感词 记录敏感词
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
            "oprerate_collection" -> {
                val intent = Intent()
                selectList.clear()
                selectList.addAll(dataList)
                intent.putExtra("extra_data_list", selectList)
                setResult(Activity.RESULT_OK, intent)
            }

            else -> {
                when (fromWhere) {
                    77 -> {
                        intentComPlaint(dataList)
                        return true
                    }
                }
            }
        }

        return false
    }

    private fun intentComPlaint(dataList: List<ContactEntity>) {
        selectList.clear()
        selectList.addAll(dataList)
        // Opens one complaint screen per selected contact, passing its id, chatType, name and
        // avatar.
        selectList.forEach {
            ComplaintStep1Activity.startActivityForResult(this, it.id, it.chatType, it.name, it.avatar)
        }
    }

    private fun startSelectTransferMsgActivity() {
        SelectTransferMsgActivity.startActivity(this, selectList, max, 8)
    }

    companion object {

        /**
         * Five launchers. This one starts without a result because it only has a Context. The
         * others request results with codes 2, 4 or from.
         */
        fun startActivity(
            context: Context,
            maxSelectNum: Int,
            entity: ContactEntity
        ) {
            val intent = Intent(context, ChooseFriendsActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("extra_data_model", entity)
            intent.putExtra("operate", "opreate_card")
            context.startActivity(intent)
        }

        fun startActivity(
            context: Activity,
            maxSelectNum: Int,
            list: ArrayList<ChatMsgTable>
        ) {
            val intent = Intent(context, ChooseFriendsActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("operate", "opreate_msg")
            intent.putExtra("extra_data_list", list)
            context.startActivityForResult(intent, 2)
        }

        fun startActivity(
            context: Activity,
            maxSelectNum: Int
        ) {
            val intent = Intent(context, ChooseFriendsActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("operate", "oprerate_collection")
            context.startActivityForResult(intent, 4)
        }

        /**
         * @param from 代表想要选择人后做什么操作的标设，同时作为请求码
         */
        fun startActivity(context: Activity, maxSelectNum: Int, from: Int) {
            // from goes into the extras and is also the request code, so the caller receives it
            // back in its onActivityResult.
            val intent = Intent(context, ChooseFriendsActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("from_where", from)
            context.startActivityForResult(intent, from)
        }

        fun startActivity(context: Activity, maxSelectNum: Int, from: Int, albumEntity: AlbumEntity) {
            val intent = Intent(context, ChooseFriendsActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("from_where", from)
            // Supplies the albumEntity that forwardImageMsg reads when from is 20.
            intent.putExtra("img_url", albumEntity)
            context.startActivityForResult(intent, from)
        }

    }
}
