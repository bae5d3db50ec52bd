/*
 * Maps one row of the workResource table, identified by rid, with parentRid linking a row to its
 * parent row. Fields marked @Ignore live only in memory and are never stored. Room builds rows
 * through the no-argument constructor. Because equals and hashCode depend on rid alone, rid must
 * be assigned before an instance is compared, hashed, printed or saved.
 */
package com.pelnono.work.zenrezo.db.table

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "workResource")
class ResourceTable : Serializable {
    /**
     * Reading rid before it is assigned throws UninitializedPropertyAccessException.
     */
    @PrimaryKey
    lateinit var rid: String//资源ID
    var ownerId: Long = 0//所有者ID
    var creator: Long = 0//创建者ID
    var scopeId: String? = null//空间ID
    var spaceId: String? = null//每个企业是一个id
    var parentRid: String? = null//父级ID
    var name: String? = null//名称
    var path: String? = null//路径
    var specialFolderRelateId:String? = null //关联专属空间(显示人员头像)
    var isHost: Boolean = false
    var type: Int = 0//路由类型：0，本地列表，1，空间类型，2文件
    var action: Int = 0//资源操作 0-本地 1-申请 2-购买 3-所有 6-忽略
    var mime: String? = null//mime后缀
    /**
     * DAO queries filter on this value, and queryDepartmentList selects rows where it is 2000.
     */
    var mimeType: Int = 0//mime后缀类型
    /**
     * Stored as text; queryAuditNum counts children whose value is in (10000, 20000).
     */
    var auditResult: String? = null//审核结果
    var source: Int = 0//资源来源，1:个人免费，2：公共空间，3企业,4:虚拟机，6：零工，7：合作伙伴
    var icon: String? = null//图标
    var isDir: Boolean = false//是否是目录
    var size: Long = 0//尺寸
    var content: String? = null//内容
    var location: String? = null//所在位置
    var md5: String? = null//md5文件
    var hashId: String? = null//hashid

    var canDownload: Boolean = false//是否可以下载
    var canShared: Boolean = false//是否可以分享
    var canRead: Boolean = false//是否可以读取
    var canEdit: Boolean = false//是否可以编辑
    var verson: String? = null//版本号
    var permissionLevel: Int = 0//权限等级
    var remark: String? = null//备注
    var isTop: Boolean = false//是否置顶
    var setTopTime: Long = 0//置顶时间
    var isKillCreator: Boolean = false//是否是主体资源
    var createDate: Long = 0//创建时间戳
    var updateDate: Long = 0//更新时间戳
    /**
     * Most DAO reads keep only rows with status 0.
     */
    var status: Int = 0//0-正常、1-删除、-1已隐藏

    /**
     * Not stored, so it is null on any row read back from the database.
     */
    @Ignore
    var code: String? = null


    //列表里单选按钮的标记
    @Ignore
    var isCheck: Boolean = false

    constructor()

    /**
     * Leaves rid unassigned, so the object cannot be compared or hashed until rid is set.
     */
    @Ignore
    constructor(name: String?, type: Int, isTop: Boolean) {
        this.name = name
        this.type = type
        this.isTop = isTop
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResourceTable

        // Two instances with the same rid are equal even if every other field differs, so sets and
        // distinct() keep one per rid.
        if (rid != other.rid) return false

        return true
    }

    override fun hashCode(): Int {
        return rid.hashCode()
    }

    /**
     * Reads rid, so it throws when rid is unset; path and isKillCreator are not printed.
     */
    override fun toString(): String {
        return "ResourceTable(rid='$rid', ownerId=$ownerId, creator=$creator, scopeId=$scopeId, spaceId=$spaceId, parentRid=$parentRid, name=$name, specialFolderRelateId=$specialFolderRelateId, isHost=$isHost, type=$type, action=$action, mime=$mime, mimeType=$mimeType, auditResult=$auditResult, source=$source, icon=$icon, isDir=$isDir, size=$size, content=$content, location=$location, md5=$md5, hashId=$hashId," +
                " " +
                " canDownload=$canDownload, canShared=$canShared, canRead=$canRead, canEdit=$canEdit, verson=$verson, permissionLevel=$permissionLevel, remark=$remark, isTop=$isTop, setTopTime=$setTopTime, createDate=$createDate, updateDate=$updateDate, status=$status, code=$code, isCheck=$isCheck)"
    }


}
