/*
 * Hands out enterprise model and parameter objects through instance methods. Six methods build a
 * fresh object with its no-argument constructor, and two return the instance property of their
 * class.
 */
package enterprise

import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.BusinessModel
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.model.param.AssignedAccountParam
import com.pelnono.work.model.param.TransferPersonnelsParam

class EnterpriseModelFactory {
    /**
     * newselectBaseModel and createSelectBaseModel both construct a new SelectBaseModel, so either
     * can be used.
     */
    fun newselectBaseModel(): SelectBaseModel {
        return SelectBaseModel()
    }

    fun createSelectBaseModel(): SelectBaseModel {
        return SelectBaseModel()
    }

    /**
     * Reads SelectBaseModel.instance instead of constructing one, unlike the two methods above.
     */
    fun selectBaseModelInstance(): SelectBaseModel {
        return SelectBaseModel.instance
    }
    fun createAssignedAccountParam(): AssignedAccountParam = AssignedAccountParam()
    fun createBusinessModel(): BusinessModel = BusinessModel()
    fun createEnterpriseTable(): EnterpriseTable = EnterpriseTable()
    fun registerEnterpriseModelInstance(): RegisterEnterpriseModel = RegisterEnterpriseModel.instance
    fun createTransferPersonnelsParam(): TransferPersonnelsParam = TransferPersonnelsParam()
}
