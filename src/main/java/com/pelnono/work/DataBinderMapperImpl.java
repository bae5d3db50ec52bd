/*
 * Turns an inflated root view and a layout resource id into the matching binding object for each
 * of this module's 47 layouts, and answers the reverse lookups that the androidx binding runtime
 * asks of each module. A layout id is first narrowed to a small local number through one table. A
 * switch on that number then checks the root view's tag string before building the binding. A
 * second table maps the same tag strings back to layout ids, and a third maps binding-variable ids
 * to their names. All three tables are static and filled once when their classes load, so every
 * instance shares them and the methods need no call order.
 */
package com.pelnono.work;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.work.databinding.AcitivityPropertyManageScopeBindingImpl;
import com.pelnono.work.databinding.ActivityAddStaffMenuBindingImpl;
import com.pelnono.work.databinding.ActivityBindMobileBindingImpl;
import com.pelnono.work.databinding.ActivityBusniessManageBindingImpl;
import com.pelnono.work.databinding.ActivityCancellationServiceBindingImpl;
import com.pelnono.work.databinding.ActivityCommonListBindingImpl;
import com.pelnono.work.databinding.ActivityDetailApplyUserBindingImpl;
import com.pelnono.work.databinding.ActivityEnterpriseCardBindingImpl;
import com.pelnono.work.databinding.ActivityEnterpriseDepartmentAddBindingImpl;
import com.pelnono.work.databinding.ActivityEnterpriseDepartmentBindingImpl;
import com.pelnono.work.databinding.ActivityEnterpriseJoinBindingImpl;
import com.pelnono.work.databinding.ActivityEnterpriseModelStaffHideBindingImpl;
import com.pelnono.work.databinding.ActivityEnterpriseSelectBaseBindingImpl;
import com.pelnono.work.databinding.ActivityExternalAddByhandBindingImpl;
import com.pelnono.work.databinding.ActivityExternalContactsManageBindingImpl;
import com.pelnono.work.databinding.ActivityExternalListBindingImpl;
import com.pelnono.work.databinding.ActivityExternalManageBindingImpl;
import com.pelnono.work.databinding.ActivityExternalRouterBindingImpl;
import com.pelnono.work.databinding.ActivityFolderOperateBindingImpl;
import com.pelnono.work.databinding.ActivityZenreZoManagerScopeBindingImpl;
import com.pelnono.work.databinding.ActivityZenrezoTransferHomeBindingImpl;
import com.pelnono.work.databinding.ActivityGroupManageSetBindingImpl;
import com.pelnono.work.databinding.ActivityIndustryChooseBindingImpl;
import com.pelnono.work.databinding.ActivityListAndBottomBarBindingImpl;
import com.pelnono.work.databinding.ActivityMainAccountInfoBindingImpl;
import com.pelnono.work.databinding.ActivityManagerPrivilegeScopeBindingImpl;
import com.pelnono.work.databinding.ActivityManagerPrivilegeScopeExternalBindingImpl;
import com.pelnono.work.databinding.ActivityPrivateSpaceLoginBindingImpl;
import com.pelnono.work.databinding.ActivityRecycleBinBindingImpl;
import com.pelnono.work.databinding.ActivitySearchBindingImpl;
import com.pelnono.work.databinding.ActivitySelectSuperiorDepBindingImpl;
import com.pelnono.work.databinding.ActivityShareDetailBindingImpl;
import com.pelnono.work.databinding.ActivityShareLogDetailBindingImpl;
import com.pelnono.work.databinding.ActivityShareVerifyCodeBindingImpl;
import com.pelnono.work.databinding.ActivitySmartDeviceManageScopeBindingImpl;
import com.pelnono.work.databinding.ActivityWelcomeCreateBindingImpl;
import com.pelnono.work.databinding.ActivityWelcomeJoinBindingImpl;
import com.pelnono.work.databinding.ActivityWorkMutiModifyUserInfoBindingImpl;
import com.pelnono.work.databinding.ActivityWorkbenchBindingImpl;
import com.pelnono.work.databinding.ItemChatBusinessStyleBindingImpl;
import com.pelnono.work.databinding.ItemChatExternalStyleBindingImpl;
import com.pelnono.work.databinding.ItemChatHomeWorkSubmitStyleBindingImpl;
import com.pelnono.work.databinding.ItemCommonCellViewBindingImpl;
import com.pelnono.work.databinding.ItemMutiCameraQueueBindingImpl;
import com.pelnono.work.databinding.ItemTitleViewBindingImpl;
import com.pelnono.work.databinding.LayoutCustomHomeWorkShareQrBindingImpl;
import com.pelnono.work.databinding.LayoutHomeWorkCameraTopCustomBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads only the static tables, so any number of instances
 * behave alike and cost nothing to create. Adding a layout takes four edits that must agree: a new
 * constant, a put in the static block, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local layout numbers run from 1 to 47 with no gaps and no repeats. Starting at 1 matters
   * because SparseIntArray.get returns 0 for a key it does not hold. Keeping 0 free lets
   * getDataBinder read 0 as "not one of this module's layouts". A new layout needs a number not
   * already used here, or two cases would collide in the switch.
   */
  private static final int LAYOUT_ACITIVITYPROPERTYMANAGESCOPE = 1;

  private static final int LAYOUT_ACTIVITYADDSTAFFMENU = 2;

  private static final int LAYOUT_ACTIVITYBINDMOBILE = 3;

  private static final int LAYOUT_ACTIVITYBUSNIESSMANAGE = 4;

  private static final int LAYOUT_ACTIVITYCANCELLATIONSERVICE = 5;

  private static final int LAYOUT_ACTIVITYCOMMONLIST = 6;

  private static final int LAYOUT_ACTIVITYDETAILAPPLYUSER = 7;

  private static final int LAYOUT_ACTIVITYENTERPRISECARD = 8;

  private static final int LAYOUT_ACTIVITYENTERPRISEDEPARTMENT = 9;

  private static final int LAYOUT_ACTIVITYENTERPRISEDEPARTMENTADD = 10;

  private static final int LAYOUT_ACTIVITYENTERPRISEJOIN = 11;

  private static final int LAYOUT_ACTIVITYENTERPRISEMODELSTAFFHIDE = 12;

  private static final int LAYOUT_ACTIVITYENTERPRISESELECTBASE = 13;

  private static final int LAYOUT_ACTIVITYEXTERNALADDBYHAND = 14;

  private static final int LAYOUT_ACTIVITYEXTERNALCONTACTSMANAGE = 15;

  private static final int LAYOUT_ACTIVITYEXTERNALLIST = 16;

  private static final int LAYOUT_ACTIVITYEXTERNALMANAGE = 17;

  private static final int LAYOUT_ACTIVITYEXTERNALROUTER = 18;

  private static final int LAYOUT_ACTIVITYFOLDEROPERATE = 19;

  /**
   * This constant and the next keep names that differ from the layouts they are paired with. Only
   * their numbers count. The static block pairs 20 with R.layout.activity_gou_drive_manager_scope
   * and 21 with R.layout.activity_zenrezo_transfer_home. The switch then pairs 20 with
   * ActivityZenreZoManagerScopeBindingImpl and 21 with ActivityZenrezoTransferHomeBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYGOUDRIVEMANAGERSCOPE = 20;

  private static final int LAYOUT_ACTIVITYGOUDRIVETRANSFERHOME = 21;

  private static final int LAYOUT_ACTIVITYGROUPMANAGESET = 22;

  private static final int LAYOUT_ACTIVITYINDUSTRYCHOOSE = 23;

  private static final int LAYOUT_ACTIVITYLISTANDBOTTOMBAR = 24;

  private static final int LAYOUT_ACTIVITYMAINACCOUNTINFO = 25;

  private static final int LAYOUT_ACTIVITYMANAGERPRIVILEGESCOPE = 26;

  private static final int LAYOUT_ACTIVITYMANAGERPRIVILEGESCOPEEXTERNAL = 27;

  private static final int LAYOUT_ACTIVITYPRIVATESPACELOGIN = 28;

  private static final int LAYOUT_ACTIVITYRECYCLEBIN = 29;

  private static final int LAYOUT_ACTIVITYSEARCH = 30;

  private static final int LAYOUT_ACTIVITYSELECTSUPERIORDEP = 31;

  private static final int LAYOUT_ACTIVITYSHAREDETAIL = 32;

  private static final int LAYOUT_ACTIVITYSHARELOGDETAIL = 33;

  private static final int LAYOUT_ACTIVITYSHAREVERIFYCODE = 34;

  private static final int LAYOUT_ACTIVITYSMARTDEVICEMANAGESCOPE = 35;

  private static final int LAYOUT_ACTIVITYWELCOMECREATE = 36;

  private static final int LAYOUT_ACTIVITYWELCOMEJOIN = 37;

  private static final int LAYOUT_ACTIVITYWORKMUTIMODIFYUSERINFO = 38;

  private static final int LAYOUT_ACTIVITYWORKBENCH = 39;

  /**
   * Numbers 40 to 47 belong to the layouts whose names start with item_ or layout_. They go
   * through the same lookup and tag check as the activity_ layouts, and nothing in this class
   * treats them differently.
   */
  private static final int LAYOUT_ITEMCHATBUSINESSSTYLE = 40;

  private static final int LAYOUT_ITEMCHATEXTERNALSTYLE = 41;

  private static final int LAYOUT_ITEMCHATHOMEWORKSUBMITSTYLE = 42;

  private static final int LAYOUT_ITEMCOMMONCELLVIEW = 43;

  private static final int LAYOUT_ITEMMUTICAMERAQUEUE = 44;

  private static final int LAYOUT_ITEMTITLEVIEW = 45;

  private static final int LAYOUT_LAYOUTCUSTOMHOMEWORKSHAREQR = 46;

  private static final int LAYOUT_LAYOUTHOMEWORKCAMERATOPCUSTOM = 47;

  /**
   * Maps a platform R.layout id to the local number above. The initial capacity of 47 equals the
   * number of puts in the static block below, so the array is sized for its full contents from the
   * start. SparseIntArray stores int keys without boxing and finds them by binary search over its
   * sorted keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // This block runs once, when the class is initialised, before any of its methods can be
    // called, so getDataBinder never sees a partly filled table. Each R.layout value must appear
    // only once, because a second put with the same key replaces the first. After this block,
    // get(R.layout.acitivity_property_manage_scope) yields 1, while any id not listed yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acitivity_property_manage_scope, LAYOUT_ACITIVITYPROPERTYMANAGESCOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_staff_menu, LAYOUT_ACTIVITYADDSTAFFMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_mobile, LAYOUT_ACTIVITYBINDMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_busniess_manage, LAYOUT_ACTIVITYBUSNIESSMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancellation_service, LAYOUT_ACTIVITYCANCELLATIONSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_list, LAYOUT_ACTIVITYCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_apply_user, LAYOUT_ACTIVITYDETAILAPPLYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enterprise_card, LAYOUT_ACTIVITYENTERPRISECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enterprise_department, LAYOUT_ACTIVITYENTERPRISEDEPARTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enterprise_department_add, LAYOUT_ACTIVITYENTERPRISEDEPARTMENTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enterprise_join, LAYOUT_ACTIVITYENTERPRISEJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enterprise_model_staff_hide, LAYOUT_ACTIVITYENTERPRISEMODELSTAFFHIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enterprise_select_base, LAYOUT_ACTIVITYENTERPRISESELECTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_external_add_byhand, LAYOUT_ACTIVITYEXTERNALADDBYHAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_external_contacts_manage, LAYOUT_ACTIVITYEXTERNALCONTACTSMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_external_list, LAYOUT_ACTIVITYEXTERNALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_external_manage, LAYOUT_ACTIVITYEXTERNALMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_external_router, LAYOUT_ACTIVITYEXTERNALROUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_folder_operate, LAYOUT_ACTIVITYFOLDEROPERATE);
    // This entry and the next are where the layout names do not share a stem with their constants.
    // Renaming either layout file means changing this put, the tag string in the matching switch
    // case, and the key in InnerLayoutIdLookup together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gou_drive_manager_scope, LAYOUT_ACTIVITYGOUDRIVEMANAGERSCOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zenrezo_transfer_home, LAYOUT_ACTIVITYGOUDRIVETRANSFERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_manage_set, LAYOUT_ACTIVITYGROUPMANAGESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_industry_choose, LAYOUT_ACTIVITYINDUSTRYCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_and_bottom_bar, LAYOUT_ACTIVITYLISTANDBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_account_info, LAYOUT_ACTIVITYMAINACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manager_privilege_scope, LAYOUT_ACTIVITYMANAGERPRIVILEGESCOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manager_privilege_scope_external, LAYOUT_ACTIVITYMANAGERPRIVILEGESCOPEEXTERNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private_space_login, LAYOUT_ACTIVITYPRIVATESPACELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycle_bin, LAYOUT_ACTIVITYRECYCLEBIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_superior_dep, LAYOUT_ACTIVITYSELECTSUPERIORDEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_detail, LAYOUT_ACTIVITYSHAREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_log_detail, LAYOUT_ACTIVITYSHARELOGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_verify_code, LAYOUT_ACTIVITYSHAREVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_device_manage_scope, LAYOUT_ACTIVITYSMARTDEVICEMANAGESCOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_create, LAYOUT_ACTIVITYWELCOMECREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_join, LAYOUT_ACTIVITYWELCOMEJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_muti_modify_user_info, LAYOUT_ACTIVITYWORKMUTIMODIFYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_workbench, LAYOUT_ACTIVITYWORKBENCH);
    // The remaining eight entries are the item_ and layout_ layouts, numbered 40 to 47 in the same
    // order as their constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_business_style, LAYOUT_ITEMCHATBUSINESSSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_external_style, LAYOUT_ITEMCHATEXTERNALSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_home_work_submit_style, LAYOUT_ITEMCHATHOMEWORKSUBMITSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_cell_view, LAYOUT_ITEMCOMMONCELLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_muti_camera_queue, LAYOUT_ITEMMUTICAMERAQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_view, LAYOUT_ITEMTITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_home_work_share_qr, LAYOUT_LAYOUTCUSTOMHOMEWORKSHAREQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_work_camera_top_custom, LAYOUT_LAYOUTHOMEWORKCAMERATOPCUSTOM);
  }

  /**
   * Returns a fresh list of the binder mappers for the other modules and libraries this module
   * builds on. A layout or tag this class does not know (getDataBinder returning null, getLayoutId
   * returning 0) can then be tried against them by the runtime. Each call creates new mapper
   * objects; nothing here caches the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 23 equals the number of adds that follow, so the list never grows while it
    // is being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(23);
    // The first entry is the androidx base-adapters mapper. The rest are other modules'
    // DataBinderMapperImpl classes, each built with a no-argument constructor, and they appear in
    // the list in the order they are added.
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
    result.add(new com.pelnono.imbase.DataBinderMapperImpl());
    result.add(new com.pelnono.imdb.DataBinderMapperImpl());
    result.add(new com.pelnono.lib_template.DataBinderMapperImpl());
    result.add(new com.pelnono.location.DataBinderMapperImpl());
    result.add(new com.pelnono.media.DataBinderMapperImpl());
    result.add(new com.pelnono.pay.DataBinderMapperImpl());
    result.add(new com.pelnono.thirdlib.DataBinderMapperImpl());
    result.add(new com.pelnono.user.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new org.altbeacon.beacon.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. A layoutId missing from
   * INTERNAL_LAYOUT_ID_LOOKUP returns null without reading the view, leaving that layout to
   * another mapper. A known id requires the view's tag to match that layout's tag string. Worked
   * case: R.layout.activity_search maps to 30, the view's tag must be "layout/activity_search_0",
   * and the result is a new ActivitySearchBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The "> 0" test depends on the local numbers starting at 1, since a layout id missing from
    // the table comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The view is dereferenced only after the id is known to be this module's, so a null view
      // throws NullPointerException here for a known layout. For an unknown layout, the method
      // simply returns null.
      final Object tag = view.getTag();
      // The tag is the only evidence that the view was really inflated from the layout named by
      // layoutId. A known layout whose root has no tag therefore fails at once with a
      // RuntimeException instead of producing a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: the layout name with "layout/" in front and "_0" after,
      // the same strings stored in InnerLayoutIdLookup. Any other non-null tag throws
      // IllegalArgumentException naming the layout and the tag received. No case falls through,
      // because every branch either returns or throws.
      switch(localizedLayoutId) {
        // Worked case: R.layout.acitivity_property_manage_scope gives 1. A root tagged
        // "layout/acitivity_property_manage_scope_0" yields an
        // AcitivityPropertyManageScopeBindingImpl built from the same component and view. A root
        // tagged "layout/activity_search_0" throws here instead of being sent to the search case,
        // because the case is picked by layoutId and not by the tag.
        case  LAYOUT_ACITIVITYPROPERTYMANAGESCOPE: {
          // The literal is the receiver of equals, so a tag that is not a String simply compares
          // false and reaches the throw, with no ClassCastException.
          if ("layout/acitivity_property_manage_scope_0".equals(tag)) {
            return new AcitivityPropertyManageScopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acitivity_property_manage_scope is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDSTAFFMENU: {
          if ("layout/activity_add_staff_menu_0".equals(tag)) {
            return new ActivityAddStaffMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_staff_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDMOBILE: {
          if ("layout/activity_bind_mobile_0".equals(tag)) {
            return new ActivityBindMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUSNIESSMANAGE: {
          if ("layout/activity_busniess_manage_0".equals(tag)) {
            return new ActivityBusniessManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_busniess_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELLATIONSERVICE: {
          if ("layout/activity_cancellation_service_0".equals(tag)) {
            return new ActivityCancellationServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancellation_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONLIST: {
          if ("layout/activity_common_list_0".equals(tag)) {
            return new ActivityCommonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILAPPLYUSER: {
          if ("layout/activity_detail_apply_user_0".equals(tag)) {
            return new ActivityDetailApplyUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_apply_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTERPRISECARD: {
          if ("layout/activity_enterprise_card_0".equals(tag)) {
            return new ActivityEnterpriseCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enterprise_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTERPRISEDEPARTMENT: {
          if ("layout/activity_enterprise_department_0".equals(tag)) {
            return new ActivityEnterpriseDepartmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enterprise_department is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTERPRISEDEPARTMENTADD: {
          if ("layout/activity_enterprise_department_add_0".equals(tag)) {
            return new ActivityEnterpriseDepartmentAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enterprise_department_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTERPRISEJOIN: {
          if ("layout/activity_enterprise_join_0".equals(tag)) {
            return new ActivityEnterpriseJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enterprise_join is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTERPRISEMODELSTAFFHIDE: {
          if ("layout/activity_enterprise_model_staff_hide_0".equals(tag)) {
            return new ActivityEnterpriseModelStaffHideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enterprise_model_staff_hide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTERPRISESELECTBASE: {
          if ("layout/activity_enterprise_select_base_0".equals(tag)) {
            return new ActivityEnterpriseSelectBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enterprise_select_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTERNALADDBYHAND: {
          if ("layout/activity_external_add_byhand_0".equals(tag)) {
            return new ActivityExternalAddByhandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_external_add_byhand is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTERNALCONTACTSMANAGE: {
          if ("layout/activity_external_contacts_manage_0".equals(tag)) {
            return new ActivityExternalContactsManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_external_contacts_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTERNALLIST: {
          if ("layout/activity_external_list_0".equals(tag)) {
            return new ActivityExternalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_external_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTERNALMANAGE: {
          if ("layout/activity_external_manage_0".equals(tag)) {
            return new ActivityExternalManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_external_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTERNALROUTER: {
          if ("layout/activity_external_router_0".equals(tag)) {
            return new ActivityExternalRouterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_external_router is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLDEROPERATE: {
          if ("layout/activity_folder_operate_0".equals(tag)) {
            return new ActivityFolderOperateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_folder_operate is invalid. Received: " + tag);
        }
        // Under local number 20, the tag checked is the gou_drive layout name, while the binding
        // built is ActivityZenreZoManagerScopeBindingImpl. The error message names the same layout
        // as the tag.
        case  LAYOUT_ACTIVITYGOUDRIVEMANAGERSCOPE: {
          if ("layout/activity_gou_drive_manager_scope_0".equals(tag)) {
            return new ActivityZenreZoManagerScopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gou_drive_manager_scope is invalid. Received: " + tag);
        }
        // Under local number 21, the constant's name, the tag and the binding class are matched
        // only through the number 21 and the tag string, not through their names.
        case  LAYOUT_ACTIVITYGOUDRIVETRANSFERHOME: {
          if ("layout/activity_zenrezo_transfer_home_0".equals(tag)) {
            return new ActivityZenrezoTransferHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zenrezo_transfer_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMANAGESET: {
          if ("layout/activity_group_manage_set_0".equals(tag)) {
            return new ActivityGroupManageSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_manage_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINDUSTRYCHOOSE: {
          if ("layout/activity_industry_choose_0".equals(tag)) {
            return new ActivityIndustryChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_industry_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTANDBOTTOMBAR: {
          if ("layout/activity_list_and_bottom_bar_0".equals(tag)) {
            return new ActivityListAndBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_and_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINACCOUNTINFO: {
          if ("layout/activity_main_account_info_0".equals(tag)) {
            return new ActivityMainAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGERPRIVILEGESCOPE: {
          if ("layout/activity_manager_privilege_scope_0".equals(tag)) {
            return new ActivityManagerPrivilegeScopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manager_privilege_scope is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGERPRIVILEGESCOPEEXTERNAL: {
          if ("layout/activity_manager_privilege_scope_external_0".equals(tag)) {
            return new ActivityManagerPrivilegeScopeExternalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manager_privilege_scope_external is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVATESPACELOGIN: {
          if ("layout/activity_private_space_login_0".equals(tag)) {
            return new ActivityPrivateSpaceLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_private_space_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLEBIN: {
          if ("layout/activity_recycle_bin_0".equals(tag)) {
            return new ActivityRecycleBinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycle_bin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSUPERIORDEP: {
          if ("layout/activity_select_superior_dep_0".equals(tag)) {
            return new ActivitySelectSuperiorDepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_superior_dep is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREDETAIL: {
          if ("layout/activity_share_detail_0".equals(tag)) {
            return new ActivityShareDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARELOGDETAIL: {
          if ("layout/activity_share_log_detail_0".equals(tag)) {
            return new ActivityShareLogDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_log_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREVERIFYCODE: {
          if ("layout/activity_share_verify_code_0".equals(tag)) {
            return new ActivityShareVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_verify_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTDEVICEMANAGESCOPE: {
          if ("layout/activity_smart_device_manage_scope_0".equals(tag)) {
            return new ActivitySmartDeviceManageScopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_device_manage_scope is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOMECREATE: {
          if ("layout/activity_welcome_create_0".equals(tag)) {
            return new ActivityWelcomeCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOMEJOIN: {
          if ("layout/activity_welcome_join_0".equals(tag)) {
            return new ActivityWelcomeJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_join is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKMUTIMODIFYUSERINFO: {
          if ("layout/activity_work_muti_modify_user_info_0".equals(tag)) {
            return new ActivityWorkMutiModifyUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_muti_modify_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKBENCH: {
          if ("layout/activity_workbench_0".equals(tag)) {
            return new ActivityWorkbenchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_workbench is invalid. Received: " + tag);
        }
        // Item layouts are bound in exactly the same way as the activity_ layouts. Nothing in this
        // class caches bindings, so each call with the same view builds a new binding object.
        case  LAYOUT_ITEMCHATBUSINESSSTYLE: {
          if ("layout/item_chat_business_style_0".equals(tag)) {
            return new ItemChatBusinessStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_business_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATEXTERNALSTYLE: {
          if ("layout/item_chat_external_style_0".equals(tag)) {
            return new ItemChatExternalStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_external_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATHOMEWORKSUBMITSTYLE: {
          if ("layout/item_chat_home_work_submit_style_0".equals(tag)) {
            return new ItemChatHomeWorkSubmitStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_home_work_submit_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONCELLVIEW: {
          if ("layout/item_common_cell_view_0".equals(tag)) {
            return new ItemCommonCellViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_cell_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUTICAMERAQUEUE: {
          if ("layout/item_muti_camera_queue_0".equals(tag)) {
            return new ItemMutiCameraQueueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_muti_camera_queue is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLEVIEW: {
          if ("layout/item_title_view_0".equals(tag)) {
            return new ItemTitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMHOMEWORKSHAREQR: {
          if ("layout/layout_custom_home_work_share_qr_0".equals(tag)) {
            return new LayoutCustomHomeWorkShareQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_home_work_share_qr is invalid. Received: " + tag);
        }
        // This is the last of the 47 cases, one for each local number. A new layout needs its own
        // case here, or its lookup number would match nothing and the switch would fall through to
        // return null.
        case  LAYOUT_LAYOUTHOMEWORKCAMERATOPCUSTOM: {
          if ("layout/layout_home_work_camera_top_custom_0".equals(tag)) {
            return new LayoutHomeWorkCameraTopCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_work_camera_top_custom is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since every local number from 1 to 47 has a case that
    // returns or throws. Null here tells the caller that this module does not own the layout.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a root view's tag string to its R.layout id. A
   * null tag or an unknown tag gives 0. Worked case: "layout/activity_workbench_0" gives
   * R.layout.activity_workbench, while "layout/activity_workbench_1" gives 0, because only "_0"
   * tags are stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map lookup means a null tag never causes InnerLayoutIdLookup to be
    // loaded. The result would be 0 either way, since the map has no null key.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initialiser, so the 47-entry map is
    // built only if this method is actually called.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before the Integer is used as an int. Unboxing a missing entry
    // would throw NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name for a local id, or null for an id outside 0 to 8, because
   * SparseArray.get gives null for a missing key. Worked case: 7 gives "viewModel" and 9 gives
   * null. The first call loads InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Variant for layouts whose top level holds several root views. A null or empty array returns
   * null before views[0] is read, which would otherwise throw. Only the first view's tag is
   * inspected, and a null tag on a known layout throws just as it does in the single-view form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view continues past it to
      // the return of null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Holds the binding-variable names. As a nested static class, it is initialised only on first
   * use of sKeys, so its table is built only when convertBrIdToString is first called. The ids 0
   * to 8 are dense, matching the capacity of 9.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is "_all". The names under ids 1 to 8 are in alphabetical order, so the ids follow
      // the order of the names.
      sKeys.put(0, "_all");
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
   * Maps each tag string to its R.layout id for getLayoutId. Its keys must stay identical to the
   * tag strings in the getDataBinder switch, and its values must stay identical to the keys in
   * INTERNAL_LAYOUT_ID_LOOKUP. Otherwise a tag could resolve to an id that getDataBinder rejects
   * or does not know.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Because each key here is the same string the switch demands for that layout,
      // getDataBinder(component, view, getLayoutId(tag)) always finds a matching tag for any tag
      // stored in this map. For example, "layout/acitivity_property_manage_scope_0" resolves to
      // R.layout.acitivity_property_manage_scope, which maps to local number 1, and case 1 accepts
      // that same tag.
      sKeys.put("layout/acitivity_property_manage_scope_0", R.layout.acitivity_property_manage_scope);
      sKeys.put("layout/activity_add_staff_menu_0", R.layout.activity_add_staff_menu);
      sKeys.put("layout/activity_bind_mobile_0", R.layout.activity_bind_mobile);
      sKeys.put("layout/activity_busniess_manage_0", R.layout.activity_busniess_manage);
      sKeys.put("layout/activity_cancellation_service_0", R.layout.activity_cancellation_service);
      sKeys.put("layout/activity_common_list_0", R.layout.activity_common_list);
      sKeys.put("layout/activity_detail_apply_user_0", R.layout.activity_detail_apply_user);
      sKeys.put("layout/activity_enterprise_card_0", R.layout.activity_enterprise_card);
      sKeys.put("layout/activity_enterprise_department_0", R.layout.activity_enterprise_department);
      sKeys.put("layout/activity_enterprise_department_add_0", R.layout.activity_enterprise_department_add);
      sKeys.put("layout/activity_enterprise_join_0", R.layout.activity_enterprise_join);
      sKeys.put("layout/activity_enterprise_model_staff_hide_0", R.layout.activity_enterprise_model_staff_hide);
      sKeys.put("layout/activity_enterprise_select_base_0", R.layout.activity_enterprise_select_base);
      sKeys.put("layout/activity_external_add_byhand_0", R.layout.activity_external_add_byhand);
      sKeys.put("layout/activity_external_contacts_manage_0", R.layout.activity_external_contacts_manage);
      sKeys.put("layout/activity_external_list_0", R.layout.activity_external_list);
      sKeys.put("layout/activity_external_manage_0", R.layout.activity_external_manage);
      sKeys.put("layout/activity_external_router_0", R.layout.activity_external_router);
      sKeys.put("layout/activity_folder_operate_0", R.layout.activity_folder_operate);
      // This key and the next are the tag strings that cases 20 and 21 compare against, so any
      // rename has to change both places.
      sKeys.put("layout/activity_gou_drive_manager_scope_0", R.layout.activity_gou_drive_manager_scope);
      sKeys.put("layout/activity_zenrezo_transfer_home_0", R.layout.activity_zenrezo_transfer_home);
      sKeys.put("layout/activity_group_manage_set_0", R.layout.activity_group_manage_set);
      sKeys.put("layout/activity_industry_choose_0", R.layout.activity_industry_choose);
      sKeys.put("layout/activity_list_and_bottom_bar_0", R.layout.activity_list_and_bottom_bar);
      sKeys.put("layout/activity_main_account_info_0", R.layout.activity_main_account_info);
      sKeys.put("layout/activity_manager_privilege_scope_0", R.layout.activity_manager_privilege_scope);
      sKeys.put("layout/activity_manager_privilege_scope_external_0", R.layout.activity_manager_privilege_scope_external);
      sKeys.put("layout/activity_private_space_login_0", R.layout.activity_private_space_login);
      sKeys.put("layout/activity_recycle_bin_0", R.layout.activity_recycle_bin);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_select_superior_dep_0", R.layout.activity_select_superior_dep);
      sKeys.put("layout/activity_share_detail_0", R.layout.activity_share_detail);
      sKeys.put("layout/activity_share_log_detail_0", R.layout.activity_share_log_detail);
      sKeys.put("layout/activity_share_verify_code_0", R.layout.activity_share_verify_code);
      sKeys.put("layout/activity_smart_device_manage_scope_0", R.layout.activity_smart_device_manage_scope);
      sKeys.put("layout/activity_welcome_create_0", R.layout.activity_welcome_create);
      sKeys.put("layout/activity_welcome_join_0", R.layout.activity_welcome_join);
      sKeys.put("layout/activity_work_muti_modify_user_info_0", R.layout.activity_work_muti_modify_user_info);
      sKeys.put("layout/activity_workbench_0", R.layout.activity_workbench);
      sKeys.put("layout/item_chat_business_style_0", R.layout.item_chat_business_style);
      sKeys.put("layout/item_chat_external_style_0", R.layout.item_chat_external_style);
      sKeys.put("layout/item_chat_home_work_submit_style_0", R.layout.item_chat_home_work_submit_style);
      sKeys.put("layout/item_common_cell_view_0", R.layout.item_common_cell_view);
      sKeys.put("layout/item_muti_camera_queue_0", R.layout.item_muti_camera_queue);
      sKeys.put("layout/item_title_view_0", R.layout.item_title_view);
      sKeys.put("layout/layout_custom_home_work_share_qr_0", R.layout.layout_custom_home_work_share_qr);
      // The 47th entry completes a one-to-one match with the 47 puts into
      // INTERNAL_LAYOUT_ID_LOOKUP, both listed in the same layout order.
      sKeys.put("layout/layout_home_work_camera_top_custom_0", R.layout.layout_home_work_camera_top_custom);
    }
  }
}
