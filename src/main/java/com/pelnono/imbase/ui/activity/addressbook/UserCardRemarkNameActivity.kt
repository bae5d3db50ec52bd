/*
 * Shows and edits the remarks kept for one user, optionally inside a group: a remark name,
 * tag/phone entries, and a list of extra remarks such as contact, voice, picture/video, text and
 * group notes. getIntentData reads the user, group and row position from the launching intent,
 * initValue builds the adapter, and getData starts the load and observes the view model's results.
 * Each add or edit flow ends in a new or updated OtherRemarkEntity held in setRemarkEntity and
 * passed to viewModel.saveRemark. When the view model returns the saved id, that same
 * setRemarkEntity is either written into row 0 or appended, so one save is expected at a time.
 * Deletes rely on clickPosition to find the row to clear or remove.
 */
package com.pelnono.imbase.ui.activity.addressbook

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import app.chat.callback.CheckOperateListener
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.extensions.isVideoType
import com.pelnono.base.helper.PermissionHelper
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.UserCardRemarkNameAdapter
import com.pelnono.imbase.databinding.ActivityUserCardRemarkNameBinding
import com.pelnono.imbase.listener.VoiceRecordListener
import com.pelnono.imbase.ui.activity.GroupRemarkDetailActivity
import com.pelnono.imbase.ui.activity.ShowBigMediaActivity
import com.pelnono.imbase.ui.activity.remark.AddPhoneActivity
import com.pelnono.imbase.ui.activity.remark.TagListActivity
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.utils.VoicePlaySingleUtils
import com.pelnono.imbase.viewmodel.UserCardRemarkNameViewModel
import com.pelnono.imbase.widget.pop.PopBottomVoiceDialog
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.model.MediaInfo
import com.pelnono.media.ui.CameraActivity
import com.pelnono.thirdlib.ucrop.util.FileUtils
import dagger.hilt.android.AndroidEntryPoint
import chat.state.RemarkRef
import java.io.File
import org.greenrobot.eventbus.EventBus
import app.opus.OpusRecorder

/**
 * @describe 帐号卡片备注名
 */
@AndroidEntryPoint
class UserCardRemarkNameActivity : Hilt_UserCardRemarkNameActivity<ActivityUserCardRemarkNameBinding>(), CheckOperateListener<OtherRemarkEntity>, VoiceRecordListener {

    /**
     * Activity-scoped view model; getData observes its remarkList, remarkName (the id of a saved
     * remark) and deleteResult streams.
     */
    private val viewModel: UserCardRemarkNameViewModel by viewModels()
    /**
     * Created in initValue; every click handler and observer below reads adapter.mDatas, so they
     * must run after initValue.
     */
    private lateinit var adapter: UserCardRemarkNameAdapter

    /**
     * The type 0 entry from the latest load; initAdapterData places it, or an empty entity when
     * none was loaded, at row 0.
     */
    var remarkName: OtherRemarkEntity? = null
    /**
     * Only used as the prefix of the screen title in initValue.
     */
    private var userRemark: String? = null
    /**
     * Stays 0 when the intent carries no group id; then the bottom bar also offers the group
     * remark entry. Every saved entity is stamped with this value.
     */
    private var groupId: Long = 0

    /**
     * Remains -1 when the intent has no user id.
     */
    @JvmField
    var userId: Long = -1

    /**
     * Read from the intent and sent back unchanged inside the RemarkRef event posted by
     * updateRemarkUi.
     */
    @JvmField
    var position: Int = -1

    /**
     * 标签电话列表
     */
    private val tagList = arrayListOf<OtherRemarkEntity>()

    /**
     * 用于标识修改后备注项类型，
     */
    private var setRemarkEntity = OtherRemarkEntity()

    val TAG: String = "ZWT"

    /**
     * 设置备注名成功进行回调处理
     */
    private fun setNickNameResult(it: Intent?) {
        // Result of the name editor started by toInputName with request code 83.
        val nickName = it?.getStringExtra("extra_content")
        // toInputName sets canEmpty, so an empty result can arrive here and is treated as a delete
        // request for the tapped row.
        if (TextUtils.isEmpty(nickName)) {
            //这个地方，空字符串表示删除备注名
            if (clickPosition < 0) return

            // The row chosen by the last item click; the visible change happens later in the
            // deleteResult observer, and an entity without an id is never deleted.
            val remarkEntity = adapter.mDatas[clickPosition]
            remarkEntity.id?.also {
                viewModel.deleteRemark(it)
            }
            return
        }
        // Edits the row 0 entity in place instead of creating a new one, so its existing id and
        // type are kept; the remarkName observer then picks the row 0 update path by that type.
        setRemarkEntity = adapter.mDatas[0]
        setRemarkEntity.apply {
            remark = nickName
            this.groupId = this@UserCardRemarkNameActivity.groupId
            userId = this@UserCardRemarkNameActivity.userId
        }
        viewModel.saveRemark(setRemarkEntity)
    }

