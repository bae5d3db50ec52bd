package app.chat.util

import com.pelnono.base.R

/**
 * Workbench applications the client knows by id. [value] is the id the server sends as
 * ApplicationInfo.appId and as the message-list uniqueKey of the app's entry; [msgTypes] are the
 * [WorkActionType] codes that WorkBenchActionHandler acts on for this app alone, which its action
 * sheets offer; [tabEntity] the icon it shows as a home tab.
 */
enum class AppId(
    val value: String,
    val msgTypes: List<Int>? = null,
    val tabEntity: TabEntity? = null
) {
    APPLICATION("application", null, TabEntity()),
    BUSSNISS_CARD("bussniss_card", null, TabEntity()),
    EXTERNAL_CONTACTS("external_contacts"),
    PROPERTY_MANAGEMENT_PERSONNEL(
        "property_management_personnel",
        listOf(WorkActionType.DATA_MANAGE.value),
        TabEntity()
    ),
    WORK_INNER("work_inner"),
    SMART_DEVICE_WORK("smart_device_work", null, TabEntity()),
    ORGANIZATIONAL_MANAGEMENT("organizational_management"),
    WORK_SOCIAL_ZALRATEC("work_social_zalratec"),
    WORK_PERSONAL_CARD("work_personal_card"),
    WORK_NET_DISK("work_net_disk", listOf(WorkActionType.MAIN_AUTH_MANAGE.value)),
    WORK_MEMBER_DK("work_member_dk"),
    PROPERTY_MANAGEMENT_MONITOR("property_management_monitor"),
    ENTERPRISE_WORK_ORDER("enterprise_work_order"),
    LIBRARY_AUDIO_HGWORK("library_audio_hgwork"),
    CHARGE_PILE_WORK("charge_pile_work"),
    DEVICE_STATUS("device_status"),
    TRACK_PERSONNEL_LIST("track_personnel_list"),
    // Chat-side entries (identify, community, inner line, chat box) FileIconHelper gives icons.
    ICHAT_DENTIFY("ichat_dentify"),
    CHAT_COMMUNITY("chat_community"),
    CHAT_INNER("chat_inner"),
    CHAT_BOX("chat_box");

    /** Icons of an app shown as a home tab, while its tab is selected and while it is not. */
    class TabEntity(
        val tabSelectedIcon: Int = R.drawable.home_tab_selected,
        val tabUnselectedIcon: Int = R.drawable.home_tab_unselected
    )

    val key: String get() = value
    val appId: String get() = value

    fun value(): String = value
    fun appId(): String = value
    fun id(): String = value
    fun actionTypes(): List<Int>? = msgTypes
}
