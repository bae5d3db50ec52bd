/*
 * Screen for naming a folder. It reads the target model, a list of sibling resources and an
 * operate type from the intent, then prefills the name field. On submit it checks the name against
 * the siblings' names and sends a create or update request chosen by the type. Plain folders and
 * renames end in done, which stores the result locally, posts a ResourceDetailState on EventBus
 * and returns the model. A new function folder instead returns a ParticipationPermissionModel and
 * is neither stored nor posted.
 */
package com.pelnono.work.zenrezo.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import app.drive.api.ZenrezoServiceImpl
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.work.R
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.ParticipationPermissionModel
import com.pelnono.work.zenrezo.model.param.CreateParticipationFolderParams
import com.pelnono.work.zenrezo.model.param.CreateResParams
import com.pelnono.work.zenrezo.model.type.ResourceType
import com.pelnono.work.zenrezo.utils.WorkZenreZoStringUtils
import com.pelnono.work.zenrezo.model.param.UpdateResParams
import com.pelnono.work.db.EnterpriseDb
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import zenrezo.state.ResourceDetailState

/**
 * Names a folder: creates a folder (1), a share function folder (21) or a participation function
 * folder (22) inside the given model, or renames the given folder (10) or function folder (29 for
 * a share folder, 30 for a participation folder). The list holds the names already in use.
 */
class FolderOperateActivity : BaseActivity() {

    companion object {
        /**
         * Request code used by startActivityForResult. The screen answers with RESULT_OK and the
         * extra_data_model extra on success.
         */
        const val REQUEST_CREATE = 10001

        /**
         * The screen sets a result even when started this way, but no caller receives it.
         */
        fun startActivity(context: Context, model: ResourceTable, list: ArrayList<ResourceTable>, operateType: Int) {
            context.startActivity(intentOf(context, model, list, operateType))
        }

        fun startActivityForResult(activity: Activity, model: ResourceTable, list: ArrayList<ResourceTable>, operateType: Int) {
            activity.startActivityForResult(intentOf(activity, model, list, operateType), REQUEST_CREATE)
        }

        /**
         * These extra keys must match the ones read in getIntentData. The model and the list
         * travel as Serializable extras.
         */
        private fun intentOf(context: Context, model: ResourceTable, list: ArrayList<ResourceTable>, operateType: Int) =
            Intent(context, FolderOperateActivity::class.java)
                .putExtra("extra_data_model", model)
                .putExtra("extra_data_list", list)
                .putExtra("extra_operate_type", operateType)
    }

    private lateinit var model: ResourceTable
    /**
     * Names to reject on submit. Entries may be null.
     */
    private var names = listOf<String?>()
    /**
     * Defaults to 1, a plain folder, if the extra is missing.
     */
    private var operateType = 1

    override fun getLayoutId(): Int = R.layout.activity_folder_operate

    @Suppress("UNCHECKED_CAST")
    override fun getIntentData() {
        super.getIntentData()
        // A missing model extra makes this cast throw, so callers must always pass one.
        model = intent.getSerializableExtra("extra_data_model") as ResourceTable
        operateType = intent.getIntExtra("extra_operate_type", 1)
        // model and operateType are set first because the filter uses them. When renaming, the
        // folder's own rid is dropped, so keeping its current name is not a clash. For example,
        // renaming A among A and B checks only against B. A missing list gives an empty list.
        names = (intent.getSerializableExtra("extra_data_list") as? ArrayList<ResourceTable>)
            ?.filter { !isRename() || it.rid != model.rid }?.map { it.name } ?: listOf()
    }

