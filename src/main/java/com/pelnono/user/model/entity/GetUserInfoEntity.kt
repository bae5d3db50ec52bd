/*
 * Extends GetUserInfo with a full user profile: lists of emails, mobiles, education, business
 * history, career wishes, projects, recommendations and skill labels, plus a few scalar fields.
 * Gson fills it from JSON keys in either case style. The Parcel round trip first handles the
 * inherited part through readParcel and writeParcel, then the lists in a fixed order, then the
 * scalars, so both sides must change together.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelnono.base.model.GetUserInfo

/**
 * [GetUserInfoEntity] 用户信息
 */
class GetUserInfoEntity() : GetUserInfo(), Parcelable {

    /**
     * Emails
     */
    @SerializedName("UserEmails", alternate = ["userEmails"])
    var userEmails: MutableList<PersonCommon> = mutableListOf()

    /**
     * Mobiles
     */
    @SerializedName("UserMobiles", alternate = ["userMobiles"])
    var userMobiles: MutableList<PersonCommon> = mutableListOf()

    /**
     * Educations
     */
    @SerializedName("UserEducations", alternate = ["userEducations"])
    var userEducations: MutableList<UserEducationsEntity> = mutableListOf()

    /**
     * 商业经历
     */
    @SerializedName("UserBusinesss", alternate = ["userBusinesss"])
    var userBusinesss: MutableList<AddUserBusiness> = mutableListOf()

    /**
     * 职位期望
     */
    @SerializedName("UserCareerExpectations", alternate = ["userCareerExpectations"])
    var userCareerExpectations: MutableList<UserCareerExpectation> = mutableListOf()

    /**
     * 项目经历
     */
    @SerializedName("UserProjectExperiences", alternate = ["userProjectExperiences"])
    var userProjectExperiences: MutableList<UserProjectExperience> = mutableListOf()

    /**
     * 推荐列表
     */
    @SerializedName("Recommendeds", alternate = ["recommendeds"])
    var recommendeds: MutableList<UserRecommendation> = mutableListOf()

    /**
     * 技能标签
     */
    @SerializedName("UserSkillsLabels", alternate = ["userSkillsLabels"])
    var userSkillsLabels: MutableList<UserSkillsLabel> = mutableListOf()

    /**
     * TelephoneCode
     */
    @SerializedName("TelephoneCode", alternate = ["telephoneCode"])
    var telephoneCode: String? = null

    /**
     * Mobile
     */
    @SerializedName("Mobile", alternate = ["mobile"])
    var mobile: String? = null

    /**
     * ChangeBirthday
     */
    @SerializedName("ChangeBirthday", alternate = ["changeBirthday"])
    var changeBirthday: Boolean = false

    /**
     * Name
     */
    @SerializedName("Name", alternate = ["name"])
    var name: String? = null


    /**
     * Platform
     */
    @SerializedName("Platform", alternate = ["platform"])
    var platform: String? = null

    /**
     * The inherited readParcel runs first because writeToParcel calls writeParcel first. Both
     * calls must stay at the start so the later reads line up.
     */
    constructor(parcel: Parcel) : this() {
        readParcel(parcel)
        // readList appends into the list given to it. These lists are empty after the primary
        // constructor, so each one ends up holding exactly the parceled items, and the class
        // loader resolves each element type.
        parcel.readList(userEmails, PersonCommon::class.java.classLoader)
        parcel.readList(userMobiles, PersonCommon::class.java.classLoader)
        parcel.readList(userEducations, UserEducationsEntity::class.java.classLoader)
        parcel.readList(userBusinesss, AddUserBusiness::class.java.classLoader)
        parcel.readList(userCareerExpectations, UserCareerExpectation::class.java.classLoader)
        parcel.readList(userProjectExperiences, UserProjectExperience::class.java.classLoader)
        parcel.readList(recommendeds, UserRecommendation::class.java.classLoader)
        parcel.readList(userSkillsLabels, UserSkillsLabel::class.java.classLoader)
        telephoneCode = parcel.readString()
        mobile = parcel.readString()
        // Any non-zero byte reads back as true, matching the 1 or 0 written in writeToParcel.
        changeBirthday = parcel.readByte() != 0.toByte()
        name = parcel.readString()
        platform = parcel.readString()
    }

    /**
     * The order below must mirror the Parcel constructor field for field. A mismatch makes later
     * values decode from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeParcel(parcel, flags)
        // writeList writes the size and then each element as a tagged value. Parcelable elements
        // such as PersonCommon are written through their own writeToParcel, so their limits carry
        // over here.
        parcel.writeList(userEmails)
        parcel.writeList(userMobiles)
        parcel.writeList(userEducations)
        parcel.writeList(userBusinesss)
        parcel.writeList(userCareerExpectations)
        parcel.writeList(userProjectExperiences)
        parcel.writeList(recommendeds)
        parcel.writeList(userSkillsLabels)
        parcel.writeString(telephoneCode)
        parcel.writeString(mobile)
        parcel.writeByte(if (changeBirthday) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(platform)
    }

    /**
     * 0 means no file descriptors are held in the parceled content.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion compiles to the static CREATOR field that Android uses to
     * rebuild this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GetUserInfoEntity> {
        override fun createFromParcel(parcel: Parcel): GetUserInfoEntity {
            return GetUserInfoEntity(parcel)
        }

        /**
         * The array starts full of nulls, and the caller fills it through createFromParcel.
         */
        override fun newArray(size: Int): Array<GetUserInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
