/*
 * Room entity for the enterprise table that adds an id, a type and an enabled state to
 * EnterpriseInfoBean, with type converters that let Room store the inherited nested objects. It is
 * also a Parcelable: the base class writes its fields first and this class appends its three, and
 * the parcel constructor reads them back in that order. Equality and hashing depend on id alone.
 * Both update and clone copy field values without duplicating nested objects.
 */
package com.pelnono.work.db.table

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.gson.annotations.Expose
import com.pelnono.work.db.converter.BusinessModelConverter
import com.pelnono.work.db.converter.DepartmentsBeanConverter
import com.pelnono.work.db.converter.FaceBeanConverter
import com.pelnono.work.db.converter.GetHideListEntityConverter
import com.pelnono.work.db.converter.ManagePermissionsModelConverter
import com.pelnono.work.db.converter.PersonnelsBeanConverter
import com.pelnono.work.model.entity.EnterpriseInfoBean

/**
 * 企业信息数据库表
 *
 */
@Entity(tableName = "enterprise")
@TypeConverters(
    ManagePermissionsModelConverter::class,
    DepartmentsBeanConverter::class,
    PersonnelsBeanConverter::class,
    GetHideListEntityConverter::class,
    BusinessModelConverter::class,
    FaceBeanConverter::class
) //对象数据类型转换
class EnterpriseTable : EnterpriseInfoBean, Cloneable {
    /**
     * 主键id
     */
    @Expose
    @PrimaryKey(autoGenerate = false)
    var id: Long = 0

    @Expose
    var type = 0

    /**
     * 启用状态
     */
    @Expose
    var enabledType = 0

    /**
     * These three fields are read in the order writeToParcel writes them: the base class's first,
     * then id, type and enabledType.
     */
    constructor(`in`: Parcel) : super(`in`) {
        id = `in`.readLong()
        type = `in`.readInt()
        enabledType = `in`.readInt()
    }

    constructor() : super() {}

    /**
     * Instances with the same id are equal even if their other fields differ, which matches
     * hashCode below.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as EnterpriseTable
        return id == that.id
    }

    override fun hashCode(): Int {
        return java.lang.Long.valueOf(id).hashCode()
    }

    /**
     * Object-typed values are assigned by reference, so this object and the source share them
     * afterwards.
     */
    fun update(enterpriseTable: EnterpriseTable) {
        id = enterpriseTable.id
        type = enterpriseTable.type
        enabledType = enterpriseTable.enabledType
        //企业信息
        enterprise = enterpriseTable.enterprise
        //部门信息
        departments = enterpriseTable.departments
        //职员信息
        personnels = enterpriseTable.personnels
        face = enterpriseTable.face
        //管理权限
        managePermissions = enterpriseTable.managePermissions
        //隐藏相关配置
        personnelHideConfigs = enterpriseTable.personnelHideConfigs
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(id)
        dest.writeInt(type)
        dest.writeInt(enabledType)
    }

    /**
     * Object.clone makes a shallow copy, so nested objects stay shared with the original.
     */
    public override fun clone(): EnterpriseTable {
        return super.clone() as EnterpriseTable
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that the generated static field has the name the Android Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<EnterpriseTable> {
        override fun createFromParcel(`in`: Parcel): EnterpriseTable {
            return EnterpriseTable(`in`)
        }

        override fun newArray(size: Int): Array<EnterpriseTable?> {
            return arrayOfNulls(size)
        }
    }
}
