package com.pelnono.base.webview.model.entity

/**
 * One enterprise or external user picked for a web page's user-select request
 * (app.request.EnterpriseUsersRequest); no caller sets a field of it yet.
 */
class EnterpriseUsersInfoDTO