    /**
     * Set by item clicks and by the delete menu in popActionDialog; -1 means no row is chosen, and
     * both delete paths return early on it.
     */
    private var clickPosition: Int = -1

    /**
     * Two possible entries: adding remarks is always shown, group remark only when groupId is 0.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomMenus: ArrayList<BottomMenuEntity> = ArrayList()
        bottomMenus.add(BottomMenuEntity(R.string.iconfont_jiaohao, R.string.add_more_remarks))
        if (groupId == 0L) {
            bottomMenus.add(BottomMenuEntity(R.string.iconfont_groupremark, R.string.group_remark))
        }
        bottomToolBar?.setBottomMenus(bottomMenus)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Taps act by remark type: 0 edits the name, 1 opens the tag list, 4 shows the media;
        // other types do nothing on tap and get their delete menu through operate.
        adapter.setItemClickListener { _, item, position ->
            clickPosition = position
            when (item.type) {
                0 -> {//设置备注名称
                    toInputName(item)
                }

                1 -> {//标签电话
                    TagListActivity.startActivity(this, tagList, userId)
                }

                4 -> {//图片/视频
                    showBigImage(item)
                }
            }
        }

        // Entries are told apart by their text resource id, the same ids added in
        // initBottomToolBar.
        bottomToolBar?.setItemClickListener { _, bottomMenuEntity, _ ->
            when (bottomMenuEntity.text) {
                R.string.add_more_remarks -> {//添加备注
                    addMoreRemarksPop()
                }

                R.string.group_remark -> {//群备注
                    //跳转群列表去备注
                    GroupRemarkDetailActivity.startActivity(this, userId)
                }
            }
        }
    }

    /**
     * 设置备注名称
     */
    private fun toInputName(item: OtherRemarkEntity) {
        // Name editor; request code 83 brings the text back through onActivityResult to
        // setNickNameResult.
        val filter = EditTextFilter()
        filter.title = getString(R.string.add_note_name)
        filter.hint = getString(R.string.enter_note_name)
        filter.inputText = item.remark
        filter.inputFilter = "^.{1,50}$"
        filter.inputFilterTip = getString(R.string.nickname_input_tip)
        filter.maxLength = 50
        filter.minLength = 1
        // Unlike the other editors, an empty name is accepted here because setNickNameResult reads
        // it as a delete.
        filter.canEmpty = true
        CommonEditTextActivity.startActivity(this@UserCardRemarkNameActivity, filter, 83)
    }

    /**
     * 添加群备注
     */
    private fun toAddGroup() {
        // Group note editor; request code 100 routes the text to addGroup, and an empty value is
        // refused.
        val filter = EditTextFilter()
        filter.title = getString(R.string.add_group)
        filter.hint = getString(R.string.input_group_name)
        filter.inputFilter = "^.{1,50}$"
        filter.inputFilterTip = getString(R.string.nickname_input_tip)
        filter.maxLength = 50
        filter.minLength = 1
        filter.canEmpty = false
        CommonEditTextActivity.startActivity(this@UserCardRemarkNameActivity, filter, 100)
    }

    /**
     * 添加文字备注
     */
    private fun toAddText() {
        // Text note editor allowing up to 500 characters; request code 101 routes the text to
        // addTextNote.
        val filter = EditTextFilter()
        filter.title = getString(R.string.text_notes)
        filter.hint = getString(R.string.enter_text_note)
        filter.inputFilter = "^.{1,500}$"
        filter.inputFilterTip = getString(R.string.nickname_input_tip)
        filter.maxLength = 500
        filter.minLength = 1
        filter.canEmpty = false
        CommonEditTextActivity.startActivity(this@UserCardRemarkNameActivity, filter, 101)
    }

