/*
 * Serializable Gson payload pairing one staff record with a code; personnel may be null and code
 * defaults to empty.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EnterpriseAddModel : Serializable{
    /**
     * 人员信息
     */
    @SerializedName(value = "Personnel",alternate = ["personnel"])
    @Expose
    var personnel: PersonnelsBean? = null

    /**
     * 邀请码
     */
    @SerializedName(value = "Code",alternate = ["code"])
    @Expose
    var code = ""
}
