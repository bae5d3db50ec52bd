/*
 * Holds the detailed profile of one person for Gson: contact and identity fields, entry, dimission
 * and re-entry times, department ids, app and app-permission lists, hide settings, and lists of
 * certificate, contract and education files. Most scalar fields are nullable and stay null when
 * their key is absent. The list fields declared from contactMobiles onward, and hideConfig, start
 * non-null, so callers can iterate them without a null check.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imbase.model.entity.EducationInfoDto
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.model.auth.AppPermissionEntity

import java.util.ArrayList

class PersonnelInfoDto {
    @Expose
    @SerializedName("Account", alternate = ["account"])
    var account: String? = null

    @Expose
    @SerializedName("AddTime", alternate = ["addTime"])
    var addTime: Long? = null

    @Expose
    @SerializedName("AppList", alternate = ["appList"])
    var appList: ArrayList<ApplicationInfo>? = null

    @Expose
    @SerializedName("AppPermissionList", alternate = ["appPermissionList"])
    var appPermissionList: ArrayList<AppPermissionEntity>? = null

    @Expose
    @SerializedName("Avatar", alternate = ["avatar"])
    var avatar: String? = null

    @Expose
    @SerializedName("DepartmentIds", alternate = ["departmentIds"])
    var departmentIds: ArrayList<Long>? = null

    /**
     * Non-null with a default of 0, so an absent dimission time reads as 0 rather than null;
     * reentryTime follows the same rule.
     */
    @Expose
    @SerializedName("DimissionTime", alternate = ["dimissionTime"])
    var dimissionTime: Long = 0

    @Expose
    @SerializedName("EnterpriseId", alternate = ["enterpriseId"])
    var enterpriseId: Long? = null

    @Expose
    @SerializedName("EntryTime", alternate = ["entryTime"])
    var entryTime: Long? = null

    @Expose
    @SerializedName("Id", alternate = ["id"])
    var id: Long? = null

    @Expose
    @SerializedName("Mobile", alternate = ["mobile"])
    var mobile: String? = null

    @Expose
    @SerializedName("NickName", alternate = ["nickName"])
    var nickName: String? = null

    @Expose
    @SerializedName("Position", alternate = ["position"])
    var position: String? = null

    @Expose
    @SerializedName("ReentryTime", alternate = ["reentryTime"])
    var reentryTime: Long = 0

    @Expose
    @SerializedName("UserId", alternate = ["userId"])
    var userId: Long? = null

    /**
     * Starts as an empty list, and a missing key keeps it empty instead of null.
     */
    @Expose
    @SerializedName("ContactMobiles", alternate = ["contactMobiles"])
    var contactMobiles: ArrayList<String> = arrayListOf()

    @Expose
    @SerializedName("HideConfig", alternate = ["hideConfig"])
    var hideConfig: GetHideListEntity = GetHideListEntity()

    @Expose
    @SerializedName("CertificateInfoList", alternate = ["certificateInfoList"])
    var certificateInfoList: ArrayList<FileDto> = arrayListOf()

    @Expose
    @SerializedName("ContractInfoList", alternate = ["contractInfoList"])
    var contractInfoList: ArrayList<FileDto> = arrayListOf()

    @Expose
    @SerializedName("EducationInfoList", alternate = ["educationInfoList"])
    var educationInfoList: ArrayList<EducationInfoDto> = arrayListOf()

    /**
     * Refers to one stored file by its id and is used by the certificate and contract lists.
     */
    class FileDto {
        @Expose
        @SerializedName("FileId", alternate = ["fileId"])
        var fileId: String? = null

        // Selection flag kept only in memory. It has neither @Expose nor @SerializedName, so a
        // Gson that requires @Expose never fills it from JSON, and each parsed file starts
        // unchecked.
        var isCheck: Boolean = false
    }

}