    //语音控件
    fun addVoicePop() {
        // Passing this as the listener makes the dialog call onSendVoice with the recording.
        PopBottomVoiceDialog(this, "", this).showAtBottom(window.decorView)
    }

    /**
     * 发送语音
     */
    override fun onSendVoice(voicePath: String, time: Long) {
        // The recorded file path and its duration go straight to the upload step.
        upload(voicePath, time)
    }

    /**
     * 上传到服务器
     */
    fun upload(url: String, time: Long) {
        // When the file cannot be turned into an upload entity nothing is uploaded or saved and no
        // message is shown.
        val fileEntity = FileForSystemUtils.getInstance().toFileEntity(url)
        if (fileEntity != null) {
            UploadFileManager.getInstance().uploadFile(fileEntity, object : CommonCallback<UploadFileEntity> {
                override fun onError(message: String?) {
                    // On failure only a toast is shown; no remark is saved.
                    ToastUtils.error(message)
                }

                override fun onSuccess(result: UploadFileEntity, method: String?) {
                    //修改文件名称
                    FileUtils.renameFile(url, OpusRecorder.audioDir + File.separator + result.id)
                    setOtherRemark(result, time)
                }
            })
        }
    }

    /**
     * 留言音频
     */
    fun setOtherRemark(result: UploadFileEntity, time: Long) {
        // Builds a type 3 (voice) remark: remark holds the uploaded file id and remarkTag the
        // duration as text, so a time of 5 is stored as "5".
        setRemarkEntity = OtherRemarkEntity()
        setRemarkEntity.type = 3
        setRemarkEntity.userId = userId
        setRemarkEntity.groupId = groupId
        setRemarkEntity.remark = result.id
        setRemarkEntity.remarkTag = time.toString()
        viewModel.saveRemark(setRemarkEntity)
    }

    private fun addMoreRemarksPop() {
        // Each item's second argument is one of the ADD_REMARK_TYPE constants; the callback below
        // matches its value against those same constants.
        val items: ArrayList<BottomActionItemModel> = ArrayList()
        items.add(BottomActionItemModel(getString(R.string.taking_pictures_1), ADD_REMARK_TYPE_TAKE_PICTURE))
        items.add(BottomActionItemModel(getString(R.string.shoot_video_1), ADD_REMARK_TYPE_CAPTURE_VIDEO))
        items.add(BottomActionItemModel(getString(R.string.select_from_album), ADD_REMARK_TYPE_CHOOSE_FROM_ALBUM))
        items.add(BottomActionItemModel(getString(R.string.add_group), ADD_REMARK_TYPE_ADD_GROUP))
        items.add(BottomActionItemModel(getString(R.string.add_text_notes), ADD_REMARK_TYPE_DESC, 0))
        items.add(BottomActionItemModel(getString(R.string.add_contact), ADD_REMARK_TYPE_ADD_CONTACT, 0))
        // The voice note option is added only when App reports a develop build.
        if (App.getInstance().isDevelop()) {
            items.add(BottomActionItemModel(getString(R.string.add_voice_note), ADD_REMARK_TYPE_ADD_VOICE, 0))
        }
        PopBottomActionDialog(this@UserCardRemarkNameActivity, getString(R.string.add_more_remarks), items) { position: Int ->
            when (position) {
                //拍照
                ADD_REMARK_TYPE_TAKE_PICTURE -> {
                    // The action in the lambda is only run through PermissionHelper with the
                    // listed permission codes and request code 103.
                    PermissionHelper.requestPermissions(this, mutableListOf(2, 8), 103) {
                        // cameraResult later reads this shared selected list, so it is cleared
                        // first to keep earlier picks from being uploaded again.
                        AlbumSelectionConfig.getInstance().selectedList.clear()
                        CameraActivity.startActivity(this, type = 1)
                    }
                }
                //录像
                ADD_REMARK_TYPE_CAPTURE_VIDEO -> {
                    PermissionHelper.requestPermissions(this, mutableListOf(8, 2, 4), 103) {
                        AlbumSelectionConfig.getInstance().selectedList.clear()
                        CameraActivity.startActivity(this, type = 5)
                    }
                }
                //相册
                ADD_REMARK_TYPE_CHOOSE_FROM_ALBUM -> {
                    PermissionHelper.requestPermissions(this, mutableListOf(8, 3), 103) {
                        AlbumSelectionConfig.getInstance().selectedList.clear()
                        // Album picking allows one item, GIFs included, without compression.
                        AlbumSelector.create(this).openAlbum().setCanGif(true)
                            .setCompresss(false).setMaxCount(1).start()
                    }
                }
                //添加群备注
                ADD_REMARK_TYPE_ADD_GROUP -> {
                    toAddGroup()
                }

                //文字备注
                ADD_REMARK_TYPE_DESC -> {
                    toAddText()
                }

                //联系人
                ADD_REMARK_TYPE_ADD_CONTACT -> {
                    // Hands over the current tagList so the phone screen starts from the known
                    // tags.
                    AddPhoneActivity.startActivity(this, userId, tagList)
                }

                //语音
                ADD_REMARK_TYPE_ADD_VOICE -> {
                    PermissionHelper.requestPermissions(this, mutableListOf(8, 4), 103) {
                        addVoicePop()
                    }
                }
            }
        }.showAtBottom(window.decorView)
    }

