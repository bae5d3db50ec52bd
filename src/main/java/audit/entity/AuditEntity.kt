/*
 * Carries an md5 and its audit result, both exposed to Gson.
 */
package audit.entity

import com.google.gson.annotations.Expose

open class AuditEntity {
    @Expose
    var auditResult: String? = null
    @Expose
    var md5: String? = null
}
