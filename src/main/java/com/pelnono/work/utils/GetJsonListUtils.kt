/*
 * Builds fixed lists of model objects for the enterprise screens: department-and-staff header
 * entries, the create-enterprise fields, add-member options, member-limit choices, staff-hiding
 * modes and a two-level permission menu. Every method creates new lists on each call and reads its
 * labels from string resources at that moment. Some use the Context passed in and the rest use
 * App.instance.baseContext. Only the permission menu is nested: getManageItemsInfoList builds the
 * top-level entries and fills three of them with children from getManageItemsInfoSub.
 */
package com.pelnono.work.utils

import android.content.Context
import com.pelnono.base.App
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel0Item
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel1Item
import com.pelnono.work.R
import com.pelnono.work.model.entity.AddStaffMenu
import com.pelnono.work.model.entity.BusinessCreateModel
import com.pelnono.work.model.entity.BusinessStaffManageModel
import com.pelnono.work.model.entity.DepartmentAndStaffModel
import com.pelnono.work.model.entity.GroupManageSetLimitModel

object GetJsonListUtils {

    /**
     * Returns the second-level permission entries for one top-level code. Codes 1, 2, 3 and 6 each
     * get their own set, and any other value yields an empty list. Every child is built with the
     * same constant arguments apart from its label and its numeric code, and items are added in
     * ascending code order.
     */
    private fun getManageItemsInfoSub(context: Context, i: Int): ArrayList<MultMenuLevel1Item> {
        val arrayList = arrayListOf<MultMenuLevel1Item>()
        when (i) {
            // Codes 101 to 108 sit under code 1. The same hundreds pattern gives 201 and 202 under
            // code 2 and 301 to 303 under code 3.
            1 -> {
                arrayList.add(
                    MultMenuLevel1Item(
                        context.getString(R.string.edit_department_permissions),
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
                        context.getString(R.string.invite_new_members_permissions),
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
                        context.getString(R.string.approve_new_members_permissions),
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
                        context.getString(R.string.hide_members_permissions),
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
                        context.getString(R.string.dismissed_members_permissions),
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
                        context.getString(R.string.edit_members_file_permissions),
                        2,
                        106,
                        "",
                        false,
                        false,
                        ""
                    )
                )
                arrayList.add(
                    MultMenuLevel1Item(
                        context.getString(R.string.external_contact_permissions),
                        2,
                        107,
                        "",
                        false,
                        false,
                        ""
                    )
                )
                arrayList.add(
                    MultMenuLevel1Item(
                        context.getString(R.string.resignation_list_permissions),
                        2,
                        108,
                        "",
                        false,
                        false,
                        ""
                    )
                )
            }
            // Code 2 gets exactly two children, 201 and 202.
            2 -> {
                arrayList.add(
                    MultMenuLevel1Item(
                        context.getString(R.string.enterprise_file_permissions),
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
                        context.getString(R.string.data_report_permissions),
                        2,
                        202,
                        "",
                        false,
                        false,
                        ""
                    )
                )
            }
            // Code 3 gets three children, 301 to 303.
            3 -> {
                arrayList.add(
                    MultMenuLevel1Item(
                        context.getString(R.string.workbench_permissions),
                        2,
                        301,
                        "",
                        false,
                        false,
                        ""
                    )
                )
                arrayList.add(
                    MultMenuLevel1Item(
                        context.getString(R.string.attendance_permissions),
                        2,
                        302,
                        "",
                        false,
                        false,
                        ""
                    )
                )
                arrayList.add(
                    MultMenuLevel1Item(
                        context.getString(R.string.approval_permissions),
                        2,
                        303,
                        "",
                        false,
                        false,
                        ""
                    )
                )
            }
            // This branch continues the 3xx numbering with 304 instead of opening a 6xx range, so
            // its single child shares a code range with code 3's children.
            6 -> {
                arrayList.add(
                    MultMenuLevel1Item(
                        context.getString(R.string.work_gou_drive_permission),
                        2,
                        304,
                        "",
                        false,
                        false,
                        ""
                    )
                )
            }
        }
        // The list is always non-null; an unmatched code returns it empty rather than failing.
        return arrayList
    }

    /**
     * 添加Head基础列表菜单
     */
    fun addHeadBaseMenu(): ArrayList<DepartmentAndStaffModel> {
        // Returns a one-element ArrayList, so callers get a mutable list they can append their own
        // rows to. The single entry is built with 8L and -1 and the business_group_internal label.
        val arrayList: ArrayList<DepartmentAndStaffModel> = ArrayList()
        val string =
            App.instance.baseContext.getString(R.string.business_group_internal)
        arrayList.add(
            DepartmentAndStaffModel(
                8L,
                -1,
                string
            )
        )
        return arrayList
    }

    /**
     * 企业首页选择成员界面添加head列表菜单
     */
    fun addHeadDimissionStaffMenu(): DepartmentAndStaffModel {
        // Unlike addHeadBaseMenu, this returns one DepartmentAndStaffModel directly rather than a
        // list. It is built with 6L and -1 and the staff_on_dimission label.
        val string: String =
            App.instance.baseContext.getString(R.string.staff_on_dimission)
        return DepartmentAndStaffModel(6L, -1, string)
    }