    override fun getData() {
        super.getData()
        // Starts the load for this user and group; the observers below handle the results.
        viewModel.loadRemarks(userId, groupId)
        viewModel.remarkList.observe(this) { list ->
            val remarkList = arrayListOf<OtherRemarkEntity>()
            // Splits the loaded list by type: 0 becomes remarkName and is synced to MsgLogUtils, 1
            // is added to tagList and never shown as a row, and all other types become list rows.
            list.forEach {
                when (it.type) {
                    0 -> {
                        //备注名
                        remarkName = it
                        MsgLogUtils.instance().syncRemarkName(it)
                    }

                    1 -> {
                        //标签电话
                        tagList.add(it)
                    }

                    else -> {
                        //备注列表
                        remarkList.add(it)
                    }
                }
            }
            // For example, a load with one name, one tag and two text notes gives three rows: the
            // name followed by the two notes.
            initAdapterData(remarkList)
        }

        // Emits the id of a just-saved remark; it is attached to setRemarkEntity, whose type
        // decides the UI change, and types not listed cause no list change.
        viewModel.remarkName.observe(this) {
            setRemarkEntity.id = it
            when (setRemarkEntity.type) {
                0 -> {
                    //备注名
                    updateRemarkUi(setRemarkEntity)
                }

                2, 3, 4, 5, 6 -> {
                    insertData(setRemarkEntity)
                }
            }

        }

        // Runs after a delete, using the clickPosition set before the delete request.
        viewModel.deleteResult.observe(this) {
            if (clickPosition < 0) return@observe
            val remarkEntity = adapter.mDatas[clickPosition]
            // A remark name row is never removed: its text is cleared in place and an entity with
            // a null remark, the same user id and type is sent out in the event.
            if (remarkEntity.type == 0) {
                setRemarkEntity = remarkEntity
                setRemarkEntity.remark = null
                val deleteRemarkName = OtherRemarkEntity()
                deleteRemarkName.remark = null
                deleteRemarkName.userId = setRemarkEntity.userId
                deleteRemarkName.type = setRemarkEntity.type
                updateRemarkUi(deleteRemarkName)

            } else {
                // Any other type has its row taken out of the list.
                runOnUiThread {
                    adapter.mDatas.removeAt(clickPosition)
                    adapter.notifyItemRemoved(clickPosition)
                }
            }
        }
    }

    /**
     * Row 0 always receives setRemarkEntity; the parameter is only the payload of the event, the
     * saved entity itself on a save and the cleared copy on a delete.
     */
    private fun updateRemarkUi(deleteRemarkName: OtherRemarkEntity) {
        adapter.mDatas[0] = setRemarkEntity
        adapter.notifyItemChanged(0)
        //更新备注
        MsgLogUtils.instance().updateRemarkName(setRemarkEntity) {
            // The event is posted only from the MsgLogUtils callback, after the stored remark name
            // has been updated.
            EventBus.getDefault().post(RemarkRef(deleteRemarkName, position, userId))
        }
    }

    /**
     * 插入备注信息
     */
    private fun insertData(setRemarkEntity: OtherRemarkEntity) {
        // The parameter shadows the field of the same name; the insert is posted to the UI thread
        // after a 100 ms pause.
        Thread.sleep(100)
        runOnUiThread {
            adapter.insertLastItem(setRemarkEntity)
            // The scroll target is computed after the append, so it is the newly added row.
            b.baseRecyclerView.smoothScrollToPosition(adapter.mDatas.size - 1)
        }
    }

