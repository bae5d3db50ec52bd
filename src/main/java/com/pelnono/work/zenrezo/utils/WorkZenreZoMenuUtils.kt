/*
 * Builds the item lists for two multi-level menus whose labels come from string resources.
 * buildMainMenu returns four top-level items. The two items whose third constructor argument is 2
 * get child lists from buildSubMenuItems, keyed by the number they pass as their second argument,
 * and the other two get empty lists. buildShareMenu returns eight top-level items, all with empty
 * child lists, and six of them pass permission codes 101 to 106 as their second argument.
 * getPermissionLabel maps those codes, plus 201 and 202, to localized text for every child label,
 * and one shared instance is reached through the companion object.
 */
package com.pelnono.work.zenrezo.utils

import android.content.Context
import com.pelnono.base.App
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel0Item
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel1Item
import com.pelnono.work.R

class WorkZenreZoMenuUtils {

    companion object {

        /**
         * Resolved through MenuUtilsHolder, so instance and getInstance always return the same
         * object.
         */
        val instance = MenuUtilsHolder.holder.getInstance35()
        /**
         * Java callers see this function under the name obtain.
         */
        @JvmName("obtain")
        fun getInstance(): WorkZenreZoMenuUtils = instance
    }

    /**
     * Holds the single WorkZenreZoMenuUtils instance; its companion creates the holder, and the
     * instance with it, when the holder is first used.
     */
    private class MenuUtilsHolder {
        companion object {
            val holder = MenuUtilsHolder()
        }

        private val instance = WorkZenreZoMenuUtils()

        fun getInstance35() = instance
    }

    /**
     * Builds a new list with new items on every call, so a caller may change the items without
     * affecting later calls. Top-level labels come from the passed context, while child labels
     * come from the application context inside getPermissionLabel.
     */
    fun buildMainMenu(context: Context): ArrayList<MultMenuLevel0Item> {
        // Items 3 and 4 are the only ones with children here: buildSubMenuItems(3) gives six
        // entries and buildSubMenuItems(4) gives two.
        val menuLevel0List = arrayListOf<MultMenuLevel0Item>(
            MultMenuLevel0Item(
                context.getString(R.string.select_member_depart_label),
                1,
                1,
                "",
                false,
                0,
                arrayListOf<MultMenuLevel1Item>()
            ),
            MultMenuLevel0Item(
                context.getString(R.string.manage_scope_label),
                2,
                1,
                "",
                false,
                0,
                arrayListOf<MultMenuLevel1Item>()
            ),
            MultMenuLevel0Item(
                context.getString(R.string.base_auth_manage_label),
                3,
                2,
                "",
                false,
                0,
                buildSubMenuItems(3)
            ),
            MultMenuLevel0Item(
                context.getString(R.string.important_auth_manage_label),
                4,
                2,
                "",
                false,
                0,
                buildSubMenuItems(4)
            )

        )

        return menuLevel0List
    }

    /**
     * Unlike buildMainMenu, every item here is top-level with an empty child list, and the
     * permission choices 101 to 106 appear as flat items rather than as children.
     */
    fun buildShareMenu(context: Context): ArrayList<MultMenuLevel0Item> {

        // The second item passes 3, not 2, so the numbers in this list are not consecutive. The
        // last item's label comes from participation_permission_other_file_text, while
        // getPermissionLabel(106) returns permission_other_file_text, so the two menus can show
        // different text for code 106.
        val shareMenuLevel0List = arrayListOf<MultMenuLevel0Item>(
            MultMenuLevel0Item(
                context.getString(R.string.select_share_member_label),
                1,
                1,
                "",
                false,
                0,
                arrayListOf<MultMenuLevel1Item>()
            ),
            MultMenuLevel0Item(
                context.getString(R.string.select_pr_save_location_label),
                3,
                1,
                "",
                false,
                0,
                arrayListOf<MultMenuLevel1Item>()
            ),
            MultMenuLevel0Item(
                context.getString(R.string.permission_add_file_text),
                101,
                2,
                "",
                false,
                0,
                arrayListOf<MultMenuLevel1Item>()
            ),
            MultMenuLevel0Item(
                context.getString(R.string.permission_editor_file_text),
                102,
                2,
                "",
                false,
                0,
                arrayListOf<MultMenuLevel1Item>()
            ),
            MultMenuLevel0Item(
                context.getString(R.string.permission_delete_file_text),
                103,
                2,
                "",
                false,
                0,
                arrayListOf<MultMenuLevel1Item>()
            ),
            MultMenuLevel0Item(
                context.getString(R.string.permission_download_file_text),
                104,
                2,
                "",
                false,
                0,
                arrayListOf<MultMenuLevel1Item>()
            ),
            MultMenuLevel0Item(
                context.getString(R.string.permission_copy_file_text),
                105,
                2,
                "",
                false,
                0,
                arrayListOf<MultMenuLevel1Item>()
            ),
            MultMenuLevel0Item(
                context.getString(R.string.participation_permission_other_file_text),
                106,
                2,
                "",
                false,
                0,
                arrayListOf<MultMenuLevel1Item>()
            )

        )

        return shareMenuLevel0List
    }

