/*
 * Carries a user id and a delegate id, both defaulting to 0, on top of the fields inherited from
 * DelegatePermissionBean; being open, it can be extended further.
 */
package com.pelnono.imbase.model.param

open class AccountDelegateParam : DelegatePermissionBean() {
    var UserId: Long = 0
    var DelegateId: Long = 0
}
