package app.chat.util

/**
 * Actions offered in the bottom action sheets of the workbench and of the message list.
 * [value] is the index the sheet hands back to its callback; [label] is the text shown.
 * Boss-only actions are offered to the enterprise boss alone.
 */
enum class WorkActionType(val value: Int, val label: String, private val bossOnly: Boolean = false) {
    REMOVE_MSG_LIST(1, "Remove from message list"),
    MOVE_MSG_LIST(2, "Move to message list"),
    DATA_MANAGE(3, "Data manage", true),
    MAIN_AUTH_MANAGE(4, "Main auth manage", true),
    APPLY_MANAGE(5, "Apply manage", true),
    DELETE_APPLY(6, "Delete apply"),
    SET_MANAGE_AUTH(7, "Set manage auth"),
    REMOVE_MANAGE_AUTH(8, "Remove manage auth");

    val code: Int get() = value

    fun code(): Int = value

    fun bossOnly(): Boolean = bossOnly

    fun requiresEnterprise(): Boolean = bossOnly

    /** Style of the sheet item (BottomActionItemModel.styleType): removals use style 1. */
    fun iconRes(): Int = if (this == DELETE_APPLY || this == REMOVE_MSG_LIST) 1 else 0
}
