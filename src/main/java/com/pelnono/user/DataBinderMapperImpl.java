/*
 * Maps this module's data-bound layouts to their binding classes so that views can be bound by
 * layout resource id or by the tag string stored on a layout's root view. A layout resource id is
 * first turned into a small private number through a lookup table, and a switch on that number
 * checks the root view's tag and constructs the matching binding. A second table turns a tag
 * string back into a layout resource id, and a third turns a numeric binding-variable id into its
 * name. The mapper also returns the mappers of the modules and libraries it depends on, so that
 * the data binding runtime can ask them about layouts this module does not own.
 */
package com.pelnono.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.user.databinding.ActivityAboutBindingImpl;
import com.pelnono.user.databinding.ActivityAccountAuthorizationBindingImpl;
import com.pelnono.user.databinding.ActivityAccountChangeBindingImpl;
import com.pelnono.user.databinding.ActivityAcctCancAgreementBindingImpl;
import com.pelnono.user.databinding.ActivityAgreementBindingImpl;
import com.pelnono.user.databinding.ActivityAuxiliaryAuthenticationBindingImpl;
import com.pelnono.user.databinding.ActivityBirthBindingImpl;
import com.pelnono.user.databinding.ActivityCancellationGuideBindingImpl;
import com.pelnono.user.databinding.ActivityCancellationResultBindingImpl;
import com.pelnono.user.databinding.ActivityCertificationBindingImpl;
import com.pelnono.user.databinding.ActivityCollectionInfoBindingImpl;
import com.pelnono.user.databinding.ActivityCommonIdentifyBindingImpl;
import com.pelnono.user.databinding.ActivityComplaintAndFeedbackBindingImpl;
import com.pelnono.user.databinding.ActivityComplaintSteponeBindingImpl;
import com.pelnono.user.databinding.ActivityDetailCollectionInfoBindingImpl;
import com.pelnono.user.databinding.ActivityDetialUserBindingImpl;
import com.pelnono.user.databinding.ActivityEditTagBindingImpl;
import com.pelnono.user.databinding.ActivityEnterpriseJoinResultBindingImpl;
import com.pelnono.user.databinding.ActivityFaceAuthenticationWaitBindingImpl;
import com.pelnono.user.databinding.ActivityFaceConfirmBindingImpl;
import com.pelnono.user.databinding.ActivityFeedBackBindingImpl;
import com.pelnono.user.databinding.ActivityFeedbackDetailBindingImpl;
import com.pelnono.user.databinding.ActivityGeneralSettingsBindingImpl;
import com.pelnono.user.databinding.ActivityHomeTabSettingBindingImpl;
import com.pelnono.user.databinding.ActivityLoginFriendVerifyBindingImpl;
import com.pelnono.user.databinding.ActivityLoginPicVerifyBindingImpl;
import com.pelnono.user.databinding.ActivityMenuBindingImpl;
import com.pelnono.user.databinding.ActivityModifyDeviceNameBindingImpl;
import com.pelnono.user.databinding.ActivityNewDeviceLoginConfirmBindingImpl;
import com.pelnono.user.databinding.ActivityPcLoginCheckBindingImpl;
import com.pelnono.user.databinding.ActivityPersonalCityBindingImpl;
import com.pelnono.user.databinding.ActivityPersonalQrCodeBindingImpl;
import com.pelnono.user.databinding.ActivityPersonalVirtualAvatarBindingImpl;
import com.pelnono.user.databinding.ActivityPersonalVirtualNickBindingImpl;
import com.pelnono.user.databinding.ActivityQrcodeResultBindingImpl;
import com.pelnono.user.databinding.ActivityRegisterBindingImpl;
import com.pelnono.user.databinding.ActivityRegisterInfoBindingImpl;
import com.pelnono.user.databinding.ActivitySearchBindingImpl;
import com.pelnono.user.databinding.ActivitySetSecurityPswBindingImpl;
import com.pelnono.user.databinding.ActivitySettingAccountBindingImpl;
import com.pelnono.user.databinding.ActivitySettingsBindingImpl;
import com.pelnono.user.databinding.ActivityShowSelectCollectionInfoBindingImpl;
import com.pelnono.user.databinding.ActivitySimplePersonBindingImpl;
import com.pelnono.user.databinding.ActivitySystemPermissionDetailBindingImpl;
import com.pelnono.user.databinding.ActivitySystemPermissionManageBindingImpl;
import com.pelnono.user.databinding.IncludeUserInfoHeaderBindingImpl;
import com.pelnono.user.databinding.ItemHomeNavigationGridBindingImpl;
import com.pelnono.user.databinding.LayoutCancellationAgreementBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper; holds no instance state, and every table it
 * reads is static and filled once during class initialization, so any number of instances share
 * the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Private layout numbers run from 1 to 48 with no gaps; none is 0, because 0 is what the lookup
   * array returns for an absent key and getDataBinder treats 0 as "not one of this module's
   * layouts".
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTAUTHORIZATION = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTCHANGE = 3;

  private static final int LAYOUT_ACTIVITYACCTCANCAGREEMENT = 4;

  private static final int LAYOUT_ACTIVITYAGREEMENT = 5;

  private static final int LAYOUT_ACTIVITYAUXILIARYAUTHENTICATION = 6;

  private static final int LAYOUT_ACTIVITYBIRTH = 7;

  private static final int LAYOUT_ACTIVITYCANCELLATIONGUIDE = 8;

  private static final int LAYOUT_ACTIVITYCANCELLATIONRESULT = 9;

  private static final int LAYOUT_ACTIVITYCERTIFICATION = 10;

  private static final int LAYOUT_ACTIVITYCOLLECTIONINFO = 11;

  private static final int LAYOUT_ACTIVITYCOMMONIDENTIFY = 12;

  private static final int LAYOUT_ACTIVITYCOMPLAINTANDFEEDBACK = 13;

  private static final int LAYOUT_ACTIVITYCOMPLAINTSTEPONE = 14;

  private static final int LAYOUT_ACTIVITYDETAILCOLLECTIONINFO = 15;

  /**
   * The spelling of this constant follows the layout resource name activity_detial_user, and it
   * must stay in step with the tag string and binding class that use the same spelling.
   */
  private static final int LAYOUT_ACTIVITYDETIALUSER = 16;

  private static final int LAYOUT_ACTIVITYEDITTAG = 17;

  private static final int LAYOUT_ACTIVITYENTERPRISEJOINRESULT = 18;

  private static final int LAYOUT_ACTIVITYFACEAUTHENTICATIONWAIT = 19;

  private static final int LAYOUT_ACTIVITYFACECONFIRM = 20;

  /**
   * This constant joins "FEED" and "BACK", while the layout resource is activity_feed_back, so the
   * constant name cannot be rebuilt from the resource name by removing underscores alone.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 21;

  private static final int LAYOUT_ACTIVITYFEEDBACKDETAIL = 22;

  private static final int LAYOUT_ACTIVITYGENERALSETTINGS = 23;

  private static final int LAYOUT_ACTIVITYHOMETABSETTING = 24;

  private static final int LAYOUT_ACTIVITYLOGINFRIENDVERIFY = 25;

  private static final int LAYOUT_ACTIVITYLOGINPICVERIFY = 26;

  private static final int LAYOUT_ACTIVITYMENU = 27;

  private static final int LAYOUT_ACTIVITYMODIFYDEVICENAME = 28;

  private static final int LAYOUT_ACTIVITYNEWDEVICELOGINCONFIRM = 29;

  private static final int LAYOUT_ACTIVITYPCLOGINCHECK = 30;

  private static final int LAYOUT_ACTIVITYPERSONALCITY = 31;

  private static final int LAYOUT_ACTIVITYPERSONALQRCODE = 32;

  private static final int LAYOUT_ACTIVITYPERSONALVIRTUALAVATAR = 33;

  private static final int LAYOUT_ACTIVITYPERSONALVIRTUALNICK = 34;

  private static final int LAYOUT_ACTIVITYQRCODERESULT = 35;

  private static final int LAYOUT_ACTIVITYREGISTER = 36;

  private static final int LAYOUT_ACTIVITYREGISTERINFO = 37;

  private static final int LAYOUT_ACTIVITYSEARCH = 38;

  private static final int LAYOUT_ACTIVITYSETSECURITYPSW = 39;

  private static final int LAYOUT_ACTIVITYSETTINGACCOUNT = 40;

  private static final int LAYOUT_ACTIVITYSETTINGS = 41;

  private static final int LAYOUT_ACTIVITYSHOWSELECTCOLLECTIONINFO = 42;

  private static final int LAYOUT_ACTIVITYSIMPLEPERSON = 43;

  private static final int LAYOUT_ACTIVITYSYSTEMPERMISSIONDETAIL = 44;

  private static final int LAYOUT_ACTIVITYSYSTEMPERMISSIONMANAGE = 45;

  /**
   * Numbers 46 to 48 belong to layouts whose names do not start with activity_, and they are
   * dispatched in exactly the same way as the activity layouts.
   */
  private static final int LAYOUT_INCLUDEUSERINFOHEADER = 46;

  private static final int LAYOUT_ITEMHOMENAVIGATIONGRID = 47;

  /**
   * This is the highest private number, and it equals the initial capacity of
   * INTERNAL_LAYOUT_ID_LOOKUP and of layoutNameToId; adding a layout means adding a constant, a
   * lookup entry, a switch case and a tag entry together.
   */
  private static final int LAYOUT_LAYOUTCANCELLATIONAGREEMENT = 48;

  /**
   * Keys are layout resource ids from R.layout and values are the private numbers above; an
   * initial capacity of 48 fits every entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Each put links one resource id to one private number, and getDataBinder depends on every
    // case in its switch having a matching entry here, since a layout missing from this table
    // falls through to a null result and never reaches its case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_authorization, LAYOUT_ACTIVITYACCOUNTAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_change, LAYOUT_ACTIVITYACCOUNTCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_acct_canc_agreement, LAYOUT_ACTIVITYACCTCANCAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auxiliary_authentication, LAYOUT_ACTIVITYAUXILIARYAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_birth, LAYOUT_ACTIVITYBIRTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancellation_guide, LAYOUT_ACTIVITYCANCELLATIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancellation_result, LAYOUT_ACTIVITYCANCELLATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_certification, LAYOUT_ACTIVITYCERTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection_info, LAYOUT_ACTIVITYCOLLECTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_identify, LAYOUT_ACTIVITYCOMMONIDENTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint_and_feedback, LAYOUT_ACTIVITYCOMPLAINTANDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint_stepone, LAYOUT_ACTIVITYCOMPLAINTSTEPONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_collection_info, LAYOUT_ACTIVITYDETAILCOLLECTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detial_user, LAYOUT_ACTIVITYDETIALUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_tag, LAYOUT_ACTIVITYEDITTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enterprise_join_result, LAYOUT_ACTIVITYENTERPRISEJOINRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_authentication_wait, LAYOUT_ACTIVITYFACEAUTHENTICATIONWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_confirm, LAYOUT_ACTIVITYFACECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_detail, LAYOUT_ACTIVITYFEEDBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_general_settings, LAYOUT_ACTIVITYGENERALSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_tab_setting, LAYOUT_ACTIVITYHOMETABSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_friend_verify, LAYOUT_ACTIVITYLOGINFRIENDVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_pic_verify, LAYOUT_ACTIVITYLOGINPICVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu, LAYOUT_ACTIVITYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_device_name, LAYOUT_ACTIVITYMODIFYDEVICENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_device_login_confirm, LAYOUT_ACTIVITYNEWDEVICELOGINCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pc_login_check, LAYOUT_ACTIVITYPCLOGINCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_city, LAYOUT_ACTIVITYPERSONALCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_qr_code, LAYOUT_ACTIVITYPERSONALQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_virtual_avatar, LAYOUT_ACTIVITYPERSONALVIRTUALAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_virtual_nick, LAYOUT_ACTIVITYPERSONALVIRTUALNICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_result, LAYOUT_ACTIVITYQRCODERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_info, LAYOUT_ACTIVITYREGISTERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_security_psw, LAYOUT_ACTIVITYSETSECURITYPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_account, LAYOUT_ACTIVITYSETTINGACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_select_collection_info, LAYOUT_ACTIVITYSHOWSELECTCOLLECTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simple_person, LAYOUT_ACTIVITYSIMPLEPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_permission_detail, LAYOUT_ACTIVITYSYSTEMPERMISSIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_permission_manage, LAYOUT_ACTIVITYSYSTEMPERMISSIONMANAGE);
    // The include and item layouts are registered like the others, so a binding for them is
    // created by the same tag check as any activity layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_user_info_header, LAYOUT_INCLUDEUSERINFOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_navigation_grid, LAYOUT_ITEMHOMENAVIGATIONGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cancellation_agreement, LAYOUT_LAYOUTCANCELLATIONAGREEMENT);
  }

  /**
   * Lists the mappers of the other modules and libraries this module depends on, so that the data
   * binding runtime can also ask them about layout ids and tags that this class does not
   * recognize.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 15 equals the number of add calls below, so the list is filled
    // without growing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    // The first entry comes from the data binding library's own base adapters package; the rest
    // are the mappers of other modules and of a collection-adapter library, each constructed fresh
    // on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelnono.audit.DataBinderMapperImpl());
    result.add(new com.pelnono.base.DataBinderMapperImpl());
    result.add(new com.pelnono.bspatch.DataBinderMapperImpl());
    result.add(new com.pelnono.captcha.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_transfer.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_uniapp.DataBinderMapperImpl());
    result.add(new com.pelnono.hugou.DataBinderMapperImpl());
    result.add(new com.pelnono.imdb.DataBinderMapperImpl());
    result.add(new com.pelnono.lib_template.DataBinderMapperImpl());
    result.add(new com.pelnono.location.DataBinderMapperImpl());
    result.add(new com.pelnono.media.DataBinderMapperImpl());
    result.add(new com.pelnono.thirdlib.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Creates the binding for a single root view: the layout id is turned into a private number, the
   * view's tag is required to be present, and the tag must equal the one expected tag string for
   * that layout. For example, layoutId R.layout.activity_about maps to 1, and a tag of
   * "layout/activity_about_0" yields a new ActivityAboutBindingImpl, while any other tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so any layout id that belongs to
    // another module or is unknown comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are handled here; for 0 the method skips the tag check entirely and
    // returns null, even if the view has no tag.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so views from
      // other modules' layouts are never inspected here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag on a known layout is treated as an error rather than a miss, so the caller
        // gets an exception instead of a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control never falls from one case
      // into the next and reaches the final return only when no case matches.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The expected tag string is the receiver of equals, which gives a plain false for any
          // tag that is not an equal String, for example a tag that is an Integer or a different
          // layout's name.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // A tag that does not match is reported with its actual value in the message, which
          // shows which layout's view was passed with which layout id.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        // Each later case repeats the same pattern for its own layout: compare the tag with the
        // single expected string, construct that layout's binding class with the component and
        // view, or throw an IllegalArgumentException naming the layout.
        case  LAYOUT_ACTIVITYACCOUNTAUTHORIZATION: {
          if ("layout/activity_account_authorization_0".equals(tag)) {
            return new ActivityAccountAuthorizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_authorization is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTCHANGE: {
          if ("layout/activity_account_change_0".equals(tag)) {
            return new ActivityAccountChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_change is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCTCANCAGREEMENT: {
          if ("layout/activity_acct_canc_agreement_0".equals(tag)) {
            return new ActivityAcctCancAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_acct_canc_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAGREEMENT: {
          if ("layout/activity_agreement_0".equals(tag)) {
            return new ActivityAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUXILIARYAUTHENTICATION: {
          if ("layout/activity_auxiliary_authentication_0".equals(tag)) {
            return new ActivityAuxiliaryAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auxiliary_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIRTH: {
          if ("layout/activity_birth_0".equals(tag)) {
            return new ActivityBirthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_birth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELLATIONGUIDE: {
          if ("layout/activity_cancellation_guide_0".equals(tag)) {
            return new ActivityCancellationGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancellation_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELLATIONRESULT: {
          if ("layout/activity_cancellation_result_0".equals(tag)) {
            return new ActivityCancellationResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancellation_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCERTIFICATION: {
          if ("layout/activity_certification_0".equals(tag)) {
            return new ActivityCertificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_certification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTIONINFO: {
          if ("layout/activity_collection_info_0".equals(tag)) {
            return new ActivityCollectionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONIDENTIFY: {
          if ("layout/activity_common_identify_0".equals(tag)) {
            return new ActivityCommonIdentifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_identify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLAINTANDFEEDBACK: {
          if ("layout/activity_complaint_and_feedback_0".equals(tag)) {
            return new ActivityComplaintAndFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint_and_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLAINTSTEPONE: {
          if ("layout/activity_complaint_stepone_0".equals(tag)) {
            return new ActivityComplaintSteponeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint_stepone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILCOLLECTIONINFO: {
          if ("layout/activity_detail_collection_info_0".equals(tag)) {
            return new ActivityDetailCollectionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_collection_info is invalid. Received: " + tag);
        }
        // The tag string and binding class keep the detial spelling of the layout name, and they
        // must match the entries in INTERNAL_LAYOUT_ID_LOOKUP and layoutNameToId letter for
        // letter.
        case  LAYOUT_ACTIVITYDETIALUSER: {
          if ("layout/activity_detial_user_0".equals(tag)) {
            return new ActivityDetialUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detial_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITTAG: {
          if ("layout/activity_edit_tag_0".equals(tag)) {
            return new ActivityEditTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTERPRISEJOINRESULT: {
          if ("layout/activity_enterprise_join_result_0".equals(tag)) {
            return new ActivityEnterpriseJoinResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enterprise_join_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACEAUTHENTICATIONWAIT: {
          if ("layout/activity_face_authentication_wait_0".equals(tag)) {
            return new ActivityFaceAuthenticationWaitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_authentication_wait is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACECONFIRM: {
          if ("layout/activity_face_confirm_0".equals(tag)) {
            return new ActivityFaceConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_confirm is invalid. Received: " + tag);
        }
        // The tag uses the resource name activity_feed_back while the binding class is
        // ActivityFeedBackBindingImpl; changing either spelling without the other breaks this
        // case.
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKDETAIL: {
          if ("layout/activity_feedback_detail_0".equals(tag)) {
            return new ActivityFeedbackDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERALSETTINGS: {
          if ("layout/activity_general_settings_0".equals(tag)) {
            return new ActivityGeneralSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_general_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMETABSETTING: {
          if ("layout/activity_home_tab_setting_0".equals(tag)) {
            return new ActivityHomeTabSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_tab_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINFRIENDVERIFY: {
          if ("layout/activity_login_friend_verify_0".equals(tag)) {
            return new ActivityLoginFriendVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_friend_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPICVERIFY: {
          if ("layout/activity_login_pic_verify_0".equals(tag)) {
            return new ActivityLoginPicVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_pic_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENU: {
          if ("layout/activity_menu_0".equals(tag)) {
            return new ActivityMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYDEVICENAME: {
          if ("layout/activity_modify_device_name_0".equals(tag)) {
            return new ActivityModifyDeviceNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_device_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWDEVICELOGINCONFIRM: {
          if ("layout/activity_new_device_login_confirm_0".equals(tag)) {
            return new ActivityNewDeviceLoginConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_device_login_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPCLOGINCHECK: {
          if ("layout/activity_pc_login_check_0".equals(tag)) {
            return new ActivityPcLoginCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pc_login_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALCITY: {
          if ("layout/activity_personal_city_0".equals(tag)) {
            return new ActivityPersonalCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALQRCODE: {
          if ("layout/activity_personal_qr_code_0".equals(tag)) {
            return new ActivityPersonalQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALVIRTUALAVATAR: {
          if ("layout/activity_personal_virtual_avatar_0".equals(tag)) {
            return new ActivityPersonalVirtualAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_virtual_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALVIRTUALNICK: {
          if ("layout/activity_personal_virtual_nick_0".equals(tag)) {
            return new ActivityPersonalVirtualNickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_virtual_nick is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODERESULT: {
          if ("layout/activity_qrcode_result_0".equals(tag)) {
            return new ActivityQrcodeResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERINFO: {
          if ("layout/activity_register_info_0".equals(tag)) {
            return new ActivityRegisterInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETSECURITYPSW: {
          if ("layout/activity_set_security_psw_0".equals(tag)) {
            return new ActivitySetSecurityPswBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_security_psw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGACCOUNT: {
          if ("layout/activity_setting_account_0".equals(tag)) {
            return new ActivitySettingAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWSELECTCOLLECTIONINFO: {
          if ("layout/activity_show_select_collection_info_0".equals(tag)) {
            return new ActivityShowSelectCollectionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_select_collection_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMPLEPERSON: {
          if ("layout/activity_simple_person_0".equals(tag)) {
            return new ActivitySimplePersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simple_person is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMPERMISSIONDETAIL: {
          if ("layout/activity_system_permission_detail_0".equals(tag)) {
            return new ActivitySystemPermissionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_permission_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMPERMISSIONMANAGE: {
          if ("layout/activity_system_permission_manage_0".equals(tag)) {
            return new ActivitySystemPermissionManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_permission_manage is invalid. Received: " + tag);
        }
        // The include layout's root view is bound with its own binding class here, in the same way
        // as a full activity layout, once its tag matches.
        case  LAYOUT_INCLUDEUSERINFOHEADER: {
          if ("layout/include_user_info_header_0".equals(tag)) {
            return new IncludeUserInfoHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_user_info_header is invalid. Received: " + tag);
        }
        // An item layout such as this one is bound through the same path each time one of its
        // views is passed in, and each call constructs a new binding object for that view.
        case  LAYOUT_ITEMHOMENAVIGATIONGRID: {
          if ("layout/item_home_navigation_grid_0".equals(tag)) {
            return new ItemHomeNavigationGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_navigation_grid is invalid. Received: " + tag);
        }
        // This is the last case; a private number with no case here would skip the switch and
        // return null even though the tag was checked.
        case  LAYOUT_LAYOUTCANCELLATIONAGREEMENT: {
          if ("layout/layout_cancellation_agreement_0".equals(tag)) {
            return new LayoutCancellationAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cancellation_agreement is invalid. Received: " + tag);
        }
      }
    }
    // A null result tells the caller that this mapper does not handle the layout, which lets the
    // data binding runtime move on to other mappers, such as those from collectDependencies.
    return null;
  }

  /**
   * Variant for layouts whose binding covers several root views; only the first view's tag is
   * checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from being
    // read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup and the positive check work exactly as in the single-view method, so an unknown
    // layout id yields null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] carries the tag that is checked, and a null element at index 0 would fail on
      // getTag before the tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a known layout with an untagged first view throws instead
        // of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every layout in this module the method reaches the final
      // return null once the tag is present.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a root view's tag string into a layout resource id, for example "layout/activity_menu_0"
   * into R.layout.activity_menu, and returns 0 for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is touched, so that HashMap.get is never called
    // with null.
    if (tag == null) {
      return 0;
    }
    // The first call here triggers initialization of LayoutNameHolder and fills its map once.
    Integer tmpVal = LayoutNameHolder.layoutNameToId.get(tag);
    // Unboxing happens only after the null check, so an unknown tag returns 0 rather than throwing
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding-variable id, for example 4 gives "viewModel"; an id not in the
   * table gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so the null is passed straight to the caller
    // without a default.
    String tmpVal = BrIdNameHolder.brIdToName.get(localId);
    return tmpVal;
  }

  /**
   * Holder class whose static table is built only when convertBrIdToString first reads it, because
   * the JVM initializes a nested class on first use and runs that initialization once.
   */
  private static class BrIdNameHolder {
    /**
     * The capacity of 6 matches the six ids from 0 to 5 put below.
     */
    static final SparseArray<String> brIdToName = new SparseArray<String>(6);

    static {
      // Id 0 is registered under "_all", and ids 1 to 5 follow with the names of single binding
      // variables.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "adapter");
      brIdToName.put(2, "item");
      brIdToName.put(3, "startWord");
      brIdToName.put(4, "viewModel");
      brIdToName.put(5, "word");
    }
  }

  /**
   * Holder class for the tag-to-layout map, built once on the first getLayoutId call that reaches
   * the map rather than when the outer class loads.
   */
  private static class LayoutNameHolder {
    /**
     * Its capacity of 48 matches the number of layouts; because HashMap resizes when it passes
     * three quarters of its capacity, filling all 48 entries still makes it grow once.
     */
    static final HashMap<String, Integer> layoutNameToId = new HashMap<String, Integer>(48);

    static {
      // Each key is the exact tag string that getDataBinder compares against for the same layout,
      // so the two places must change together; for example "layout/activity_about_0" here and in
      // the LAYOUT_ACTIVITYABOUT case both refer to R.layout.activity_about.
      layoutNameToId.put("layout/activity_about_0", com.pelnono.user.R.layout.activity_about);
      layoutNameToId.put("layout/activity_account_authorization_0", com.pelnono.user.R.layout.activity_account_authorization);
      layoutNameToId.put("layout/activity_account_change_0", com.pelnono.user.R.layout.activity_account_change);
      layoutNameToId.put("layout/activity_acct_canc_agreement_0", com.pelnono.user.R.layout.activity_acct_canc_agreement);
      layoutNameToId.put("layout/activity_agreement_0", com.pelnono.user.R.layout.activity_agreement);
      layoutNameToId.put("layout/activity_auxiliary_authentication_0", com.pelnono.user.R.layout.activity_auxiliary_authentication);
      layoutNameToId.put("layout/activity_birth_0", com.pelnono.user.R.layout.activity_birth);
      layoutNameToId.put("layout/activity_cancellation_guide_0", com.pelnono.user.R.layout.activity_cancellation_guide);
      layoutNameToId.put("layout/activity_cancellation_result_0", com.pelnono.user.R.layout.activity_cancellation_result);
      layoutNameToId.put("layout/activity_certification_0", com.pelnono.user.R.layout.activity_certification);
      layoutNameToId.put("layout/activity_collection_info_0", com.pelnono.user.R.layout.activity_collection_info);
      layoutNameToId.put("layout/activity_common_identify_0", com.pelnono.user.R.layout.activity_common_identify);
      layoutNameToId.put("layout/activity_complaint_and_feedback_0", com.pelnono.user.R.layout.activity_complaint_and_feedback);
      layoutNameToId.put("layout/activity_complaint_stepone_0", com.pelnono.user.R.layout.activity_complaint_stepone);
      layoutNameToId.put("layout/activity_detail_collection_info_0", com.pelnono.user.R.layout.activity_detail_collection_info);
      layoutNameToId.put("layout/activity_detial_user_0", com.pelnono.user.R.layout.activity_detial_user);
      layoutNameToId.put("layout/activity_edit_tag_0", com.pelnono.user.R.layout.activity_edit_tag);
      layoutNameToId.put("layout/activity_enterprise_join_result_0", com.pelnono.user.R.layout.activity_enterprise_join_result);
      layoutNameToId.put("layout/activity_face_authentication_wait_0", com.pelnono.user.R.layout.activity_face_authentication_wait);
      layoutNameToId.put("layout/activity_face_confirm_0", com.pelnono.user.R.layout.activity_face_confirm);
      layoutNameToId.put("layout/activity_feed_back_0", com.pelnono.user.R.layout.activity_feed_back);
      layoutNameToId.put("layout/activity_feedback_detail_0", com.pelnono.user.R.layout.activity_feedback_detail);
      layoutNameToId.put("layout/activity_general_settings_0", com.pelnono.user.R.layout.activity_general_settings);
      layoutNameToId.put("layout/activity_home_tab_setting_0", com.pelnono.user.R.layout.activity_home_tab_setting);
      layoutNameToId.put("layout/activity_login_friend_verify_0", com.pelnono.user.R.layout.activity_login_friend_verify);
      layoutNameToId.put("layout/activity_login_pic_verify_0", com.pelnono.user.R.layout.activity_login_pic_verify);
      layoutNameToId.put("layout/activity_menu_0", com.pelnono.user.R.layout.activity_menu);
      layoutNameToId.put("layout/activity_modify_device_name_0", com.pelnono.user.R.layout.activity_modify_device_name);
      layoutNameToId.put("layout/activity_new_device_login_confirm_0", com.pelnono.user.R.layout.activity_new_device_login_confirm);
      layoutNameToId.put("layout/activity_pc_login_check_0", com.pelnono.user.R.layout.activity_pc_login_check);
      layoutNameToId.put("layout/activity_personal_city_0", com.pelnono.user.R.layout.activity_personal_city);
      layoutNameToId.put("layout/activity_personal_qr_code_0", com.pelnono.user.R.layout.activity_personal_qr_code);
      layoutNameToId.put("layout/activity_personal_virtual_avatar_0", com.pelnono.user.R.layout.activity_personal_virtual_avatar);
      layoutNameToId.put("layout/activity_personal_virtual_nick_0", com.pelnono.user.R.layout.activity_personal_virtual_nick);
      layoutNameToId.put("layout/activity_qrcode_result_0", com.pelnono.user.R.layout.activity_qrcode_result);
      layoutNameToId.put("layout/activity_register_0", com.pelnono.user.R.layout.activity_register);
      layoutNameToId.put("layout/activity_register_info_0", com.pelnono.user.R.layout.activity_register_info);
      layoutNameToId.put("layout/activity_search_0", com.pelnono.user.R.layout.activity_search);
      layoutNameToId.put("layout/activity_set_security_psw_0", com.pelnono.user.R.layout.activity_set_security_psw);
      layoutNameToId.put("layout/activity_setting_account_0", com.pelnono.user.R.layout.activity_setting_account);
      layoutNameToId.put("layout/activity_settings_0", com.pelnono.user.R.layout.activity_settings);
      layoutNameToId.put("layout/activity_show_select_collection_info_0", com.pelnono.user.R.layout.activity_show_select_collection_info);
      layoutNameToId.put("layout/activity_simple_person_0", com.pelnono.user.R.layout.activity_simple_person);
      layoutNameToId.put("layout/activity_system_permission_detail_0", com.pelnono.user.R.layout.activity_system_permission_detail);
      layoutNameToId.put("layout/activity_system_permission_manage_0", com.pelnono.user.R.layout.activity_system_permission_manage);
      // The include and item layouts at the end of this map use the same tag form, the layout name
      // between "layout/" and "_0", as the activity layouts.
      layoutNameToId.put("layout/include_user_info_header_0", com.pelnono.user.R.layout.include_user_info_header);
      layoutNameToId.put("layout/item_home_navigation_grid_0", com.pelnono.user.R.layout.item_home_navigation_grid);
      layoutNameToId.put("layout/layout_cancellation_agreement_0", com.pelnono.user.R.layout.layout_cancellation_agreement);
    }
  }
}