    /**
     * 初始化列表及备注名数据
     * @param remarkList ArrayList<OtherRemarkEntity> 非备注名, 标签电话数据
     */
    private fun initAdapterData(remarkList: ArrayList<OtherRemarkEntity>) {
        // Rebuilds the whole list, with row 0 always holding the remark name entity; the row 0
        // edits in setNickNameResult and updateRemarkUi depend on this.
        val dataList = arrayListOf<OtherRemarkEntity>()
        val remark = remarkName ?: OtherRemarkEntity()
        // The reused remarkName object is changed here as well, not a copy.
        remark.groupId = this.groupId
        dataList.add(remark)
        dataList.addAll(remarkList)
        runOnUiThread {
            adapter.mDatas = dataList
            b.baseRecyclerView.smoothScrollToPosition(0)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Only logs a fixed message.
     */
    override fun check(item: OtherRemarkEntity, position: Int) {
        Log.d("check", "123")
    }

    /**
     * Only types 2 to 6 open the delete menu; the name (0) and tags (1) do not.
     */
    override fun operate(item: OtherRemarkEntity, position: Int) {
        when (item.type) {
            2, 3, 4, 5, 6 -> {
                popActionDialog(item, position)
            }
        }
    }

    /**
     * Results other than RESULT_OK, such as a cancel, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                //添加备注
                83 -> {
                    setNickNameResult(data)
                }

                //拍照完成
                9902, 9903 -> {
                    // Both codes end in cameraResult, which reads the shared selected media list.
                    cameraResult()
                }

                /**
                 * 添加群备注
                 */
                100 -> {
                    addGroup(data)
                }
                /**
                 * 添加文字备注
                 */
                101 -> {
                    addTextNote(data)
                }
                /**
                 * 添加联系人
                 */
                86 -> {
                    remarkPhone(data)
                }
                /**
                 *群备注图片
                 */
                90 -> {
                    remarkImageListResult(data)
                }
                91 -> {
                    remarkVoiceResult(data)
                }
            }
        }
    }

    /**
     * Builds a type 6 group note with remarkTag "group" and the entered text.
     */
    private fun addGroup(data: Intent?) {
        val cardRemarkName = data?.getStringExtra("extra_content")
        setRemarkEntity = OtherRemarkEntity()
        setRemarkEntity.type = 6
        setRemarkEntity.userId = userId
        setRemarkEntity.groupId = groupId
        setRemarkEntity.remarkTag = "group"
        setRemarkEntity.remark = cardRemarkName
        viewModel.saveRemark(setRemarkEntity)
    }

    /**
     * Builds a type 5 text note with remarkTag "text" and the entered text.
     */
    private fun addTextNote(data: Intent?) {
        val inputText = data?.getStringExtra("extra_content")
        setRemarkEntity = OtherRemarkEntity()
        setRemarkEntity.type = 5
        setRemarkEntity.userId = userId
        setRemarkEntity.groupId = groupId
        setRemarkEntity.remarkTag = "text"
        setRemarkEntity.remark = inputText
        viewModel.saveRemark(setRemarkEntity)
    }

    /**
     * 联系人添加
     */
    private fun remarkPhone(it: Intent?) {
        // The returned entity and the returned tag list are read independently, so either may be
        // present without the other.
        var tags: java.util.ArrayList<OtherRemarkEntity>? = null
        val addEntity = it?.getParcelableExtra<OtherRemarkEntity>("extra_content")
        addEntity?.also {
            // The returned entity becomes setRemarkEntity and takes this screen's group id.
            setRemarkEntity = it
            setRemarkEntity.groupId = groupId
            viewModel.saveRemark(it)
        }

        // When present, the returned list replaces tagList completely instead of being merged.
        tags = it?.getParcelableArrayListExtra<OtherRemarkEntity>("extra_content_tag_list")
        tags?.also {
            tagList.clear()
            tagList.addAll(it)
        }
    }

    /**
     * 群备注图片集合
     */
    private fun remarkImageListResult(it: Intent?) {
        // The edited entity replaces the row at extra_position; when that extra is absent, 0 is
        // used, which is the remark name row.
        val remarkEntity = it?.getParcelableExtra<OtherRemarkEntity>("extra_content")
        val position = it?.getIntExtra("extra_position", 0) ?: 0
        remarkEntity?.also {
            adapter.mDatas[position] = remarkEntity
            runOnUiThread {
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * 群备注语音集合
     */
    private fun remarkVoiceResult(it: Intent?) {
        // Appends every returned entity at the end of the list.
        val otherRemarks = it?.getParcelableArrayListExtra<OtherRemarkEntity>("extra_content")
        otherRemarks?.also {
            // The old size is taken before addAll because it is the first inserted index: 4 rows
            // plus 2 new ones gives notifyItemRangeInserted(4, 2).
            val position = adapter.mDatas.size
            adapter.mDatas.addAll(otherRemarks)
            runOnUiThread {
                adapter.notifyItemRangeInserted(position, otherRemarks.size)
            }
        }
    }

    private fun cameraResult() {
        // The media list picked by the camera or album flows, cleared before each pick in
        // addMoreRemarksPop.
        val albumList = AlbumSelectionConfig.getInstance().selectedList
        uploadAvatar(0, albumList, StringBuilder()) { res ->
            dismissDialog()
            // A null result means the upload chain stopped; the dialog is dismissed and nothing is
            // saved.
            res?.also {
                val firstMedia = albumList[0]
                // Video detection: albumType 2 means video; otherwise the mime type decides when
                // set, else the file path.
                val isVideo =
                    if (firstMedia.albumType == 2) true else if (firstMedia.mimeType == null)
                        firstMedia.sourcePath.isVideo()
                    else
                        firstMedia.mimeType!!.isVideoType()

                // Builds a type 4 remark whose remark holds the ';'-joined upload ids and whose
                // tag is "video" or "image".
                setRemarkEntity = OtherRemarkEntity()
                setRemarkEntity.type = 4
                setRemarkEntity.userId = userId
                setRemarkEntity.remarkTag = if (isVideo) "video" else "image"
                setRemarkEntity.remark = res
                setRemarkEntity.groupId = groupId
                viewModel.saveRemark(setRemarkEntity)
            }
        }
    }

    /**
     * Uploads the list one file at a time: each success appends the id and ';' and recurses with
     * the next position, and the final call strips the trailing ';'.
     */
    fun uploadAvatar(
        position: Int, albumList: List<AlbumEntity>, ids: StringBuilder, onResponse: (String?) -> Unit
    ) {
        if (position < albumList.size) {
            val path = albumList[position].let {
                // The source file is preferred; the thumbnail path is used only when the source
                // path is empty.
                if (it.sourcePath.isNotEmpty()) {
                    it.sourcePath
                } else {
                    it.thumbPath
                }
            }
            if (TextUtils.isEmpty(path)) {
                onResponse(null)
                return
            }
            // The file must pass the AuditQueueManager check before it is uploaded; a failed check
            // ends the chain with null.
            val isAudit = AuditQueueManager.instance.isAvatarSafe(path!!)
            if (!isAudit) {
                onResponse(null)
                return
            }
            val fileEntity = FileForSystemUtils.getInstance().toFileEntity(path)
            if (fileEntity != null) {
                // The progress dialog is shown for each upload; the caller's onResponse dismisses
                // it.
                showDialog()
                UploadFileManager.getInstance().uploadFile(fileEntity,
                    object : CommonCallback<UploadFileEntity> {
                        override fun onError(message: String?) {
                            ToastUtils.error(message)
                            // An upload error ends the chain with null, so the files already
                            // uploaded are not reported.
                            onResponse(null)
                        }

                        override fun onSuccess(result: UploadFileEntity, method: String?) {
                            ids.append(result.id).append(";")
                            uploadAvatar(position + 1, albumList, ids, onResponse)
                        }
                    })
            } else {
                onResponse(null)
            }
        } else {
            // Trims the trailing separator, for example "a;b;" becomes "a;b"; an empty list
            // returns "".
            val list = ids.toString()
            onResponse(if (ids.isNotEmpty()) ids.substring(0, ids.length - 1)
                .toString() else list)
        }
    }

    private fun popActionDialog(item: OtherRemarkEntity, position: Int) {
        val items: ArrayList<BottomActionItemModel> = ArrayList()
        // The single menu item has value 1, which the callback checks for.
        items.add(BottomActionItemModel(getString(R.string.delete), 1, 1))
        val title = getPopTitle(item)
        PopBottomActionDialog(this, title, items) { actionPos: Int ->
            if (actionPos == 1) {
                // clickPosition is set only when delete is chosen, so the deleteResult observer
                // removes this row; an item without an id sends no request.
                clickPosition = position
                item.id?.also {
                    viewModel.deleteRemark(it)
                }
            }
        }.showAtBottom(window.decorView)
    }

    /**
     * Menu title by remark type; any other type falls back to the remark text, which is "null"
     * when the remark is null.
     */
    private fun getPopTitle(item: OtherRemarkEntity): String {
        return when (item.type) {
            2 -> {
                getString(R.string.contact_information)
            }

            3 -> {
                getString(R.string.voice_notes)
            }

            4 -> {
                getString(R.string.picture_video_notes)
            }

            5 -> {
                getString(R.string.text_notes)
            }

            6 -> {
                getString(R.string.group_text)
            }

            else -> {
                item.remark.toString()
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Missing extras leave userId -1, position -1 and groupId 0.
        userId = intent.getLongExtra(USERID, -1)
        userRemark = intent.getStringExtra(USERREMARK)
        position = intent.getIntExtra(POSITION, -1)
        groupId = intent.getLongExtra(GROUP_ID, 0)
    }

    override fun initValue() {
        super.initValue()
        // Title is the user remark (or nothing) followed by the fixed suffix.
        setHeadTitle((userRemark ?: "") + getString(R.string.user_card_remark))
        adapter = UserCardRemarkNameAdapter(this)
        (b.baseRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = true
        b.baseRecyclerView.init(adapter)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_card_remark_name
    }

    override fun showBottomToolBar() = true

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every row after a configuration change.
        adapter!!.notifyDataSetChanged()
    }

    private fun showBigImage(it: OtherRemarkEntity) {
        // Builds a one-item media list for the viewer; the path is the media directory plus the
        // stored remark, and the item's remark field carries the remark id.
        val mediaInfo = MediaInfo()
        val mediaInfoBeans = ArrayList<AlbumEntity>()
        val albumEntity = AlbumEntity()
        albumEntity.remark = it.id
        albumEntity.sourcePath = StoragePaths.getMediaDir() + it.remark
        mediaInfoBeans.add(albumEntity)
        mediaInfo.mediaInfoBeans = mediaInfoBeans
        ShowBigMediaActivity.startActivity(this@UserCardRemarkNameActivity, mediaInfo, false, 0, true, 103)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared voice player used for voice notes.
        VoicePlaySingleUtils.instance.release()
    }

    companion object {
        /**
         * Intent keys read in getIntentData; callers get the result under REQUESTCODE.
         */
        const val USERID = "chatId"
        const val USERREMARK = "userRemark"
        const val GROUP_ID = "groupId"
        const val POSITION = "position"
        const val REQUESTCODE = 9904
        /**
         * Sends only the user id and remark, so position and group fall back to -1 and 0.
         */
        fun startActivity(context: Activity, id: Long, userRemark: String?) {
            val intent = Intent(context, UserCardRemarkNameActivity::class.java)
            intent.putExtra(USERID, id)
            intent.putExtra(USERREMARK, userRemark)
            context.startActivityForResult(intent, REQUESTCODE)
        }

        /**
         * Also sends the row position and group id; position comes back in the RemarkRef event.
         */
        fun startActivity(context: Activity, id: Long, userRemark: String?, position: Int, groupId: Long? = null, remarkId: String? = null) {
            val intent = Intent(context, UserCardRemarkNameActivity::class.java)
            intent.putExtra(USERID, id)
            intent.putExtra(USERREMARK, userRemark)
            intent.putExtra(GROUP_ID, groupId)
            intent.putExtra(POSITION, position)
            context.startActivityForResult(intent, REQUESTCODE)
        }

        /**
         * Values the add-more dialog returns; addMoreRemarksPop matches them against its callback
         * value.
         */
        const val ADD_REMARK_TYPE_TAKE_PICTURE = 1
        const val ADD_REMARK_TYPE_CAPTURE_VIDEO = 2
        const val ADD_REMARK_TYPE_CHOOSE_FROM_ALBUM = 3
        const val ADD_REMARK_TYPE_DESC = 4
        const val ADD_REMARK_TYPE_ADD_CONTACT = 5
        const val ADD_REMARK_TYPE_ADD_VOICE = 6
        const val ADD_REMARK_TYPE_ADD_GROUP = 8
    }
}
