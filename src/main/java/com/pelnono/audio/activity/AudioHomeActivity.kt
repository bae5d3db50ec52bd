package com.pelnono.audio.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import audio.api.AudioApi
import com.pelnono.audio.adapter.AudioListAdapter
import com.pelnono.audio.model.entity.AudioGroupListEntity
import com.pelnono.audio.model.entity.AudioGroupListEntity.AudioEntity
import com.pelnono.audio.widgets.AudioRecordPopup
import com.pelnono.base.StoragePaths
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.ItemTouchHelperListener
import com.pelnono.base.listener.TouchHelperCallback
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.device.R
import header.HeaderHelper
import java.io.File

/**
 * 音库: the audio library home, titled with the opener's title (the app's name) or its own. It lists
 * the groups with their audios; a group's action records an audio into it (AudioRecordPopup), named
 * and uploaded, then added; an audio's action renames, deletes or downloads it; the title bar's sort
 * entry lets the audios be dragged within their group and sends the order when done. In pick mode
 * (isPickOperate) a tapped audio is handed back to the opener as "extra_data_model".
 */
class AudioHomeActivity : BaseBindActivity<LayoutRecyclerviewBinding>(), ItemTouchHelperListener {

    private var isPickOperate = false
    private var sorting = false
    private var audioAdapters: List<AudioListAdapter> = emptyList()
    private lateinit var touchHelper: ItemTouchHelper

    /** The group a recording goes into, the recording and its length in seconds, while it is named. */
    private var recordGroup: AudioGroupListEntity? = null
    private var recording: String? = null
    private var recordSeconds = 0L

    /** The audio being renamed. */
    private var renaming: AudioEntity? = null

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getIntentData() {
        super.getIntentData()
        isPickOperate = intent.getBooleanExtra("extra_data_pick", false)
    }

