/*
 * Holds one application record that Gson reads from JSON, where each field accepts either a
 * capitalised or a camel-case key, and passes it between Android components as a Parcelable. Gson
 * creates instances through the no-argument constructor, so unset fields keep their defaults. The
 * Parcel constructor and writeToParcel mirror each other field by field. CREATOR is the entry
 * point Android uses to rebuild an instance from a Parcel, and it delegates to the Parcel
 * constructor.
 */
package com.pelnono.work.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.work.model.entity.PersonnelDto

class UserApplyModel() : Parcelable {

    @SerializedName(value = "Personnel", alternate = ["personnel"])
    @Expose
    var personnel: PersonnelDto? = null

    /**
     * 企业id
     */
    @SerializedName(value = "EnterpriseId", alternate = ["enterpriseId"])
    @Expose
    var enterpriseId: String? = null

    /**
     * 账户名
     */
    @SerializedName(value = "Account", alternate = ["account"])
    @Expose
    var account: String? = null

    /**
     * 微信公众号openId
     */
    @SerializedName(value = "OpenId", alternate = ["openId"])
    @Expose
    var openId: Long? = null

    /**
     * 微信公众号二维码
     */
    @SerializedName(value = "WeChatQrCode", alternate = ["weChatQrCode"])
    @Expose
    var weChatQrCode: String? = null

    /**
     * 主键
     */
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: Long? = null

    /**
     * 申请用户id
     */
    @SerializedName(value = "UserId", alternate = ["userId"])
    @Expose
    var userId: String? = null

    /**
     * 申请部门id
     */
    @SerializedName(value = "DepartmentId", alternate = ["departmentId"])
    @Expose
    var departmentId: String? = null

    /**
     * 已达次
     */
    @SerializedName(value = "Count", alternate = ["count"])
    @Expose
    var count: String? = null

    /**
     * 申请用户头像
     */
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    @Expose
    var avatar: String? = null

    /**
     * 申请用户昵称
     */
    @SerializedName(value = "NickName", alternate = ["nickName"])
    @Expose
    var nickName: String? = null

    /**
     * 申请理由
     */
    @SerializedName(value = "Reason", alternate = ["reason"])
    @Expose
    var reason: String? = null

    /**
     * 被邀请用户id
     */
    @SerializedName(value = "InviteUserId", alternate = ["inviteUserId"])
    @Expose
    var inviteUserId: String? = null

    /**
     * 状态
     */
    @SerializedName(value = "Status", alternate = ["status"])
    @Expose
    var status: Int? = null

    /**
     * 处理人id
     */
    @SerializedName(value = "DealUserId", alternate = ["dealUserId"])
    @Expose
    var dealUserId: String? = null

    /**
     * 申请时间
     */
    @SerializedName(value = "CreateTime", alternate = ["createTime"])
    @Expose
    var createTime: Long = 0

    /**
     * 审核时间
     */
    @SerializedName(value = "AuditTime", alternate = ["auditTime"])
    @Expose
    var auditTime: Long = 0

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side but not the other shifts every later value and corrupts the rebuilt
     * object.
     */
    constructor(parcel: Parcel) : this() {
        enterpriseId = parcel.readString()
        account = parcel.readString()
        // Nullable numbers go through readValue, so a null written by writeValue comes back as
        // null; the as? cast also turns a value of any other type into null rather than throwing.
        openId = parcel.readValue(Long::class.java.classLoader) as? Long
        weChatQrCode = parcel.readString()
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        userId = parcel.readString()
        departmentId = parcel.readString()
        count = parcel.readString()
        avatar = parcel.readString()
        nickName = parcel.readString()
        reason = parcel.readString()
        inviteUserId = parcel.readString()
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        dealUserId = parcel.readString()
        // The two timestamps are non-null primitives, so they use readLong and writeLong; they
        // default to 0 when the JSON lacks them.
        createTime = parcel.readLong()
        auditTime = parcel.readLong()
    }

    /**
     * Write order defines the parcel layout; for example, status is the thirteenth value and is
     * written with writeValue so that its null state survives, so it must be read back at that
     * same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(enterpriseId)
        parcel.writeString(account)
        parcel.writeValue(openId)
        parcel.writeString(weChatQrCode)
        parcel.writeValue(id)
        parcel.writeString(userId)
        parcel.writeString(departmentId)
        parcel.writeString(count)
        parcel.writeString(avatar)
        parcel.writeString(nickName)
        parcel.writeString(reason)
        parcel.writeString(inviteUserId)
        parcel.writeValue(status)
        parcel.writeString(dealUserId)
        parcel.writeLong(createTime)
        parcel.writeLong(auditTime)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because the Parcelable framework looks for a static field with that name;
     * newArray returns an array of nulls that the framework fills in.
     */
    companion object CREATOR : Parcelable.Creator<UserApplyModel> {
        override fun createFromParcel(parcel: Parcel): UserApplyModel {
            return UserApplyModel(parcel)
        }

        override fun newArray(size: Int): Array<UserApplyModel?> {
            return arrayOfNulls(size)
        }
    }

}
