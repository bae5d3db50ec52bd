/*
 * Int codes for entries in a customer activity feed, covering remarks, card views, contact and
 * group changes and conversion into a member. The IntDef lists all nine constants, so lint accepts
 * any value from 0 through 8 where the annotation is applied. The annotation itself is dropped
 * after compilation.
 */
package com.pelnono.work.external.model.type

import androidx.annotation.IntDef

/**
 * 动态类型
 *
 */
@IntDef(ExternalActionType.DynamicRemark, ExternalActionType.CheckCard, ExternalActionType.ExternalManage,
        ExternalActionType.ExternalDelete, ExternalActionType.ExternalDeleteGroup, ExternalActionType.ExternalModifyGroup
        , ExternalActionType.ExternalChangeGroup, ExternalActionType.ExternalChangeGroups, ExternalActionType.ExternalToEnterprise)
@Retention(AnnotationRetention.SOURCE)
annotation class ExternalActionType{
    companion object{
        //动态备注
        const val DynamicRemark = 0
        //查看名片
        const val CheckCard = 1
        //创建外部联系人客户
        const val ExternalManage = 2
        //删除好友
        const val ExternalDelete = 3
        //被好友删除
        const val ExternalDeleteGroup = 4
        //修改客户群名称
        const val ExternalModifyGroup = 5
        //新增客户群成员
        const val ExternalChangeGroup = 6
        //新的客户群
        const val ExternalChangeGroups = 7
        //从客户到成员
        const val ExternalToEnterprise = 8
    }
}