    /**
     * 创建企业 基础信息

     */
    fun createBusinessList(): ArrayList<BusinessCreateModel> {
        // Entries are added with codes in the order 1, 2, 5, 4, so list position does not follow
        // code order. Only the first entry is built with false as its third argument; the other
        // three pass true.
        val arrayList = ArrayList<BusinessCreateModel>()
        val string: String =
            App.instance.baseContext.getString(R.string.trademark_agency)
        arrayList.add(BusinessCreateModel(string, 1, false))
        val string2: String =
            App.instance.baseContext.getString(R.string.name_of_institution)
        arrayList.add(
            BusinessCreateModel(string2, 2, true)
        )
        val string3: String =
            App.instance.baseContext.getString(R.string.staff_size)
        arrayList.add(
            BusinessCreateModel(string3, 5, true)
        )
        val string4: String =
            App.instance.baseContext.getString(R.string.subordinate_to_the_industry)
        arrayList.add(
            BusinessCreateModel(
                string4,
                4,
                true
            )
        )
        return arrayList
    }

    fun getAddMemberMenuList(): ArrayList<AddStaffMenu> {
        // There are two entries, codes 2 and 3. Each pairs a drawable id with a title and a
        // description string id. The ids are passed unresolved, so whoever displays the entries
        // turns them into images and text.
        val arrayList = ArrayList<AddStaffMenu>()
        arrayList.add(
            AddStaffMenu(
                2,
                R.drawable.icon_add_member_meun_tel_contact,
                R.string.login_address_books,
                R.string.add_member_menu_tel_contact_desc
            )
        )
        arrayList.add(
            AddStaffMenu(
                3,
                R.drawable.icon_add_member_menu_qr,
                R.string.add_member_menu_qr,
                R.string.add_member_menu_qr_desc
            )
        )
        return arrayList
    }

    fun getGroupLimits(selected: Int): List<GroupManageSetLimitModel> {

        // Builds the six fixed limit options 0, 10, 100, 500, 1000 and 2000, and flags the one
        // equal to selected. With selected = 100 only the third entry is flagged. A value outside
        // the set, such as 50, leaves every flag false.
        val list = mutableListOf<GroupManageSetLimitModel>()

        list.add(
            GroupManageSetLimitModel(
                0,
                selected == 0
            )
        )
        list.add(
            GroupManageSetLimitModel(
                10,
                selected == 10
            )
        )
        list.add(
            GroupManageSetLimitModel(
                100,
                selected == 100
            )
        )
        list.add(
            GroupManageSetLimitModel(
                500,
                selected == 500
            )
        )
        list.add(
            GroupManageSetLimitModel(
                1000,
                selected == 1000
            )
        )
        list.add(
            GroupManageSetLimitModel(
                2000,
                selected == 2000
            )
        )

        return list
    }

    fun getHiddenManagementMenu(context: Context): List<BusinessStaffManageModel> {
        // There are two modes, codes 1 and 6, each built with the seven-argument constructor. The
        // tip text goes in the sixth position and an empty string in the fifth. getStaffHideMenu
        // differs: it passes 2 as the third argument and adds a sub-title argument.
        val list = mutableListOf<BusinessStaffManageModel>()
        list.add(
            BusinessStaffManageModel(
                1,
                1,
                1,
                context.getString(R.string.executive_mode),
                "",
                context.getString(R.string.executive_mode_tip),
                false
            )
        )
        list.add(
            BusinessStaffManageModel(
                6,
                1,
                1,
                context.getString(R.string.restricted_mode),
                "",
                context.getString(R.string.restricted_mode_tip),
                false
            )
        )
        return list
    }

    /**
     * 获取权限管理的一级列表条目
     */
    fun getManageItemsInfoList(context: Context): List<MultMenuLevel0Item> {
        // The top-level order is 4, 5, 1, 2, 3. Entries 4 and 5 get empty child lists. Entries 1,
        // 2 and 3 receive children newly built by getManageItemsInfoSub, so no child list is
        // shared between calls.
        val arrayList: ArrayList<MultMenuLevel0Item> = ArrayList()
        //4代表可管控子企业
        arrayList.add(
            MultMenuLevel0Item(
                context.getString(R.string.select_child_manage),
                4,
                1,
                "",
                false,
                0,
                arrayListOf()
            )
        )
        //5代表可管控人员范围
        arrayList.add(
            MultMenuLevel0Item(
                context.getString(R.string.scope_of_control_for_manage),
                5,
                1,
                "",
                false,
                0,
                arrayListOf()
            )
        )       //1代表人事管理
        arrayList.add(
            MultMenuLevel0Item(
                context.getString(R.string.human_resource_management),
                1,
                1,
                "",
                false,
                0,
                getManageItemsInfoSub(context, 1)
            )
        )       //2代表行政管理
        arrayList.add(
            MultMenuLevel0Item(
                context.getString(R.string.administrative_management),
                2,
                1,
                "",
                false,
                0,
                getManageItemsInfoSub(context, 2)
            )
        )       //3代表应用管理
        arrayList.add(
            MultMenuLevel0Item(
                context.getString(R.string.application_management),
                3,
                1,
                "",
                false,
                0,
                getManageItemsInfoSub(context, 3)
            )
        )
        // The declared return type is List, but the object is the ArrayList built above.
        return arrayList
    }

    fun getStaffHideMenu(context: Context): List<BusinessStaffManageModel> {
        // Uses the eight-argument constructor: label, tip, sub-title, then an empty string and
        // false. The third argument is 2, where getHiddenManagementMenu passes 1 for the same
        // codes 1 and 6.
        val arrayList: ArrayList<BusinessStaffManageModel> = ArrayList()
        arrayList.add(
            BusinessStaffManageModel(
                1,
                1,
                2,
                context.getString(R.string.executive_mode),
                context.getString(R.string.executive_mode_tip),
                context.getString(R.string.senior_management_mode_sub_title),
                "",
                false
            )
        )
        arrayList.add(
            BusinessStaffManageModel(
                6,
                1,
                2,
                context.getString(R.string.restricted_mode),
                context.getString(R.string.restricted_mode_tip),
                context.getString(R.string.restricted_mode_sub_title),
                "",
                false
            )
        )
        return arrayList
    }
}
