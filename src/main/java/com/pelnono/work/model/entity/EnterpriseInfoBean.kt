/*
 * Holds one enterprise snapshot: the company, its departments, staff, manage permissions, hide
 * configs, a face record and a version number, read through Gson. upadate replaces the content
 * fields from another bean and leaves version alone. As a Parcelable it carries only version:
 * writeToParcel writes that one long and the Parcel constructor reads it back, so every other
 * field comes back at its default.
 */
package com.pelnono.work.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.audit.model.entity.FaceBean

open class EnterpriseInfoBean() : Parcelable {
    @SerializedName(value = "Face", alternate = ["face"])
    @Expose
    var face: FaceBean? = null

    /**
     * 公司信息
     */
    @SerializedName(value = "Enterprise", alternate = ["enterprise"])
    @Expose
    var enterprise: BusinessModel = BusinessModel()

    /**
     * 部门
     */
    @SerializedName(value = "Departments", alternate = ["departments"])
    @Expose
    var departments: ArrayList<DepartmentsBean> = ArrayList()

    /**
     * 人员
     */
    @SerializedName(value = "Personnels", alternate = ["personnels"])
    @Expose
    var personnels: ArrayList<PersonnelsBean> = ArrayList()


    @SerializedName(value = "ManagePermissions", alternate = ["managePermissions"])
    @Expose
    var managePermissions: ArrayList<ManagePermissionsModel>? = ArrayList()

    /**
     * 是否隐藏
     */
    @SerializedName(value = "PersonnelHideConfigs", alternate = ["personnelHideConfigs"])
    @Expose
    var personnelHideConfigs: ArrayList<GetHideListEntity> = ArrayList()

    /**
     * 本地更新版本号
     */
    @SerializedName(value = "Version", alternate = ["version"])
    @Expose
    var version: Long = 0

    /**
     * Reads must mirror writeToParcel in order and type, so any field added there needs a matching
     * read here at the same position.
     */
    constructor(parcel: Parcel) : this() {
        version = parcel.readLong()
    }

    /**
     * Assigns references, so afterwards both beans share the same list objects; version is not
     * taken from bean.
     */
    open fun upadate(bean: EnterpriseInfoBean) {
        enterprise = bean.enterprise
        departments = bean.departments
        personnels = bean.personnels
        face = bean.face
        managePermissions = bean.managePermissions
        personnelHideConfigs = bean.personnelHideConfigs
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable lookup finds it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<EnterpriseInfoBean> {
        override fun createFromParcel(parcel: Parcel): EnterpriseInfoBean {
            return EnterpriseInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<EnterpriseInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
