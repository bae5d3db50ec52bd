/*
 * Turns external-contact permission codes 3101 to 3104 into localized names and builds a fixed
 * menu of six level-0 entries. The first two are selection rows, with titles taken from the passed
 * context. The last four are permission rows, whose titles come from getPermissionName. One shared
 * instance lives in a private holder object and is exposed through instance or obtain().
 */
package com.pelnono.work.external.utils

import android.content.Context
import com.pelnono.base.App
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel0Item
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel1Item
import com.pelnono.work.R

class ExternalMenuUtils {
    companion object {
        val instance: ExternalMenuUtils = InstanceHolder.INSTANCE
        /**
         * The JVM name obtain keeps this getter from clashing with the getInstance accessor that
         * is generated for the instance property.
         */
        @JvmName("obtain")
        fun getInstance(): ExternalMenuUtils = instance
    }

    private object InstanceHolder {
        val INSTANCE = ExternalMenuUtils()
    }

    /**
     * Any code outside 3101 to 3104 maps to 0 and returns an empty string without looking up a
     * resource. Names are resolved through App.instance's base context, not through a context
     * passed by the caller.
     */
    fun getPermissionName(permissionType: Int): String {
        val permissionName: Int = when (permissionType) {
            3101 -> {
                R.string.permission_external_ntact_modify
            }
            3102 -> {
                R.string.permission_external_ntact_remove
            }
            3103 -> {
                R.string.permission_external_contact_add
            }
            3104 -> {
                R.string.permission_external_ntact_manage
            }
            else -> {
                0
            }
        }
        return if (permissionName == 0) {
            ""
        } else {
            App.instance.baseContext.getString(permissionName)
        }
    }

    /**
     * Builds a new list on every call, with six entries in a fixed order. The third argument is 1
     * for the two selection rows and 2 for the four permission rows. The sixth argument is 0 for
     * the selection rows and repeats the permission code for the others.
     */
    fun buildMenuItems(context: Context): ArrayList<MultMenuLevel0Item> {
        val menuLevel0Items = ArrayList<MultMenuLevel0Item>()
        menuLevel0Items.add(
            MultMenuLevel0Item(
                context.getString(R.string.select_child_manage),
                1,
                1,
                "",
                false,
                0,
                ArrayList<MultMenuLevel1Item>()
            )
        )
        menuLevel0Items.add(
            MultMenuLevel0Item(
                context.getString(R.string.select_manageable_range),
                2,
                1,
                "",
                false,
                0,
                ArrayList<MultMenuLevel1Item>()
            )
        )

        // Example: getPermissionName(3101) returns the permission_external_ntact_modify string,
        // and the same 3101 is passed again as the sixth argument.
        menuLevel0Items.add(
            MultMenuLevel0Item(
                getPermissionName(3101),
                3,
                2,
                "",
                false,
                3101,
                ArrayList<MultMenuLevel1Item>()
            )
        )

        // From here on the second argument is 0, whereas the three entries above use 1, 2 and 3.
        menuLevel0Items.add(
            MultMenuLevel0Item(
                getPermissionName(3102),
                0,
                2,
                "",
                false,
                3102,
                ArrayList<MultMenuLevel1Item>()
            )
        )
        menuLevel0Items.add(
            MultMenuLevel0Item(
                getPermissionName(3103),
                0,
                2,
                "",
                false,
                3103,
                ArrayList<MultMenuLevel1Item>()
            )
        )
        menuLevel0Items.add(
            MultMenuLevel0Item(
                getPermissionName(3104),
                0,
                2,
                "",
                false,
                3104,
                ArrayList<MultMenuLevel1Item>()
            )
        )
        return menuLevel0Items
    }
}
