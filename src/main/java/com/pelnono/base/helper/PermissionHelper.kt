/*
 * Asks the user, one permission type at a time, to allow a given function type, using a confirm
 * dialog for each. For the head of the list, showPermissionDialog looks up its entry in the
 * permission.json asset. It skips the type when there is no entry, no matching function, or an
 * MMKV flag that is already true; otherwise it shows a dialog whose confirm writes the flag.
 * removeAndContinue drops the handled type and calls showPermissionDialog again, and once the list
 * is empty onResponse runs.
 */
package com.pelnono.base.helper

import android.content.Context
import com.pelnono.base.App
import com.pelnono.base.R
import com.pelnono.base.extensions.fromJsonToList
import com.pelnono.base.extensions.getAssetsJson
import com.pelnono.base.model.PermissionEntity
import com.pelnono.base.widget.base.CommonConfirmDialog
import app.config.CacheKeys

/**
 * 按 permission.json 的配置，逐个确认功能需要的权限，用户同意后写入缓存。
 */
object PermissionHelper {

    /**
     * removeType always equals the value at the head of the list, and remove on a MutableList<Int>
     * removes by element, so the first entry goes. The list shrinks by one on each step, which is
     * what ends the mutual recursion with showPermissionDialog.
     */
    private fun removeAndContinue(
        permissionTypeList: MutableList<Int>,
        removeType: Int,
        onResponse: () -> Unit,
        functionType: Int,
        context: Context,
    ) {
        permissionTypeList.remove(removeType)
        if (permissionTypeList.isEmpty()) {
            onResponse()
        } else {
            showPermissionDialog(permissionTypeList, onResponse, functionType, context)
        }
    }

    private fun showPermissionDialog(
        permissionTypeList: MutableList<Int>,
        onResponse: () -> Unit,
        functionType: Int,
        context: Context,
    ) {
        if (permissionTypeList.isEmpty()) {
            onResponse()
            return
        }
        val permissionEntityList =
            fromJsonToList(
                getAssetsJson(App.instance.baseContext, "permission.json"),
                PermissionEntity::class.java
            )
        // Each call handles only permissionTypeList[0], and the asset is read and parsed again on
        // every step of the walk.
        val permissionEntity = permissionEntityList.firstOrNull { it.type == permissionTypeList[0] }
        // For example, take [1, 2] where type 1 has no function matching functionType and type 2's
        // flag is false: type 1 is dropped, a dialog is shown for type 2, and agreeing writes
        // true, empties the list and calls onResponse.
        if (permissionEntity == null || permissionEntity.functions.isNullOrEmpty()) {
            //移除当前权限类型继续下一个
            removeAndContinue(permissionTypeList, permissionTypeList[0], onResponse, functionType, context)
        } else {
            val function = permissionEntity.functions.firstOrNull { it.type == functionType }
            if (function == null) {
                removeAndContinue(permissionTypeList, permissionEntity.type, onResponse, functionType, context)
            } else {
                val key = CacheKeys.getPermissionKey(permissionEntity.type, functionType)
                // A key that was never written reads as true, so the dialog appears only when the
                // flag has been stored as false.
                val hasPermission = App.instance.mmkv.decodeBool(key, true)
                if (hasPermission) {
                    removeAndContinue(permissionTypeList, permissionEntity.type, onResponse, functionType, context)
                } else {
                    val dialog = CommonConfirmDialog(context)
                    dialog.setTitle(App.instance.getString(R.string.function_permission_dialog_title, function.name, permissionEntity.name))
                    dialog.setData(
                        App.instance.getString(
                            R.string.function_permission_dialog_content,
                            function.name,
                            permissionEntity.dialogPermitContent,
                        ),
                    )
                    dialog.setCancelText(R.string.refuse)
                    dialog.setConfirmText(R.string.agree)
                    // Only this confirm handler continues the chain; no handler for refusing is
                    // set in this method.
                    dialog.setSureResponse {
                        //写入缓存
                        App.instance.mmkv.encode(CacheKeys.getPermissionKey(permissionEntity.type, functionType), true)
                        removeAndContinue(
                            permissionTypeList,
                            permissionEntity.type,
                            onResponse,
                            functionType,
                            context,
                        )
                    }
                    dialog.show()
                }
            }
        }
    }

    fun requestPermission(
        context: Context,
        permissionType: Int,
        functionType: Int,
        onResponse: () -> Unit,
    ) {
        showPermissionDialog(mutableListOf(permissionType), onResponse, functionType, context)
    }

    /**
     * The caller's list is not copied; entries are removed from it as each type is handled.
     */
    fun requestPermissions(
        context: Context,
        permissionType: MutableList<Int>,
        functionType: Int,
        onResponse: () -> Unit,
    ) {
        showPermissionDialog(permissionType, onResponse, functionType, context)
    }
}
