package com.pelnono.template.impl

/**
 * Creator of the "other login methods" template page (template id OTHER_LOGIN_TYPE), registered
 * by QuickLoginHelper.init. The page's content comes with the template detail screens.
 */
class OtherLoginTypeActivity
