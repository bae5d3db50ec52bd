/*
 * Implements RegisterCallback by checking the untyped owner and house-number bodies and, when both
 * have the expected entity types, navigating through ARouter to the invite-resident route with
 * them as extras.
 */
package zalratec.bridge

import android.content.Context
import app.callback.RegisterCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_zalratec.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import java.io.Serializable

class InviteResidentRouter : RegisterCallback {
    /**
     * Extras: the resident goes under extra_data_model, the house number under data and uniqueKey
     * under extra_content; a null or wrongly typed body shows a toast and stops before navigation.
     */
    override fun submitRegister(
        context: Context,
        ownerRegister: Any?,
        houseNumBody: Any?,
        uniqueKey: String
    ) {
        if (ownerRegister !is ResidentEntity) {
            ToastUtils.error("ownerRegister 参数有误")
            return
        }
        if (houseNumBody !is OwnerHouseNumEntity) {
            ToastUtils.error("houseNumBody 参数有误")
            return
        }

        // These casts throw unless both entity classes implement Serializable.
        ARouter.getInstance().build("/zalraTec/Owner/InviteResident")
            .withSerializable("extra_data_model", ownerRegister as Serializable)
            .withSerializable("data", houseNumBody as Serializable)
            .withString("extra_content", uniqueKey)
            .navigation()
    }
}
