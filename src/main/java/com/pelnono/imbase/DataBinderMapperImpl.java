/*
 * Maps Android layout resource ids and view tags to binding objects for the layouts of this
 * package, as a subclass of the androidx DataBinderMapper. A layout id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a dense local number from 1 to 89. getDataBinder
 * then reads the view's tag and sends numbers 1 to 50 to bindFirstLayouts and 51 to 89 to
 * bindSecondLayouts, where the tag string is checked before the matching binding class is built.
 * getLayoutId goes the other way, from a tag string back to the layout id, through the lazily
 * loaded InnerLayoutIdLookup table, and convertBrIdToString reads names from InnerBrLookup. All
 * tables are static and filled once by static initializers, so an instance holds no state of its
 * own, and collectDependencies hands out further mappers.
 */
package com.pelnono.imbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.imbase.databinding.ActivityAddIdKeyPhoneBindingImpl;
import com.pelnono.imbase.databinding.ActivityAddPhoneBindingImpl;
import com.pelnono.imbase.databinding.ActivityAddTagBindingImpl;
import com.pelnono.imbase.databinding.ActivityAddVoiceBindingImpl;
import com.pelnono.imbase.databinding.ActivityAuthNamecardBindingImpl;
import com.pelnono.imbase.databinding.ActivityBellDoorBindingImpl;
import com.pelnono.imbase.databinding.ActivityChatBindingImpl;
import com.pelnono.imbase.databinding.ActivityChatFunctionBindingImpl;
import com.pelnono.imbase.databinding.ActivityChatNewSettingBindingImpl;
import com.pelnono.imbase.databinding.ActivityChatTextBindingImpl;
import com.pelnono.imbase.databinding.ActivityChooseFriendGroupBindingImpl;
import com.pelnono.imbase.databinding.ActivityChooseSearchListBindingImpl;
import com.pelnono.imbase.databinding.ActivityCommonAuthBindingImpl;
import com.pelnono.imbase.databinding.ActivityCommonListBaseBindingImpl;
import com.pelnono.imbase.databinding.ActivityContactsBindingImpl;
import com.pelnono.imbase.databinding.ActivityCreateInternalLineBindingImpl;
import com.pelnono.imbase.databinding.ActivityCreateShortNumbBindingImpl;
import com.pelnono.imbase.databinding.ActivityEaseEditTextBindingImpl;
import com.pelnono.imbase.databinding.ActivityEditAddressNamecardBindingImpl;
import com.pelnono.imbase.databinding.ActivityEditContactNamecardBindingImpl;
import com.pelnono.imbase.databinding.ActivityEditEducationInfoBindingImpl;
import com.pelnono.imbase.databinding.ActivityEditNamecardBindingImpl;
import com.pelnono.imbase.databinding.ActivityFileInfoBindingImpl;
import com.pelnono.imbase.databinding.ActivityFriendContactBindingImpl;
import com.pelnono.imbase.databinding.ActivityGroupCardBindingImpl;
import com.pelnono.imbase.databinding.ActivityGroupDisabledSendMsgBindingImpl;
import com.pelnono.imbase.databinding.ActivityGroupInfoForVerifyBindingImpl;
import com.pelnono.imbase.databinding.ActivityGroupMemberBindingImpl;
import com.pelnono.imbase.databinding.ActivityGroupNewSettingBindingImpl;
import com.pelnono.imbase.databinding.ActivityGroupRemarkDetailBindingImpl;
import com.pelnono.imbase.databinding.ActivityGroupSetAvatarBindingImpl;
import com.pelnono.imbase.databinding.ActivityHomeChatBindingImpl;
import com.pelnono.imbase.databinding.ActivityHomeTabBindingImpl;
import com.pelnono.imbase.databinding.ActivityInternalLineVideoCallSetBindingImpl;
import com.pelnono.imbase.databinding.ActivityInviteToJoinBindingImpl;
import com.pelnono.imbase.databinding.ActivityJoinSuccessBindingImpl;
import com.pelnono.imbase.databinding.ActivityMainIdCardBindingImpl;
import com.pelnono.imbase.databinding.ActivityMapFinishBindingImpl;
import com.pelnono.imbase.databinding.ActivityMapSeeLocationBindingImpl;
import com.pelnono.imbase.databinding.ActivityMapShareLocationBindingImpl;
import com.pelnono.imbase.databinding.ActivityMoblieNumberInviteBindingImpl;
import com.pelnono.imbase.databinding.ActivityMyGroupBindingImpl;
import com.pelnono.imbase.databinding.ActivityNaExtUpdateInternalLineBindingImpl;
import com.pelnono.imbase.databinding.ActivityPendingBindingImpl;
import com.pelnono.imbase.databinding.ActivityRegisterForOtherBindingImpl;
import com.pelnono.imbase.databinding.ActivitySearchChatLogBindingImpl;
import com.pelnono.imbase.databinding.ActivitySelectAtuserBindingImpl;
import com.pelnono.imbase.databinding.ActivitySelectFriendBindingImpl;
import com.pelnono.imbase.databinding.ActivitySettingMeassageBindingImpl;
import com.pelnono.imbase.databinding.ActivityUserCardRemarkNameBindingImpl;
import com.pelnono.imbase.databinding.ActivityVideoCallRecordBindingImpl;
import com.pelnono.imbase.databinding.ActivityVideoCallSetBindingImpl;
import com.pelnono.imbase.databinding.ActivityVideoChatBindingImpl;
import com.pelnono.imbase.databinding.ActivityVideoViewpagerBindingImpl;
import com.pelnono.imbase.databinding.ActivityVisitorApplyAuthBindingImpl;
import com.pelnono.imbase.databinding.FragChatLogBindingImpl;
import com.pelnono.imbase.databinding.FragmentChatFuncTypeBindingImpl;
import com.pelnono.imbase.databinding.ItemBusniessWorkBindingImpl;
import com.pelnono.imbase.databinding.ItemChatMenu1BindingImpl;
import com.pelnono.imbase.databinding.ItemChatMenuBindingImpl;
import com.pelnono.imbase.databinding.ItemChatSystemForLinkBindingImpl;
import com.pelnono.imbase.databinding.ItemChatSystemRecallBindingImpl;
import com.pelnono.imbase.databinding.ItemContactBindingImpl;
import com.pelnono.imbase.databinding.ItemCustomLayoutSimpleBindingImpl;
import com.pelnono.imbase.databinding.ItemCustomLayoutSwitchBindingImpl;
import com.pelnono.imbase.databinding.ItemExpandChildLayoutBindingImpl;
import com.pelnono.imbase.databinding.ItemExpandGroupLayoutBindingImpl;
import com.pelnono.imbase.databinding.ItemExpandableLv0BindingImpl;
import com.pelnono.imbase.databinding.ItemExpandableLv1BindingImpl;
import com.pelnono.imbase.databinding.ItemGroupMemberBindingImpl;
import com.pelnono.imbase.databinding.ItemGroupUserApplysBindingImpl;
import com.pelnono.imbase.databinding.ItemHistroyAddressBindingImpl;
import com.pelnono.imbase.databinding.ItemIdKeyUserPhoneBindingImpl;
import com.pelnono.imbase.databinding.ItemMsgToolBindingImpl;
import com.pelnono.imbase.databinding.ItemMultMenuLv0BindingImpl;
import com.pelnono.imbase.databinding.ItemMultMenuLv1BindingImpl;
import com.pelnono.imbase.databinding.ItemPendingMessageLayoutBindingImpl;
import com.pelnono.imbase.databinding.ItemPersonalBusinessBindingImpl;
import com.pelnono.imbase.databinding.ItemPersonalCommonBindingImpl;
import com.pelnono.imbase.databinding.ItemPersonalJurisdictionSubBindingImpl;
import com.pelnono.imbase.databinding.ItemPersonalSchoolBindingImpl;
import com.pelnono.imbase.databinding.ItemPersonalSchoolSearchBindingImpl;
import com.pelnono.imbase.databinding.ItemPersonalSchoolSearchFooterBindingImpl;
import com.pelnono.imbase.databinding.ItemPhotoAlbumBindingImpl;
import com.pelnono.imbase.databinding.ItemSearchChatlogBindingImpl;
import com.pelnono.imbase.databinding.ItemUserBindingImpl;
import com.pelnono.imbase.databinding.ItemUserCardAddressBindingImpl;
import com.pelnono.imbase.databinding.ItemUserCardBaseBindingImpl;
import com.pelnono.imbase.databinding.LayoutRecyclerviewBaseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout known here has four entries that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the helper whose range covers that constant, and a tag key
 * in InnerLayoutIdLookup. The tag literal in the case and the key in InnerLayoutIdLookup are
 * separate copies of the same text. If they drift apart, getLayoutId resolves a tag that
 * getDataBinder then rejects, or the reverse.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stays
   * free to mean an unknown layout in getDataBinder. From here the numbers rise by one with no
   * gaps, in the order of this list, up to 89.
   */
  private static final int LAYOUT_ACTIVITYADDIDKEYPHONE = 1;

  private static final int LAYOUT_ACTIVITYADDPHONE = 2;

  private static final int LAYOUT_ACTIVITYADDTAG = 3;

  private static final int LAYOUT_ACTIVITYADDVOICE = 4;

  private static final int LAYOUT_ACTIVITYAUTHNAMECARD = 5;

  private static final int LAYOUT_ACTIVITYBELLDOOR = 6;

  /**
   * Number 7. Its tag "layout/activity_chat_0" shares a prefix with the tags of numbers 8, 9 and
   * 10, but the helpers compare whole strings, so prefixes never match each other.
   */
  private static final int LAYOUT_ACTIVITYCHAT = 7;

  private static final int LAYOUT_ACTIVITYCHATFUNCTION = 8;

  private static final int LAYOUT_ACTIVITYCHATNEWSETTING = 9;

  private static final int LAYOUT_ACTIVITYCHATTEXT = 10;

  private static final int LAYOUT_ACTIVITYCHOOSEFRIENDGROUP = 11;

  private static final int LAYOUT_ACTIVITYCHOOSESEARCHLIST = 12;

  private static final int LAYOUT_ACTIVITYCOMMONAUTH = 13;

  private static final int LAYOUT_ACTIVITYCOMMONLISTBASE = 14;

  private static final int LAYOUT_ACTIVITYCONTACTS = 15;

  private static final int LAYOUT_ACTIVITYCREATEINTERNALLINE = 16;

  private static final int LAYOUT_ACTIVITYCREATESHORTNUMB = 17;

  private static final int LAYOUT_ACTIVITYEASEEDITTEXT = 18;

  private static final int LAYOUT_ACTIVITYEDITADDRESSNAMECARD = 19;

  private static final int LAYOUT_ACTIVITYEDITCONTACTNAMECARD = 20;

  private static final int LAYOUT_ACTIVITYEDITEDUCATIONINFO = 21;

  private static final int LAYOUT_ACTIVITYEDITNAMECARD = 22;

  private static final int LAYOUT_ACTIVITYFILEINFO = 23;

  private static final int LAYOUT_ACTIVITYFRIENDCONTACT = 24;

  private static final int LAYOUT_ACTIVITYGROUPCARD = 25;

  private static final int LAYOUT_ACTIVITYGROUPDISABLEDSENDMSG = 26;

  private static final int LAYOUT_ACTIVITYGROUPINFOFORVERIFY = 27;

  private static final int LAYOUT_ACTIVITYGROUPMEMBER = 28;

  private static final int LAYOUT_ACTIVITYGROUPNEWSETTING = 29;

  private static final int LAYOUT_ACTIVITYGROUPREMARKDETAIL = 30;

  private static final int LAYOUT_ACTIVITYGROUPSETAVATAR = 31;

  private static final int LAYOUT_ACTIVITYHOMECHAT = 32;

  private static final int LAYOUT_ACTIVITYHOMETAB = 33;

  private static final int LAYOUT_ACTIVITYINTERNALLINEVIDEOCALLSET = 34;

  private static final int LAYOUT_ACTIVITYINVITETOJOIN = 35;

  private static final int LAYOUT_ACTIVITYJOINSUCCESS = 36;

  private static final int LAYOUT_ACTIVITYMAINIDCARD = 37;

  private static final int LAYOUT_ACTIVITYMAPFINISH = 38;

  private static final int LAYOUT_ACTIVITYMAPSEELOCATION = 39;

  private static final int LAYOUT_ACTIVITYMAPSHARELOCATION = 40;

  private static final int LAYOUT_ACTIVITYMOBLIENUMBERINVITE = 41;

  private static final int LAYOUT_ACTIVITYMYGROUP = 42;

  private static final int LAYOUT_ACTIVITYNAEXTUPDATEINTERNALLINE = 43;

  private static final int LAYOUT_ACTIVITYPENDING = 44;

  private static final int LAYOUT_ACTIVITYREGISTERFOROTHER = 45;

  private static final int LAYOUT_ACTIVITYSEARCHCHATLOG = 46;

  private static final int LAYOUT_ACTIVITYSELECTATUSER = 47;

  private static final int LAYOUT_ACTIVITYSELECTFRIEND = 48;

  private static final int LAYOUT_ACTIVITYSETTINGMEASSAGE = 49;

  /**
   * Number 50 is the last one handled by bindFirstLayouts, because (50 - 1) / 50 is 0 in integer
   * division.
   */
  private static final int LAYOUT_ACTIVITYUSERCARDREMARKNAME = 50;

  /**
   * From 51 on, (51 - 1) / 50 gives 1, so this constant and every later one up to 89 must have its
   * case in bindSecondLayouts and not in the first helper.
   */
  private static final int LAYOUT_ACTIVITYVIDEOCALLRECORD = 51;

  private static final int LAYOUT_ACTIVITYVIDEOCALLSET = 52;

  private static final int LAYOUT_ACTIVITYVIDEOCHAT = 53;

  private static final int LAYOUT_ACTIVITYVIDEOVIEWPAGER = 54;

  private static final int LAYOUT_ACTIVITYVISITORAPPLYAUTH = 55;

  /**
   * Number 56 is the first non-activity layout. The routing depends only on the number, so
   * fragment and item layouts go through exactly the same path as activity layouts.
   */
  private static final int LAYOUT_FRAGCHATLOG = 56;

  private static final int LAYOUT_FRAGMENTCHATFUNCTYPE = 57;

  private static final int LAYOUT_ITEMBUSNIESSWORK = 58;

  /**
   * Numbers 59 and 60 belong to layouts whose names differ only by a trailing 1. Their tags
   * "layout/item_chat_menu_0" and "layout/item_chat_menu1_0" are different strings, so each view
   * resolves only to its own binding class.
   */
  private static final int LAYOUT_ITEMCHATMENU = 59;

  private static final int LAYOUT_ITEMCHATMENU1 = 60;

  private static final int LAYOUT_ITEMCHATSYSTEMFORLINK = 61;

  private static final int LAYOUT_ITEMCHATSYSTEMRECALL = 62;

  private static final int LAYOUT_ITEMCONTACT = 63;

  private static final int LAYOUT_ITEMCUSTOMLAYOUTSIMPLE = 64;

  private static final int LAYOUT_ITEMCUSTOMLAYOUTSWITCH = 65;

  private static final int LAYOUT_ITEMEXPANDCHILDLAYOUT = 66;

  private static final int LAYOUT_ITEMEXPANDGROUPLAYOUT = 67;

  private static final int LAYOUT_ITEMEXPANDABLELV0 = 68;

  private static final int LAYOUT_ITEMEXPANDABLELV1 = 69;

  private static final int LAYOUT_ITEMGROUPMEMBER = 70;

  private static final int LAYOUT_ITEMGROUPUSERAPPLYS = 71;

  private static final int LAYOUT_ITEMHISTROYADDRESS = 72;

  private static final int LAYOUT_ITEMIDKEYUSERPHONE = 73;

  private static final int LAYOUT_ITEMMSGTOOL = 74;

  private static final int LAYOUT_ITEMMULTMENULV0 = 75;

  private static final int LAYOUT_ITEMMULTMENULV1 = 76;

  private static final int LAYOUT_ITEMPENDINGMESSAGELAYOUT = 77;

  private static final int LAYOUT_ITEMPERSONALBUSINESS = 78;

  private static final int LAYOUT_ITEMPERSONALCOMMON = 79;

  private static final int LAYOUT_ITEMPERSONALJURISDICTIONSUB = 80;

  private static final int LAYOUT_ITEMPERSONALSCHOOL = 81;

  private static final int LAYOUT_ITEMPERSONALSCHOOLSEARCH = 82;

  private static final int LAYOUT_ITEMPERSONALSCHOOLSEARCHFOOTER = 83;

  private static final int LAYOUT_ITEMPHOTOALBUM = 84;

  private static final int LAYOUT_ITEMSEARCHCHATLOG = 85;

  private static final int LAYOUT_ITEMUSER = 86;

  private static final int LAYOUT_ITEMUSERCARDADDRESS = 87;

  private static final int LAYOUT_ITEMUSERCARDBASE = 88;

  /**
   * 89 is the highest local number, equal to the starting capacity of both 89-sized tables. Those
   * capacities are only initial sizes, so a 90th entry would still be stored. (90 - 1) / 50 is
   * still 1, which sends it to bindSecondLayouts. A number of 101 or more would give index 2,
   * which no case handles.
   */
  private static final int LAYOUT_LAYOUTRECYCLERVIEWBASE = 89;

  /**
   * Keyed by R.layout resource id, with the local number as the value. SparseIntArray keeps its
   * int keys sorted and finds them by binary search without boxing to Integer. The capacity 89
   * equals the number of puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(89);

  static {
    // The static block runs once, during class initialization, before any getDataBinder call can
    // read the table. Each put pairs a resource id with its constant. Putting the same resource id
    // twice would overwrite the first local number instead of adding a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_id_key_phone, LAYOUT_ACTIVITYADDIDKEYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_phone, LAYOUT_ACTIVITYADDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_tag, LAYOUT_ACTIVITYADDTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_voice, LAYOUT_ACTIVITYADDVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_namecard, LAYOUT_ACTIVITYAUTHNAMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bell_door, LAYOUT_ACTIVITYBELLDOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_function, LAYOUT_ACTIVITYCHATFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_new_setting, LAYOUT_ACTIVITYCHATNEWSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_text, LAYOUT_ACTIVITYCHATTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_friend_group, LAYOUT_ACTIVITYCHOOSEFRIENDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_search_list, LAYOUT_ACTIVITYCHOOSESEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_auth, LAYOUT_ACTIVITYCOMMONAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_list_base, LAYOUT_ACTIVITYCOMMONLISTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contacts, LAYOUT_ACTIVITYCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_internal_line, LAYOUT_ACTIVITYCREATEINTERNALLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_short_numb, LAYOUT_ACTIVITYCREATESHORTNUMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ease_edit_text, LAYOUT_ACTIVITYEASEEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_address_namecard, LAYOUT_ACTIVITYEDITADDRESSNAMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_contact_namecard, LAYOUT_ACTIVITYEDITCONTACTNAMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_education_info, LAYOUT_ACTIVITYEDITEDUCATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_namecard, LAYOUT_ACTIVITYEDITNAMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_info, LAYOUT_ACTIVITYFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_contact, LAYOUT_ACTIVITYFRIENDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_card, LAYOUT_ACTIVITYGROUPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_disabled_send_msg, LAYOUT_ACTIVITYGROUPDISABLEDSENDMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_info_for_verify, LAYOUT_ACTIVITYGROUPINFOFORVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_member, LAYOUT_ACTIVITYGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_new_setting, LAYOUT_ACTIVITYGROUPNEWSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_remark_detail, LAYOUT_ACTIVITYGROUPREMARKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_set_avatar, LAYOUT_ACTIVITYGROUPSETAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_chat, LAYOUT_ACTIVITYHOMECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_tab, LAYOUT_ACTIVITYHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_internal_line_video_call_set, LAYOUT_ACTIVITYINTERNALLINEVIDEOCALLSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_to_join, LAYOUT_ACTIVITYINVITETOJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_success, LAYOUT_ACTIVITYJOINSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_id_card, LAYOUT_ACTIVITYMAINIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_finish, LAYOUT_ACTIVITYMAPFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_see_location, LAYOUT_ACTIVITYMAPSEELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_share_location, LAYOUT_ACTIVITYMAPSHARELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moblie_number_invite, LAYOUT_ACTIVITYMOBLIENUMBERINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_group, LAYOUT_ACTIVITYMYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_na_ext_update_internal_line, LAYOUT_ACTIVITYNAEXTUPDATEINTERNALLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pending, LAYOUT_ACTIVITYPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_for_other, LAYOUT_ACTIVITYREGISTERFOROTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_chat_log, LAYOUT_ACTIVITYSEARCHCHATLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_atuser, LAYOUT_ACTIVITYSELECTATUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_friend, LAYOUT_ACTIVITYSELECTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_meassage, LAYOUT_ACTIVITYSETTINGMEASSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_card_remark_name, LAYOUT_ACTIVITYUSERCARDREMARKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call_record, LAYOUT_ACTIVITYVIDEOCALLRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call_set, LAYOUT_ACTIVITYVIDEOCALLSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_chat, LAYOUT_ACTIVITYVIDEOCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_viewpager, LAYOUT_ACTIVITYVIDEOVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_visitor_apply_auth, LAYOUT_ACTIVITYVISITORAPPLYAUTH);
    // The frag_ and fragment_ layouts are registered the same way as the activity ones. Nothing in
    // the lookup depends on the prefix of the layout name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_chat_log, LAYOUT_FRAGCHATLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_func_type, LAYOUT_FRAGMENTCHATFUNCTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_busniess_work, LAYOUT_ITEMBUSNIESSWORK);
    // Here the order of puts follows the constant numbers, 59 then 60. The table is keyed by
    // resource id, so put order does not affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_menu, LAYOUT_ITEMCHATMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_menu1, LAYOUT_ITEMCHATMENU1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_system_for_link, LAYOUT_ITEMCHATSYSTEMFORLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_system_recall, LAYOUT_ITEMCHATSYSTEMRECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_layout_simple, LAYOUT_ITEMCUSTOMLAYOUTSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_layout_switch, LAYOUT_ITEMCUSTOMLAYOUTSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expand_child_layout, LAYOUT_ITEMEXPANDCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expand_group_layout, LAYOUT_ITEMEXPANDGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expandable_lv0, LAYOUT_ITEMEXPANDABLELV0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expandable_lv1, LAYOUT_ITEMEXPANDABLELV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_member, LAYOUT_ITEMGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_user_applys, LAYOUT_ITEMGROUPUSERAPPLYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_histroy_address, LAYOUT_ITEMHISTROYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_id_key_user_phone, LAYOUT_ITEMIDKEYUSERPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_tool, LAYOUT_ITEMMSGTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mult_menu_lv0, LAYOUT_ITEMMULTMENULV0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mult_menu_lv1, LAYOUT_ITEMMULTMENULV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pending_message_layout, LAYOUT_ITEMPENDINGMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_business, LAYOUT_ITEMPERSONALBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_common, LAYOUT_ITEMPERSONALCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_jurisdiction_sub, LAYOUT_ITEMPERSONALJURISDICTIONSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_school, LAYOUT_ITEMPERSONALSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_school_search, LAYOUT_ITEMPERSONALSCHOOLSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_school_search_footer, LAYOUT_ITEMPERSONALSCHOOLSEARCHFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo_album, LAYOUT_ITEMPHOTOALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_chatlog, LAYOUT_ITEMSEARCHCHATLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user, LAYOUT_ITEMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_card_address, LAYOUT_ITEMUSERCARDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_card_base, LAYOUT_ITEMUSERCARDBASE);
    // After this final put the table holds 89 pairs, one for each LAYOUT_ constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recyclerview_base, LAYOUT_LAYOUTRECYCLERVIEWBASE);
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case compares the view's tag with the one
   * fixed string for that layout and, on a match, constructs the binding class over the given
   * component and view. A mismatch throws IllegalArgumentException carrying the received tag, so a
   * view from another layout fails at once instead of being bound to the wrong class. A number
   * with no case here falls out of the switch and returns null.
   */
  private final ViewDataBinding bindFirstLayouts(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The switch uses the local number because case labels must be compile-time constants, and the
    // LAYOUT_ fields are.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYADDIDKEYPHONE: {
        // Calling equals on the literal means a tag that is null or not a String just fails the
        // match and reaches the throw, instead of causing a NullPointerException here. For
        // example, a view tagged "layout/activity_add_phone_0" reaching this case fails and ends
        // in the exception below with that text in the message.
        if ("layout/activity_add_id_key_phone_0".equals(tag)) {
          // The component and view pass straight to the binding constructor. This method keeps no
          // reference to the result, so every call returns a new object.
          return new ActivityAddIdKeyPhoneBindingImpl(component, view);
        }
        // The message names the expected layout and appends the tag by string concatenation, which
        // prints "null" for a null tag instead of failing.
        throw new IllegalArgumentException("The tag for activity_add_id_key_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDPHONE: {
        if ("layout/activity_add_phone_0".equals(tag)) {
          return new ActivityAddPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDTAG: {
        if ("layout/activity_add_tag_0".equals(tag)) {
          return new ActivityAddTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDVOICE: {
        if ("layout/activity_add_voice_0".equals(tag)) {
          return new ActivityAddVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHNAMECARD: {
        if ("layout/activity_auth_namecard_0".equals(tag)) {
          return new ActivityAuthNamecardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_namecard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBELLDOOR: {
        if ("layout/activity_bell_door_0".equals(tag)) {
          return new ActivityBellDoorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bell_door is invalid. Received: " + tag);
      }
      // The comparison is exact. A tag such as "layout/activity_chat_text_0" does not match here
      // and passes only the case for number 10.
      case  LAYOUT_ACTIVITYCHAT: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new ActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATFUNCTION: {
        if ("layout/activity_chat_function_0".equals(tag)) {
          return new ActivityChatFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_function is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATNEWSETTING: {
        if ("layout/activity_chat_new_setting_0".equals(tag)) {
          return new ActivityChatNewSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_new_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATTEXT: {
        if ("layout/activity_chat_text_0".equals(tag)) {
          return new ActivityChatTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEFRIENDGROUP: {
        if ("layout/activity_choose_friend_group_0".equals(tag)) {
          return new ActivityChooseFriendGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_friend_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSESEARCHLIST: {
        if ("layout/activity_choose_search_list_0".equals(tag)) {
          return new ActivityChooseSearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_search_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONAUTH: {
        if ("layout/activity_common_auth_0".equals(tag)) {
          return new ActivityCommonAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONLISTBASE: {
        if ("layout/activity_common_list_base_0".equals(tag)) {
          return new ActivityCommonListBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_list_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTS: {
        if ("layout/activity_contacts_0".equals(tag)) {
          return new ActivityContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEINTERNALLINE: {
        if ("layout/activity_create_internal_line_0".equals(tag)) {
          return new ActivityCreateInternalLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_internal_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATESHORTNUMB: {
        if ("layout/activity_create_short_numb_0".equals(tag)) {
          return new ActivityCreateShortNumbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_short_numb is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEASEEDITTEXT: {
        if ("layout/activity_ease_edit_text_0".equals(tag)) {
          return new ActivityEaseEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ease_edit_text is invalid. Received: " + tag);
      }
      // Numbers 19 and 20 have separate literals. The literal in each case must be the very key
      // that InnerLayoutIdLookup registers for the same layout, or the two lookups disagree for
      // that view.
      case  LAYOUT_ACTIVITYEDITADDRESSNAMECARD: {
        if ("layout/activity_edit_address_namecard_0".equals(tag)) {
          return new ActivityEditAddressNamecardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_address_namecard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITCONTACTNAMECARD: {
        if ("layout/activity_edit_contact_namecard_0".equals(tag)) {
          return new ActivityEditContactNamecardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_contact_namecard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITEDUCATIONINFO: {
        if ("layout/activity_edit_education_info_0".equals(tag)) {
          return new ActivityEditEducationInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_education_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITNAMECARD: {
        if ("layout/activity_edit_namecard_0".equals(tag)) {
          return new ActivityEditNamecardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_namecard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILEINFO: {
        if ("layout/activity_file_info_0".equals(tag)) {
          return new ActivityFileInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_file_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDCONTACT: {
        if ("layout/activity_friend_contact_0".equals(tag)) {
          return new ActivityFriendContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCARD: {
        if ("layout/activity_group_card_0".equals(tag)) {
          return new ActivityGroupCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPDISABLEDSENDMSG: {
        if ("layout/activity_group_disabled_send_msg_0".equals(tag)) {
          return new ActivityGroupDisabledSendMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_disabled_send_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPINFOFORVERIFY: {
        if ("layout/activity_group_info_for_verify_0".equals(tag)) {
          return new ActivityGroupInfoForVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_info_for_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMEMBER: {
        if ("layout/activity_group_member_0".equals(tag)) {
          return new ActivityGroupMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPNEWSETTING: {
        if ("layout/activity_group_new_setting_0".equals(tag)) {
          return new ActivityGroupNewSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_new_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPREMARKDETAIL: {
        if ("layout/activity_group_remark_detail_0".equals(tag)) {
          return new ActivityGroupRemarkDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_remark_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPSETAVATAR: {
        if ("layout/activity_group_set_avatar_0".equals(tag)) {
          return new ActivityGroupSetAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_set_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMECHAT: {
        if ("layout/activity_home_chat_0".equals(tag)) {
          return new ActivityHomeChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMETAB: {
        if ("layout/activity_home_tab_0".equals(tag)) {
          return new ActivityHomeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_tab is invalid. Received: " + tag);
      }
      // Long layout names need no special handling. The tag is always "layout/" plus the layout
      // name plus "_0", compared as one string.
      case  LAYOUT_ACTIVITYINTERNALLINEVIDEOCALLSET: {
        if ("layout/activity_internal_line_video_call_set_0".equals(tag)) {
          return new ActivityInternalLineVideoCallSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_internal_line_video_call_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITETOJOIN: {
        if ("layout/activity_invite_to_join_0".equals(tag)) {
          return new ActivityInviteToJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_to_join is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOINSUCCESS: {
        if ("layout/activity_join_success_0".equals(tag)) {
          return new ActivityJoinSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_join_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINIDCARD: {
        if ("layout/activity_main_id_card_0".equals(tag)) {
          return new ActivityMainIdCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_id_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAPFINISH: {
        if ("layout/activity_map_finish_0".equals(tag)) {
          return new ActivityMapFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAPSEELOCATION: {
        if ("layout/activity_map_see_location_0".equals(tag)) {
          return new ActivityMapSeeLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_see_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAPSHARELOCATION: {
        if ("layout/activity_map_share_location_0".equals(tag)) {
          return new ActivityMapShareLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_share_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOBLIENUMBERINVITE: {
        if ("layout/activity_moblie_number_invite_0".equals(tag)) {
          return new ActivityMoblieNumberInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_moblie_number_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYGROUP: {
        if ("layout/activity_my_group_0".equals(tag)) {
          return new ActivityMyGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNAEXTUPDATEINTERNALLINE: {
        if ("layout/activity_na_ext_update_internal_line_0".equals(tag)) {
          return new ActivityNaExtUpdateInternalLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_na_ext_update_internal_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPENDING: {
        if ("layout/activity_pending_0".equals(tag)) {
          return new ActivityPendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pending is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERFOROTHER: {
        if ("layout/activity_register_for_other_0".equals(tag)) {
          return new ActivityRegisterForOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_for_other is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCHATLOG: {
        if ("layout/activity_search_chat_log_0".equals(tag)) {
          return new ActivitySearchChatLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_chat_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTATUSER: {
        if ("layout/activity_select_atuser_0".equals(tag)) {
          return new ActivitySelectAtuserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_atuser is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTFRIEND: {
        if ("layout/activity_select_friend_0".equals(tag)) {
          return new ActivitySelectFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGMEASSAGE: {
        if ("layout/activity_setting_meassage_0".equals(tag)) {
          return new ActivitySettingMeassageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_meassage is invalid. Received: " + tag);
      }
      // Number 50, the last case of this helper. In getDataBinder, (50 - 1) / 50 is 0, so it is
      // routed here.
      case  LAYOUT_ACTIVITYUSERCARDREMARKNAME: {
        if ("layout/activity_user_card_remark_name_0".equals(tag)) {
          return new ActivityUserCardRemarkNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_card_remark_name is invalid. Received: " + tag);
      }
    }
    // Reached only when the number has no case above, and getDataBinder returns this null
    // unchanged. Through getDataBinder only numbers 1 to 50 are sent here, and each of them has a
    // case.
    return null;
  }

  /**
   * Uses the same tag-checked construction as bindFirstLayouts, for local numbers 51 to 89. A
   * mismatching tag raises the same IllegalArgumentException, and a number without a case gets the
   * same null. Splitting the cases across two methods keeps each switch to at most 50 branches.
   */
  private final ViewDataBinding bindSecondLayouts(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of this helper: number 51 gives (51 - 1) / 50 = 1 in getDataBinder.
      case  LAYOUT_ACTIVITYVIDEOCALLRECORD: {
        if ("layout/activity_video_call_record_0".equals(tag)) {
          return new ActivityVideoCallRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_call_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCALLSET: {
        if ("layout/activity_video_call_set_0".equals(tag)) {
          return new ActivityVideoCallSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_call_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCHAT: {
        if ("layout/activity_video_chat_0".equals(tag)) {
          return new ActivityVideoChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOVIEWPAGER: {
        if ("layout/activity_video_viewpager_0".equals(tag)) {
          return new ActivityVideoViewpagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_viewpager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVISITORAPPLYAUTH: {
        if ("layout/activity_visitor_apply_auth_0".equals(tag)) {
          return new ActivityVisitorApplyAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_visitor_apply_auth is invalid. Received: " + tag);
      }
      // Fragment layouts use the same tag form as the activity layouts. A view inflated from this
      // layout with any other tag fails with the exception below.
      case  LAYOUT_FRAGCHATLOG: {
        if ("layout/frag_chat_log_0".equals(tag)) {
          return new FragChatLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_chat_log is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATFUNCTYPE: {
        if ("layout/fragment_chat_func_type_0".equals(tag)) {
          return new FragmentChatFuncTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_func_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUSNIESSWORK: {
        if ("layout/item_busniess_work_0".equals(tag)) {
          return new ItemBusniessWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_busniess_work is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMENU: {
        if ("layout/item_chat_menu_0".equals(tag)) {
          return new ItemChatMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_menu is invalid. Received: " + tag);
      }
      // The literal "layout/item_chat_menu1_0" must not be confused with the one in the case just
      // above. The only difference is the 1 before the suffix.
      case  LAYOUT_ITEMCHATMENU1: {
        if ("layout/item_chat_menu1_0".equals(tag)) {
          return new ItemChatMenu1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_menu1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATSYSTEMFORLINK: {
        if ("layout/item_chat_system_for_link_0".equals(tag)) {
          return new ItemChatSystemForLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_system_for_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATSYSTEMRECALL: {
        if ("layout/item_chat_system_recall_0".equals(tag)) {
          return new ItemChatSystemRecallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_system_recall is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACT: {
        if ("layout/item_contact_0".equals(tag)) {
          return new ItemContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMLAYOUTSIMPLE: {
        if ("layout/item_custom_layout_simple_0".equals(tag)) {
          return new ItemCustomLayoutSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_layout_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMLAYOUTSWITCH: {
        if ("layout/item_custom_layout_switch_0".equals(tag)) {
          return new ItemCustomLayoutSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_layout_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPANDCHILDLAYOUT: {
        if ("layout/item_expand_child_layout_0".equals(tag)) {
          return new ItemExpandChildLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expand_child_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPANDGROUPLAYOUT: {
        if ("layout/item_expand_group_layout_0".equals(tag)) {
          return new ItemExpandGroupLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expand_group_layout is invalid. Received: " + tag);
      }
      // The lv0 and lv1 layouts each have their own number, case and tag. A view tagged for one
      // level is rejected by the case of the other.
      case  LAYOUT_ITEMEXPANDABLELV0: {
        if ("layout/item_expandable_lv0_0".equals(tag)) {
          return new ItemExpandableLv0BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expandable_lv0 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPANDABLELV1: {
        if ("layout/item_expandable_lv1_0".equals(tag)) {
          return new ItemExpandableLv1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expandable_lv1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPMEMBER: {
        if ("layout/item_group_member_0".equals(tag)) {
          return new ItemGroupMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPUSERAPPLYS: {
        if ("layout/item_group_user_applys_0".equals(tag)) {
          return new ItemGroupUserApplysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_user_applys is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTROYADDRESS: {
        if ("layout/item_histroy_address_0".equals(tag)) {
          return new ItemHistroyAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_histroy_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDKEYUSERPHONE: {
        if ("layout/item_id_key_user_phone_0".equals(tag)) {
          return new ItemIdKeyUserPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_id_key_user_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGTOOL: {
        if ("layout/item_msg_tool_0".equals(tag)) {
          return new ItemMsgToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTMENULV0: {
        if ("layout/item_mult_menu_lv0_0".equals(tag)) {
          return new ItemMultMenuLv0BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mult_menu_lv0 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTMENULV1: {
        if ("layout/item_mult_menu_lv1_0".equals(tag)) {
          return new ItemMultMenuLv1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mult_menu_lv1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPENDINGMESSAGELAYOUT: {
        if ("layout/item_pending_message_layout_0".equals(tag)) {
          return new ItemPendingMessageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pending_message_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALBUSINESS: {
        if ("layout/item_personal_business_0".equals(tag)) {
          return new ItemPersonalBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_business is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALCOMMON: {
        if ("layout/item_personal_common_0".equals(tag)) {
          return new ItemPersonalCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_common is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALJURISDICTIONSUB: {
        if ("layout/item_personal_jurisdiction_sub_0".equals(tag)) {
          return new ItemPersonalJurisdictionSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_jurisdiction_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALSCHOOL: {
        if ("layout/item_personal_school_0".equals(tag)) {
          return new ItemPersonalSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_school is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALSCHOOLSEARCH: {
        if ("layout/item_personal_school_search_0".equals(tag)) {
          return new ItemPersonalSchoolSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_school_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALSCHOOLSEARCHFOOTER: {
        if ("layout/item_personal_school_search_footer_0".equals(tag)) {
          return new ItemPersonalSchoolSearchFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_school_search_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHOTOALBUM: {
        if ("layout/item_photo_album_0".equals(tag)) {
          return new ItemPhotoAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHCHATLOG: {
        if ("layout/item_search_chatlog_0".equals(tag)) {
          return new ItemSearchChatlogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_chatlog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSER: {
        if ("layout/item_user_0".equals(tag)) {
          return new ItemUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERCARDADDRESS: {
        if ("layout/item_user_card_address_0".equals(tag)) {
          return new ItemUserCardAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_card_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERCARDBASE: {
        if ("layout/item_user_card_base_0".equals(tag)) {
          return new ItemUserCardBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_card_base is invalid. Received: " + tag);
      }
      // Number 89, the highest. (89 - 1) / 50 is 1, so it belongs in this helper.
      case  LAYOUT_LAYOUTRECYCLERVIEWBASE: {
        if ("layout/layout_recyclerview_base_0".equals(tag)) {
          return new LayoutRecyclerviewBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recyclerview_base is invalid. Received: " + tag);
      }
    }
    // The fallback for a number without a case. Through getDataBinder only numbers 51 to 89 arrive
    // here, and each of them has a case above.
    return null;
  }

  /**
   * Returns a new binding for a view inflated from one of this class's layouts, or null when the
   * layout id is not one of them. The resource id is first turned into a local number. For a known
   * layout, a view without a tag throws RuntimeException, and a tagged view goes to the helper
   * holding its case, which checks the tag text itself.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a resource id that was never put, for example a layout
    // outside this package, so such an id skips the whole block and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local numbers run from 1 to 89, so any positive result is a layout registered here.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed on, so the helper compares the same object that was
      // checked for null here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag fails here as a RuntimeException, before any helper runs. A tag that is
        // present but wrong becomes an IllegalArgumentException inside the helper.
        throw new RuntimeException("view must have a tag");
      }
      // The layouts are split across two helpers of fifty ids each
      int methodIndex = (localizedLayoutId - 1) / 50;
      // For example, number 7 gives (7 - 1) / 50 = 0 and goes to bindFirstLayouts, and number 89
      // gives 88 / 50 = 1 and goes to bindSecondLayouts. So the first helper covers 50 numbers and
      // the second 39.
      switch(methodIndex) {
        case 0: {
          // Whatever the helper returns, a binding or null, goes straight back to the caller. Its
          // exception also propagates unchanged.
          return bindFirstLayouts(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindSecondLayouts(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Unknown layout ids end here with null. So would an index other than 0 or 1, which needs a
    // number above 100.
    return null;
  }

  /**
   * Array form, taking several root views for one layout id. A null or empty array returns null at
   * once. For a layout registered here, the first view must carry a tag or a RuntimeException is
   * thrown. Input that passes these checks returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test comes before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view form: 0 means the layout id is not registered here, and
    // no tag is checked.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined; the other views in the array are not read.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/item_user_0" to its R.layout id. A null tag
   * and an unknown tag both return 0, so callers cannot tell the two apart. On Android, 0 is never
   * a valid resource id, which makes it a workable not-found value.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null also avoids touching InnerLayoutIdLookup, so a null tag never
    // triggers that table's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class, so its 89 puts
    // run on the first non-null call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A found Integer is unboxed. A miss returns 0 instead of unboxing null, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a numeric id from InnerBrLookup. For example, 7 gives
   * "viewModel" and 0 gives "_all". An id with no entry, such as 9 or a negative number, yields
   * null, which is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup and fills its nine entries. SparseArray.get returns
    // null for a missing key instead of throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list of other DataBinderMapper instances on every call, in the order they are
   * added here. Nothing is cached between calls, so each call creates 22 new mapper objects. The
   * list covers layouts outside this class, for which getDataBinder returns null.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 22 equals the number of add calls below, so the ArrayList never grows while it
    // is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(22);
    // The first entry is the mapper of the androidx data binding base adapters library. Every
    // entry is created with its no-argument constructor.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelnono.audit.DataBinderMapperImpl());
    result.add(new com.pelnono.base.DataBinderMapperImpl());
    result.add(new com.pelnono.basemoments.DataBinderMapperImpl());
    result.add(new com.pelnono.captcha.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_zalratec.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_onvif.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_transfer.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_uniapp.DataBinderMapperImpl());
    result.add(new com.pelnono.device.DataBinderMapperImpl());
    result.add(new com.pelnono.hugou.DataBinderMapperImpl());
    result.add(new com.pelnono.im.DataBinderMapperImpl());
    result.add(new com.pelnono.imdb.DataBinderMapperImpl());
    result.add(new com.pelnono.lib_template.DataBinderMapperImpl());
    result.add(new com.pelnono.location.DataBinderMapperImpl());
    result.add(new com.pelnono.media.DataBinderMapperImpl());
    result.add(new com.pelnono.pay.DataBinderMapperImpl());
    result.add(new com.pelnono.thirdlib.DataBinderMapperImpl());
    result.add(new com.pelnono.user.DataBinderMapperImpl());
    // The collection-adapter library contributes two separate mapper classes, one from its base
    // package and one from its recyclerview package. Each is added once.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new org.altbeacon.beacon.DataBinderMapperImpl());
    // The caller receives the list itself. Because each call builds a new one, changes a caller
    // makes affect only that caller's list.
    return result;
  }

  /**
   * Holds the id-to-name pairs read by convertBrIdToString. As a nested static class it is
   * initialized only when sKeys is first touched, so the table is built on first use and not when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * A SparseArray with initial capacity 9, the number of puts. The keys 0 to 8 are contiguous,
     * so every id in that range has a name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // In androidx data binding, id 0 (BR._all) stands for a change to all properties, and
      // convertBrIdToString returns "_all" for it.
      sKeys.put(0, "_all");
      // The names from 1 to 8 are in alphabetical order with ids rising by one, so each id is the
      // name's position after "_all".
      sKeys.put(1, "adapter");
      sKeys.put(2, "behalfViewModel");
      sKeys.put(3, "isPause");
      sKeys.put(4, "isPlaybackSuccess");
      sKeys.put(5, "item");
      sKeys.put(6, "startWord");
      sKeys.put(7, "viewModel");
      sKeys.put(8, "word");
    }
  }

  /**
   * Holds the tag-to-resource-id map read by getLayoutId. Like InnerBrLookup, it is filled on
   * first access and not when the outer class loads. Its keys are the same literals the bind
   * helpers compare against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(89) rounds its table up to 128 buckets. With the default load factor of 0.75 the
     * resize threshold is 96, so the 89 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(89);

    static {
      // Each key is "layout/" plus the layout name plus "_0". For example,
      // "layout/activity_add_phone_0" maps to R.layout.activity_add_phone. A later put with the
      // same key would replace the earlier value.
      sKeys.put("layout/activity_add_id_key_phone_0", R.layout.activity_add_id_key_phone);
      sKeys.put("layout/activity_add_phone_0", R.layout.activity_add_phone);
      sKeys.put("layout/activity_add_tag_0", R.layout.activity_add_tag);
      sKeys.put("layout/activity_add_voice_0", R.layout.activity_add_voice);
      sKeys.put("layout/activity_auth_namecard_0", R.layout.activity_auth_namecard);
      sKeys.put("layout/activity_bell_door_0", R.layout.activity_bell_door);
      // This key is exactly the literal that case 7 of bindFirstLayouts accepts, so getLayoutId
      // and getDataBinder agree on the layout for a view with this tag.
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_chat_function_0", R.layout.activity_chat_function);
      sKeys.put("layout/activity_chat_new_setting_0", R.layout.activity_chat_new_setting);
      sKeys.put("layout/activity_chat_text_0", R.layout.activity_chat_text);
      sKeys.put("layout/activity_choose_friend_group_0", R.layout.activity_choose_friend_group);
      sKeys.put("layout/activity_choose_search_list_0", R.layout.activity_choose_search_list);
      sKeys.put("layout/activity_common_auth_0", R.layout.activity_common_auth);
      sKeys.put("layout/activity_common_list_base_0", R.layout.activity_common_list_base);
      sKeys.put("layout/activity_contacts_0", R.layout.activity_contacts);
      sKeys.put("layout/activity_create_internal_line_0", R.layout.activity_create_internal_line);
      sKeys.put("layout/activity_create_short_numb_0", R.layout.activity_create_short_numb);
      sKeys.put("layout/activity_ease_edit_text_0", R.layout.activity_ease_edit_text);
      sKeys.put("layout/activity_edit_address_namecard_0", R.layout.activity_edit_address_namecard);
      sKeys.put("layout/activity_edit_contact_namecard_0", R.layout.activity_edit_contact_namecard);
      sKeys.put("layout/activity_edit_education_info_0", R.layout.activity_edit_education_info);
      sKeys.put("layout/activity_edit_namecard_0", R.layout.activity_edit_namecard);
      sKeys.put("layout/activity_file_info_0", R.layout.activity_file_info);
      sKeys.put("layout/activity_friend_contact_0", R.layout.activity_friend_contact);
      sKeys.put("layout/activity_group_card_0", R.layout.activity_group_card);
      sKeys.put("layout/activity_group_disabled_send_msg_0", R.layout.activity_group_disabled_send_msg);
      sKeys.put("layout/activity_group_info_for_verify_0", R.layout.activity_group_info_for_verify);
      sKeys.put("layout/activity_group_member_0", R.layout.activity_group_member);
      sKeys.put("layout/activity_group_new_setting_0", R.layout.activity_group_new_setting);
      sKeys.put("layout/activity_group_remark_detail_0", R.layout.activity_group_remark_detail);
      sKeys.put("layout/activity_group_set_avatar_0", R.layout.activity_group_set_avatar);
      sKeys.put("layout/activity_home_chat_0", R.layout.activity_home_chat);
      sKeys.put("layout/activity_home_tab_0", R.layout.activity_home_tab);
      sKeys.put("layout/activity_internal_line_video_call_set_0", R.layout.activity_internal_line_video_call_set);
      sKeys.put("layout/activity_invite_to_join_0", R.layout.activity_invite_to_join);
      sKeys.put("layout/activity_join_success_0", R.layout.activity_join_success);
      sKeys.put("layout/activity_main_id_card_0", R.layout.activity_main_id_card);
      sKeys.put("layout/activity_map_finish_0", R.layout.activity_map_finish);
      sKeys.put("layout/activity_map_see_location_0", R.layout.activity_map_see_location);
      sKeys.put("layout/activity_map_share_location_0", R.layout.activity_map_share_location);
      sKeys.put("layout/activity_moblie_number_invite_0", R.layout.activity_moblie_number_invite);
      sKeys.put("layout/activity_my_group_0", R.layout.activity_my_group);
      sKeys.put("layout/activity_na_ext_update_internal_line_0", R.layout.activity_na_ext_update_internal_line);
      sKeys.put("layout/activity_pending_0", R.layout.activity_pending);
      sKeys.put("layout/activity_register_for_other_0", R.layout.activity_register_for_other);
      sKeys.put("layout/activity_search_chat_log_0", R.layout.activity_search_chat_log);
      sKeys.put("layout/activity_select_atuser_0", R.layout.activity_select_atuser);
      sKeys.put("layout/activity_select_friend_0", R.layout.activity_select_friend);
      sKeys.put("layout/activity_setting_meassage_0", R.layout.activity_setting_meassage);
      sKeys.put("layout/activity_user_card_remark_name_0", R.layout.activity_user_card_remark_name);
      sKeys.put("layout/activity_video_call_record_0", R.layout.activity_video_call_record);
      sKeys.put("layout/activity_video_call_set_0", R.layout.activity_video_call_set);
      sKeys.put("layout/activity_video_chat_0", R.layout.activity_video_chat);
      sKeys.put("layout/activity_video_viewpager_0", R.layout.activity_video_viewpager);
      sKeys.put("layout/activity_visitor_apply_auth_0", R.layout.activity_visitor_apply_auth);
      // Fragment keys sit in the same map as activity and item keys. One lookup serves every kind
      // of layout in this package.
      sKeys.put("layout/frag_chat_log_0", R.layout.frag_chat_log);
      sKeys.put("layout/fragment_chat_func_type_0", R.layout.fragment_chat_func_type);
      sKeys.put("layout/item_busniess_work_0", R.layout.item_busniess_work);
      sKeys.put("layout/item_chat_menu_0", R.layout.item_chat_menu);
      // Like the case in bindSecondLayouts, this key differs from the one above only by the 1
      // before "_0". HashMap keeps them as two distinct entries.
      sKeys.put("layout/item_chat_menu1_0", R.layout.item_chat_menu1);
      sKeys.put("layout/item_chat_system_for_link_0", R.layout.item_chat_system_for_link);
      sKeys.put("layout/item_chat_system_recall_0", R.layout.item_chat_system_recall);
      sKeys.put("layout/item_contact_0", R.layout.item_contact);
      sKeys.put("layout/item_custom_layout_simple_0", R.layout.item_custom_layout_simple);
      sKeys.put("layout/item_custom_layout_switch_0", R.layout.item_custom_layout_switch);
      sKeys.put("layout/item_expand_child_layout_0", R.layout.item_expand_child_layout);
      sKeys.put("layout/item_expand_group_layout_0", R.layout.item_expand_group_layout);
      sKeys.put("layout/item_expandable_lv0_0", R.layout.item_expandable_lv0);
      sKeys.put("layout/item_expandable_lv1_0", R.layout.item_expandable_lv1);
      sKeys.put("layout/item_group_member_0", R.layout.item_group_member);
      sKeys.put("layout/item_group_user_applys_0", R.layout.item_group_user_applys);
      sKeys.put("layout/item_histroy_address_0", R.layout.item_histroy_address);
      sKeys.put("layout/item_id_key_user_phone_0", R.layout.item_id_key_user_phone);
      sKeys.put("layout/item_msg_tool_0", R.layout.item_msg_tool);
      sKeys.put("layout/item_mult_menu_lv0_0", R.layout.item_mult_menu_lv0);
      sKeys.put("layout/item_mult_menu_lv1_0", R.layout.item_mult_menu_lv1);
      sKeys.put("layout/item_pending_message_layout_0", R.layout.item_pending_message_layout);
      sKeys.put("layout/item_personal_business_0", R.layout.item_personal_business);
      sKeys.put("layout/item_personal_common_0", R.layout.item_personal_common);
      sKeys.put("layout/item_personal_jurisdiction_sub_0", R.layout.item_personal_jurisdiction_sub);
      sKeys.put("layout/item_personal_school_0", R.layout.item_personal_school);
      sKeys.put("layout/item_personal_school_search_0", R.layout.item_personal_school_search);
      sKeys.put("layout/item_personal_school_search_footer_0", R.layout.item_personal_school_search_footer);
      sKeys.put("layout/item_photo_album_0", R.layout.item_photo_album);
      sKeys.put("layout/item_search_chatlog_0", R.layout.item_search_chatlog);
      sKeys.put("layout/item_user_0", R.layout.item_user);
      sKeys.put("layout/item_user_card_address_0", R.layout.item_user_card_address);
      sKeys.put("layout/item_user_card_base_0", R.layout.item_user_card_base);
      // The last of 89 keys, matching the 89 entries of INTERNAL_LAYOUT_ID_LOOKUP. A tag missing
      // here would make getLayoutId return 0 even if getDataBinder could still bind that view.
      sKeys.put("layout/layout_recyclerview_base_0", R.layout.layout_recyclerview_base);
    }
  }
}
