/*
 * Gson model that carries a selection type and two lists of EnterpriseUsersInfoDTO, one for
 * enterprise users and one for external users. Fields are written under their lowercase JSON
 * names, and the capitalized names are also accepted when parsing.
 */
package app.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.base.webview.model.entity.EnterpriseUsersInfoDTO

class EnterpriseUsersRequest {
    @SerializedName(value = "enterpriseUsersSelectType", alternate = ["EnterpriseUsersSelectType"])
    @Expose
    private var selectType: Int? = null

    @SerializedName(value = "enterpriseUsersInfo", alternate = ["EnterpriseUsersInfo"])
    @Expose
    var enterpriseUsers: List<EnterpriseUsersInfoDTO>? = null

    @SerializedName(value = "externalUsersInfo", alternate = ["ExternalUsersInfo"])
    @Expose
    var externalUsers: ArrayList<EnterpriseUsersInfoDTO>? = null

    fun setSelectType(selectType: Int?) {
        this.selectType = selectType
    }
}
