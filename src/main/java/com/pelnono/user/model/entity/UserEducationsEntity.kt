/*
 * Describes one school identity of a user: school, degree, faculty, class, enrollment and
 * graduation times, email verification, and review status with a reason. Gson fills it from JSON
 * under capitalized or camel-case keys. It moves between Android components as a Parcel, where
 * writeToParcel and the Parcel constructor must handle the listed values in identical order and
 * types.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UserEducationsEntity() : Parcelable {
    @SerializedName(value = "UserId", alternate = ["userId"]) var userId: Long = 0
    @SerializedName(value = "IsDefault", alternate = ["isDefault"]) var isDefault: Boolean = false
    @SerializedName(value = "Status", alternate = ["status"]) var status: Int = 0
    @SerializedName(value = "Reason", alternate = ["reason"]) var reason: String? = null
    @SerializedName(value = "EmailVerify", alternate = ["emailVerify"]) var emailVerify: Boolean = false
    @SerializedName(value = "JoinStatus", alternate = ["joinStatus"]) var joinStatus: Int = 0
    // 学校名称
    @SerializedName(value = "SchoolName", alternate = ["schoolName"]) var schoolName: String? = null
    // 学校头像
    @SerializedName(value = "SchoolAvatar", alternate = ["schoolAvatar"]) var schoolAvatar: String? = null
    // 身份id
    @SerializedName(value = "Id", alternate = ["id"]) var id: Long = 0
    // 学校类型
    @SerializedName(value = "SchoolType", alternate = ["schoolType"]) var schoolType: Int = 0
    // 学历类型
    @SerializedName(value = "EducationType", alternate = ["educationType"]) var educationType: Int = 0
    // 学校Id
    @SerializedName(value = "SchoolId", alternate = ["schoolId"]) var schoolId: Long = 0
    // 专业名称
    @SerializedName(value = "Specialty", alternate = ["specialty"]) var specialty: String? = null
    // 学院名称
    @SerializedName(value = "Faculty", alternate = ["faculty"]) var faculty: String? = null
    // 班级
    @SerializedName(value = "AttendClass", alternate = ["attendClass"]) var attendClass: String? = null
    // 入学时间
    @SerializedName(value = "EnrollmentTime", alternate = ["enrollmentTime"]) var enrollmentTime: Long = 0
    // 毕业时间
    @SerializedName(value = "GraduateTime", alternate = ["graduateTime"]) var graduateTime: Long = 0
    // 邮箱
    @SerializedName(value = "Email", alternate = ["email"]) var email: String? = null
    //  证明材料url
    @SerializedName(value = "CertificationContent", alternate = ["certificationContent"]) var certificationContent: String? = null

    /**
     * A nested VisitCardConfig that Gson parses as a child object; it stays null when the JSON
     * omits it.
     */
    @SerializedName(value = "Config", alternate = ["config"])
    var config: VisitCardConfig? = null

    /**
     * Starts as an empty ArrayList; Gson replaces it when the key is present, and the ids become
     * boxed Long values.
     */
    @SerializedName(value = "AuxiliaryUserIds", alternate = ["auxiliaryUserIds"])
    var auxiliaryUserIds: ArrayList<Long> = ArrayList<Long>()

    /**
     * The field order here mirrors writeToParcel exactly. Reading a Long where an Int was written,
     * or skipping a read, misaligns every value after it, so edit both methods together.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readLong()
        // Booleans travel as one byte: any nonzero byte reads as true, matching the 1 that is
        // written for true.
        isDefault = parcel.readByte() != 0.toByte()
        status = parcel.readInt()
        reason = parcel.readString()
        emailVerify = parcel.readByte() != 0.toByte()
        joinStatus = parcel.readInt()
        schoolName = parcel.readString()
        schoolAvatar = parcel.readString()
        // id is read in the middle of the sequence, after schoolAvatar, because that is where
        // writeToParcel puts it.
        id = parcel.readLong()
        schoolType = parcel.readInt()
        educationType = parcel.readInt()
        schoolId = parcel.readLong()
        specialty = parcel.readString()
        faculty = parcel.readString()
        attendClass = parcel.readString()
        enrollmentTime = parcel.readLong()
        graduateTime = parcel.readLong()
        email = parcel.readString()
        certificationContent = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        // true is written as byte 1 and false as 0, which the constructor turns back into a
        // Boolean with != 0.
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeInt(status)
        parcel.writeString(reason)
        parcel.writeByte(if (emailVerify) 1 else 0)
        parcel.writeInt(joinStatus)
        parcel.writeString(schoolName)
        parcel.writeString(schoolAvatar)
        parcel.writeLong(id)
        parcel.writeInt(schoolType)
        parcel.writeInt(educationType)
        parcel.writeLong(schoolId)
        parcel.writeString(specialty)
        parcel.writeString(faculty)
        parcel.writeString(attendClass)
        parcel.writeLong(enrollmentTime)
        parcel.writeLong(graduateTime)
        parcel.writeString(email)
        parcel.writeString(certificationContent)
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion, named CREATOR, to rebuild instances; newArray gives null
     * slots that the framework fills one by one.
     */
    companion object CREATOR : Parcelable.Creator<UserEducationsEntity> {
        override fun createFromParcel(parcel: Parcel): UserEducationsEntity {
            return UserEducationsEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserEducationsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
