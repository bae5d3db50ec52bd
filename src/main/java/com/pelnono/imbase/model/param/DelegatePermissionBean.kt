package com.pelnono.imbase.model.param

/** Base of the account-delegation request bodies (AccountDelegateParam adds the user and delegate ids). */
open class DelegatePermissionBean
