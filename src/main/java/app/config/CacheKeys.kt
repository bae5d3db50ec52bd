/*
 * Builds the string keys under which the app caches values locally. Most keys start with the
 * current user's id from App.instance.getUserInfo, so each user's entries stay apart. The face
 * module, process, permission, version-ignore and template-token keys carry no user id and are
 * shared by all users. The id is read again on every call, so a key built after a user switch
 * differs from one built before it.
 */
package app.config

import com.pelnono.base.App
import com.pelnono.base.extensions.packageVersionCode

/**
 * 缓存key集中管理处
 */
object CacheKeys {

    fun getAppTokenKey(): String = "${App.instance.getUserInfo.id}_apptoken"

    /**
     * Prefixed with the package version code, so a value saved under one build is not found after
     * the version code changes.
     */
    fun getAssistHelperVersionKey(): String = "${packageVersionCode()}_assist_helper_version"

    fun getBeaconTypeKey(): String = "${App.instance.getUserInfo.id}_beacon_type"

    fun getCommunityIdKey(): String = "${App.instance.getUserInfo.id}_communityId"

    /**
     * With user id 42 and applyAuthCmd 3 this gives "42_3".
     */
    fun getApplyAuthKey(applyAuthCmd: Int): String = "${App.instance.getUserInfo.id}_" + applyAuthCmd

    fun getEnterpriseNameKey(): String = "${App.instance.getUserInfo.id}_enterprise_name"

    fun getEnterpriseKey(): String = "${App.instance.getUserInfo.id}_enterprise"

    /**
     * For name "x" and version "1.0" this gives "face_module_x_1.0".
     */
    fun getFaceModuleKey(name: String, version: String): String = "face_module_${name}_$version"

    fun getImServerIpKey(): String = "${App.instance.getUserInfo.id}_im_server_ip"

    fun getModifyNewPasswordKey(): String = "${App.instance.getUserInfo.id}_modify_new_password"

    fun getOfflinePushTypeKey(): String = "${App.instance.getUserInfo.id}_offline_push_type"

    /**
     * Not scoped to a user: permissionType 2 with functionType 5 gives "2_5".
     */
    fun getPermissionKey(permissionType: Int, functionType: Int): String =
        permissionType.toString() + "_" + functionType

    fun getProcessKey(resouceName: String, version: String): String =
        "process_${resouceName}_$version"

    fun getUkArrKey(): String = "${App.instance.getUserInfo.id}_uk_arr"

    /**
     * 版本忽略
     */
    fun getVersionIgnoreKey(versionIgnore: Int) = versionIgnore.toString() + "_version_ignore"

    /**
     * 模板登录token的存储key
     */
    fun getTemplateLoginTokenKey() = "template_login_token"


    /** Prefix of the keys that mark a sensitive-word list as loaded (prefix + list number). */
    fun sensitiveWordPrefix(): String = "sensitive_word_"
}
