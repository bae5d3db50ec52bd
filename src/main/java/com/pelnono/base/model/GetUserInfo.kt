/*
 * Holds a user's profile, login key and token fields as a mutable model that Gson fills from JSON
 * and that Android passes between components as a Parcelable. Each annotated field accepts either
 * a capitalized or a camel-case JSON key. writeParcel and readParcel must list the same fields in
 * the same order, because a Parcel carries no field names. clean() wipes most of the profile in
 * place after copying id and account into preDbUserId and preDbAccount, and getShowName() picks
 * the label to display.
 */
package com.pelnono.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelnono.base.utils.TimeUtil
import app.logging.Logger

open class GetUserInfo() : Parcelable {
    var parentId: Long = 0
    var changeHgNumberTime: Long = 0
    var lastLoginTime: String? = null
    var isAddFriendByAccount: Boolean = false
    var preDbUserId: Long = -1
    var preDbAccount: String? = null
    var NoCreateGroupEndTime: Long = 0
    var NoSpeakingEndTime: Long = 0

    /**
     * Gson reads this from either the "Id" or the "id" key and writes it back as "Id". Every
     * annotated field below follows the same two-spelling rule.
     */
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0


    @SerializedName("Nation", alternate = ["nation"])
    var nation: String? = null


    @SerializedName("District", alternate = ["district"])
    var district: String? = null


    @SerializedName("City", alternate = ["city"])
    var city: String? = null


    @SerializedName("Signature", alternate = ["signature"])
    var signature: String? = null

    @Volatile
    @SerializedName("Account", alternate = ["account"])
    var account: String? = null

    @SerializedName("Sex", alternate = ["sex"])
    var sex: Int = 0

    @SerializedName("Status", alternate = ["status"])
    var status: Int = 0

    @SerializedName("NickName", alternate = ["nickName"])
    var nickName: String? = null

    @SerializedName("HgNumber", alternate = ["hgNumber"])
    var hgNumber: String? = null

    @SerializedName("SecurityPasswordStatus", alternate = ["securityPasswordStatus"])
    var securityPasswordStatus: Int = 0

    @SerializedName("EnterpriseId", alternate = ["enterpriseId"])
    var enterpriseId: Long = 0

    @SerializedName("Province", alternate = ["province"])
    var province: String? = null

    @SerializedName("EnableBlur", alternate = ["enableBlur"])
    var enableBlur: Boolean = false

    @SerializedName("Avatar", alternate = ["avatar"])
    var avatar: String? = null

    /**
     * Gson fills this Boolean from the "UpdatePasswordTime" key.
     */
    @SerializedName("UpdatePasswordTime", alternate = ["updatePasswordTime"])
    var shouldNoticeUpdatePassword: Boolean = false

    @SerializedName("Birthday", alternate = ["birthday"])
    var birthday: Long = 0

    @SerializedName("UserCertified", alternate = ["userCertified"])
    var userCertified: Long = 0

    //登录动态密钥
    @SerializedName("Key", alternate = ["key"])
    var key: String = ""

    /**
     * 注册时间
     */
    @SerializedName("RegTime", alternate = ["regTime"])
    var regTime: Long = TimeUtil.getInstance().serverTime

    //生物特征接入令牌验证
    @SerializedName("FaceBean", alternate = ["faceBean"])
    var faceBean: String = ""

    @SerializedName("HgWorkToken", alternate = ["hgWorkToken"])
    var hgWorkToken: String = ""

    /**
     * Clears the fields in place, so every holder of this instance sees the cleared values.
     * regTime drops to 0, not back to its construction-time default, and id is left as it was.
     */
    fun clean() {
        Logger.logWarn("sgl", "clean=========")
        key = ""
        sex = 0
        hgNumber = null
        parentId = 0
        changeHgNumberTime = 0
        // These two lines must run before account is nulled below, or preDbAccount would store
        // null. For example, with id 42 and account "u01", afterwards preDbUserId is 42,
        // preDbAccount is "u01" and account is null.
        preDbUserId = id
        preDbAccount = account
        birthday = 0
        status = 0
        nation = null
        district = null
        city = null
        province = null
        signature = null
        lastLoginTime = null
        isAddFriendByAccount = false
        securityPasswordStatus = 0
        nickName = null
        avatar = null
        enableBlur = false
        account = null
        userCertified = 0
        regTime = 0
        enterpriseId = 0
        hgWorkToken = ""
        shouldNoticeUpdatePassword = false
    }

