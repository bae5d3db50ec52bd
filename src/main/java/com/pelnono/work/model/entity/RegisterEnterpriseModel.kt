/*
 * Keeps the data of an enterprise registration or join flow in one shared, lazily created
 * instance. Values written there persist across callers until reset sets all fifteen fields back.
 */
package com.pelnono.work.model.entity

import java.io.Serializable

import kotlin.LazyThreadSafetyMode

class RegisterEnterpriseModel : Serializable {
    var userId: Long = 0
    var type = 0
    var account: String? = null
    var phone = ""
    var hgNumber = ""
    var code = ""
    var avatar = ""
    var userName = ""
    var enterpriseName = ""

    var joinType: Int = -1

    var key: String = ""

    var codeType = 0
    var enterpriseId: Long = 0

    var addEnterpriseEntity: AddEnterpriseEntity? = null

    var enterpriseLoginEntity: EnterpriseLoginEntity? = null

    fun reset() {
        userId = 0
        type = 0
        phone = ""
        hgNumber = ""
        code = ""
        avatar = ""
        userName = ""
        account = null
        key = ""
        joinType = 0
        enterpriseName = ""
        codeType = 0
        enterpriseId = 0
        addEnterpriseEntity = null
        enterpriseLoginEntity = null
    }

    /**
     * Only the creation is synchronized; reads and writes of the fields get no locking. A
     * Java-deserialized copy is a separate object, not this instance.
     */
    companion object {
        // Shared instance, created lazily on first access
        val instance: RegisterEnterpriseModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RegisterEnterpriseModel() }
    }

}
