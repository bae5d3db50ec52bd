/*
 * Int codes for contact visibility scope: everyone, own department only, or specified people.
 */
package com.pelnono.work.model.type

/**
 * 可见的通讯录范围
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PermissionScopeType{
    companion object {
        const val ALL = 0 //所有人员
        const val DEPARTMENT = 1 //部门内可见
        const val SPECIFIED = 2 //指定人员可见
    }
}
