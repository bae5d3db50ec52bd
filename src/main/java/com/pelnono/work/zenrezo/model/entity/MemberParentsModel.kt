/*
 * Gson-mapped record for a relative of a member, holding WeChat ids, a nickname, an account id, an
 * avatar and a relationship code. @Expose only affects Gson instances built to exclude fields
 * without that annotation.
 */
package com.pelnono.work.zenrezo.model.entity

import com.google.gson.annotations.Expose

/**
 * 关系族亲
 */
class MemberParentsModel {

    /** 微信id **/
    @Expose
    var openId: String? = null

    /** 微信联合id **/
    @Expose
    var unionId: String? = null

    /** 昵称 **/
    @Expose
    var nickname: String? = null

    /** 账号id **/
    @Expose
    var accountId: String? = null

    /** 关系[0=未确定, 1=成员昵称, 2=负责人] **/
    @Expose
    var relationship: Int = 0

    /** 微信头像图片  **/
    @Expose
    var avatar: String? = null

    /**
     * The avatar field is left out of this string.
     */
    override fun toString(): String {
        return "MemberParentsModel(openId=$openId, unionId=$unionId, nickname=$nickname, accountId=$accountId, relationship=$relationship)"
    }
}
