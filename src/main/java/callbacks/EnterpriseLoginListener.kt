/*
 * Callback that passes the clicked EnterpriseLoginBean to its implementer.
 */
package callbacks

import com.pelnono.work.model.entity.EnterpriseLoginBean

interface EnterpriseLoginListener {
    fun clickFn(bean: EnterpriseLoginBean)
}