    /**
     * Returns an empty list for any menuId other than 3 or 4. Each child passes its permission
     * code both as the label lookup key and as the third constructor argument, so the two stay
     * matched only if both are changed together.
     */
    private fun buildSubMenuItems(menuId: Int): ArrayList<MultMenuLevel1Item> {

        val arrayList = ArrayList<MultMenuLevel1Item>()
        when (menuId) {
            // 基本权限管理
            3 -> {
                // Codes 101 to 106 are added in this order, and each label is looked up when the
                // menu is built rather than stored.
                arrayList.add(
                    MultMenuLevel1Item(
                        getPermissionLabel(101),
                        2,
                        101,
                        "",
                        false,
                        false,
                        ""
                    )
                )
                arrayList.add(
                    MultMenuLevel1Item(
                        getPermissionLabel(102),
                        2,
                        102,
                        "",
                        false,
                        false,
                        ""
                    )
                )
                arrayList.add(
                    MultMenuLevel1Item(
                        getPermissionLabel(103),
                        2,
                        103,
                        "",
                        false,
                        false,
                        ""
                    )
                )
                arrayList.add(
                    MultMenuLevel1Item(
                        getPermissionLabel(104),
                        2,
                        104,
                        "",
                        false,
                        false,
                        ""
                    )
                )
                arrayList.add(
                    MultMenuLevel1Item(
                        getPermissionLabel(105),
                        2,
                        105,
                        "",
                        false,
                        false,
                        ""
                    )
                )
                arrayList.add(
                    MultMenuLevel1Item(
                        getPermissionLabel(106),
                        2,
                        106,
                        "",
                        false,
                        false,
                        ""
                    )
                )
            }
            // 要害权限管理
            4 -> {
                // Only the two codes 201 and 202 belong to this group.
                arrayList.add(
                    MultMenuLevel1Item(
                        getPermissionLabel(201),
                        2,
                        201,
                        "",
                        false,
                        false,
                        ""
                    )
                )
                arrayList.add(
                    MultMenuLevel1Item(
                        getPermissionLabel(202),
                        2,
                        202,
                        "",
                        false,
                        false,
                        ""
                    )
                )
            }
        }

        return arrayList
    }

    /**
     * Returns an empty string for codes outside 101 to 106 and 201 to 202 instead of throwing.
     */
    fun getPermissionLabel(permissionType: Int): String {
        val resId = when (permissionType) {
            101 -> R.string.permission_add_file_text
            102 -> R.string.permission_editor_file_text
            103 -> R.string.permission_delete_file_text
            104 -> R.string.permission_download_file_text
            105 -> R.string.permission_copy_file_text
            106 -> R.string.permission_other_file_text

            201 -> R.string.permission_participation_text
            202 -> R.string.permission_share_text
            else -> {
                // 0 serves as the no-match marker because Android never assigns 0 as a resource
                // id.
                0
            }
        }
        // Reads App.instance.baseContext rather than a passed Context, so it can be called without
        // one but always uses that context's resources.
        return if (resId == 0) "" else App.instance.baseContext.getString(resId)
    }
}