    /**
     * Returns nickName unless it is null or empty, and falls back to account otherwise. A nickName
     * of "" with account "u01" gives "u01", and if both are null the result is null.
     */
    fun getShowName(): String? {
        return if (nickName.isNullOrEmpty()) {
            account
        } else nickName
    }


    /**
     * Starts from an empty instance and then overwrites every parcelled field through readParcel.
     */
    constructor(parcel: Parcel) : this() {
        readParcel(parcel)
    }


    /**
     * Must read exactly the types and order that writeParcel writes. One shifted or missing read
     * misaligns every field after it.
     */
    fun readParcel(parcel: Parcel) {

        parentId = parcel.readLong()
        hgNumber = parcel.readString()
        changeHgNumberTime = parcel.readLong()
        id = parcel.readLong()
        // A null string in the parcel becomes "" here, because key is non-null.
        key = parcel.readString() ?: ""
        sex = parcel.readInt()
        birthday = parcel.readLong()
        status = parcel.readInt()
        nation = parcel.readString()
        district = parcel.readString()
        city = parcel.readString()
        province = parcel.readString()
        signature = parcel.readString()
        lastLoginTime = parcel.readString()
        // Booleans travel as one byte, and any non-zero byte reads as true, matching the 1 or 0
        // that writeParcel emits.
        isAddFriendByAccount = parcel.readByte() != 0.toByte()
        securityPasswordStatus = parcel.readInt()
        nickName = parcel.readString()
        avatar = parcel.readString()
        enableBlur = parcel.readByte() != 0.toByte()
        account = parcel.readString()
        userCertified = parcel.readLong()
        regTime = parcel.readLong()
        enterpriseId = parcel.readLong()
        hgWorkToken = parcel.readString().toString()
        shouldNoticeUpdatePassword = parcel.readByte() != 0.toByte()


        NoCreateGroupEndTime = parcel.readLong()
        NoSpeakingEndTime = parcel.readLong()
        preDbUserId = parcel.readLong()
        preDbAccount = parcel.readString()
    }


    override fun toString(): String {
        return "GetUserInfo(parentId=$parentId, hgNumber=$hgNumber, changeHgNumberTime=$changeHgNumberTime, id=$id, key='$key', sex=$sex, birthday=$birthday, status=$status, nation=$nation, district=$district, city=$city, province=$province, signature=$signature, lastLoginTime=$lastLoginTime, isAddFriendByAccount=$isAddFriendByAccount, securityPasswordStatus=$securityPasswordStatus, nickName=$nickName, avatar=$avatar, enableBlur=$enableBlur, account=$account, userCertified=$userCertified, regTime=$regTime, enterpriseId=$enterpriseId, faceBean='$faceBean', shouldNoticeUpdatePassword='$shouldNoticeUpdatePassword')"
    }


    /**
     * Delegates to writeParcel, so the write sequence lives in one public method that mirrors
     * readParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeParcel(parcel, flags)
    }


    fun writeParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(parentId)
        parcel.writeString(hgNumber)
        parcel.writeLong(changeHgNumberTime)
        parcel.writeLong(id)
        parcel.writeString(key)
        parcel.writeInt(sex)
        parcel.writeLong(birthday)
        parcel.writeInt(status)
        parcel.writeString(nation)
        parcel.writeString(district)
        parcel.writeString(city)
        parcel.writeString(province)
        parcel.writeString(signature)
        parcel.writeString(lastLoginTime)
        parcel.writeByte(if (isAddFriendByAccount) 1 else 0)
        parcel.writeInt(securityPasswordStatus)
        parcel.writeString(nickName)
        parcel.writeString(avatar)
        parcel.writeByte(if (enableBlur) 1 else 0)
        parcel.writeString(account)
        parcel.writeLong(userCertified)
        parcel.writeLong(regTime)
        parcel.writeLong(enterpriseId)
        parcel.writeString(hgWorkToken)
        parcel.writeByte(if (shouldNoticeUpdatePassword) 1 else 0)

        parcel.writeLong(NoCreateGroupEndTime)
        parcel.writeLong(NoSpeakingEndTime)
        parcel.writeLong(preDbUserId)
        parcel.writeString(preDbAccount)
    }


    /**
     * The companion is named CREATOR, so it appears as the static CREATOR field that Android looks
     * up. createFromParcel rebuilds each instance through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<GetUserInfo> {
        override fun createFromParcel(parcel: Parcel): GetUserInfo {
            return GetUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<GetUserInfo?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

}