    private fun isRename() = operateType == 10 || operateType == 29 || operateType == 30

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(
            when (operateType) {
                10 -> R.string.folder_setting
                29, 30 -> R.string.func_folder_setting
                21 -> R.string.share_func_folder_text
                22 -> R.string.participation_func_folder_text
                else -> R.string.create_normal_folder_title
            }
        )
        // A rename starts from the current name. A create starts from a free default name.
        findView<EditText>(R.id.folderNameInput)?.setText(if (isRename()) model.name else defaultName())
    }

    /** "New folder", or "New folder (n)" with the first n not yet used here. */
    private fun defaultName(): String {
        val base = getString(R.string.create_normal_folder_title)
        var name = base
        var n = 1
        // For example, if names hold the base and the formatted base with 1, the loop tries n = 1,
        // then n = 2, and returns the formatted base with 2.
        while (names.contains(name)) name = getString(R.string.folder_name_format, base, n++)
        return name
    }

    override fun bindEventListener() {
        super.bindEventListener()
        findView<android.view.View>(R.id.btnFolderOperate)?.setOnClickListener { submit() }
    }

    private fun submit() {
        // A missing view counts as empty input and gets the hint warning.
        val name = findView<EditText>(R.id.folderNameInput)?.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            ToastUtils.warn(R.string.folder_name_hint)
            return
        }
        // This is an exact, case-sensitive match against the sibling names.
        if (names.contains(name)) {
            ToastUtils.warn(R.string.folder_name_exist)
            return
        }
        when (operateType) {
            // Rename copies every field from the model and changes only the name. The model itself
            // gets the new name only after the server confirms.
            10 -> ZenrezoServiceImpl.updateRes(UpdateResParams().apply {
                ownerId = model.ownerId
                parentRid = model.parentRid
                rid = model.rid
                spaceId = model.spaceId
                scopeId = model.scopeId
                this.name = name
                icon = model.icon
                remark = model.remark
            }.getBody()).subscribeBy(
                onResponse = { _: Boolean? -> done(model.also { it.name = name }, false) },
                onFailure = { ToastUtils.error(it) },
                isShowLoading = true
            )
            // Function-folder types go through the participation-folder request body.
            21, 22, 29, 30 -> submitFuncFolder(name)
            else -> ZenrezoServiceImpl.addRes(CreateResParams().apply {
                ownerId = model.ownerId
                // When creating, the model is the containing folder, so its rid becomes the
                // parent. A rename instead keeps model.parentRid.
                parentRid = model.rid
                spaceId = model.spaceId
                // Falls back to the current user's scope when the model has none.
                scopeId = model.scopeId ?: WorkZenreZoStringUtils.getInstance().getCurrentUserScopeId()
                type = ResourceType.PERSONAL
                this.name = name
                isDir = true
            }.getBody()).subscribeBy(
                onResponse = { res: ResourceTable? -> res?.let { done(it, true) } },
                onFailure = { ToastUtils.error(it) },
                isShowLoading = true
            )
        }
    }

    private fun submitFuncFolder(name: String) {
        val body = CreateParticipationFolderParams().apply {
            ownerId = model.ownerId
            // model.rid is sent both when creating and when renaming a function folder.
            resourceId = model.rid
            scopeId = model.scopeId ?: WorkZenreZoStringUtils.getInstance().getCurrentUserScopeId()
            title = name
            icon = model.icon
            remark = model.remark
        }.getBody()
        when (operateType) {
            // 21 creates a share folder and 22 a participation folder. The result carries a
            // ParticipationPermissionModel under the same extra key that otherwise holds a
            // ResourceTable.
            21, 22 -> (if (operateType == 21) ZenrezoServiceImpl.createShareFolder(body)
            else ZenrezoServiceImpl.createParticipationFolder(body)).subscribeBy(
                onResponse = { pr: ParticipationPermissionModel? ->
                    setResult(RESULT_OK, Intent().putExtra("extra_data_model", pr))
                    finish()
                },
                onFailure = { ToastUtils.error(it) },
                isShowLoading = true
            )
            else -> (if (operateType == 29) ZenrezoServiceImpl.updateShareFolder(model.ownerId, body)
            else ZenrezoServiceImpl.updateParticipationFolder(model.ownerId, body)).subscribeBy(
                onResponse = { _: Boolean? -> done(model.also { it.name = name }, false) },
                onFailure = { ToastUtils.error(it) },
                isShowLoading = true
            )
        }
    }

    /** Stores the folder, tells the open lists (added when created, replaced when renamed), closes. */
    private fun done(res: ResourceTable, created: Boolean) {
        // The insert runs on a new thread, and the activity finishes without waiting for it.
        thread { EnterpriseDb.instance().resourceDao().insert(listOf(res)) }
        EventBus.getDefault().post(ResourceDetailState().apply {
            model = res
            // selected is true only for a newly created folder.
            selected = created
        })
        // The result uses the same extra key as the input model.
        setResult(RESULT_OK, Intent().putExtra("extra_data_model", res))
        finish()
    }
}