    override fun initToolbar() {
        super.initToolbar()
        showSortEntry()
        toolbar?.setItemClickListener { _, _, _ -> toggleSort() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val title = intent.getStringExtra("extra_data_title")
        if (title.isNullOrEmpty()) setHeadTitle(R.string.audio_home_title) else setHeadTitle(title)
        b.baseRecyclerView.init(ConcatAdapter())
        touchHelper = ItemTouchHelper(TouchHelperCallback(this)).also { it.attachToRecyclerView(b.baseRecyclerView) }
    }

    override fun getData() {
        super.getData()
        loadAudios()
    }

    private fun loadAudios() {
        AudioApi.listGroupsWithAudios(HeaderHelper.getHeaders()).subscribeBy({ showGroups(it) }, { ToastUtils.error(it) })
    }

    /** Each group's row, then its audios' rows. */
    private fun showGroups(groups: ArrayList<AudioGroupListEntity>) {
        audioAdapters = groups.map { group ->
            AudioListAdapter().apply {
                setList(group.audioList)
                isSortFn = sorting
                onClickAction = { if (!isSortFn) showAudioActions(it) }
                onDrag = { touchHelper.startDrag(it) }
                setItemClickListener { _, audio, _ -> if (isPickOperate && !isSortFn) pick(audio) }
            }
        }
        b.baseRecyclerView.adapter = ConcatAdapter(groups.indices.flatMap { listOf(AudioGroupAdapter(groups[it]) { group -> record(group) }, audioAdapters[it]) })
        b.emptyView.setState(if (groups.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }

    private fun showSortEntry() {
        toolbar?.setRightList(arrayListOf(HeadEntity(getString(if (sorting) R.string.done else R.string.sort))))
    }

    /** Enters sort mode, or leaves it and sends the audios' order. */
    private fun toggleSort() {
        if (sorting) {
            val ids = audioAdapters.flatMap { adapter -> adapter.list.map { it.id } }
            AudioApi.sortAudios(ids.getBody(), HeaderHelper.getHeaders()).subscribeBy({}, { ToastUtils.error(it); loadAudios() })
        }
        sorting = !sorting
        audioAdapters.forEach { it.isSortFn = sorting; it.notifyDataSetChanged() }
        showSortEntry()
    }

    /** A dragged audio moves within its own group only. */
    override fun onItemMove(source: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?) {
        val adapter = source?.bindingAdapter as? AudioListAdapter ?: return
        if (target?.bindingAdapter !== adapter) return
        val from = source.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        adapter.list.add(to, adapter.list.removeAt(from))
        adapter.notifyItemMoved(from, to)
    }

    private fun record(group: AudioGroupListEntity) {
        checkPermission({
            recordGroup = group
            lateinit var popup: AudioRecordPopup
            popup = AudioRecordPopup(this) { path ->
                recording = path
                // 16-bit samples: two bytes each
                recordSeconds = popup.audioRecord.let { File(path).length() / (it.sampleRate * it.channelCount * 2) }
                askName(getString(R.string.audio_add_title), null, ADD_AUDIO)
            }
            popup.showAtBottom(window.decorView)
        }, Permission.AUDIOCHAT)
    }

    private fun showAudioActions(audio: AudioEntity) {
        val menus = arrayListOf(
            BottomActionItemModel(getString(R.string.update_format_text, audio.name), 1),
            BottomActionItemModel(getString(R.string.delete_format_text, audio.name), 2)
        )
        if (!audio.url.isNullOrEmpty()) menus.add(BottomActionItemModel(getString(R.string.download), 3))
        PopBottomActionDialog(this, audio.name ?: "", menus) { index ->
            when (index) {
                1 -> {
                    renaming = audio
                    askName(menus[0].itemTitle, audio.name, RENAME_AUDIO)
                }
                2 -> AudioApi.deleteAudio(audio.id, HeaderHelper.getHeaders()).subscribeBy({ loadAudios() }, { ToastUtils.error(it) })
                3 -> {
                    showDialog()
                    downFileCoroutine(audio.url!!, File(StoragePaths.downloadDir, "${audio.name}.pcm").path)
                }
            }
        }.showAtBottom(window.decorView)
    }

    /** Opens the name input; an empty name is refused there. */
    private fun askName(title: String, current: String?, requestCode: Int) {
        val filter = EditTextFilter()
        filter.title = title
        filter.hint = getString(R.string.input_name)
        filter.inputText = current
        filter.inputFilterTip = getString(R.string.audio_name_empty_tip)
        filter.canEmpty = false
        CommonEditTextActivity.startActivity(this, filter, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val name = data?.getStringExtra("extra_content")
        if (resultCode != Activity.RESULT_OK || name == null) return
        when (requestCode) {
            ADD_AUDIO -> addRecording(name)
            RENAME_AUDIO -> AudioApi.updateAudio(hashMapOf("id" to renaming?.id, "name" to name).getBody(), HeaderHelper.getHeaders())
                .subscribeBy({ loadAudios() }, { ToastUtils.error(it) })
        }
    }

    /** Uploads the recording, then adds it to its group as a recorded audio (type 1) of its length. */
    private fun addRecording(name: String) {
        val group = recordGroup ?: return
        val file = FileForSystemUtils.instance.getFileEntity(recording) ?: return
        showDialog()
        UploadFileManager.instance.uploadFile(file, object : CommonCallback<UploadFileEntity> {
            override fun onSuccess(result: UploadFileEntity, method: String?) {
                dismissDialog()
                val audio = AudioEntity().apply {
                    groupId = group.id; this.name = name; type = 1; size = recordSeconds; url = result.id
                }
                AudioApi.addAudio(audio.getBody(), HeaderHelper.getHeaders()).subscribeBy({ loadAudios() }, { ToastUtils.error(it) })
            }

            override fun onError(message: String?) {
                dismissDialog()
                ToastUtils.error(message)
            }
        })
    }

    private fun pick(audio: AudioEntity) {
        setResult(Activity.RESULT_OK, Intent().putExtra("extra_data_model", audio))
        finish()
    }

    /** A group's row above its audios: its name, and its action records an audio into it. */
    private class AudioGroupAdapter(group: AudioGroupListEntity, private val onAdd: (AudioGroupListEntity) -> Unit) :
        BaseNormalAdapter<AudioGroupListEntity>(R.layout.item_flex_layout, arrayListOf(group)) {
        override fun bindViewHolder(holder: ViewHolder, item: AudioGroupListEntity, position: Int) {
            holder.setText(R.id.item_title, item.name)
            holder.gone(R.id.item_sub_title)
            holder.setText(R.id.item_action_right, R.string.iconfont_add_audio)
            holder.setClickListener(R.id.item_action) { onAdd(item) }
        }
    }

    companion object {
        private const val ADD_AUDIO = 1
        private const val RENAME_AUDIO = 2

        /** The request code the opener's onActivityResult receives a picked audio under. */
        const val PICK_AUDIO = 3

        /** In pick mode the screen is started for a result, so that the picked audio reaches the opener. */
        fun startActivity(activity: Activity, showTitle: String?, isPickOperate: Boolean) {
            val intent = Intent(activity, AudioHomeActivity::class.java).apply {
                putExtra("extra_data_title", showTitle)
                putExtra("extra_data_pick", isPickOperate)
            }
            if (isPickOperate) activity.startActivityForResult(intent, PICK_AUDIO) else activity.startActivity(intent)
        }
    }
}
