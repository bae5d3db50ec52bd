/*
 * Search result item usable as a BaseItem and as a Serializable; equality depends only on userId.
 */
package com.pelnono.user.model

import com.pelnono.base.adapter.BaseItem
import com.pelnono.user.model.entity.AddressBooksAccount
import java.io.Serializable

class SearchModel : BaseItem(), Serializable {
    var dataId       //id
            = 0
    var mobile = "" //手机
    var name = ""
    var friend = false
    var add = false                 //是否可以添加
    /**
     * -1 is the unset default, so two items both left at -1 compare equal.
     */
    var userId: Long = -1
    var userInfo: AddressBooksAccount.UserInfo? = null  //用户信息
    var avatar: String? = null //头像
    var nickName: String = "" //昵称
    /**
     * True only when friendType is set and equals 0; a null friendType gives false.
     */
    val isAdd : Boolean
        get() {
            return friendType != null && friendType == 0
        }
    var friendType //关系字段
            : Int? = null
    var nameCode: String = "" //名字的拼音或者userName的拼音
    var exist = false
    var type = 0 //分类
    var remark: String = "" //备注

    /**
     * Equal only when the other object is exactly a SearchModel, not a subclass, with the same
     * userId.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj == null || SearchModel::class.java != obj.javaClass) {
            return false
        }
        val userId: Long = (obj as SearchModel).userId
        return this.userId == userId
    }

}
