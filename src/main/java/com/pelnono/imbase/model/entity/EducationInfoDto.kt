package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One school a member attended: the school, the education type (1-7, see educationTypeText), the
 * admission and graduation times, and the colleges and majors studied there.
 */
class EducationInfoDto : Serializable {
    @Expose
    @SerializedName("SchoolName", alternate = ["schoolName"])
    var schoolName: String? = null

    @Expose
    @SerializedName("EducationType", alternate = ["educationType"])
    var educationType: Int? = null

    @Expose
    @SerializedName("AdmissionTime", alternate = ["admissionTime"])
    var admissionTime: Long? = null

    @Expose
    @SerializedName("GraduateTime", alternate = ["graduateTime"])
    var graduateTime: Long? = null

    @Expose
    @SerializedName("MajorInfoList", alternate = ["majorInfoList"])
    var majorInfoList: ArrayList<MajorInfo>? = null

    class MajorInfo : Serializable {
        @Expose
        @SerializedName("CollegeName", alternate = ["collegeName"])
        var collegeName: String? = null

        @Expose
        @SerializedName("MajorName", alternate = ["majorName"])
        var majorName: String? = null
    }
}
