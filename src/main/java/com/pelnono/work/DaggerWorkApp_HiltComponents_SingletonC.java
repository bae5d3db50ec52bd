/*
 * Builds and wires the WorkApp dependency graph as a Hilt component tree. A singleton component
 * holds application-wide objects, and it hands out retained, activity, fragment, view-model, view
 * and service components whose builders carry references to their parents. Singleton and activity
 * objects come from SwitchingProvider classes that dispatch on an integer id, each wrapped in
 * DoubleCheck: the first get() builds the object, and later calls return that same instance.
 * Activities, fragments and the beacon service are filled by per-type inject methods that pull
 * shared objects from those cached providers, while adapters and helpers are made with new on each
 * call. Callers start at builder(), must supply an ApplicationContextModule before build(), and
 * then reach child components through the builder methods, passing the required Activity,
 * Fragment, Service or SavedStateHandle first.
 */
package com.pelnono.work;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.agreement.AgreementApiImpl;
import app.api.CallbackModule;
import app.api.CallbackModule_ProvideAgreementApiFactory;
import app.api.CallbackModule_ProvideSecurityFactory;
import app.api.CallbackModule_ProvideSettingApiFactory;
import app.beacon.BeaconSetup;
import app.beacon.BeaconSetup_ProvideBeaconManagerFactory;
import app.beacon.BeaconSetup_ProvideRegionFactory;
import app.belong.BelongPicker;
import app.callback.ActivityCallback;
import app.callback.CommunityOpenCallback;
import app.callback.ContextCallback;
import app.callback.DelayApplyCallback;
import app.callback.MessageSendCallback;
import app.callback.OwnerKeyCaseImpl;
import app.callback.RegisterCallback;
import app.callback.TitleCallback;
import app.device.callback.DeviceCallback;
import app.device.monitor.MonitorFactory;
import app.door.DelayCallbackModule;
import app.door.DelayCallbackModule_ProvideAddCommunityFactory;
import app.door.DelayCallbackModule_ProvideDelayApplyKeyValidityTimeFactory;
import app.door.DelayCallbackModule_ProvideInviteResidentFactory;
import app.door.DelayCallbackModule_ProvideOwnerAuthOrDetailFactory;
import app.door.DelayCallbackModule_ProvideOwnerZalraTecFactory;
import app.door.DelayCallbackModule_ProvideOwnerKeyCaseFactory;
import app.door.DelayCallbackModule_ProvidePropertyHomePageFactory;
import app.door.DelayCallbackModule_ProvideWorkOrderCommunityFactory;
import app.home.ChatCallbackModule;
import app.home.ChatCallbackModule_ProvideAudioHomePageFactory;
import app.home.ChatCallbackModule_ProvideDeviceMainHomeFactory;
import app.login.LoginHelperFactory;
import app.login.QuickLoginHelperFactory;
import app.login.QuickLoginModule;
import app.login.RelationshipListProvider;
import app.media.MediaFactory;
import app.moments.ContentModelFactory;
import app.service.BeaconServiceInjector;
import app.setting.SettingApiImpl;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.pelnono.adapter.SystemPermissionDetailAdapter;
import com.pelnono.agreement.ui.AgreementActivity;
import com.pelnono.agreement.ui.AgreementActivityMembersInjector;
import com.pelnono.audio.api.IAudioHomePage;
import com.pelnono.base.AppMembersInjector;
import com.pelnono.base.hilt.ConstantModule;
import com.pelnono.base.hilt.ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory;
import com.pelnono.base.hilt.ConstantModule_ProvideGson$lib_base_releaseFactory;
import com.pelnono.base.hilt.HttpManager;
import com.pelnono.base.hilt.NetworkModule;
import com.pelnono.base.hilt.NetworkModule_ProvideHttpLoggingInterceptor$lib_base_releaseFactory;
import com.pelnono.base.hilt.NetworkModule_ProvideInterceptor$lib_base_releaseFactory;
import com.pelnono.base.hilt.NetworkModule_ProvideOkHttpClient$lib_base_releaseFactory;
import com.pelnono.base.hilt.NetworkModule_ProvidePersistentCookieJar$lib_base_releaseFactory;
import com.pelnono.base.hilt.NetworkModule_ProvideRetrofit$lib_base_releaseFactory;
import com.pelnono.base.hilt.NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_releaseFactory;
import com.pelnono.base.model.GetUserInfo;
import com.pelnono.base.ui.ContainerActivity;
import com.pelnono.basemoments.adapter.ContactsSelectAdapter;
import com.pelnono.basemoments.adapter.DetailAdapter;
import com.pelnono.basemoments.adapter.DynamicAdapter;
import com.pelnono.basemoments.adapter.GalleryPreviewAdapter;
import com.pelnono.basemoments.adapter.MomentTypeAdapter;
import com.pelnono.basemoments.adapter.SessionMemberAdapter;
import com.pelnono.basemoments.adapter.UserPageAdapter;
import com.pelnono.basemoments.db.table.ContentModel;
import com.pelnono.basemoments.hilt.MomentsModule_ProvideContentModel$componet_moments_releaseFactory;
import com.pelnono.basemoments.ui.DetailActivity;
import com.pelnono.basemoments.ui.DetailActivityMembersInjector;
import com.pelnono.basemoments.ui.DynamicFragment;
import com.pelnono.basemoments.ui.DynamicFragmentMembersInjector;
import com.pelnono.basemoments.ui.EditLabelsActivity;
import com.pelnono.basemoments.ui.EditLabelsActivityMembersInjector;
import com.pelnono.basemoments.ui.EditRichTextActivity;
import com.pelnono.basemoments.ui.EditSessionActivity;
import com.pelnono.basemoments.ui.FloorCommentListActivity;
import com.pelnono.basemoments.ui.FloorCommentListActivityMembersInjector;
import com.pelnono.basemoments.ui.GalleryPreviewActivity;
import com.pelnono.basemoments.ui.GalleryPreviewActivityMembersInjector;
import com.pelnono.basemoments.ui.MomentPersonalPageActivity;
import com.pelnono.basemoments.ui.MomentSearchActivity;
import com.pelnono.basemoments.ui.MomentsPersonalPageFragment;
import com.pelnono.basemoments.ui.MomentsPersonalPageFragmentMembersInjector;
import com.pelnono.basemoments.ui.MomentsSearchFragment;
import com.pelnono.basemoments.ui.MomentsSearchFragmentMembersInjector;
import com.pelnono.basemoments.ui.MomentsSelectUserActivity;
import com.pelnono.basemoments.ui.MomentsSelectUserActivityMembersInjector;
import com.pelnono.basemoments.ui.MomentsSessionMembersActivity;
import com.pelnono.basemoments.ui.MomentsSessionMembersActivityMembersInjector;
import com.pelnono.basemoments.ui.PublishActivity;
import com.pelnono.basemoments.ui.PublishActivityMembersInjector;
import com.pelnono.basemoments.ui.SelectModuleActivity;
import com.pelnono.basemoments.ui.SelectModuleActivityMembersInjector;
import com.pelnono.basemoments.ui.SelectMomentTypeActivity;
import com.pelnono.basemoments.ui.SelectMomentTypeActivityMembersInjector;
import com.pelnono.basemoments.ui.SelectMomentsActivity;
import com.pelnono.basemoments.ui.SessionMemberFragment;
import com.pelnono.basemoments.ui.SessionMemberFragmentMembersInjector;
import com.pelnono.basemoments.ui.UserPageActivity;
import com.pelnono.basemoments.ui.UserPageActivityMembersInjector;
import com.pelnono.basemoments.ui.UserPageDetailActivity;
import com.pelnono.basemoments.ui.UserPageDetailActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.AccessRecordsDetailActivity;
import com.pelnono.componet_zalratec.activity.AccessRecordsDetailActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.AddRepairOrderActivity;
import com.pelnono.componet_zalratec.activity.AddRepairOrderActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.AddResidentActivity;
import com.pelnono.componet_zalratec.activity.BatchCreateHouseNumActivity;
import com.pelnono.componet_zalratec.activity.BatchCreateHouseNumActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.ChargePayTypeActivity;
import com.pelnono.componet_zalratec.activity.ChargePayTypeActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.ChargeVariableActivity;
import com.pelnono.componet_zalratec.activity.ChargeVariableActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.ChargeVariableListActivity;
import com.pelnono.componet_zalratec.activity.ChargeVariableListActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.CheckInMethodListActivity;
import com.pelnono.componet_zalratec.activity.CheckInMethodListActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.CheckInPointListActivity;
import com.pelnono.componet_zalratec.activity.CheckInPointListActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.CheckInPointManagerActivity;
import com.pelnono.componet_zalratec.activity.CheckInPointManagerActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.CheckInRecordActivity;
import com.pelnono.componet_zalratec.activity.CheckInRecordActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.CheckInRecordDetailActivity;
import com.pelnono.componet_zalratec.activity.CheckInRecordDetailActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.ChooseBillUnitListActivity;
import com.pelnono.componet_zalratec.activity.ChooseBillUnitListActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.ChooseCommunityActivity;
import com.pelnono.componet_zalratec.activity.ChooseCommunityActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.ChooseExistCommunityActivity;
import com.pelnono.componet_zalratec.activity.ChooseExistCommunityActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.ChooseHouseCellActivity;
import com.pelnono.componet_zalratec.activity.ChooseHouseCellActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.ChooseHouseNumActivity;
import com.pelnono.componet_zalratec.activity.ChooseHouseNumActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.ChooseManageBuildingActivity;
import com.pelnono.componet_zalratec.activity.ChooseManageBuildingActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.ChooseManageCommunityActivity;
import com.pelnono.componet_zalratec.activity.ChooseManageCommunityActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.CommunityAccessManagerActivity;
import com.pelnono.componet_zalratec.activity.CommunityAccessManagerActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.CommunityKeyCaseActivity;
import com.pelnono.componet_zalratec.activity.CommunityKeyManageActivity;
import com.pelnono.componet_zalratec.activity.CommunityKeyManageActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.CommunityListActivity;
import com.pelnono.componet_zalratec.activity.CommunityListActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.CommunityStructureActivity;
import com.pelnono.componet_zalratec.activity.CommunityStructureActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.DelayApplyKeyExpiredActivity;
import com.pelnono.componet_zalratec.activity.DelayApplyKeyExpiredActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.DeviceListActivity;
import com.pelnono.componet_zalratec.activity.DeviceListActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.DeviceModelListActivity;
import com.pelnono.componet_zalratec.activity.DeviceModelListActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.DeviceNoticeListActivity;
import com.pelnono.componet_zalratec.activity.DeviceNoticeListActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.EditFormFormulaActivity;
import com.pelnono.componet_zalratec.activity.EditFormulaActivity;
import com.pelnono.componet_zalratec.activity.EditFormulaActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.ExpireZalraTecCardActivity;
import com.pelnono.componet_zalratec.activity.ExpireZalraTecCardActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.FaceGuardListActivity;
import com.pelnono.componet_zalratec.activity.FaceGuardListActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.FamilyRecordFaceListActivity;
import com.pelnono.componet_zalratec.activity.FamilyRecordFaceListActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.FormListActivity;
import com.pelnono.componet_zalratec.activity.FormListActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.FormulaListActivity;
import com.pelnono.componet_zalratec.activity.FormulaListActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.GroupCheckInMainActivity;
import com.pelnono.componet_zalratec.activity.GroupCheckInMainActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.GroupCheckInResultActivity;
import com.pelnono.componet_zalratec.activity.GroupCheckInResultActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.GuardViewTalkActivity;
import com.pelnono.componet_zalratec.activity.GuardViewTalkActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.LimitAccessMemberActivity;
import com.pelnono.componet_zalratec.activity.LimitAccessMemberActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.LimitSpecifyCardActivity;
import com.pelnono.componet_zalratec.activity.LimitSpecifyCardActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.MemberManageActivity;
import com.pelnono.componet_zalratec.activity.MemberManageActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.MutiUserCameraQueueActivity;
import com.pelnono.componet_zalratec.activity.MutiUserCameraQueueActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.NfcWriteCardActivity;
import com.pelnono.componet_zalratec.activity.NfcWriteCardActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.OperateLogActivity;
import com.pelnono.componet_zalratec.activity.OperateLogActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.PropertyCommunityListFragment;
import com.pelnono.componet_zalratec.activity.PropertyCommunityListFragment_MembersInjector;
import com.pelnono.componet_zalratec.activity.PropertyManagerActivity;
import com.pelnono.componet_zalratec.activity.PropertyManagerActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.PropertyOwnerManagerActivity;
import com.pelnono.componet_zalratec.activity.RemoteOpenDoorActivity;
import com.pelnono.componet_zalratec.activity.RemoteOpenDoorActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.ResidentAccessRecordActivity;
import com.pelnono.componet_zalratec.activity.ResidentAccessRecordActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.StaffAccessRecordActivity;
import com.pelnono.componet_zalratec.activity.StaffAccessRecordActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.StructureSetInLineActivity;
import com.pelnono.componet_zalratec.activity.StructureSetInLineActivity_MembersInjector;
import com.pelnono.componet_zalratec.activity.SwitchCommunityActivity;
import com.pelnono.componet_zalratec.activity.SwitchCommunityActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.SwitchDataManageCommunityActivity;
import com.pelnono.componet_zalratec.activity.SwitchDataManageCommunityActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.SystemVariableListActivity;
import com.pelnono.componet_zalratec.activity.SystemVariableListActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.VariableGroupListActivity;
import com.pelnono.componet_zalratec.activity.VariableGroupListActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.VideoIntercomSetActivity;
import com.pelnono.componet_zalratec.activity.VideoIntercomSetActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.VisitorMemberListActivity;
import com.pelnono.componet_zalratec.activity.VisitorRegisterListActivity;
import com.pelnono.componet_zalratec.activity.VisitorRegisterListActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.WorkOrderCommunityActivity;
import com.pelnono.componet_zalratec.activity.WorkOrderCommunityActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.WriteCardCompleteActivity;
import com.pelnono.componet_zalratec.activity.WriteCardCompleteActivityMembersInjector;
import com.pelnono.componet_zalratec.activity.base.BaseHouseNumActivity;
import com.pelnono.componet_zalratec.activity.base.BaseHouseNumMembersInjector;
import com.pelnono.componet_zalratec.activity.base.BaseResidentListActivity;
import com.pelnono.componet_zalratec.activity.base.BaseResidentListMembersInjector;
import com.pelnono.componet_zalratec.adapter.AccessMangeAdapter;
import com.pelnono.componet_zalratec.adapter.AccessRecordsDetailAdapter;
import com.pelnono.componet_zalratec.adapter.BillFormAdapter;
import com.pelnono.componet_zalratec.adapter.ChargeAmountAdapter;
import com.pelnono.componet_zalratec.adapter.ChargeMonthChangeAdapter;
import com.pelnono.componet_zalratec.adapter.ChargeVariableListAdapter;
import com.pelnono.componet_zalratec.adapter.CheckInPointAdapter;
import com.pelnono.componet_zalratec.adapter.CheckInRecordAdapter;
import com.pelnono.componet_zalratec.adapter.CheckInRecordDetailAdapter;
import com.pelnono.componet_zalratec.adapter.CheckPointMethodAdapter;
import com.pelnono.componet_zalratec.adapter.ChooseBillUnitAdapter;
import com.pelnono.componet_zalratec.adapter.ChooseCommunityAdapter;
import com.pelnono.componet_zalratec.adapter.ChooseHouseCellAdapter;
import com.pelnono.componet_zalratec.adapter.ChooseHouseNumAdapter;
import com.pelnono.componet_zalratec.adapter.ChooseManageBuildingAdapter;
import com.pelnono.componet_zalratec.adapter.ChooseManageCommunityAdapter;
import com.pelnono.componet_zalratec.adapter.CommunityAdapter;
import com.pelnono.componet_zalratec.adapter.CommunityExistAdapter;
import com.pelnono.componet_zalratec.adapter.CommunityKeyManageAdapter;
import com.pelnono.componet_zalratec.adapter.CommunityListAdapter;
import com.pelnono.componet_zalratec.adapter.CommunityStructureAdapter;
import com.pelnono.componet_zalratec.adapter.DelayApplyAdapter;
import com.pelnono.componet_zalratec.adapter.DeviceNoticeAdapter;
import com.pelnono.componet_zalratec.adapter.ZalraTecListAdapter;
import com.pelnono.componet_zalratec.adapter.ExpireZalraTecCardAdapter;
import com.pelnono.componet_zalratec.adapter.FaceGuardAdapter;
import com.pelnono.componet_zalratec.adapter.FamilyFaceAdapter;
import com.pelnono.componet_zalratec.adapter.FormulaListAdapter;
import com.pelnono.componet_zalratec.adapter.GroupCheckInResultAdapter;
import com.pelnono.componet_zalratec.adapter.GroupCheckRecordAdapter;
import com.pelnono.componet_zalratec.adapter.GuardViewTalkAdapter;
import com.pelnono.componet_zalratec.adapter.HouseChargeStateAdapter;
import com.pelnono.componet_zalratec.adapter.HouseNumAdapter;
import com.pelnono.componet_zalratec.adapter.LimitAccessMemberAdapter;
import com.pelnono.componet_zalratec.adapter.LimitSpecifyCardAdapter;
import com.pelnono.componet_zalratec.adapter.MemberManageAdapter;
import com.pelnono.componet_zalratec.adapter.MutiCameraShotAdapter;
import com.pelnono.componet_zalratec.adapter.NfcWriteCardAdapter;
import com.pelnono.componet_zalratec.adapter.OperateLogAdapter;
import com.pelnono.componet_zalratec.adapter.PeriodTimeChargeAdapter;
import com.pelnono.componet_zalratec.adapter.PropertyMangeAdapter;
import com.pelnono.componet_zalratec.adapter.RemoteOpenDoorAdapter;
import com.pelnono.componet_zalratec.adapter.RepairRelateInfoAdapter;
import com.pelnono.componet_zalratec.adapter.ResidentAccessRecordAdapter;
import com.pelnono.componet_zalratec.adapter.StaffAccessRecordAdapter;
import com.pelnono.componet_zalratec.adapter.SwitchDataManageCommunityAdapter;
import com.pelnono.componet_zalratec.adapter.SystemVariableAdapter;
import com.pelnono.componet_zalratec.adapter.TimeStepChargeAdapter;
import com.pelnono.componet_zalratec.adapter.VariableGroupAdapter;
import com.pelnono.componet_zalratec.adapter.VideoIntercomSetAdapter;
import com.pelnono.componet_zalratec.adapter.VisitorListAdapter;
import com.pelnono.componet_zalratec.adapter.VisitorMemberAdapter;
import com.pelnono.componet_zalratec.adapter.WorkOrderCommunityAdapter;
import com.pelnono.componet_zalratec.boothprint.SearchBlueAdapter;
import com.pelnono.componet_zalratec.boothprint.SearchBluetoothActivity;
import com.pelnono.componet_zalratec.boothprint.SearchBluetoothActivity_MembersInjector;
import com.pelnono.componet_zalratec.fragment.CommunityKeyCaseFragment;
import com.pelnono.componet_zalratec.fragment.CommunityKeyCaseFragmentMembersInjector;
import com.pelnono.componet_zalratec.service.IBeaConService;
import com.pelnono.device.activity.AddDeviceMainActivity;
import com.pelnono.device.activity.AddDeviceMainActivityMembersInjector;
import com.pelnono.device.activity.ChargePileDetailActivity;
import com.pelnono.device.activity.ChargePileDetailActivityMembersInjector;
import com.pelnono.device.activity.ChooseDeviceGroupActivity;
import com.pelnono.device.activity.ChooseDeviceGroupActivityMembersInjector;
import com.pelnono.device.activity.DeviceGroupManageActivity;
import com.pelnono.device.activity.DeviceGroupManageActivityMembersInjector;
import com.pelnono.device.activity.DeviceInstructActivity;
import com.pelnono.device.activity.DeviceInstructActivityMembersInjector;
import com.pelnono.device.activity.DeviceMainFragment;
import com.pelnono.device.activity.DeviceMainFragmentMembersInjector;
import com.pelnono.device.activity.DeviceStatusListActivity;
import com.pelnono.device.activity.DeviceStatusListActivityMembersInjector;
import com.pelnono.device.activity.EditAccessRuleTimeActivity;
import com.pelnono.device.activity.EditAccessRuleTimeActivityMembersInjector;
import com.pelnono.device.activity.EditSceneCardActivity;
import com.pelnono.device.activity.EditSceneCardActivityMembersInjector;
import com.pelnono.device.activity.LinkShortNumberActivity;
import com.pelnono.device.activity.LinkShortNumberActivityMembersInjector;
import com.pelnono.device.activity.SelectSceneAvatarActivity;
import com.pelnono.device.activity.SelectSceneAvatarActivityMembersInjector;
import com.pelnono.device.activity.SelectWiFiActivity;
import com.pelnono.device.activity.SelectWiFiActivityMembersInjector;
import com.pelnono.device.activity.WriteChargeCardActivity;
import com.pelnono.device.activity.WriteChargeCardActivityMembersInjector;
import com.pelnono.device.adapter.ChargeDetailPortAdapter;
import com.pelnono.device.adapter.ChooseDeviceGroupAdapter;
import com.pelnono.device.adapter.DeviceGroupManageAdapter;
import com.pelnono.device.adapter.DeviceGroupMenuAdapter;
import com.pelnono.device.adapter.DeviceModelAdapter;
import com.pelnono.device.adapter.DeviceTypeAdapter;
import com.pelnono.device.adapter.LinkShortNumberAdapter;
import com.pelnono.device.adapter.SceneFlowAdapter;
import com.pelnono.device.adapter.SceneGroupAdapter;
import com.pelnono.device.adapter.SearchDeviceTypeAdapter;
import com.pelnono.device.adapter.SelectSceneAvatarAdapter;
import com.pelnono.device.adapter.SelectWiFiAdapter;
import com.pelnono.device.adapter.WeekRepeatRuleAdapter;
import com.pelnono.device.adapter.WriteChargeAdapter;
import com.pelnono.device.hilt.MonitorModule_ProvideYHMonitors$componet_device_releaseFactory;
import com.pelnono.device.model.YHMonitors;
import com.pelnono.idkey.activity.IdKeyMainActivity;
import com.pelnono.idkey.activity.IdKeyMainActivityMembersInjector;
import com.pelnono.idkey.activity.RegisterForOtherActivity;
import com.pelnono.idkey.activity.RegisterForOtherActivityMembersInjector;
import com.pelnono.idkey.adapter.IdKeyUserFaceAdapter;
import com.pelnono.im.hilt.SocketModule;
import com.pelnono.im.hilt.SocketModule_ProvideNettyTcpClient$lib_socket_releaseFactory;
import com.pelnono.im.netty.NettyTcpClient;
import com.pelnono.imbase.adapter.ChatHistoryAlbumAdapter;
import com.pelnono.imbase.adapter.EducationClassAdapter;
import com.pelnono.imbase.adapter.EducationMajorAdapter;
import com.pelnono.imbase.adapter.MapSharingUserListAdapter;
import com.pelnono.imbase.adapter.itemView.MsgLogToolItemView;
import com.pelnono.imbase.adapter.itemView.RemarkPicAdapter;
import com.pelnono.imbase.adapter.itemView.TagAdapter;
import com.pelnono.imbase.internal_line.adapter.ChooseInternalLineAdapter;
import com.pelnono.imbase.internal_line.adapter.ChooseOutgoingIdentityAdapter;
import com.pelnono.imbase.internal_line.adapter.DialShortNumbAdapter;
import com.pelnono.imbase.internal_line.adapter.DialShortNumbRemindAdapter;
import com.pelnono.imbase.internal_line.adapter.FavoriteContactsAdapter;
import com.pelnono.imbase.internal_line.adapter.InternalLineListAdapter;
import com.pelnono.imbase.internal_line.adapter.ShortNumbExtListAdapter;
import com.pelnono.imbase.internal_line.adapter.ShortNumbListAdapter;
import com.pelnono.imbase.internal_line.ui.ChooseInternalLineActivity;
import com.pelnono.imbase.internal_line.ui.ChooseInternalLineAdapterInjector;
import com.pelnono.imbase.internal_line.ui.ChooseOutgoingIdentityActivity;
import com.pelnono.imbase.internal_line.ui.ChooseOutgoingIdentityAdapterInjector;
import com.pelnono.imbase.internal_line.ui.DialShortNumbActivity;
import com.pelnono.imbase.internal_line.ui.DialShortNumbAdapterInjector;
import com.pelnono.imbase.internal_line.ui.DialShortNumbRemindActivity;
import com.pelnono.imbase.internal_line.ui.DialShortNumbRemindAdapterInjector;
import com.pelnono.imbase.internal_line.ui.FavoriteContactsActivity;
import com.pelnono.imbase.internal_line.ui.FavoriteContactsAdapterInjector;
import com.pelnono.imbase.internal_line.ui.InternalLineListActivity;
import com.pelnono.imbase.internal_line.ui.InternalLineListAdapterInjector;
import com.pelnono.imbase.internal_line.ui.ShortNumbExtListActivity;
import com.pelnono.imbase.internal_line.ui.ShortNumbExtListAdapterInjector;
import com.pelnono.imbase.internal_line.ui.ShortNumbListActivity;
import com.pelnono.imbase.internal_line.ui.ShortNumbListAdapterInjector;
import com.pelnono.imbase.ui.activity.BaseHomeTabActivity;
import com.pelnono.imbase.ui.activity.BaseHomeTabActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.ChatActivity;
import com.pelnono.imbase.ui.activity.ChatActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.ChatHistoryAlbumActivity;
import com.pelnono.imbase.ui.activity.ChatHistoryAlbumActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.ChatSettingNewActivity;
import com.pelnono.imbase.ui.activity.DoorBellActivity;
import com.pelnono.imbase.ui.activity.DoorBellActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.EditEducationInfoActivity;
import com.pelnono.imbase.ui.activity.EditEducationInfoActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.MapShareLocationActivity;
import com.pelnono.imbase.ui.activity.MapShareLocationActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.ShowBigMediaActivity;
import com.pelnono.imbase.ui.activity.UnReadMsgActivity;
import com.pelnono.imbase.ui.activity.addressbook.UserCardRemarkNameActivity;
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity;
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.messagegroup.MessageGroupListActivity;
import com.pelnono.imbase.ui.activity.messagegroup.UserSessionListActivity;
import com.pelnono.imbase.ui.activity.remark.RemarkPicListActivity;
import com.pelnono.imbase.ui.activity.remark.RemarkPicListActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.remark.TagListActivity;
import com.pelnono.imbase.ui.activity.remark.TagListActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity;
import com.pelnono.imbase.ui.fragment.ChatLogFragment;
import com.pelnono.imbase.ui.fragment.ChatLogFragment_MembersInjector;
import com.pelnono.imdb.db.table.UserRelationshipTable;
import com.pelnono.media.adapter.AlbumBaseAdapter;
import com.pelnono.media.adapter.AlbumPickerAdapter;
import com.pelnono.media.adapter.AlbumPreviewAdapter;
import com.pelnono.media.adapter.GallerySimplePreviewAdapter;
import com.pelnono.media.hilt.AlbumSelectionConfig;
import com.pelnono.media.hilt.MediaModule_ProvideAlbumSelectionConfig$componet_media_releaseFactory;
import com.pelnono.media.hilt.MediaModule_ProvideMediaInfo$componet_media_releaseFactory;
import com.pelnono.media.model.MediaInfo;
import com.pelnono.media.ui.AlbumPickerActivity;
import com.pelnono.media.ui.AlbumPickerActivity_MembersInjector;
import com.pelnono.media.ui.AlbumPreviewActivity;
import com.pelnono.media.ui.AlbumPreviewActivity_MembersInjector;
import com.pelnono.media.ui.AlbumSelectedActivity;
import com.pelnono.media.ui.AlbumSelectedActivity_MembersInjector;
import com.pelnono.media.ui.GallerySimplePreviewActivity;
import com.pelnono.media.ui.GallerySimplePreviewActivity_MembersInjector;
import com.pelnono.media.ui.SeeAllVideoActivity;
import com.pelnono.media.ui.SeeAllVideoActivity_MembersInjector;
import com.pelnono.media.ui.SeeVideoActivity;
import com.pelnono.media.ui.SeeVideoActivity_MembersInjector;
import com.pelnono.media.ui.ShowBigMediaResourceActivity;
import com.pelnono.media.ui.ShowBigMediaResourceActivity_MembersInjector;
import com.pelnono.monitor.activity.ChooseLoginMonitorActivity;
import com.pelnono.monitor.activity.ChooseLoginMonitorActivityMembersInjector;
import com.pelnono.monitor.activity.EditTracePeopleActivity;
import com.pelnono.monitor.activity.FullScreenMonitorActivity;
import com.pelnono.monitor.activity.FullScreenMonitorActivityMembersInjector;
import com.pelnono.monitor.activity.FullScreenPlayBackActivity;
import com.pelnono.monitor.activity.FullScreenPlayBackActivityMembersInjector;
import com.pelnono.monitor.activity.HistoryTrackingNewUiActivity;
import com.pelnono.monitor.activity.HistoryTrackingNewUiActivityMembersInjector;
import com.pelnono.monitor.activity.MonitorRlvPageActivity;
import com.pelnono.monitor.activity.MonitorRlvPageActivityMembersInjector;
import com.pelnono.imbase.ui.activity.nvr.NvrCorrelationCheckActivity;
import com.pelnono.monitor.activity.PlayBackNewActivity;
import com.pelnono.monitor.activity.PlayBackNewActivityMembersInjector;
import com.pelnono.monitor.activity.SelectNvrChannelActivity;
import com.pelnono.monitor.activity.SelectNvrChannelActivityMembersInjector;
import com.pelnono.monitor.activity.StreamMediaListActivity;
import com.pelnono.monitor.activity.StreamMediaListActivityMembersInjector;
import com.pelnono.monitor.activity.TracePeopleListActivity;
import com.pelnono.monitor.activity.TracePeopleListActivityMembersInjector;
import com.pelnono.monitor.activity.TracePeoplePageListActivity;
import com.pelnono.monitor.activity.TracePeoplePageListActivityMembersInjector;
import com.pelnono.monitor.activity.TriggerAreaActivity;
import com.pelnono.monitor.activity.TriggerAreaActivityMembersInjector;
import com.pelnono.monitor.activity.VideoProcessAddActivity;
import com.pelnono.monitor.activity.VideoStorageAddActivity;
import com.pelnono.monitor.activity.VideoStorageListActivity;
import com.pelnono.monitor.activity.VideoStorageListActivityMembersInjector;
import com.pelnono.monitor.activity.VideoTimeExportActivity;
import com.pelnono.monitor.activity.VideoTimeExportActivityMembersInjector;
import com.pelnono.monitor.activity.WatchEquipListActivity;
import com.pelnono.monitor.activity.WatchEquipListActivityMembersInjector;
import com.pelnono.monitor.adapter.ChooseLoginMonitorAdapter;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;
import com.pelnono.monitor.adapter.PlayBackListAdapter;
import com.pelnono.monitor.adapter.SelectNvrChannelMultiAdapter;
import com.pelnono.monitor.adapter.StreamMediaListAdapter;
import com.pelnono.monitor.adapter.WatchEquipListMultiAdapter;
import com.pelnono.security.DeviceManageListActivity;
import com.pelnono.setting.AboutActivity;
import com.pelnono.setting.ComplaintAndFeedbackActivity;
import com.pelnono.setting.ComplaintListActivity;
import com.pelnono.setting.InfoCollectionActivity;
import com.pelnono.setting.InfoCollectionDetailActivity;
import com.pelnono.setting.InfoCollectionSelectShowActivity;
import com.pelnono.setting.SettingsActivity;
import com.pelnono.setting.SettingsActivityMembersInjector;
import com.pelnono.setting.SystemPermissionDetailActivity;
import com.pelnono.setting.SystemPermissionDetailActivityMembersInjector;
import com.pelnono.setting.SystemPermissionManageActivity;
import com.pelnono.setting.SystemPermissionManageActivityMembersInjector;
import com.pelnono.template.ui.CommonDetailActivity;
import com.pelnono.user.adapter.SystemPermissionManageAdapter;
import com.pelnono.user.helper.LanguageHelper;
import com.pelnono.user.helper.QuickLoginHelper;
import com.pelnono.user.ui.BaseLoginActivity;
import com.pelnono.user.ui.BaseLoginActivity_MembersInjector;
import com.pelnono.user.ui.CancellationGuideActivity;
import com.pelnono.user.ui.LoadingActivity;
import com.pelnono.user.ui.LoadingActivity_MembersInjector;
import com.pelnono.user.ui.SettingAccountActivity;
import com.pelnono.work.adapter.BatchEditUserAdapter;
import com.pelnono.work.auth.activity.MemberRoleActivity;
import com.pelnono.work.auth.activity.MemberRoleActivityMembersInjector;
import com.pelnono.work.auth.activity.PropertyAddOrSetMemberAuthActivity;
import com.pelnono.work.auth.activity.PropertyAddOrSetMemberAuthActivityMembersInjector;
import com.pelnono.work.auth.activity.PropertyPermissionManageActivity;
import com.pelnono.work.auth.activity.PropertyPermissionManageActivityMembersInjector;
import com.pelnono.work.auth.activity.base.BasePermissionCellActivity;
import com.pelnono.work.auth.activity.base.PermissionCellAdapterInjector;
import com.pelnono.work.auth.adapter.MemberRoleAdapter;
import com.pelnono.work.auth.adapter.PermissionCellAdapter;
import com.pelnono.work.auth.adapter.PermissionManageAdapter;
import com.pelnono.work.db.table.EnterpriseTable;
import com.pelnono.work.external.adapter.ExternalListAdapter;
import com.pelnono.work.external.adapter.ExternalMainAuthAdapter;
import com.pelnono.work.external.adapter.ExternalManageListAdapter;
import com.pelnono.work.external.ui.ChooseExternalContactActivity;
import com.pelnono.work.external.ui.ChooseExternalGroupActivity;
import com.pelnono.work.external.ui.ChooseExternalGroupActivityMembersInjector;
import com.pelnono.work.external.ui.ExternalAuthAddMemberActivity;
import com.pelnono.work.external.ui.ExternalAuthAddMemberActivityMembersInjector;
import com.pelnono.work.external.ui.ExternalListActivity;
import com.pelnono.work.external.ui.ExternalListActivityMembersInjector;
import com.pelnono.work.external.ui.ExternalMainAuthActivity;
import com.pelnono.work.external.ui.ExternalMainAuthActivityMembersInjector;
import com.pelnono.work.external.ui.ExternalManageListActivity;
import com.pelnono.work.external.ui.ExternalManageListActivityMembersInjector;
import com.pelnono.work.external.ui.ExternalPrincipalActivity;
import com.pelnono.work.external.ui.ExternalPrincipalActivityMembersInjector;
import com.pelnono.work.external.ui.ExternalSetManageActivity;
import com.pelnono.work.external.ui.ManagerPrivilegeExternalScopeActivity;
import com.pelnono.work.external.ui.ManagerPrivilegeExternalScopeActivityMembersInjector;
import com.pelnono.work.zenrezo.adapter.ZenreZoListAdapter;
import com.pelnono.work.zenrezo.adapter.ZenreZoMainAuthAdapter;
import com.pelnono.work.zenrezo.adapter.ParticipationPermissionAdapter;
import com.pelnono.work.zenrezo.adapter.RecycleBinAdapter;
import com.pelnono.work.zenrezo.adapter.SelectPrSaveLocationAdapter;
import com.pelnono.work.zenrezo.adapter.ShareRecordListAdapter;
import com.pelnono.work.zenrezo.adapter.ShareRecordLogDetailAdapter;
import com.pelnono.work.zenrezo.adapter.WorkDownLoadListAdapter;
import com.pelnono.work.zenrezo.adapter.WorkUploadFileListAdapter;
import com.pelnono.work.zenrezo.ui.BatchRecycleBinActivity;
import com.pelnono.work.zenrezo.ui.BatchShareOperateActivity;
import com.pelnono.work.zenrezo.ui.BatchShareRecordListActivity;
import com.pelnono.work.zenrezo.ui.ZenreZoAddMemberActivity;
import com.pelnono.work.zenrezo.ui.ZenreZoAddMemberMembersInjector;
import com.pelnono.work.zenrezo.ui.ZenreZoMainAuthActivity;
import com.pelnono.work.zenrezo.ui.ZenreZoMainAuthMembersInjector;
import com.pelnono.work.zenrezo.ui.ZenreZoParticipationAuthActivity;
import com.pelnono.work.zenrezo.ui.ZenreZoParticipationAuthMembersInjector;
import com.pelnono.work.zenrezo.ui.ZenreZoTransferHomeActivity;
import com.pelnono.work.zenrezo.ui.ParticipationAddMemberActivity;
import com.pelnono.work.zenrezo.ui.ParticipationAddMemberMembersInjector;
import com.pelnono.work.zenrezo.ui.RecycleBinActivity;
import com.pelnono.work.zenrezo.ui.SelectPrSaveLocationActivity;
import com.pelnono.work.zenrezo.ui.SelectPrSaveLocationMembersInjector;
import com.pelnono.work.zenrezo.ui.ShareDetailActivity;
import com.pelnono.work.zenrezo.ui.ShareDetailListActivity;
import com.pelnono.work.zenrezo.ui.ShareRecordListActivity;
import com.pelnono.work.zenrezo.ui.ShareRecordLogDetailActivity;
import com.pelnono.work.zenrezo.ui.ShareRecordLogDetailMembersInjector;
import com.pelnono.work.zenrezo.ui.TransferListActivity;
import com.pelnono.work.zenrezo.ui.TransferListMembersInjector;
import com.pelnono.work.zenrezo.ui.base.BaseZenreZoListActivity;
import com.pelnono.work.zenrezo.ui.base.BaseZenreZoListMembersInjector;
import com.pelnono.work.zenrezo.ui.base.BaseRecycleBinMembersInjector;
import com.pelnono.work.zenrezo.ui.base.BaseShareDetailMembersInjector;
import com.pelnono.work.zenrezo.ui.base.BaseShareRecordListMembersInjector;
import com.pelnono.work.zenrezo.ui.fragment.ZenreZoDownLoadFileListFragment;
import com.pelnono.work.zenrezo.ui.fragment.ZenreZoDownLoadFileListFragment_MembersInjector;
import com.pelnono.work.zenrezo.ui.fragment.ZenreZoUploadFileListFragment;
import com.pelnono.work.zenrezo.ui.fragment.ZenreZoUploadFileListFragment_MembersInjector;
import com.pelnono.work.hilt.WorkModule_ProvideAssignedAccountParam$module_work_arm8ReleaseFactory;
import com.pelnono.work.hilt.WorkModule_ProvideEnterpriseTable$module_work_arm8ReleaseFactory;
import com.pelnono.work.hilt.WorkModule_ProvideRegisterEnterpriseModel$module_work_arm8ReleaseFactory;
import com.pelnono.work.hilt.WorkModule_ProvideTransferPersonnelsParam$module_work_arm8ReleaseFactory;
import com.pelnono.work.model.entity.AddEnterpriseEntity;
import com.pelnono.work.model.entity.RegisterEnterpriseModel;
import com.pelnono.work.model.entity.SelectBaseModel;
import com.pelnono.work.model.param.AssignedAccountParam;
import com.pelnono.work.model.param.TransferPersonnelsParam;
import com.pelnono.work.ui.activity.BindMobileActivity;
import com.pelnono.work.ui.activity.BindMobileActivityMembersInjector;
import com.pelnono.work.ui.activity.BusinessStaffManageNewActivity;
import com.pelnono.work.ui.activity.BusinessStaffManageNewActivityMembersInjector;
import com.pelnono.work.ui.activity.CancellationActivity;
import com.pelnono.work.ui.activity.ChooseLoginEnterpriseActivity;
import com.pelnono.work.ui.activity.ChooseLoginEnterpriseActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseAcctCancAgreementActivity;
import com.pelnono.work.ui.activity.EnterpriseAcctCancAgreementActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseAgreementActivity;
import com.pelnono.work.ui.activity.EnterpriseAgreementActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseCardActivity;
import com.pelnono.work.ui.activity.EnterpriseCardActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseCheckUserActivity;
import com.pelnono.work.ui.activity.EnterpriseCheckUserActivity_MembersInjector;
import com.pelnono.work.ui.activity.EnterpriseCreateActivity;
import com.pelnono.work.ui.activity.EnterpriseCreateActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseDepartmentAddActivity;
import com.pelnono.work.ui.activity.EnterpriseDepartmentAddActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragment;
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragmentMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseDimissionStaffActivity;
import com.pelnono.work.ui.activity.EnterpriseDimissionStaffActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseJoinActivity;
import com.pelnono.work.ui.activity.EnterpriseJoinActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseJoinResultActivity;
import com.pelnono.work.ui.activity.EnterpriseJoinResultActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseLoginActivity;
import com.pelnono.work.ui.activity.EnterpriseLoginActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseLoginFriendVerifyActivty;
import com.pelnono.work.ui.activity.EnterpriseLoginFriendVerifyActivtyMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseManageActivity;
import com.pelnono.work.ui.activity.EnterpriseManageActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseModelStaffHideActivity;
import com.pelnono.work.ui.activity.EnterpriseModelStaffHideActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseNewDeviceLoginConfirmActivity;
import com.pelnono.work.ui.activity.EnterpriseNewDeviceLoginConfirmActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseQrCodeActivity;
import com.pelnono.work.ui.activity.EnterpriseRegisterInfoActivity;
import com.pelnono.work.ui.activity.EnterpriseRegisterInfoActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseSelectDepartmentActivity;
import com.pelnono.work.ui.activity.EnterpriseSelectDepartmentActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseSelectSuperiorDepActivity;
import com.pelnono.work.ui.activity.EnterpriseSelectSuperiorDepActivityMembersInjector;
import com.pelnono.work.ui.activity.EnterpriseSelectTransferMsgActivity;
import com.pelnono.work.ui.activity.GroupManageSetActivity;
import com.pelnono.work.ui.activity.GroupManageSetActivityMembersInjector;
import com.pelnono.work.ui.activity.HiddenSetActivity;
import com.pelnono.work.ui.activity.ManageImgsActivity;
import com.pelnono.work.ui.activity.ManagerPrivilegeAddActivity;
import com.pelnono.work.ui.activity.ManagerPrivilegeAddActivityMembersInjector;
import com.pelnono.work.ui.activity.ManagerPrivilegeScopeActivity;
import com.pelnono.work.ui.activity.ManagerPrivilegeScopeActivityMembersInjector;
import com.pelnono.work.ui.activity.ManagerPrivilegeSetActivity;
import com.pelnono.work.ui.activity.ScanActivity;
import com.pelnono.work.ui.activity.ScanActivityMembersInjector;
import com.pelnono.work.ui.activity.SwitchEnterpriseActivity;
import com.pelnono.work.ui.activity.SwitchEnterpriseActivityMembersInjector;
import com.pelnono.work.ui.activity.WelcomeJoinActivity;
import com.pelnono.work.ui.activity.WorkMutiModifyUserInfoActivity;
import com.pelnono.work.ui.activity.WorkMutiModifyUserInfoActivityMembersInjector;
import com.pelnono.work.ui.activity.WorkbenchFragment;
import com.pelnono.work.ui.activity.WorkbenchFragmentMembersInjector;
import com.pelnono.work.ui.activity.base.EnterpriseSelectBaseMembersInjector;
import com.pelnono.work.ui.activity.base.EnterpriseSelectStaffBaseActivity;
import com.pelnono.work.ui.activity.base.EnterpriseSelectStaffBaseMembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import enterprise.EnterpriseModelFactory;
import enterprise.EnterpriseModelFactory_ProvideSelectDepartmentModelFactory;
import enterprise.EnterpriseModelFactory_ProvideSelectMechanismModelFactory;
import enterprise.EnterpriseModelFactory_ProvideSelectStaffModelFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;

import retrofit2.Retrofit;

/**
 * Root component. It owns the singleton-scoped providers and the module objects they read, and the
 * nested components and their builders reach it through a singletonC reference. One instance of
 * this class means one HttpManager, one OkHttpClient, one RegisterEnterpriseModel and so on; a
 * second instance built from the Builder would have its own set.
 */
public final class DaggerWorkApp_HiltComponents_SingletonC extends WorkApp_HiltComponents.SingletonC {
  /**
   * Cached AlbumSelectionConfig from case 15. SeeVideoActivity, GallerySimplePreviewActivity and
   * AlbumPreviewActivity receive this one instance, so a setting stored on it by one screen is
   * what the other two read.
   */
  private Provider<AlbumSelectionConfig> albumSelectionConfigProvider;

  /**
   * One RegisterEnterpriseModel from case 16. It is handed to the enterprise agreement, card,
   * check-user, create, join, join-result, login, friend-verify, new-device-confirm,
   * register-info, choose-login and switch screens, to ScanActivity and to WorkHomeTabActivity.
   * Because the provider is memoized on the singleton component, they all hold the same object for
   * as long as that component lives.
   */
  private Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  /**
   * Second SelectBaseModel binding, built by provideSelectDepartmentModel in case 17. It has the
   * same Java type as selectBaseModelProvider but is a separate object in its own DoubleCheck, so
   * swapping the two fields in an inject method would still compile yet hand a screen the wrong
   * model.
   */
  private Provider<SelectBaseModel> selectBaseModelProvider2;

  /**
   * Third SelectBaseModel binding, from provideSelectMechanismModel in case 18. In this file it
   * goes to PropertyAddOrSetMemberAuthActivity and the two manager-privilege scope screens, each
   * time through a method named injectSelectAllMechanismModel.
   */
  private Provider<SelectBaseModel> selectBaseModelProvider3;

  /**
   * EnterpriseTable from case 19. It is read by the three create*Adapter helpers as a constructor
   * argument, so the ParticipationPermissionAdapter, ExternalMainAuthAdapter and
   * ZenreZoMainAuthAdapter objects are new on every injection but wrap this one table object.
   */
  private Provider<EnterpriseTable> enterpriseTableProvider;

  /**
   * AssignedAccountParam from case 20. BindMobileActivity, EnterpriseDimissionStaffActivity,
   * EnterpriseSelectDepartmentActivity and EnterpriseSelectStaffBaseActivity share it, so a value
   * one of them stores on it is visible to the others while the singleton component lives.
   */
  private Provider<AssignedAccountParam> assignedAccountParamProvider;

  /**
   * TransferPersonnelsParam from case 21. It is given to EnterpriseSelectDepartmentActivity and
   * EnterpriseDepartmentFragment, which therefore hold the same object.
   */
  private Provider<TransferPersonnelsParam> transferPersonnelsParamProvider;

  /**
   * BeaconManager from case 22, built from the application Context. ServiceCImpl reads it when
   * injecting IBeaConService, so services injected through components of this root share one
   * manager.
   */
  private Provider<BeaconManager> beaconManagerProvider;

  /**
   * Region from case 23. It is injected into IBeaConService right after the BeaconManager, from
   * the same singleton component.
   */
  private Provider<Region> regionProvider;

  /**
   * Cookie persistor from case 1. Case 2 wraps it in the cookie jar and case 0 passes it straight
   * to HttpManager, so the jar and HttpManager work on the same persistor object.
   */
  private Provider<SharedPrefsCookiePersistor> sharedPrefsCookiePersistorProvider;

  /**
   * Cookie jar from case 2. It is read by case 3 for the OkHttpClient and by case 0 for
   * HttpManager, which keeps cookies seen by the client and by HttpManager in one jar.
   */
  private Provider<PersistentCookieJar> persistentCookieJarProvider;

  /**
   * Built by case 4 and read only as the first argument to the OkHttpClient factory in case 3.
   */
  private Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  /**
   * Interceptor from case 5, the second argument to the OkHttpClient factory in case 3.
   */
  private Provider<Interceptor> interceptorProvider;

  /**
   * OkHttpClient from case 3. Retrofit (case 6) and HttpManager (case 0) both take this cached
   * client, so requests through Retrofit and through HttpManager go through the same interceptors
   * and cookie jar.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Retrofit from case 6. In this file it is read by case 0 alone, as the fourth HttpManager
   * constructor argument.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * HttpManager from case 0, built with new rather than through a module. In this file it is
   * injected into WorkApp alone, and its first get() pulls in the whole network chain of cases 1
   * to 6.
   */
  private Provider<HttpManager> httpManagerProvider;

  /**
   * GetUserInfo from case 7. WorkApp, PublishActivity and SelectMomentTypeActivity receive the
   * same object.
   */
  private Provider<GetUserInfo> getUserInfoProvider;

  /**
   * Gson from case 8. In this file it is injected into WorkApp alone.
   */
  private Provider<Gson> gsonProvider;

  /**
   * NettyTcpClient from case 9. WorkApp, EnterpriseJoinResultActivity, BaseHomeTabActivity and
   * WorkHomeTabActivity share this one client object.
   */
  private Provider<NettyTcpClient> nettyTcpClientProvider;

  /**
   * Staff SelectBaseModel from case 10 (provideSelectStaffModel). It is also what getInstance()
   * returns, and most screens that take a SelectBaseModel receive this one, so they see one
   * another's changes to it.
   */
  private Provider<SelectBaseModel> selectBaseModelProvider;

  /**
   * ContentModel from case 11. The moments activities and fragments (detail, publish, user page,
   * search, session members and others) share this single object.
   */
  private Provider<ContentModel> contentModelProvider;

  /**
   * YHMonitors from case 12. The monitor, playback, trace and door-bell screens,
   * BaseHomeTabActivity, WorkHomeTabActivity, DeviceMainFragment, PropertyCommunityListFragment
   * and createPlayBackListAdapter all use this one instance.
   */
  private Provider<YHMonitors> yhMonitorsProvider;

  /**
   * MediaInfo from case 13. It is shared by ShowBigMediaActivity, ShowBigMediaResourceActivity and
   * the two trace-people list screens.
   */
  private Provider<MediaInfo> mediaInfoProvider;

  /**
   * ArrayList of UserRelationshipTable from case 14. BaseSelectFriendActivity,
   * ChooseFriendsActivity and EnterpriseSelectTransferMsgActivity receive the same list object, so
   * an element added or removed through one screen's reference shows up in the others.
   */
  private Provider<ArrayList<UserRelationshipTable>> balckListProvider;

  /**
   * Self-reference passed to SwitchingProvider and to child builders. They reach providers and
   * module fields through it at get() time rather than at construction.
   */
  private final DaggerWorkApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Module instances from the Builder. The SwitchingProvider reads these fields when get() runs,
   * which is why the constructor stores them before initialize() creates the providers.
   */
  private final NetworkModule networkModule;

  private final ApplicationContextModule applicationContextModule;

  private final ConstantModule constantModule;

  private final SocketModule socketModule;

  /**
   * Named workModule but typed EnterpriseModelFactory. The switch passes it both to
   * EnterpriseModelFactory_* functions (cases 10, 17, 18) and to WorkModule_* functions (cases 16,
   * 19, 20, 21).
   */
  private final EnterpriseModelFactory workModule;

  /**
   * Typed ContentModelFactory and passed to the MomentsModule content-model function in case 11.
   */
  private final ContentModelFactory momentsModule;

  /**
   * Typed MonitorFactory and passed to the MonitorModule YHMonitors function in case 12.
   */
  private final MonitorFactory monitorModule;

  /**
   * Typed MediaFactory and passed to the MediaModule functions in cases 13 and 15.
   */
  private final MediaFactory mediaModule;

  /**
   * Typed LoginHelperFactory and passed to RelationshipListProvider.provideBlackList in case 14.
   */
  private final LoginHelperFactory userModule;

  /**
   * Typed BeaconSetup and passed to the beacon manager and region functions in cases 22 and 23.
   */
  private final BeaconSetup doorModule;

  /**
   * Entry point for creating the root component; Builder.build() enforces the one required module.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates one lazy, memoized provider per singleton binding; no object is built here. Each
   * SwitchingProvider records only its id, and DoubleCheck runs SwitchingProvider.get() on first
   * use and returns the stored result afterwards. The assignment order (1, 2, 4, 5, 3, 6, 0, ...)
   * does not have to follow dependency order, because providers look each other up through
   * singletonC only when get() runs. What matters is that every field below is assigned before the
   * first get(), which holds because this runs inside the constructor.
   */
  private void initialize(ApplicationContextModule applicationContextModuleParam,
      ConstantModule constantModuleParam, BeaconSetup doorModuleParam,
      MediaFactory mediaModuleParam, ContentModelFactory momentsModuleParam,
      MonitorFactory monitorModuleParam, NetworkModule networkModuleParam,
      SocketModule socketModuleParam, LoginHelperFactory userModuleParam,
      EnterpriseModelFactory workModuleParam) {
    this.sharedPrefsCookiePersistorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 1));
    this.persistentCookieJarProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 2));
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 4));
    this.interceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 5));
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 3));
    this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 6));
    // Lazy chain example: the first httpManagerProvider.get() runs case 0, which asks for the
    // persistor (case 1), the cookie jar (case 2, reusing the cached persistor), the OkHttpClient
    // (case 3, building cases 4 and 5 and reusing the jar) and Retrofit (case 6, reusing the
    // client). Seven objects are built once, and later get() calls on any of those providers
    // return the cached ones.
    this.httpManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 0));
    this.getUserInfoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 7));
    this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 8));
    this.nettyTcpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 9));
    this.selectBaseModelProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 10));
    this.contentModelProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 11));
    this.yhMonitorsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 12));
    this.mediaInfoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 13));
    this.balckListProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 14));
    this.albumSelectionConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 15));
    this.registerEnterpriseModelProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 16));
    this.selectBaseModelProvider2 = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 17));
    this.selectBaseModelProvider3 = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 18));
    this.enterpriseTableProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 19));
    this.assignedAccountParamProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 20));
    this.transferPersonnelsParamProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 21));
    this.beaconManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 22));
    this.regionProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 23));
  }

  /**
   * Fills WorkApp in a fixed order: HttpManager first, so its network chain is built before
   * GetUserInfo, Gson and the TCP client. The first three go through AppMembersInjector and the
   * client through WorkAppMembersInjector, and each get() returns the singleton instance, building
   * it on first use.
   */
  private WorkApp injectWorkApp2(WorkApp instance) {
    AppMembersInjector.injectHttpManager(instance, httpManagerProvider.get());
    AppMembersInjector.injectUserInfo(instance, getUserInfoProvider.get());
    AppMembersInjector.injectGson(instance, gsonProvider.get());
    WorkAppMembersInjector.injectNettyTcpClient(instance, nettyTcpClientProvider.get());
    return instance;
  }

  /**
   * No entries are contributed to this Boolean set here; callers receive the immutable empty set
   * from Collections.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  /**
   * Returns the staff SelectBaseModel from case 10, the same object selectBaseModelProvider gives
   * to activities and fragments. It is not the department model (case 17) or the mechanism model
   * (case 18), which share its type.
   */
  @Override
  public SelectBaseModel getInstance() {
    return selectBaseModelProvider.get();
  }

  /**
   * Public entry for WorkApp injection; the instance returned by the private helper is dropped.
   */
  @Override
  public void injectWorkApp(WorkApp workApp) {
    injectWorkApp2(workApp);
  }

  /**
   * A new builder on every call, and each build() makes a new ActivityRetainedCImpl with its own
   * memoized lifecycle provider, while singleton objects stay shared through singletonC.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * A new ServiceCBuilder on every call; a Service must be set on it before build().
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Private, so instances come from Builder.build(). The module fields are assigned before
   * initialize() so that the providers it creates find them set on their first get().
   */
  private DaggerWorkApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      ConstantModule constantModuleParam,
      BeaconSetup doorModuleParam,
      MediaFactory mediaModuleParam,
      ContentModelFactory momentsModuleParam,
      MonitorFactory monitorModuleParam,
      NetworkModule networkModuleParam,
      SocketModule socketModuleParam,
      LoginHelperFactory userModuleParam,
      EnterpriseModelFactory workModuleParam) {
    this.networkModule = networkModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    this.constantModule = constantModuleParam;
    this.socketModule = socketModuleParam;
    this.workModule = workModuleParam;
    this.momentsModule = momentsModuleParam;
    this.monitorModule = monitorModuleParam;
    this.mediaModule = mediaModuleParam;
    this.userModule = userModuleParam;
    this.doorModule = doorModuleParam;
    // Called last; the providers created there dereference the module fields above only when first
    // asked for an object, so those fields have to be set before any provider is used.
    initialize(applicationContextModuleParam, constantModuleParam, doorModuleParam, mediaModuleParam, momentsModuleParam, monitorModuleParam, networkModuleParam, socketModuleParam, userModuleParam, workModuleParam);
  }

  // Creates the singleton-scoped dependency selected by id.
  private static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Back-reference to the root component. Because cases look up sibling providers through it at
     * get() time, one case can depend on another without any ordering rule in initialize().
     */
    private final DaggerWorkApp_HiltComponents_SingletonC singletonC;

    /**
     * Selects the switch case, fixed at construction; initialize() pairs ids 0 to 23 with the
     * provider field of matching type.
     */
    private final int id;

    SwitchingProvider(DaggerWorkApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    /**
     * Builds one object for the given id on every call; the DoubleCheck wrapper around this
     * provider is what turns it into a single shared instance. The unchecked cast to T holds only
     * because initialize() pairs each id with a field of the type that case returns. For example,
     * id 7 put into the Gson field would compile and then fail with ClassCastException at the
     * first use of the value.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        // Built with new rather than by a module function, from four cached providers in the order
        // persistor, cookie jar, client, Retrofit.
        case 0:
        return (T) new HttpManager(singletonC.sharedPrefsCookiePersistorProvider.get(),
            singletonC.persistentCookieJarProvider.get(), singletonC.okHttpClientProvider.get(), singletonC.retrofitProvider.get());

        // The Context comes straight from ApplicationContextModule on each run of this case; only
        // the resulting persistor is cached.
        case 1:
        return (T) NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_releaseFactory.provideSharedPrefsCookiePersistor$lib_base_release(singletonC.networkModule,
            ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        // Wraps the cached persistor, so this jar and HttpManager's persistor argument are the
        // same object.
        case 2:
        return (T) NetworkModule_ProvidePersistentCookieJar$lib_base_releaseFactory.providePersistentCookieJar$lib_base_release(singletonC.networkModule,
            singletonC.sharedPrefsCookiePersistorProvider.get());

        // Asks for the logging interceptor (case 4), the interceptor (case 5) and the shared
        // cookie jar (case 2), in that argument order.
        case 3:
        return (T) NetworkModule_ProvideOkHttpClient$lib_base_releaseFactory.provideOkHttpClient$lib_base_release(singletonC.networkModule,
            singletonC.httpLoggingInterceptorProvider.get(), singletonC.interceptorProvider.get(), singletonC.persistentCookieJarProvider.get());

        // Needs nothing but the network module, so it can be built before any other network
        // object.
        case 4:
        return (T) NetworkModule_ProvideHttpLoggingInterceptor$lib_base_releaseFactory.provideHttpLoggingInterceptor$lib_base_release(singletonC.networkModule);

        // Like case 4, depends only on the network module.
        case 5:
        return (T) NetworkModule_ProvideInterceptor$lib_base_releaseFactory.provideInterceptor$lib_base_release(singletonC.networkModule);

        // Uses the cached client from case 3, so Retrofit and HttpManager never hold different
        // OkHttpClient objects within one root component.
        case 6:
        return (T) NetworkModule_ProvideRetrofit$lib_base_releaseFactory.provideRetrofit$lib_base_release(singletonC.networkModule,
            singletonC.okHttpClientProvider.get());

        case 7:
        // Depends only on the constant module, as does case 8.
        return (T) ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory.provideGetUserInfo$lib_base_release(singletonC.constantModule);

        case 8:
        return (T) ConstantModule_ProvideGson$lib_base_releaseFactory.provideGson$lib_base_release(singletonC.constantModule);

        case 9:
        // Depends only on the socket module; the client is shared by WorkApp and the home-tab and
        // join-result screens.
        return (T) SocketModule_ProvideNettyTcpClient$lib_socket_releaseFactory.provideNettyTcpClient$lib_socket_release(singletonC.socketModule);

        case 10:
        // Staff model. Cases 10, 17 and 18 all produce SelectBaseModel from workModule through
        // three different provide methods, and each result lands in its own DoubleCheck, so three
        // separate objects exist.
        return (T) EnterpriseModelFactory_ProvideSelectStaffModelFactory.provideSelectStaffModel(singletonC.workModule);

        case 11:
        // Content model for the moments screens; it needs only the module object.
        return (T) MomentsModule_ProvideContentModel$componet_moments_releaseFactory.provideContentModel$componet_moments_release(singletonC.momentsModule);

        case 12:
        // YHMonitors; built once here and then reused by the monitor screens, fragments and
        // playback adapters.
        return (T) MonitorModule_ProvideYHMonitors$componet_device_releaseFactory.provideYHMonitors$componet_device_release(singletonC.monitorModule);

        case 13:
        return (T) MediaModule_ProvideMediaInfo$componet_media_releaseFactory.provideMediaInfo$componet_media_release(singletonC.mediaModule);

        case 14:
        // Returns an ArrayList of UserRelationshipTable built from userModule; DoubleCheck keeps
        // the first list it returns.
        return (T) RelationshipListProvider.provideBlackList(singletonC.userModule);

        case 15:
        return (T) MediaModule_ProvideAlbumSelectionConfig$componet_media_releaseFactory.provideAlbumSelectionConfig$componet_media_release(singletonC.mediaModule);

        case 16:
        // Register model for the enterprise screens, built from workModule like cases 19 to 21.
        return (T) WorkModule_ProvideRegisterEnterpriseModel$module_work_arm8ReleaseFactory.provideRegisterEnterpriseModel$module_work_arm8Release(singletonC.workModule);

        case 17:
        // Department model, the second of the three SelectBaseModel bindings.
        return (T) EnterpriseModelFactory_ProvideSelectDepartmentModelFactory.provideSelectDepartmentModel(singletonC.workModule);

        case 18:
        // Mechanism model, the third SelectBaseModel binding.
        return (T) EnterpriseModelFactory_ProvideSelectMechanismModelFactory.provideSelectMechanismModel(singletonC.workModule);

        case 19:
        // EnterpriseTable used as the constructor argument of the three create*Adapter helpers.
        return (T) WorkModule_ProvideEnterpriseTable$module_work_arm8ReleaseFactory.provideEnterpriseTable$module_work_arm8Release(singletonC.workModule);

        case 20:
        return (T) WorkModule_ProvideAssignedAccountParam$module_work_arm8ReleaseFactory.provideAssignedAccountParam$module_work_arm8Release(singletonC.workModule);

        case 21:
        return (T) WorkModule_ProvideTransferPersonnelsParam$module_work_arm8ReleaseFactory.provideTransferPersonnelsParam$module_work_arm8Release(singletonC.workModule);

        case 22:
        // The manager is built with the application Context from ApplicationContextModule, not
        // with an Activity or Service Context.
        return (T) BeaconSetup_ProvideBeaconManagerFactory.provideBeaconManager(singletonC.doorModule,
            ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 23:
        // Region needs only doorModule and is injected next to the manager from case 22.
        return (T) BeaconSetup_ProvideRegionFactory.provideRegion(singletonC.doorModule);

        // Any id outside 0 to 23 throws AssertionError carrying the id.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Service component. It holds just the root back-reference and fills IBeaConService from
   * singleton providers, so services injected through components of one root share one
   * BeaconManager and one Region.
   */
  private static final class ServiceCImpl extends WorkApp_HiltComponents.ServiceC {
    private final ServiceCImpl serviceCImpl = this;

    private final DaggerWorkApp_HiltComponents_SingletonC singletonC;

    /**
     * Sets the BeaconManager, then the Region; the first call anywhere builds both through cases
     * 22 and 23.
     */
    private IBeaConService injectIBeaConService2(IBeaConService instance) {
      BeaconServiceInjector.injectBeaconManager(instance, singletonC.beaconManagerProvider.get());
      BeaconServiceInjector.injectRegion(instance, singletonC.regionProvider.get());
      return instance;
    }

    @Override
    public void injectIBeaConService(IBeaConService iBeaConService) {
      injectIBeaConService2(iBeaConService);
    }

    private ServiceCImpl(DaggerWorkApp_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;
    }
  }

  /**
   * Retained component, created per ActivityRetainedCBuilder.build(). It owns one memoized
   * ActivityRetainedLifecycle and is passed to the activity and view-model components built from
   * it.
   */
  private static final class ActivityRetainedCImpl extends WorkApp_HiltComponents.ActivityRetainedC {
    /**
     * Declared without a type argument; getActivityRetainedLifecycle casts the result to
     * ActivityRetainedLifecycle.
     */
    private Provider provideActivityRetainedLifecycleProvider;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final DaggerWorkApp_HiltComponents_SingletonC singletonC;

    /**
     * Called from the constructor; id 0 is the one binding this component provides.
     */
    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, 0));
    }

    /**
     * New builder per call, each bound to this retained component, so activities built from it
     * share one ActivityRetainedLifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * Memoized: repeated calls on the same ActivityRetainedCImpl return the same lifecycle object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * The singleton reference must be stored before initialize(), which passes it to the
     * SwitchingProvider.
     */
    private ActivityRetainedCImpl(DaggerWorkApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      initialize();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerWorkApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerWorkApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Guards against any id other than 0, the one id this provider serves.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // The lifecycle factory takes no arguments, so the retained lifecycle does not depend on
        // any module or parent object.
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * View-model component. It declares no bindings of its own, and its map of ViewModel providers
   * is empty.
   */
  private static final class ViewModelCImpl extends WorkApp_HiltComponents.ViewModelC {
    private final ViewModelCImpl viewModelCImpl = this;

    private final DaggerWorkApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * An empty, immutable map: no ViewModel class is registered with this component, matching the
     * empty key set from getViewModelKeys.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return Collections.emptyMap();
    }

    private ViewModelCImpl(DaggerWorkApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Activity component, one per ActivityCBuilder.build(), with new QuickLoginModule,
   * ChatCallbackModule, DelayCallbackModule and CallbackModule objects. Its thirteen callback
   * providers are memoized per component, so an activity and the fragments built under it share
   * them, while a different activity component builds its own.
   */
  private static final class ActivityCImpl extends WorkApp_HiltComponents.ActivityC {
    /**
     * Field names follow the provider methods, while the types are the interfaces those methods
     * return. For example, provideDeviceMainHomeProvider yields a BelongPicker and
     * provideOwnerZalraTecProvider a ContextCallback.
     */
    private Provider<BelongPicker> provideDeviceMainHomeProvider;

    /**
     * From ChatCallbackModule (case 1). WorkHomeTabActivity, DeviceInstructActivity, both chat log
     * fragments and WorkbenchFragment receive it, as does getAudioHomePageImpl.
     */
    private Provider<IAudioHomePage> provideAudioHomePageProvider;

    /**
     * From DelayCallbackModule (case 2) and typed ActivityCallback. ChatActivity receives it as
     * IAddCommunity, and getAddCommunityImpl returns it.
     */
    private Provider<ActivityCallback> provideAddCommunityProvider;

    /**
     * Case 3; in this file it is read by getDelayApplyKeyValidityTimeImpl alone.
     */
    private Provider<DelayApplyCallback> provideDelayApplyKeyValidityTimeProvider;

    /**
     * Case 4, typed RegisterCallback; in this file it is read by getInviteResidentImpl alone.
     */
    private Provider<RegisterCallback> provideInviteResidentProvider;

    /**
     * Case 5, typed MessageSendCallback; in this file it is read by getOwnerAuthOrDetailImpl
     * alone.
     */
    private Provider<MessageSendCallback> provideOwnerAuthOrDetailProvider;

    /**
     * Case 6, typed ContextCallback. ChatActivity, WorkHomeTabActivity and both chat log fragments
     * get it as IOwnerZalraTec, and WorkbenchFragment gets it as workbenchRouter, so these receive
     * one object per activity component.
     */
    private Provider<ContextCallback> provideOwnerZalraTecProvider;

    /**
     * Case 7; in this file it is read by getOwnerKeyCaseImpl alone.
     */
    private Provider<OwnerKeyCaseImpl> provideOwnerKeyCaseProvider;

    /**
     * Case 8, typed TitleCallback. The two chat log fragments and getWorkOrderCommunityImpl use
     * it.
     */
    private Provider<TitleCallback> provideWorkOrderCommunityProvider;

    /**
     * Case 9, typed CommunityOpenCallback. WorkHomeTabActivity gets it as IPropertyHome and
     * WorkbenchFragment as workbenchNavigator.
     */
    private Provider<CommunityOpenCallback> providePropertyHomePageProvider;

    /**
     * Case 10, from CallbackModule; in this file it is read by getAgreementApiImpl alone.
     */
    private Provider<AgreementApiImpl> provideAgreementApiProvider;

    /**
     * Case 11, typed DeviceCallback; in this file it is read by getSecurityImpl alone.
     */
    private Provider<DeviceCallback> provideSecurityProvider;

    /**
     * Case 12; in this file it is read by getSettingApiImpl alone.
     */
    private Provider<SettingApiImpl> provideSettingApiProvider;

    /**
     * Self-reference passed to SwitchingProvider and to the fragment and view builders so they can
     * read this component's providers.
     */
    private final ActivityCImpl activityCImpl = this;

    private final DaggerWorkApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed to QuickLoginHelperFactory on each request without memoization in this class, so the
     * agreement, loading and getInstance() paths each call the factory again.
     */
    private final QuickLoginModule quickLoginModule;

    /**
     * Read by SwitchingProvider cases 0 and 1 when they first run.
     */
    private final ChatCallbackModule chatCallbackModule;

    /**
     * Read by SwitchingProvider cases 2 to 9.
     */
    private final DelayCallbackModule delayCallbackModule;

    /**
     * Read by SwitchingProvider cases 10 to 12.
     */
    private final CallbackModule callbackModule;

    /**
     * Uses BaseRecycleBinMembersInjector, the same injector RecycleBinActivity uses. Each screen
     * gets its own new RecycleBinAdapter, so the two screens never hold the same adapter object.
     */
    private BatchRecycleBinActivity injectBatchRecycleBinActivity2(BatchRecycleBinActivity instance) {
      BaseRecycleBinMembersInjector.setRecycleBinAdapter(instance, new RecycleBinAdapter());
      return instance;
    }

    /**
     * Runs the AgreementActivity injector first, giving a QuickLoginHelper obtained from
     * QuickLoginHelperFactory on this call, then the enterprise injector with the singleton
     * RegisterEnterpriseModel shared by the other enterprise screens.
     */
    private EnterpriseAgreementActivity injectEnterpriseAgreementActivity2(
        EnterpriseAgreementActivity instance) {
      AgreementActivityMembersInjector.injectQuickLoginHelper(instance, QuickLoginHelperFactory.provideQuickLoginHelper(quickLoginModule));
      EnterpriseAgreementActivityMembersInjector.injectRegisterEnterpriseModel(instance, singletonC.registerEnterpriseModelProvider.get());
      return instance;
    }

    /**
     * A new MemberManageAdapter on each injection; nothing else is set.
     */
    private MemberManageActivity injectMemberManageActivity2(MemberManageActivity instance) {
      MemberManageActivity_MembersInjector.injectMemberAdapter(instance, new MemberManageAdapter());
      return instance;
    }

    /**
     * Takes the singleton YHMonitors; if no screen has asked for it yet, this get() builds it
     * through case 12.
     */
    private TriggerAreaActivity injectTriggerAreaActivity2(TriggerAreaActivity instance) {
      TriggerAreaActivityMembersInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      return instance;
    }

    /**
     * This screen and the two share-detail screens are filled through
     * BaseShareDetailMembersInjector, each with its own new ZenreZoListAdapter.
     */
    private BatchShareOperateActivity injectBatchShareOperateActivity2(
        BatchShareOperateActivity instance) {
      BaseShareDetailMembersInjector.setShareDetailAdapter(instance, new ZenreZoListAdapter());
      return instance;
    }

    /**
     * Receives the shared RegisterEnterpriseModel, the same object the enterprise join and create
     * screens hold.
     */
    private EnterpriseCardActivity injectEnterpriseCardActivity2(EnterpriseCardActivity instance) {
      EnterpriseCardActivityMembersInjector.injectRegisterEnterpriseModel(instance, singletonC.registerEnterpriseModelProvider.get());
      return instance;
    }

    /**
     * A new MemberRoleAdapter on each injection.
     */
    private MemberRoleActivity injectMemberRoleActivity2(MemberRoleActivity instance) {
      MemberRoleActivityMembersInjector.injectRoleAdapter(instance, new MemberRoleAdapter());
      return instance;
    }

    /**
     * Sets a new UserPageAdapter, then the singleton ContentModel that the other moments screens
     * and fragments also hold.
     */
    private UserPageActivity injectUserPageActivity2(UserPageActivity instance) {
      UserPageActivityMembersInjector.injectAdapter(instance, new UserPageAdapter());
      UserPageActivityMembersInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      return instance;
    }

    /**
     * Shares BaseShareRecordListMembersInjector with ShareRecordListActivity, but each screen gets
     * its own new ShareRecordListAdapter.
     */
    private BatchShareRecordListActivity injectBatchShareRecordListActivity2(
        BatchShareRecordListActivity instance) {
      BaseShareRecordListMembersInjector.setShareLogAdapter(instance, new ShareRecordListAdapter());
      return instance;
    }

    /**
     * The BaseLoginActivity step runs first with a new LanguageHelper, then the screen's own step
     * sets the shared RegisterEnterpriseModel, the same two steps EnterpriseLoginActivity takes.
     */
    private EnterpriseCheckUserActivity injectEnterpriseCheckUserActivity2(
        EnterpriseCheckUserActivity instance) {
      BaseLoginActivity_MembersInjector.injectLanguageHelper(instance, new LanguageHelper());
      EnterpriseCheckUserActivity_MembersInjector.injectRegisterEnterpriseModel(instance,
          singletonC.registerEnterpriseModelProvider.get());
      return instance;
    }

    /**
     * A new ContactsSelectAdapter on each injection.
     */
    private MomentsSelectUserActivity injectMomentsSelectUserActivity2(
        MomentsSelectUserActivity instance) {
      MomentsSelectUserActivityMembersInjector.injectAdapter(instance, new ContactsSelectAdapter());
      return instance;
    }

    /**
     * Receives only the singleton ContentModel, the same object UserPageActivity holds.
     */
    private UserPageDetailActivity injectUserPageDetailActivity2(UserPageDetailActivity instance) {
      UserPageDetailActivityMembersInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      return instance;
    }

    /**
     * AssignedAccountParam is singleton-scoped, so whatever this screen stores on it is what the
     * dimission and select screens read later.
     */
    private BindMobileActivity injectBindMobileActivity2(BindMobileActivity instance) {
      BindMobileActivityMembersInjector.injectAccountParam(instance, singletonC.assignedAccountParamProvider.get());
      return instance;
    }

    /**
     * Gets the shared RegisterEnterpriseModel like the other enterprise registration screens.
     */
    private EnterpriseCreateActivity injectEnterpriseCreateActivity2(
        EnterpriseCreateActivity instance) {
      EnterpriseCreateActivityMembersInjector.injectRegisterEnterpriseModel(instance, singletonC.registerEnterpriseModelProvider.get());
      return instance;
    }

    /**
     * Receives the shared ContentModel, the same object SessionMemberFragment gets.
     */
    private MomentsSessionMembersActivity injectMomentsSessionMembersActivity2(
        MomentsSessionMembersActivity instance) {
      MomentsSessionMembersActivityMembersInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      return instance;
    }

    /**
     * A new VariableGroupAdapter on each injection.
     */
    private VariableGroupListActivity injectVariableGroupListActivity2(
        VariableGroupListActivity instance) {
      VariableGroupListActivityMembersInjector.injectVariableGroupAdapter(instance, new VariableGroupAdapter());
      return instance;
    }

    /**
     * Gets two different SelectBaseModel objects: the staff model (case 10) as selectBaseModel and
     * the department model (case 17) as selectDepModel. ManagerPrivilegeAddActivity takes the same
     * pair.
     */
    private BusinessStaffManageNewActivity injectBusinessStaffManageNewActivity2(
        BusinessStaffManageNewActivity instance) {
      BusinessStaffManageNewActivityMembersInjector.injectSelectBaseModel(instance, singletonC.selectBaseModelProvider.get());
      BusinessStaffManageNewActivityMembersInjector.injectSelectDepModel(instance, singletonC.selectBaseModelProvider2.get());
      return instance;
    }

    /**
     * Gets the staff model from case 10 (provideSelectStaffModel), the same object most other
     * selection screens share.
     */
    private EnterpriseDepartmentAddActivity injectEnterpriseDepartmentAddActivity2(
        EnterpriseDepartmentAddActivity instance) {
      EnterpriseDepartmentAddActivityMembersInjector.injectSelectBaseModel(instance, singletonC.selectBaseModelProvider.get());
      return instance;
    }

    /**
     * Singleton YHMonitors first, then a new MonitorMenuAdapter that belongs to this screen alone.
     */
    private MonitorRlvPageActivity injectMonitorRlvPageActivity2(MonitorRlvPageActivity instance) {
      MonitorRlvPageActivityMembersInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      MonitorRlvPageActivityMembersInjector.injectMonitorMenuAdapter(instance, new MonitorMenuAdapter());
      return instance;
    }

    /**
     * A new VideoIntercomSetAdapter on each injection.
     */
    private VideoIntercomSetActivity injectVideoIntercomSetActivity2(
        VideoIntercomSetActivity instance) {
      VideoIntercomSetActivityMembersInjector.injectAdapter(instance, new VideoIntercomSetAdapter());
      return instance;
    }

    /**
     * Sets a new HouseChargeStateAdapter through injectChargeStateAdapter.
     */
    private ChargePayTypeActivity injectChargePayTypeActivity2(ChargePayTypeActivity instance) {
      ChargePayTypeActivity_MembersInjector.injectChargeStateAdapter(instance, new HouseChargeStateAdapter());
      return instance;
    }

    /**
     * Shares the singleton AssignedAccountParam with BindMobileActivity and the select screens.
     */
    private EnterpriseDimissionStaffActivity injectEnterpriseDimissionStaffActivity2(
        EnterpriseDimissionStaffActivity instance) {
      EnterpriseDimissionStaffActivityMembersInjector.injectAccountParam(instance, singletonC.assignedAccountParamProvider.get());
      return instance;
    }

    /**
     * A new MutiCameraShotAdapter on each injection.
     */
    private MutiUserCameraQueueActivity injectMutiUserCameraQueueActivity2(
        MutiUserCameraQueueActivity instance) {
      MutiUserCameraQueueActivity_MembersInjector.injectAdapter(instance, new MutiCameraShotAdapter());
      return instance;
    }

    /**
     * The monitors are set first; provideAdapter receives only the instance, so no adapter object
     * is passed from this component and its setup is left to
     * VideoStorageListActivityMembersInjector.
     */
    private VideoStorageListActivity injectVideoStorageListActivity2(
        VideoStorageListActivity instance) {
      VideoStorageListActivityMembersInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      VideoStorageListActivityMembersInjector.provideAdapter(instance);
      return instance;
    }

    /**
     * A new ChargeDetailPortAdapter on each injection.
     */
    private ChargePileDetailActivity injectChargePileDetailActivity2(
        ChargePileDetailActivity instance) {
      ChargePileDetailActivityMembersInjector.injectPortAdapter(instance, new ChargeDetailPortAdapter());
      return instance;
    }

    /**
     * Gets the shared RegisterEnterpriseModel, so data the join flow puts there is what
     * EnterpriseJoinResultActivity later reads from the same object.
     */
    private EnterpriseJoinActivity injectEnterpriseJoinActivity2(EnterpriseJoinActivity instance) {
      EnterpriseJoinActivityMembersInjector.injectRegisterEnterpriseModel(instance, singletonC.registerEnterpriseModelProvider.get());
      return instance;
    }

    /**
     * A new NfcWriteCardAdapter; WriteCardCompleteActivity gets a separate one of the same type.
     */
    private NfcWriteCardActivity injectNfcWriteCardActivity2(NfcWriteCardActivity instance) {
      NfcWriteCardActivityMembersInjector.injectNfcWriteCardAdapter(instance, new NfcWriteCardAdapter());
      return instance;
    }

    /**
     * Nothing from this component; VideoTimeExportActivityMembersInjector.provideAdapter receives
     * only the instance.
     */
    private VideoTimeExportActivity injectVideoTimeExportActivity2(VideoTimeExportActivity instance) {
      VideoTimeExportActivityMembersInjector.provideAdapter(instance);
      return instance;
    }

    /**
     * Four new adapters, one per charge kind, set in the order period time, time step, amount,
     * month change; none is shared with another screen.
     */
    private ChargeVariableActivity injectChargeVariableActivity2(ChargeVariableActivity instance) {
      ChargeVariableActivityMembersInjector.injectPeriodTimeChargeAdapter(instance, new PeriodTimeChargeAdapter());
      ChargeVariableActivityMembersInjector.injectTimeStepAdapter(instance, new TimeStepChargeAdapter());
      ChargeVariableActivityMembersInjector.injectAmountAdapter(instance, new ChargeAmountAdapter());
      ChargeVariableActivityMembersInjector.injectMonthChangeAdapter(instance, new ChargeMonthChangeAdapter());
      return instance;
    }

    /**
     * The NettyTcpClient here is the one WorkApp holds, followed by the shared
     * RegisterEnterpriseModel.
     */
    private EnterpriseJoinResultActivity injectEnterpriseJoinResultActivity2(
        EnterpriseJoinResultActivity instance) {
      EnterpriseJoinResultActivityMembersInjector.injectNettyTcpClient(instance, singletonC.nettyTcpClientProvider.get());
      EnterpriseJoinResultActivityMembersInjector.injectRegisterEnterpriseModel(instance, singletonC.registerEnterpriseModelProvider.get());
      return instance;
    }

    /**
     * A new OperateLogAdapter on each injection.
     */
    private OperateLogActivity injectOperateLogActivity2(OperateLogActivity instance) {
      OperateLogActivityMembersInjector.injectOperateLogAdapter(instance, new OperateLogAdapter());
      return instance;
    }

    /**
     * Goes through BaseResidentListMembersInjector with a new VisitorMemberAdapter, the same
     * injector and adapter type as PropertyOwnerManagerActivity and BaseResidentListActivity.
     */
    private VisitorMemberListActivity injectVisitorMemberListActivity2(
        VisitorMemberListActivity instance) {
      BaseResidentListMembersInjector.injectAdapter(instance, new VisitorMemberAdapter());
      return instance;
    }

    /**
     * A new ChargeVariableListAdapter; EditFormulaActivity takes the same adapter type as its
     * variable adapter, but a separate object.
     */
    private ChargeVariableListActivity injectChargeVariableListActivity2(
        ChargeVariableListActivity instance) {
      ChargeVariableListActivityMembersInjector.injectChargeVariableListAdapter(instance, new ChargeVariableListAdapter());
      return instance;
    }

    /**
     * BaseLoginActivity step first with a new LanguageHelper, then the shared
     * RegisterEnterpriseModel.
     */
    private EnterpriseLoginActivity injectEnterpriseLoginActivity2(
        EnterpriseLoginActivity instance) {
      BaseLoginActivity_MembersInjector.injectLanguageHelper(instance, new LanguageHelper());
      EnterpriseLoginActivityMembersInjector.injectRegisterEnterpriseModel(instance, singletonC.registerEnterpriseModelProvider.get());
      return instance;
    }

    /**
     * Gets the staff model (case 10) through setSelectBaseModel, the same object
     * ZenreZoAddMemberActivity receives.
     */
    private ParticipationAddMemberActivity injectParticipationAddMemberActivity2(
        ParticipationAddMemberActivity instance) {
      ParticipationAddMemberMembersInjector.setSelectBaseModel(instance, singletonC.selectBaseModelProvider.get());
      return instance;
    }

    /**
     * A new VisitorListAdapter on each injection.
     */
    private VisitorRegisterListActivity injectVisitorRegisterListActivity2(
        VisitorRegisterListActivity instance) {
      VisitorRegisterListActivityMembersInjector.injectVisitorListAdapter(instance, new VisitorListAdapter());
      return instance;
    }

    /**
     * Both values are activity-scoped: the ContextCallback and the ActivityCallback come from this
     * ActivityCImpl's DoubleCheck providers, so fragments built under this activity get the same
     * callback objects.
     */
    private ChatActivity injectChatActivity2(ChatActivity instance) {
      ChatActivity_MembersInjector.injectIOwnerZalraTec(instance, provideOwnerZalraTecProvider.get());
      ChatActivity_MembersInjector.injectIAddCommunity(instance, provideAddCommunityProvider.get());
      return instance;
    }

    /**
     * Gets the shared RegisterEnterpriseModel.
     */
    private EnterpriseLoginFriendVerifyActivty injectEnterpriseLoginFriendVerifyActivty2(
        EnterpriseLoginFriendVerifyActivty instance) {
      EnterpriseLoginFriendVerifyActivtyMembersInjector.injectRegisterEnterpriseModel(instance, singletonC.registerEnterpriseModelProvider.get());
      return instance;
    }

    /**
     * The monitors are set first; createPlayBackListAdapter reads the same yhMonitorsProvider, so
     * the screen and its new playback adapter hold one YHMonitors object. The menu adapter is new
     * and belongs to this screen.
     */
    private PlayBackNewActivity injectPlayBackNewActivity2(PlayBackNewActivity instance) {
      PlayBackNewActivityMembersInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      PlayBackNewActivityMembersInjector.injectAdapter(instance, createPlayBackListAdapter());
      PlayBackNewActivityMembersInjector.injectMonitorMenuAdapter(instance, new MonitorMenuAdapter());
      return instance;
    }

    /**
     * Singleton YHMonitors plus a new WatchEquipListMultiAdapter.
     */
    private WatchEquipListActivity injectWatchEquipListActivity2(WatchEquipListActivity instance) {
      WatchEquipListActivityMembersInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      WatchEquipListActivityMembersInjector.injectAdapter(instance, new WatchEquipListMultiAdapter());
      return instance;
    }

    /**
     * A new ChatHistoryAlbumAdapter on each injection.
     */
    private ChatHistoryAlbumActivity injectChatHistoryAlbumActivity2(
        ChatHistoryAlbumActivity instance) {
      ChatHistoryAlbumActivity_MembersInjector.injectHistoryAlbumAdapter(instance, new ChatHistoryAlbumAdapter());
      return instance;
    }

    /**
     * A new AddEnterpriseEntity on each injection, so it is not the object WorkbenchFragment
     * receives.
     */
    private EnterpriseManageActivity injectEnterpriseManageActivity2(
        EnterpriseManageActivity instance) {
      EnterpriseManageActivityMembersInjector.injectAddEnterpriseEntity(instance, new AddEnterpriseEntity());
      return instance;
    }

    /**
     * The PermissionCellAdapterInjector step runs first, as for BasePermissionCellActivity, with a
     * new PermissionCellAdapter. Then the screen gets the three SelectBaseModel singletons in
     * order: staff (case 10), department (case 17), mechanism (case 18).
     */
    private PropertyAddOrSetMemberAuthActivity injectPropertyAddOrSetMemberAuthActivity2(
        PropertyAddOrSetMemberAuthActivity instance) {
      PermissionCellAdapterInjector.injectPermissionAdapter(instance, new PermissionCellAdapter());
      PropertyAddOrSetMemberAuthActivityMembersInjector.injectSelectBaseModel(instance, singletonC.selectBaseModelProvider.get());
      PropertyAddOrSetMemberAuthActivityMembersInjector.injectSelectDepartmentBaseModel(instance, singletonC.selectBaseModelProvider2.get());
      PropertyAddOrSetMemberAuthActivityMembersInjector.injectSelectAllMechanismModel(instance, singletonC.selectBaseModelProvider3.get());
      return instance;
    }

    /**
     * The two BaseHomeTabActivity members (monitors, TCP client) are set first, exactly as
     * injectBaseHomeTabActivity2 does. Then come four activity-scoped callbacks plus the singleton
     * RegisterEnterpriseModel. ChatLogFragment and WorkbenchFragment built under this activity
     * receive the same callback objects, since they read this component's memoized providers.
     */
    private WorkHomeTabActivity injectWorkHomeTabActivity2(WorkHomeTabActivity instance) {
      BaseHomeTabActivity_MembersInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      BaseHomeTabActivity_MembersInjector.injectNettyTcpClient(instance, singletonC.nettyTcpClientProvider.get());
      WorkHomeTabActivityMembersInjector.injectIOwnerZalraTec(instance, provideOwnerZalraTecProvider.get());
      WorkHomeTabActivityMembersInjector.injectDeviceMainHome(instance, provideDeviceMainHomeProvider.get());
      WorkHomeTabActivityMembersInjector.injectRegisterEnterpriseModel(instance, singletonC.registerEnterpriseModelProvider.get());
      WorkHomeTabActivityMembersInjector.injectIPropertyHome(instance, providePropertyHomePageProvider.get());
      WorkHomeTabActivityMembersInjector.injectAudioMainHome(instance, provideAudioHomePageProvider.get());
      return instance;
    }

    /**
     * Sets a new CheckPointMethodAdapter.
     */
    private CheckInMethodListActivity injectCheckInMethodListActivity2(
        CheckInMethodListActivity instance) {
      CheckInMethodListActivityMembersInjector.injectAdapter(instance, new CheckPointMethodAdapter());
      return instance;
    }

    /**
     * Gets the staff model from case 10.
     */
    private EnterpriseModelStaffHideActivity injectEnterpriseModelStaffHideActivity2(
        EnterpriseModelStaffHideActivity instance) {
      EnterpriseModelStaffHideActivityMembersInjector.injectSelectBaseModel(instance, singletonC.selectBaseModelProvider.get());
      return instance;
    }

    /**
     * A new PropertyMangeAdapter and the activity-scoped BelongPicker; CheckInPointManagerActivity
     * also gets a PropertyMangeAdapter, but its own object.
     */
    private PropertyManagerActivity injectPropertyManagerActivity2(
        PropertyManagerActivity instance) {
      PropertyManagerActivity_MembersInjector.injectMenuAdapter(instance, new PropertyMangeAdapter());
      PropertyManagerActivity_MembersInjector.injectDeviceMainHome(instance, provideDeviceMainHomeProvider.get());
      return instance;
    }

    /**
     * A new BatchEditUserAdapter on each injection.
     */
    private WorkMutiModifyUserInfoActivity injectWorkMutiModifyUserInfoActivity2(
        WorkMutiModifyUserInfoActivity instance) {
      WorkMutiModifyUserInfoActivityMembersInjector.injectBatchEditUserAdapter(instance, new BatchEditUserAdapter());
      return instance;
    }

    /**
     * A new CheckInPointAdapter on each injection.
     */
    private CheckInPointListActivity injectCheckInPointListActivity2(
        CheckInPointListActivity instance) {
      CheckInPointListActivityMembersInjector.injectCheckInPointAdapter(instance, new CheckInPointAdapter());
      return instance;
    }

    /**
     * Gets the shared RegisterEnterpriseModel.
     */
    private EnterpriseNewDeviceLoginConfirmActivity injectEnterpriseNewDeviceLoginConfirmActivity2(
        EnterpriseNewDeviceLoginConfirmActivity instance) {
      EnterpriseNewDeviceLoginConfirmActivityMembersInjector.injectRegisterEnterpriseModel(instance, singletonC.registerEnterpriseModelProvider.get());
      return instance;
    }

    /**
     * Same injector and adapter type as VisitorMemberListActivity: BaseResidentListMembersInjector
     * with a new VisitorMemberAdapter.
     */
    private PropertyOwnerManagerActivity injectPropertyOwnerManagerActivity2(
        PropertyOwnerManagerActivity instance) {
      BaseResidentListMembersInjector.injectAdapter(instance, new VisitorMemberAdapter());
      return instance;
    }

    /**
     * A new WorkOrderCommunityAdapter on each injection.
     */
    private WorkOrderCommunityActivity injectWorkOrderCommunityActivity2(
        WorkOrderCommunityActivity instance) {
      WorkOrderCommunityActivityMembersInjector.injectAdapter(instance, new WorkOrderCommunityAdapter());
      return instance;
    }

    /**
     * A new PropertyMangeAdapter set as the menu adapter, separate from PropertyManagerActivity's.
     */
    private CheckInPointManagerActivity injectCheckInPointManagerActivity2(
        CheckInPointManagerActivity instance) {
      CheckInPointManagerActivity_MembersInjector.injectMenuAdapter(instance, new PropertyMangeAdapter());
      return instance;
    }

    /**
     * Gets the shared RegisterEnterpriseModel.
     */
    private EnterpriseRegisterInfoActivity injectEnterpriseRegisterInfoActivity2(
        EnterpriseRegisterInfoActivity instance) {
      EnterpriseRegisterInfoActivityMembersInjector.injectRegisterEnterpriseModel(instance, singletonC.registerEnterpriseModelProvider.get());
      return instance;
    }

    /**
     * A new PermissionManageAdapter on each injection.
     */
    private PropertyPermissionManageActivity injectPropertyPermissionManageActivity2(
        PropertyPermissionManageActivity instance) {
      PropertyPermissionManageActivityMembersInjector.injectPermissionManageAdapter(instance, new PermissionManageAdapter());
      return instance;
    }

    /**
     * A new NfcWriteCardAdapter set through injectAdapter, a different injector method from
     * NfcWriteCardActivity's.
     */
    private WriteCardCompleteActivity injectWriteCardCompleteActivity2(
        WriteCardCompleteActivity instance) {
      WriteCardCompleteActivityMembersInjector.injectAdapter(instance, new NfcWriteCardAdapter());
      return instance;
    }

    /**
     * A new CheckInRecordAdapter on each injection.
     */
    private CheckInRecordActivity injectCheckInRecordActivity2(CheckInRecordActivity instance) {
      CheckInRecordActivity_MembersInjector.injectCheckInRecordAdapter(instance, new CheckInRecordAdapter());
      return instance;
    }

    /**
     * The EnterpriseSelectBase step runs first with the AssignedAccountParam. Here selectBaseModel
     * is the department model (case 17) and selectStaff is the staff model (case 10), the opposite
     * of most screens, where selectBaseModel means case 10. The TransferPersonnelsParam is the one
     * EnterpriseDepartmentFragment also holds.
     */
    private EnterpriseSelectDepartmentActivity injectEnterpriseSelectDepartmentActivity2(
        EnterpriseSelectDepartmentActivity instance) {
      EnterpriseSelectBaseMembersInjector.injectAccountParam(instance, singletonC.assignedAccountParamProvider.get());
      EnterpriseSelectDepartmentActivityMembersInjector.injectSelectBaseModel(instance, singletonC.selectBaseModelProvider2.get());
      EnterpriseSelectDepartmentActivityMembersInjector.injectSelectStaff(instance, singletonC.selectBaseModelProvider.get());
      EnterpriseSelectDepartmentActivityMembersInjector.injectTransferPersonnels(instance, singletonC.transferPersonnelsParamProvider.get());
      return instance;
    }

    /**
     * Shared ContentModel and GetUserInfo, the same objects SelectMomentTypeActivity receives.
     */
    private PublishActivity injectPublishActivity2(PublishActivity instance) {
      PublishActivityMembersInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      PublishActivityMembersInjector.injectUserInfo(instance, singletonC.getUserInfoProvider.get());
      return instance;
    }

    /**
     * Sets a WriteChargeAdapter through a method named injectNfcWriteCardAdapter.
     */
    private WriteChargeCardActivity injectWriteChargeCardActivity2(
        WriteChargeCardActivity instance) {
      WriteChargeCardActivityMembersInjector.injectNfcWriteCardAdapter(instance, new WriteChargeAdapter());
      return instance;
    }

    /**
     * A new CheckInRecordDetailAdapter on each injection.
     */
    private CheckInRecordDetailActivity injectCheckInRecordDetailActivity2(
        CheckInRecordDetailActivity instance) {
      CheckInRecordDetailActivityMembersInjector.injectAdapter(instance, new CheckInRecordDetailAdapter());
      return instance;
    }

    /**
     * The EnterpriseSelectBase step first with the AssignedAccountParam, then the staff model
     * (case 10).
     */
    private EnterpriseSelectStaffBaseActivity injectEnterpriseSelectStaffBaseActivity2(
        EnterpriseSelectStaffBaseActivity instance) {
      EnterpriseSelectBaseMembersInjector.injectAccountParam(instance, singletonC.assignedAccountParamProvider.get());
      EnterpriseSelectStaffBaseMembersInjector.injectSelectBaseModel(instance, singletonC.selectBaseModelProvider.get());
      return instance;
    }

    /**
     * Same injector as BatchRecycleBinActivity, with its own new RecycleBinAdapter.
     */
    private RecycleBinActivity injectRecycleBinActivity2(RecycleBinActivity instance) {
      BaseRecycleBinMembersInjector.setRecycleBinAdapter(instance, new RecycleBinAdapter());
      return instance;
    }

    /**
     * New adapter per call around the singleton EnterpriseTable; ZenreZoParticipationAuthActivity
     * is the caller in this file.
     */
    private ParticipationPermissionAdapter createParticipationPermissionAdapter() {
      return new ParticipationPermissionAdapter(singletonC.enterpriseTableProvider.get());
    }

    /**
     * A new ChooseBillUnitAdapter on each injection.
     */
    private ChooseBillUnitListActivity injectChooseBillUnitListActivity2(
        ChooseBillUnitListActivity instance) {
      ChooseBillUnitListActivityMembersInjector.injectAdapter(instance, new ChooseBillUnitAdapter());
      return instance;
    }

    /**
     * Gets the staff model from case 10.
     */
    private EnterpriseSelectSuperiorDepActivity injectEnterpriseSelectSuperiorDepActivity2(
        EnterpriseSelectSuperiorDepActivity instance) {
      EnterpriseSelectSuperiorDepActivityMembersInjector.injectSelectBaseModel(instance, singletonC.selectBaseModelProvider.get());
      return instance;
    }

    /**
     * A new IdKeyUserFaceAdapter; IdKeyMainActivity gets a separate object of the same type.
     */
    private RegisterForOtherActivity injectRegisterForOtherActivity2(
        RegisterForOtherActivity instance) {
      RegisterForOtherActivityMembersInjector.injectIdKeyUserFaceAdapter(instance, new IdKeyUserFaceAdapter());
      return instance;
    }

    /**
     * New adapter per call around the singleton YHMonitors; PlayBackNewActivity and
     * HistoryTrackingNewUiActivity each get their own adapter but the same monitors object.
     */
    private PlayBackListAdapter createPlayBackListAdapter() {
      return new PlayBackListAdapter(singletonC.yhMonitorsProvider.get());
    }

    /**
     * A new ChooseCommunityAdapter on each injection.
     */
    private ChooseCommunityActivity injectChooseCommunityActivity2(
        ChooseCommunityActivity instance) {
      ChooseCommunityActivityMembersInjector.injectCommunityAdapter(instance, new ChooseCommunityAdapter());
      return instance;
    }

    /**
     * Uses BaseSelectFriendActivity_MembersInjector, so it holds the same blacklist ArrayList as
     * ChooseFriendsActivity and BaseSelectFriendActivity.
     */
    private EnterpriseSelectTransferMsgActivity injectEnterpriseSelectTransferMsgActivity2(
        EnterpriseSelectTransferMsgActivity instance) {
      BaseSelectFriendActivity_MembersInjector.injectBalckList(instance, singletonC.balckListProvider.get());
      return instance;
    }

    /**
     * A new RemarkPicAdapter on each injection.
     */
    private RemarkPicListActivity injectRemarkPicListActivity2(RemarkPicListActivity instance) {
      RemarkPicListActivity_MembersInjector.injectAdapter(instance, new RemarkPicAdapter());
      return instance;
    }

    /**
     * A new ChooseDeviceGroupAdapter on each injection.
     */
    private ChooseDeviceGroupActivity injectChooseDeviceGroupActivity2(
        ChooseDeviceGroupActivity instance) {
      ChooseDeviceGroupActivityMembersInjector.injectGroupAdapter(instance, new ChooseDeviceGroupAdapter());
      return instance;
    }

    /**
     * A new ExpireZalraTecCardAdapter on each injection.
     */
    private ExpireZalraTecCardActivity injectExpireZalraTecCardActivity2(
        ExpireZalraTecCardActivity instance) {
      ExpireZalraTecCardActivity_MembersInjector.injectExpireCardAdapter(instance, new ExpireZalraTecCardAdapter());
      return instance;
    }

    /**
     * A new RemoteOpenDoorAdapter; CommunityKeyCaseFragment gets a separate adapter of the same
     * type.
     */
    private RemoteOpenDoorActivity injectRemoteOpenDoorActivity2(RemoteOpenDoorActivity instance) {
      RemoteOpenDoorActivityMembersInjector.injectAdapter(instance, new RemoteOpenDoorAdapter());
      return instance;
    }

    /**
     * A new CommunityExistAdapter on each injection.
     */
    private ChooseExistCommunityActivity injectChooseExistCommunityActivity2(
        ChooseExistCommunityActivity instance) {
      ChooseExistCommunityActivity_MembersInjector.injectAdapter(instance, new CommunityExistAdapter());
      return instance;
    }

    /**
     * Gets the staff model from case 10.
     */
    private ExternalAuthAddMemberActivity injectExternalAuthAddMemberActivity2(
        ExternalAuthAddMemberActivity instance) {
      ExternalAuthAddMemberActivityMembersInjector.injectSelectBaseModel(instance, singletonC.selectBaseModelProvider.get());
      return instance;
    }

    /**
     * A new ResidentAccessRecordAdapter on each injection.
     */
    private ResidentAccessRecordActivity injectResidentAccessRecordActivity2(
        ResidentAccessRecordActivity instance) {
      ResidentAccessRecordActivityMembersInjector.injectAdapter(instance, new ResidentAccessRecordAdapter());
      return instance;
    }

    /**
     * Filled entirely by ExternalListActivityMembersInjector with a new ExternalListAdapter; no
     * injector of its own runs.
     */
    private ChooseExternalContactActivity injectChooseExternalContactActivity2(
        ChooseExternalContactActivity instance) {
      ExternalListActivityMembersInjector.injectAdapter(instance, new ExternalListAdapter());
      return instance;
    }

    /**
     * A new ExternalListAdapter, separate from the ones the external contact, group and principal
     * screens get.
     */
    private ExternalListActivity injectExternalListActivity2(ExternalListActivity instance) {
      ExternalListActivityMembersInjector.injectAdapter(instance, new ExternalListAdapter());
      return instance;
    }

    /**
     * Gets the shared RegisterEnterpriseModel.
     */
    private ScanActivity injectScanActivity2(ScanActivity instance) {
      ScanActivityMembersInjector.injectRegisterEnterpriseModel(instance, singletonC.registerEnterpriseModelProvider.get());
      return instance;
    }

    /**
     * The ExternalListActivity step first with a new ExternalListAdapter, then the department
     * model (case 17).
     */
    private ChooseExternalGroupActivity injectChooseExternalGroupActivity2(
        ChooseExternalGroupActivity instance) {
      ExternalListActivityMembersInjector.injectAdapter(instance, new ExternalListAdapter());
      ChooseExternalGroupActivityMembersInjector.injectSelectDepartmentBaseModel(instance, singletonC.selectBaseModelProvider2.get());
      return instance;
    }

    /**
     * The adapter comes from createExternalMainAuthAdapter, so it wraps the singleton
     * EnterpriseTable.
     */
    private ExternalMainAuthActivity injectExternalMainAuthActivity2(
        ExternalMainAuthActivity instance) {
      ExternalMainAuthActivityMembersInjector.injectMainAuthAdapter(instance, createExternalMainAuthAdapter());
      return instance;
    }

    /**
     * A new SearchBlueAdapter on each injection.
     */
    private SearchBluetoothActivity injectSearchBluetoothActivity2(
        SearchBluetoothActivity instance) {
      SearchBluetoothActivity_MembersInjector.injectSearchBlueAdapter(instance, new SearchBlueAdapter());
      return instance;
    }

    /**
     * Shares the blacklist ArrayList with the other friend-selection screens.
     */
    private ChooseFriendsActivity injectChooseFriendsActivity2(ChooseFriendsActivity instance) {
      BaseSelectFriendActivity_MembersInjector.injectBalckList(instance, singletonC.balckListProvider.get());
      return instance;
    }

    /**
     * A new ExternalManageListAdapter, then the staff model from case 10.
     */
    private ExternalManageListActivity injectExternalManageListActivity2(
        ExternalManageListActivity instance) {
      ExternalManageListActivityMembersInjector.injectAdapter(instance, new ExternalManageListAdapter());
      ExternalManageListActivityMembersInjector.injectSelectBaseModel(instance, singletonC.selectBaseModelProvider.get());
      return instance;
    }

    /**
     * A new AlbumBaseAdapter; AlbumSelectedActivity gets a separate one of the same type.
     */
    private SeeAllVideoActivity injectSeeAllVideoActivity2(SeeAllVideoActivity instance) {
      SeeAllVideoActivity_MembersInjector.injectAdapter(instance, new AlbumBaseAdapter());
      return instance;
    }

    /**
     * A new ChooseHouseCellAdapter on each injection.
     */
    private ChooseHouseCellActivity injectChooseHouseCellActivity2(
        ChooseHouseCellActivity instance) {
      ChooseHouseCellActivity_MembersInjector.injectChooseHouseCellAdapter(instance, new ChooseHouseCellAdapter());
      return instance;
    }

    /**
     * A new ExternalListAdapter set through this screen's own injector rather than
     * ExternalListActivity's.
     */
    private ExternalPrincipalActivity injectExternalPrincipalActivity2(
        ExternalPrincipalActivity instance) {
      ExternalPrincipalActivityMembersInjector.injectAdapter(instance, new ExternalListAdapter());
      return instance;
    }

    /**
     * A new AlbumPreviewAdapter plus the shared AlbumSelectionConfig.
     */
    private SeeVideoActivity injectSeeVideoActivity2(SeeVideoActivity instance) {
      SeeVideoActivity_MembersInjector.injectAdapter(instance, new AlbumPreviewAdapter());
      SeeVideoActivity_MembersInjector.injectAlbumSelectionConfig(instance, singletonC.albumSelectionConfigProvider.get());
      return instance;
    }

    /**
     * A new ChooseHouseNumAdapter on each injection.
     */
    private ChooseHouseNumActivity injectChooseHouseNumActivity2(ChooseHouseNumActivity instance) {
      ChooseHouseNumActivity_MembersInjector.injectAdapter(instance, new ChooseHouseNumAdapter());
      return instance;
    }

    /**
     * A new FaceGuardAdapter on each injection.
     */
    private FaceGuardListActivity injectFaceGuardListActivity2(FaceGuardListActivity instance) {
      FaceGuardListActivity_MembersInjector.injectFaceGuardAdapter(instance, new FaceGuardAdapter());
      return instance;
    }

    /**
     * A new DetailAdapter, then the shared ContentModel.
     */
    private SelectModuleActivity injectSelectModuleActivity2(SelectModuleActivity instance) {
      SelectModuleActivityMembersInjector.injectAdapter(instance, new DetailAdapter());
      SelectModuleActivityMembersInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      return instance;
    }

    /**
     * A new ChooseInternalLineAdapter through ChooseInternalLineAdapterInjector.
     */
    private ChooseInternalLineActivity injectChooseInternalLineActivity2(
        ChooseInternalLineActivity instance) {
      ChooseInternalLineAdapterInjector.injectAdapter(instance, new ChooseInternalLineAdapter());
      return instance;
    }

    /**
     * A new FamilyFaceAdapter on each injection.
     */
    private FamilyRecordFaceListActivity injectFamilyRecordFaceListActivity2(
        FamilyRecordFaceListActivity instance) {
      FamilyRecordFaceListActivityMembersInjector.injectAdapter(instance, new FamilyFaceAdapter());
      return instance;
    }

    /**
     * A new MomentTypeAdapter, then the shared ContentModel and GetUserInfo.
     */
    private SelectMomentTypeActivity injectSelectMomentTypeActivity2(
        SelectMomentTypeActivity instance) {
      SelectMomentTypeActivityMembersInjector.injectAdapter(instance, new MomentTypeAdapter());
      SelectMomentTypeActivityMembersInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      SelectMomentTypeActivityMembersInjector.injectUserInfo(instance, singletonC.getUserInfoProvider.get());
      return instance;
    }

    /**
     * Gets the shared RegisterEnterpriseModel.
     */
    private ChooseLoginEnterpriseActivity injectChooseLoginEnterpriseActivity2(
        ChooseLoginEnterpriseActivity instance) {
      ChooseLoginEnterpriseActivityMembersInjector.injectRegisterEnterpriseModel(instance, singletonC.registerEnterpriseModelProvider.get());
      return instance;
    }

    /**
     * A new FavoriteContactsAdapter on each injection.
     */
    private FavoriteContactsActivity injectFavoriteContactsActivity2(
        FavoriteContactsActivity instance) {
      FavoriteContactsAdapterInjector.injectAdapter(instance, new FavoriteContactsAdapter());
      return instance;
    }

    /**
     * A new SelectNvrChannelMultiAdapter on each injection.
     */
    private SelectNvrChannelActivity injectSelectNvrChannelActivity2(
        SelectNvrChannelActivity instance) {
      SelectNvrChannelActivityMembersInjector.injectAdapter(instance, new SelectNvrChannelMultiAdapter());
      return instance;
    }

    /**
     * A new ChooseLoginMonitorAdapter on each injection.
     */
    private ChooseLoginMonitorActivity injectChooseLoginMonitorActivity2(
        ChooseLoginMonitorActivity instance) {
      ChooseLoginMonitorActivityMembersInjector.injectAdapter(instance, new ChooseLoginMonitorAdapter());
      return instance;
    }

    /**
     * Receives only the shared ContentModel.
     */
    private FloorCommentListActivity injectFloorCommentListActivity2(
        FloorCommentListActivity instance) {
      FloorCommentListActivityMembersInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      return instance;
    }

    /**
     * A new SelectPrSaveLocationAdapter through setAdapter.
     */
    private SelectPrSaveLocationActivity injectSelectPrSaveLocationActivity2(
        SelectPrSaveLocationActivity instance) {
      SelectPrSaveLocationMembersInjector.setAdapter(instance, new SelectPrSaveLocationAdapter());
      return instance;
    }

    /**
     * A new ChooseManageBuildingAdapter on each injection.
     */
    private ChooseManageBuildingActivity injectChooseManageBuildingActivity2(
        ChooseManageBuildingActivity instance) {
      ChooseManageBuildingActivityMembersInjector.injectAdapter(instance, new ChooseManageBuildingAdapter());
      return instance;
    }

    /**
     * A new BillFormAdapter on each injection.
     */
    private FormListActivity injectFormListActivity2(FormListActivity instance) {
      FormListActivityMembersInjector.injectBillFormAdapter(instance, new BillFormAdapter());
      return instance;
    }

    /**
     * A new SelectSceneAvatarAdapter on each injection.
     */
    private SelectSceneAvatarActivity injectSelectSceneAvatarActivity2(
        SelectSceneAvatarActivity instance) {
      SelectSceneAvatarActivityMembersInjector.injectSelectSceneAvatarAdapter(instance, new SelectSceneAvatarAdapter());
      return instance;
    }

    /**
     * A new ChooseManageCommunityAdapter on each injection.
     */
    private ChooseManageCommunityActivity injectChooseManageCommunityActivity2(
        ChooseManageCommunityActivity instance) {
      ChooseManageCommunityActivityMembersInjector.injectCommunityAdapter(instance, new ChooseManageCommunityAdapter());
      return instance;
    }

    /**
     * A new FormulaListAdapter on each injection.
     */
    private FormulaListActivity injectFormulaListActivity2(FormulaListActivity instance) {
      FormulaListActivityMembersInjector.injectAdapter(instance, new FormulaListAdapter());
      return instance;
    }

    /**
     * A new SelectWiFiAdapter on each injection.
     */
    private SelectWiFiActivity injectSelectWiFiActivity2(SelectWiFiActivity instance) {
      SelectWiFiActivityMembersInjector.injectSelectWiFiAdapter(instance, new SelectWiFiAdapter());
      return instance;
    }

    /**
     * A new ChooseOutgoingIdentityAdapter through ChooseOutgoingIdentityAdapterInjector.
     */
    private ChooseOutgoingIdentityActivity injectChooseOutgoingIdentityActivity2(
        ChooseOutgoingIdentityActivity instance) {
      ChooseOutgoingIdentityAdapterInjector.injectAdapter(instance, new ChooseOutgoingIdentityAdapter());
      return instance;
    }

    /**
     * Menu adapter first, then the monitors, the reverse of the order used for
     * FullScreenPlayBackActivity; both screens hold the same YHMonitors.
     */
    private FullScreenMonitorActivity injectFullScreenMonitorActivity2(
        FullScreenMonitorActivity instance) {
      FullScreenMonitorActivityMembersInjector.injectMonitorMenuAdapter(instance, new MonitorMenuAdapter());
      FullScreenMonitorActivityMembersInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      return instance;
    }

    /**
     * A new LanguageHelper, separate from those the login screens receive.
     */
    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
      SettingsActivityMembersInjector.injectLanguageHelper(instance, new LanguageHelper());
      return instance;
    }

    /**
     * A new AccessMangeAdapter on each injection.
     */
    private CommunityAccessManagerActivity injectCommunityAccessManagerActivity2(
        CommunityAccessManagerActivity instance) {
      CommunityAccessManagerActivityMembersInjector.injectAccessMangeAdapter(instance, new AccessMangeAdapter());
      return instance;
    }

    /**
     * Monitors first, then a new MonitorMenuAdapter.
     */
    private FullScreenPlayBackActivity injectFullScreenPlayBackActivity2(
        FullScreenPlayBackActivity instance) {
      FullScreenPlayBackActivityMembersInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      FullScreenPlayBackActivityMembersInjector.injectMonitorMenuAdapter(instance, new MonitorMenuAdapter());
      return instance;
    }

    private ShareDetailActivity injectShareDetailActivity2(ShareDetailActivity instance) {
      BaseShareDetailMembersInjector.setShareDetailAdapter(instance, new ZenreZoListAdapter());
      return instance;
    }

    /**
     * A new CommunityKeyManageAdapter on each injection.
     */
    private CommunityKeyManageActivity injectCommunityKeyManageActivity2(
        CommunityKeyManageActivity instance) {
      CommunityKeyManageActivityMembersInjector.injectAdapter(instance, new CommunityKeyManageAdapter());
      return instance;
    }

    /**
     * A new GalleryPreviewAdapter and the shared ContentModel.
     */
    private GalleryPreviewActivity injectGalleryPreviewActivity2(GalleryPreviewActivity instance) {
      GalleryPreviewActivityMembersInjector.injectAdapter(instance, new GalleryPreviewAdapter());
      GalleryPreviewActivityMembersInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      return instance;
    }

    private ShareDetailListActivity injectShareDetailListActivity2(ShareDetailListActivity instance) {
      BaseShareDetailMembersInjector.setShareDetailAdapter(instance, new ZenreZoListAdapter());
      return instance;
    }

    /**
     * A new CommunityListAdapter on each injection.
     */
    private CommunityListActivity injectCommunityListActivity2(CommunityListActivity instance) {
      CommunityListActivityMembersInjector.injectAdapter(instance, new CommunityListAdapter());
      return instance;
    }

    /**
     * A new GallerySimplePreviewAdapter and the shared AlbumSelectionConfig.
     */
    private GallerySimplePreviewActivity injectGallerySimplePreviewActivity2(
        GallerySimplePreviewActivity instance) {
      GallerySimplePreviewActivity_MembersInjector.injectAdapter(instance, new GallerySimplePreviewAdapter());
      GallerySimplePreviewActivity_MembersInjector.injectAlbumSelectionConfig(instance,
          singletonC.albumSelectionConfigProvider.get());
      return instance;
    }

    /**
     * Same injector as BatchShareRecordListActivity, with its own new ShareRecordListAdapter.
     */
    private ShareRecordListActivity injectShareRecordListActivity2(ShareRecordListActivity instance) {
      BaseShareRecordListMembersInjector.setShareLogAdapter(instance, new ShareRecordListAdapter());
      return instance;
    }

    /**
     * New adapter per call around the singleton EnterpriseTable; ExternalMainAuthActivity is the
     * caller in this file.
     */
    private ExternalMainAuthAdapter createExternalMainAuthAdapter() {
      return new ExternalMainAuthAdapter(singletonC.enterpriseTableProvider.get());
    }

    /**
     * A new CommunityStructureAdapter; StructureSetInLineActivity gets a separate one of the same
     * type.
     */
    private CommunityStructureActivity injectCommunityStructureActivity2(
        CommunityStructureActivity instance) {
      CommunityStructureActivityMembersInjector.injectStructureAdapter(instance, new CommunityStructureAdapter());
      return instance;
    }

    /**
     * Gets the staff model (case 10) through setSelectBaseModel.
     */
    private ZenreZoAddMemberActivity injectZenreZoAddMemberActivity2(
        ZenreZoAddMemberActivity instance) {
      ZenreZoAddMemberMembersInjector.setSelectBaseModel(instance, singletonC.selectBaseModelProvider.get());
      return instance;
    }

    /**
     * A new ShareRecordLogDetailAdapter on each injection.
     */
    private ShareRecordLogDetailActivity injectShareRecordLogDetailActivity2(
        ShareRecordLogDetailActivity instance) {
      ShareRecordLogDetailMembersInjector.setShareRecordLogDetailAdapter(instance, new ShareRecordLogDetailAdapter());
      return instance;
    }

    /**
     * New adapter per call around the singleton EnterpriseTable, the same table the external and
     * participation adapters wrap.
     */
    private ZenreZoMainAuthAdapter createZenreZoMainAuthAdapter() {
      return new ZenreZoMainAuthAdapter(singletonC.enterpriseTableProvider.get());
    }

    /**
     * A new DelayApplyAdapter on each injection.
     */
    private DelayApplyKeyExpiredActivity injectDelayApplyKeyExpiredActivity2(
        DelayApplyKeyExpiredActivity instance) {
      DelayApplyKeyExpiredActivityMembersInjector.injectAdapter(instance, new DelayApplyAdapter());
      return instance;
    }

    /**
     * The adapter comes from createZenreZoMainAuthAdapter.
     */
    private ZenreZoMainAuthActivity injectZenreZoMainAuthActivity2(
        ZenreZoMainAuthActivity instance) {
      ZenreZoMainAuthMembersInjector.setMainAuthAdapter(instance, createZenreZoMainAuthAdapter());
      return instance;
    }

    /**
     * A new ShortNumbExtListAdapter through ShortNumbExtListAdapterInjector.
     */
    private ShortNumbExtListActivity injectShortNumbExtListActivity2(
        ShortNumbExtListActivity instance) {
      ShortNumbExtListAdapterInjector.injectAdapter(instance, new ShortNumbExtListAdapter());
      return instance;
    }

    /**
     * Creates the thirteen activity-scoped providers, ids 0 to 12, without building anything. Each
     * SwitchingProvider reads activityCImpl's module fields when first asked, so those fields, set
     * in the constructor just before this call, must be in place before any callback is requested.
     */
    private void initialize(QuickLoginModule quickLoginModuleParam,
        ChatCallbackModule chatCallbackModuleParam, DelayCallbackModule delayCallbackModuleParam,
        CallbackModule callbackModuleParam, Activity activityParam) {
      this.provideDeviceMainHomeProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, activityCImpl, 0));
      this.provideAudioHomePageProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, activityCImpl, 1));
      this.provideAddCommunityProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, activityCImpl, 2));
      this.provideDelayApplyKeyValidityTimeProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, activityCImpl, 3));
      this.provideInviteResidentProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, activityCImpl, 4));
      this.provideOwnerAuthOrDetailProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, activityCImpl, 5));
      this.provideOwnerZalraTecProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, activityCImpl, 6));
      this.provideOwnerKeyCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, activityCImpl, 7));
      this.provideWorkOrderCommunityProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, activityCImpl, 8));
      this.providePropertyHomePageProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, activityCImpl, 9));
      this.provideAgreementApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, activityCImpl, 10));
      this.provideSecurityProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, activityCImpl, 11));
      this.provideSettingApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, activityCImpl, 12));
    }

    /**
     * Receives only the shared ContentModel.
     */
    private DetailActivity injectDetailActivity2(DetailActivity instance) {
      DetailActivityMembersInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      return instance;
    }

    /**
     * The adapter comes from createParticipationPermissionAdapter and wraps the singleton
     * EnterpriseTable.
     */
    private ZenreZoParticipationAuthActivity injectZenreZoParticipationAuthActivity2(
        ZenreZoParticipationAuthActivity instance) {
      ZenreZoParticipationAuthMembersInjector.setPrPermissionAdapter(instance, createParticipationPermissionAdapter());
      return instance;
    }

    /**
     * A new ShortNumbListAdapter through ShortNumbListAdapterInjector.
     */
    private ShortNumbListActivity injectShortNumbListActivity2(ShortNumbListActivity instance) {
      ShortNumbListAdapterInjector.injectAdapter(instance, new ShortNumbListAdapter());
      return instance;
    }

    /**
     * A new AccessRecordsDetailAdapter on each injection.
     */
    private AccessRecordsDetailActivity injectAccessRecordsDetailActivity2(
        AccessRecordsDetailActivity instance) {
      AccessRecordsDetailActivity_MembersInjector.injectRecordAdapter(instance, new AccessRecordsDetailAdapter());
      return instance;
    }

    /**
     * A new DeviceGroupManageAdapter on each injection.
     */
    private DeviceGroupManageActivity injectDeviceGroupManageActivity2(
        DeviceGroupManageActivity instance) {
      DeviceGroupManageActivityMembersInjector.injectManageAdapter(instance, new DeviceGroupManageAdapter());
      return instance;
    }

    /**
     * A new GroupCheckRecordAdapter on each injection.
     */
    private GroupCheckInMainActivity injectGroupCheckInMainActivity2(
        GroupCheckInMainActivity instance) {
      GroupCheckInMainActivityMembersInjector.injectAdapter(instance, new GroupCheckRecordAdapter());
      return instance;
    }

    /**
     * Uses ShowBigMediaResourceActivity_MembersInjector and sets the same two members as
     * injectShowBigMediaResourceActivity2: the shared MediaInfo and a new AlbumPreviewAdapter.
     */
    private ShowBigMediaActivity injectShowBigMediaActivity2(ShowBigMediaActivity instance) {
      ShowBigMediaResourceActivity_MembersInjector.injectMediaInfo(instance, singletonC.mediaInfoProvider.get());
      ShowBigMediaResourceActivity_MembersInjector.injectPagerAdapter(instance, new AlbumPreviewAdapter());
      return instance;
    }

    /**
     * Three new adapters; DeviceTypeAdapter here is the imported device-package class, unlike the
     * one DeviceModelListActivity takes.
     */
    private AddDeviceMainActivity injectAddDeviceMainActivity2(AddDeviceMainActivity instance) {
      AddDeviceMainActivityMembersInjector.injectDeviceTypeAdapter(instance, new DeviceTypeAdapter());
      AddDeviceMainActivityMembersInjector.injectDeviceModelAdapter(instance, new DeviceModelAdapter());
      AddDeviceMainActivityMembersInjector.injectSearchDeviceTypeAdapter(instance, new SearchDeviceTypeAdapter());
      return instance;
    }

    /**
     * The IAudioHomePage comes from this activity's memoized provider, so repeat requests within
     * the activity get the same object.
     */
    private DeviceInstructActivity injectDeviceInstructActivity2(DeviceInstructActivity instance) {
      DeviceInstructActivityMembersInjector.injectAudioHomePage(instance, provideAudioHomePageProvider.get());
      return instance;
    }

    /**
     * A new GroupCheckInResultAdapter on each injection.
     */
    private GroupCheckInResultActivity injectGroupCheckInResultActivity2(
        GroupCheckInResultActivity instance) {
      GroupCheckInResultActivity_MembersInjector.injectAdapter(instance, new GroupCheckInResultAdapter());
      return instance;
    }

    /**
     * Shared MediaInfo and a new AlbumPreviewAdapter as the pager adapter.
     */
    private ShowBigMediaResourceActivity injectShowBigMediaResourceActivity2(
        ShowBigMediaResourceActivity instance) {
      ShowBigMediaResourceActivity_MembersInjector.injectMediaInfo(instance, singletonC.mediaInfoProvider.get());
      ShowBigMediaResourceActivity_MembersInjector.injectPagerAdapter(instance, new AlbumPreviewAdapter());
      return instance;
    }

    /**
     * A new RepairRelateInfoAdapter on each injection.
     */
    private AddRepairOrderActivity injectAddRepairOrderActivity2(AddRepairOrderActivity instance) {
      AddRepairOrderActivityMembersInjector.injectAdapter(instance, new RepairRelateInfoAdapter());
      return instance;
    }

    /**
     * A new ZalraTecListAdapter set as the device list adapter.
     */
    private DeviceListActivity injectDeviceListActivity2(DeviceListActivity instance) {
      DeviceListActivityMembersInjector.injectDeviceListAdapter(instance, new ZalraTecListAdapter());
      return instance;
    }

    /**
     * Gets the staff model from case 10.
     */
    private GroupManageSetActivity injectGroupManageSetActivity2(GroupManageSetActivity instance) {
      GroupManageSetActivityMembersInjector.injectSelectBaseModel(instance, singletonC.selectBaseModelProvider.get());
      return instance;
    }

    /**
     * A new StaffAccessRecordAdapter on each injection.
     */
    private StaffAccessRecordActivity injectStaffAccessRecordActivity2(
        StaffAccessRecordActivity instance) {
      StaffAccessRecordActivity_MembersInjector.injectStaffAdapter(instance, new StaffAccessRecordAdapter());
      return instance;
    }

    private AgreementActivity injectAgreementActivity2(AgreementActivity instance) {
      // The QuickLoginHelper is requested from the factory on each injection;
      // EnterpriseAgreementActivity and EnterpriseAcctCancAgreementActivity run this same injector
      // step before their own.
      AgreementActivityMembersInjector.injectQuickLoginHelper(instance, QuickLoginHelperFactory.provideQuickLoginHelper(quickLoginModule));
      return instance;
    }

    /**
     * Fully qualified because the imported DeviceTypeAdapter is the one in
     * com.pelnono.device.adapter. This screen takes the componet_zalratec class with the same simple
     * name, and dropping the package would refer to the other class.
     */
    private DeviceModelListActivity injectDeviceModelListActivity2(
        DeviceModelListActivity instance) {
      DeviceModelListActivity_MembersInjector.injectDeviceTypeAdapter(instance, new com.pelnono.componet_zalratec.adapter.DeviceTypeAdapter());
      return instance;
    }

    /**
     * A new GuardViewTalkAdapter on each injection.
     */
    private GuardViewTalkActivity injectGuardViewTalkActivity2(GuardViewTalkActivity instance) {
      GuardViewTalkActivity_MembersInjector.injectGuardViewTalkAdapter(instance, new GuardViewTalkAdapter());
      return instance;
    }

    /**
     * A new StreamMediaListAdapter on each injection.
     */
    private StreamMediaListActivity injectStreamMediaListActivity2(
        StreamMediaListActivity instance) {
      StreamMediaListActivityMembersInjector.injectAdapter(instance, new StreamMediaListAdapter());
      return instance;
    }

    /**
     * A new AlbumPickerAdapter on each injection.
     */
    private AlbumPickerActivity injectAlbumPickerActivity2(AlbumPickerActivity instance) {
      AlbumPickerActivity_MembersInjector.injectAdapter(instance, new AlbumPickerAdapter());
      return instance;
    }

    /**
     * A new DeviceNoticeAdapter on each injection.
     */
    private DeviceNoticeListActivity injectDeviceNoticeListActivity2(
        DeviceNoticeListActivity instance) {
      DeviceNoticeListActivity_MembersInjector.injectNoticeAdapter(instance, new DeviceNoticeAdapter());
      return instance;
    }

    /**
     * The playback adapter is built first, and building it asks for YHMonitors, which triggers
     * case 12 if nothing has asked before. The later injectYhMonitors call then receives that same
     * cached object, so the order does not produce two instances.
     */
    private HistoryTrackingNewUiActivity injectHistoryTrackingNewUiActivity2(
        HistoryTrackingNewUiActivity instance) {
      HistoryTrackingNewUiActivityMembersInjector.injectPlaybackListAdapter(instance, createPlayBackListAdapter());
      HistoryTrackingNewUiActivityMembersInjector.injectMonitorMenuAdapter(instance, new MonitorMenuAdapter());
      HistoryTrackingNewUiActivityMembersInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      return instance;
    }

    /**
     * A new CommunityStructureAdapter, separate from CommunityStructureActivity's.
     */
    private StructureSetInLineActivity injectStructureSetInLineActivity2(
        StructureSetInLineActivity instance) {
      StructureSetInLineActivity_MembersInjector.injectStructureAdapter(instance, new CommunityStructureAdapter());
      return instance;
    }

    /**
     * A new AlbumPreviewAdapter plus the shared AlbumSelectionConfig.
     */
    private AlbumPreviewActivity injectAlbumPreviewActivity2(AlbumPreviewActivity instance) {
      AlbumPreviewActivity_MembersInjector.injectAdapter(instance, new AlbumPreviewAdapter());
      AlbumPreviewActivity_MembersInjector.injectAlbumSelectionConfig(instance,
          singletonC.albumSelectionConfigProvider.get());
      return instance;
    }

    /**
     * A new DeviceGroupMenuAdapter; DeviceMainFragment gets its own object of the same type.
     */
    private DeviceStatusListActivity injectDeviceStatusListActivity2(
        DeviceStatusListActivity instance) {
      DeviceStatusListActivityMembersInjector.injectMenuGroupAdapter(instance, new DeviceGroupMenuAdapter());
      return instance;
    }

    /**
     * A new IdKeyUserFaceAdapter on each injection.
     */
    private IdKeyMainActivity injectIdKeyMainActivity2(IdKeyMainActivity instance) {
      IdKeyMainActivityMembersInjector.injectIdKeyUserFaceAdapter(instance, new IdKeyUserFaceAdapter());
      return instance;
    }

    /**
     * A new CommunityAdapter; PropertyCommunityListFragment gets a separate object of the same
     * type.
     */
    private SwitchCommunityActivity injectSwitchCommunityActivity2(
        SwitchCommunityActivity instance) {
      SwitchCommunityActivityMembersInjector.injectAdapter(instance, new CommunityAdapter());
      return instance;
    }

    /**
     * A new AlbumBaseAdapter on each injection.
     */
    private AlbumSelectedActivity injectAlbumSelectedActivity2(AlbumSelectedActivity instance) {
      AlbumSelectedActivity_MembersInjector.injectAdapter(instance, new AlbumBaseAdapter());
      return instance;
    }

    /**
     * A new DialShortNumbAdapter through DialShortNumbAdapterInjector.
     */
    private DialShortNumbActivity injectDialShortNumbActivity2(DialShortNumbActivity instance) {
      DialShortNumbAdapterInjector.injectAdapter(instance, new DialShortNumbAdapter());
      return instance;
    }

    /**
     * A new InternalLineListAdapter through InternalLineListAdapterInjector.
     */
    private InternalLineListActivity injectInternalLineListActivity2(
        InternalLineListActivity instance) {
      InternalLineListAdapterInjector.injectAdapter(instance, new InternalLineListAdapter());
      return instance;
    }

    /**
     * A new SwitchDataManageCommunityAdapter on each injection.
     */
    private SwitchDataManageCommunityActivity injectSwitchDataManageCommunityActivity2(
        SwitchDataManageCommunityActivity instance) {
      SwitchDataManageCommunityActivityMembersInjector.injectAdapter(instance, new SwitchDataManageCommunityAdapter());
      return instance;
    }

    /**
     * A new ZenreZoListAdapter through BaseZenreZoListMembersInjector.setAdapter.
     */
    private BaseZenreZoListActivity injectBaseZenreZoListActivity2(
        BaseZenreZoListActivity instance) {
      BaseZenreZoListMembersInjector.setAdapter(instance, new ZenreZoListAdapter());
      return instance;
    }

    /**
     * A new DialShortNumbRemindAdapter through its adapter injector.
     */
    private DialShortNumbRemindActivity injectDialShortNumbRemindActivity2(
        DialShortNumbRemindActivity instance) {
      DialShortNumbRemindAdapterInjector.injectAdapter(instance, new DialShortNumbRemindAdapter());
      return instance;
    }

    /**
     * A new LimitAccessMemberAdapter on each injection.
     */
    private LimitAccessMemberActivity injectLimitAccessMemberActivity2(
        LimitAccessMemberActivity instance) {
      LimitAccessMemberActivityMembersInjector.injectAdapter(instance, new LimitAccessMemberAdapter());
      return instance;
    }

    /**
     * Gets the shared RegisterEnterpriseModel.
     */
    private SwitchEnterpriseActivity injectSwitchEnterpriseActivity2(
        SwitchEnterpriseActivity instance) {
      SwitchEnterpriseActivityMembersInjector.injectRegisterEnterpriseModel(instance, singletonC.registerEnterpriseModelProvider.get());
      return instance;
    }

    /**
     * Monitors, then the TCP client, both singletons; WorkHomeTabActivity receives this same pair
     * first.
     */
    private BaseHomeTabActivity injectBaseHomeTabActivity2(BaseHomeTabActivity instance) {
      BaseHomeTabActivity_MembersInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      BaseHomeTabActivity_MembersInjector.injectNettyTcpClient(instance, singletonC.nettyTcpClientProvider.get());
      return instance;
    }

    /**
     * Receives only the shared YHMonitors.
     */
    private DoorBellActivity injectDoorBellActivity2(DoorBellActivity instance) {
      DoorBellActivity_MembersInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      return instance;
    }

    /**
     * A new LimitSpecifyCardAdapter on each injection.
     */
    private LimitSpecifyCardActivity injectLimitSpecifyCardActivity2(
        LimitSpecifyCardActivity instance) {
      LimitSpecifyCardActivityMembersInjector.injectAdapter(instance, new LimitSpecifyCardAdapter());
      return instance;
    }

    /**
     * A new SystemPermissionDetailAdapter on each injection.
     */
    private SystemPermissionDetailActivity injectSystemPermissionDetailActivity2(
        SystemPermissionDetailActivity instance) {
      SystemPermissionDetailActivityMembersInjector.injectAdapter(instance, new SystemPermissionDetailAdapter());
      return instance;
    }

    /**
     * A new HouseNumAdapter; BatchCreateHouseNumActivity gets one through its own injector, as a
     * separate object.
     */
    private BaseHouseNumActivity injectBaseHouseNumActivity2(BaseHouseNumActivity instance) {
      BaseHouseNumMembersInjector.injectHouseNumAdapter(instance, new HouseNumAdapter());
      return instance;
    }

    /**
     * A new WeekRepeatRuleAdapter set as the repeat-rule adapter.
     */
    private EditAccessRuleTimeActivity injectEditAccessRuleTimeActivity2(
        EditAccessRuleTimeActivity instance) {
      EditAccessRuleTimeActivityMembersInjector.injectRepeatRuleAdapter(instance, new WeekRepeatRuleAdapter());
      return instance;
    }

    /**
     * A new LinkShortNumberAdapter on each injection.
     */
    private LinkShortNumberActivity injectLinkShortNumberActivity2(
        LinkShortNumberActivity instance) {
      LinkShortNumberActivityMembersInjector.injectAdapter(instance, new LinkShortNumberAdapter());
      return instance;
    }

    /**
     * A new SystemPermissionManageAdapter on each injection.
     */
    private SystemPermissionManageActivity injectSystemPermissionManageActivity2(
        SystemPermissionManageActivity instance) {
      SystemPermissionManageActivityMembersInjector.injectAdapter(instance, new SystemPermissionManageAdapter());
      return instance;
    }

    /**
     * A new LanguageHelper; the enterprise login and check-user screens run this same step before
     * their own.
     */
    private BaseLoginActivity injectBaseLoginActivity2(BaseLoginActivity instance) {
      BaseLoginActivity_MembersInjector.injectLanguageHelper(instance, new LanguageHelper());
      return instance;
    }

    /**
     * Two new adapters, major first and then class.
     */
    private EditEducationInfoActivity injectEditEducationInfoActivity2(
        EditEducationInfoActivity instance) {
      EditEducationInfoActivity_MembersInjector.injectMMajorAdapter(instance, new EducationMajorAdapter());
      EditEducationInfoActivity_MembersInjector.injectMClassAdapter(instance, new EducationClassAdapter());
      return instance;
    }

    private LoadingActivity injectLoadingActivity2(LoadingActivity instance) {
      // Uses LoadingActivity's own injector, and the helper is requested from the factory on this
      // call rather than from a cached provider.
      LoadingActivity_MembersInjector.injectQuickLoginHelper(instance, QuickLoginHelperFactory.provideQuickLoginHelper(quickLoginModule));
      return instance;
    }

    /**
     * A new SystemVariableAdapter on each injection.
     */
    private SystemVariableListActivity injectSystemVariableListActivity2(
        SystemVariableListActivity instance) {
      SystemVariableListActivityMembersInjector.injectAdapter(instance, new SystemVariableAdapter());
      return instance;
    }

    /**
     * A new PermissionCellAdapter; PropertyAddOrSetMemberAuthActivity runs this same injector step
     * before its own.
     */
    private BasePermissionCellActivity injectBasePermissionCellActivity2(
        BasePermissionCellActivity instance) {
      PermissionCellAdapterInjector.injectPermissionAdapter(instance, new PermissionCellAdapter());
      return instance;
    }

    /**
     * A new ChargeVariableListAdapter set as the variable adapter.
     */
    private EditFormulaActivity injectEditFormulaActivity2(EditFormulaActivity instance) {
      EditFormulaActivityMembersInjector.injectVariableAdapter(instance, new ChargeVariableListAdapter());
      return instance;
    }

    /**
     * The staff model (case 10) and the department model (case 17), the same pair
     * BusinessStaffManageNewActivity receives.
     */
    private ManagerPrivilegeAddActivity injectManagerPrivilegeAddActivity2(
        ManagerPrivilegeAddActivity instance) {
      ManagerPrivilegeAddActivityMembersInjector.injectSelectBaseModel(instance, singletonC.selectBaseModelProvider.get());
      ManagerPrivilegeAddActivityMembersInjector.injectSelectDepModel(instance, singletonC.selectBaseModelProvider2.get());
      return instance;
    }

    /**
     * A new TagAdapter on each injection.
     */
    private TagListActivity injectTagListActivity2(TagListActivity instance) {
      TagListActivity_MembersInjector.injectAdapter(instance, new TagAdapter());
      return instance;
    }

    /**
     * A new VisitorMemberAdapter through BaseResidentListMembersInjector.
     */
    private BaseResidentListActivity injectBaseResidentListActivity2(
        BaseResidentListActivity instance) {
      BaseResidentListMembersInjector.injectAdapter(instance, new VisitorMemberAdapter());
      return instance;
    }

    /**
     * Receives only the shared ContentModel.
     */
    private EditLabelsActivity injectEditLabelsActivity2(EditLabelsActivity instance) {
      EditLabelsActivityMembersInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      return instance;
    }

    /**
     * Gets the mechanism model (case 18), the same object ManagerPrivilegeScopeActivity and
     * PropertyAddOrSetMemberAuthActivity hold.
     */
    private ManagerPrivilegeExternalScopeActivity injectManagerPrivilegeExternalScopeActivity2(
        ManagerPrivilegeExternalScopeActivity instance) {
      ManagerPrivilegeExternalScopeActivityMembersInjector.injectSelectAllMechanismModel(instance, singletonC.selectBaseModelProvider3.get());
      return instance;
    }

    /**
     * Shared YHMonitors and MediaInfo, the same pair TracePeoplePageListActivity receives.
     */
    private TracePeopleListActivity injectTracePeopleListActivity2(
        TracePeopleListActivity instance) {
      TracePeopleListActivityMembersInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      TracePeopleListActivityMembersInjector.injectMediaInfo(instance, singletonC.mediaInfoProvider.get());
      return instance;
    }

    /**
     * Receives the shared blacklist ArrayList from case 14.
     */
    private BaseSelectFriendActivity injectBaseSelectFriendActivity2(
        BaseSelectFriendActivity instance) {
      BaseSelectFriendActivity_MembersInjector.injectBalckList(instance, singletonC.balckListProvider.get());
      return instance;
    }

    /**
     * A new SceneFlowAdapter on each injection.
     */
    private EditSceneCardActivity injectEditSceneCardActivity2(EditSceneCardActivity instance) {
      EditSceneCardActivityMembersInjector.injectSceneFlowAdapter(instance, new SceneFlowAdapter());
      return instance;
    }

    /**
     * Gets the mechanism model from case 18.
     */
    private ManagerPrivilegeScopeActivity injectManagerPrivilegeScopeActivity2(
        ManagerPrivilegeScopeActivity instance) {
      ManagerPrivilegeScopeActivityMembersInjector.injectSelectAllMechanismModel(instance, singletonC.selectBaseModelProvider3.get());
      return instance;
    }

    /**
     * Shared YHMonitors and MediaInfo.
     */
    private TracePeoplePageListActivity injectTracePeoplePageListActivity2(
        TracePeoplePageListActivity instance) {
      TracePeoplePageListActivityMembersInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      TracePeoplePageListActivityMembersInjector.injectMediaInfo(instance, singletonC.mediaInfoProvider.get());
      return instance;
    }

    /**
     * A new HouseNumAdapter through this screen's own injector.
     */
    private BatchCreateHouseNumActivity injectBatchCreateHouseNumActivity2(
        BatchCreateHouseNumActivity instance) {
      BatchCreateHouseNumActivityMembersInjector.injectHouseNumAdapter(instance, new HouseNumAdapter());
      return instance;
    }

    /**
     * Sets the shared RegisterEnterpriseModel.
     */
    private EnterpriseAcctCancAgreementActivity injectEnterpriseAcctCancAgreementActivity2(
        EnterpriseAcctCancAgreementActivity instance) {
      // The AgreementActivity step runs first and sets a QuickLoginHelper requested from
      // QuickLoginHelperFactory, before the enterprise model is set; EnterpriseAgreementActivity
      // follows the same two steps.
      AgreementActivityMembersInjector.injectQuickLoginHelper(instance, QuickLoginHelperFactory.provideQuickLoginHelper(quickLoginModule));
      EnterpriseAcctCancAgreementActivityMembersInjector.injectRegisterEnterpriseModel(instance, singletonC.registerEnterpriseModelProvider.get());
      return instance;
    }

    /**
     * A new MapSharingUserListAdapter on each injection.
     */
    private MapShareLocationActivity injectMapShareLocationActivity2(
        MapShareLocationActivity instance) {
      MapShareLocationActivity_MembersInjector.injectAdapter(instance, new MapSharingUserListAdapter());
      return instance;
    }

    /**
     * New upload and download adapters; the ZenreZo upload and download fragments receive separate
     * objects of the same types.
     */
    private TransferListActivity injectTransferListActivity2(TransferListActivity instance) {
      TransferListMembersInjector.setWorkUploadFileListAdapter(instance, new WorkUploadFileListAdapter());
      TransferListMembersInjector.setWorkDownLoadListAdapter(instance, new WorkDownLoadListAdapter());
      return instance;
    }

    /**
     * Passes this activity component, so fragments built from the returned builder read its
     * memoized callback providers and share those objects with the activity.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The get*Impl methods return activity-scoped memoized objects; repeated calls on the same
     * ActivityCImpl return the object injected activities and fragments received.
     */
    @Override
    public ActivityCallback getAddCommunityImpl() {
      return provideAddCommunityProvider.get();
    }

    @Override
    public AgreementApiImpl getAgreementApiImpl() {
      return provideAgreementApiProvider.get();
    }

    @Override
    public IAudioHomePage getAudioHomePageImpl() {
      return provideAudioHomePageProvider.get();
    }

    @Override
    public DelayApplyCallback getDelayApplyKeyValidityTimeImpl() {
      return provideDelayApplyKeyValidityTimeProvider.get();
    }

    @Override
    public BelongPicker getDeviceMainHomeImpl() {
      return provideDeviceMainHomeProvider.get();
    }

    /**
     * Builds a new factory object on every call from an empty key set and a new ViewModelCBuilder
     * bound to this activity's retained component. The empty key set matches getViewModelKeys and
     * the empty map in ViewModelCImpl.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          Collections.emptySet(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    /**
     * Not memoized in this class: each call asks QuickLoginHelperFactory again with this
     * component's QuickLoginModule.
     */
    @Override
    public QuickLoginHelper getInstance() {
      return QuickLoginHelperFactory.provideQuickLoginHelper(quickLoginModule);
    }

    @Override
    public RegisterCallback getInviteResidentImpl() {
      return provideInviteResidentProvider.get();
    }

    @Override
    public MessageSendCallback getOwnerAuthOrDetailImpl() {
      return provideOwnerAuthOrDetailProvider.get();
    }

    @Override
    public ContextCallback getOwnerZalraTecImpl() {
      return provideOwnerZalraTecProvider.get();
    }

    @Override
    public OwnerKeyCaseImpl getOwnerKeyCaseImpl() {
      return provideOwnerKeyCaseProvider.get();
    }

    @Override
    public CommunityOpenCallback getPropertyHomePageImpl() {
      return providePropertyHomePageProvider.get();
    }

    @Override
    public DeviceCallback getSecurityImpl() {
      return provideSecurityProvider.get();
    }

    @Override
    public SettingApiImpl getSettingApiImpl() {
      return provideSettingApiProvider.get();
    }

    /**
     * New builder per call; each view-model component it builds needs a SavedStateHandle before
     * build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * An empty, immutable set, consistent with the empty map in ViewModelCImpl.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return Collections.emptySet();
    }

    @Override
    public TitleCallback getWorkOrderCommunityImpl() {
      return provideWorkOrderCommunityProvider.get();
    }

    /**
     * The public inject methods from here on forward to their private counterparts and drop the
     * returned instance.
     */
    @Override
    public void injectAccessRecordsDetailActivity(
        AccessRecordsDetailActivity accessRecordsDetailActivity) {
      injectAccessRecordsDetailActivity2(accessRecordsDetailActivity);
    }

    @Override
    public void injectAddDeviceMainActivity(AddDeviceMainActivity addDeviceMainActivity) {
      injectAddDeviceMainActivity2(addDeviceMainActivity);
    }

    @Override
    public void injectAddRepairOrderActivity(AddRepairOrderActivity addRepairOrderActivity) {
      injectAddRepairOrderActivity2(addRepairOrderActivity);
    }

    @Override
    public void injectAgreementActivity(AgreementActivity agreementActivity) {
      injectAgreementActivity2(agreementActivity);
    }

    @Override
    public void injectAlbumPickerActivity(AlbumPickerActivity albumPickerActivity) {
      injectAlbumPickerActivity2(albumPickerActivity);
    }

    @Override
    public void injectAlbumPreviewActivity(AlbumPreviewActivity albumPreviewActivity) {
      injectAlbumPreviewActivity2(albumPreviewActivity);
    }

    @Override
    public void injectAlbumSelectedActivity(AlbumSelectedActivity albumSelectedActivity) {
      injectAlbumSelectedActivity2(albumSelectedActivity);
    }

    @Override
    public void injectBaseZenreZoListActivity(BaseZenreZoListActivity baseZenreZoListActivity) {
      injectBaseZenreZoListActivity2(baseZenreZoListActivity);
    }

    @Override
    public void injectBaseHomeTabActivity(BaseHomeTabActivity baseHomeTabActivity) {
      injectBaseHomeTabActivity2(baseHomeTabActivity);
    }

    @Override
    public void injectBaseHouseNumActivity(BaseHouseNumActivity baseHouseNumActivity) {
      injectBaseHouseNumActivity2(baseHouseNumActivity);
    }

    @Override
    public void injectBaseLoginActivity(BaseLoginActivity baseLoginActivity) {
      injectBaseLoginActivity2(baseLoginActivity);
    }

    @Override
    public void injectBasePermissionCellActivity(
        BasePermissionCellActivity basePermissionCellActivity) {
      injectBasePermissionCellActivity2(basePermissionCellActivity);
    }

    @Override
    public void injectBaseResidentListActivity(BaseResidentListActivity baseResidentListActivity) {
      injectBaseResidentListActivity2(baseResidentListActivity);
    }

    @Override
    public void injectBaseSelectFriendActivity(BaseSelectFriendActivity baseSelectFriendActivity) {
      injectBaseSelectFriendActivity2(baseSelectFriendActivity);
    }

    @Override
    public void injectBatchCreateHouseNumActivity(
        BatchCreateHouseNumActivity batchCreateHouseNumActivity) {
      injectBatchCreateHouseNumActivity2(batchCreateHouseNumActivity);
    }

    @Override
    public void injectBatchRecycleBinActivity(BatchRecycleBinActivity batchRecycleBinActivity) {
      injectBatchRecycleBinActivity2(batchRecycleBinActivity);
    }

    @Override
    public void injectBatchShareOperateActivity(
        BatchShareOperateActivity batchShareOperateActivity) {
      injectBatchShareOperateActivity2(batchShareOperateActivity);
    }

    @Override
    public void injectBatchShareRecordListActivity(
        BatchShareRecordListActivity batchShareRecordListActivity) {
      injectBatchShareRecordListActivity2(batchShareRecordListActivity);
    }

    @Override
    public void injectBindMobileActivity(BindMobileActivity bindMobileActivity) {
      injectBindMobileActivity2(bindMobileActivity);
    }

    @Override
    public void injectBusinessStaffManageNewActivity(
        BusinessStaffManageNewActivity businessStaffManageNewActivity) {
      injectBusinessStaffManageNewActivity2(businessStaffManageNewActivity);
    }

    @Override
    public void injectChargePayTypeActivity(ChargePayTypeActivity chargePayTypeActivity) {
      injectChargePayTypeActivity2(chargePayTypeActivity);
    }

    @Override
    public void injectChargePileDetailActivity(ChargePileDetailActivity chargePileDetailActivity) {
      injectChargePileDetailActivity2(chargePileDetailActivity);
    }

    @Override
    public void injectChargeVariableActivity(ChargeVariableActivity chargeVariableActivity) {
      injectChargeVariableActivity2(chargeVariableActivity);
    }

    @Override
    public void injectChargeVariableListActivity(
        ChargeVariableListActivity chargeVariableListActivity) {
      injectChargeVariableListActivity2(chargeVariableListActivity);
    }

    @Override
    public void injectChatActivity(ChatActivity chatActivity) {
      injectChatActivity2(chatActivity);
    }

    @Override
    public void injectChatHistoryAlbumActivity(ChatHistoryAlbumActivity chatHistoryAlbumActivity) {
      injectChatHistoryAlbumActivity2(chatHistoryAlbumActivity);
    }

    @Override
    public void injectCheckInMethodListActivity(
        CheckInMethodListActivity checkInMethodListActivity) {
      injectCheckInMethodListActivity2(checkInMethodListActivity);
    }

    @Override
    public void injectCheckInPointListActivity(CheckInPointListActivity checkInPointListActivity) {
      injectCheckInPointListActivity2(checkInPointListActivity);
    }

    @Override
    public void injectCheckInPointManagerActivity(
        CheckInPointManagerActivity checkInPointManagerActivity) {
      injectCheckInPointManagerActivity2(checkInPointManagerActivity);
    }

    @Override
    public void injectCheckInRecordActivity(CheckInRecordActivity checkInRecordActivity) {
      injectCheckInRecordActivity2(checkInRecordActivity);
    }

    @Override
    public void injectCheckInRecordDetailActivity(
        CheckInRecordDetailActivity checkInRecordDetailActivity) {
      injectCheckInRecordDetailActivity2(checkInRecordDetailActivity);
    }

    @Override
    public void injectChooseBillUnitListActivity(
        ChooseBillUnitListActivity chooseBillUnitListActivity) {
      injectChooseBillUnitListActivity2(chooseBillUnitListActivity);
    }

    @Override
    public void injectChooseCommunityActivity(ChooseCommunityActivity chooseCommunityActivity) {
      injectChooseCommunityActivity2(chooseCommunityActivity);
    }

    @Override
    public void injectChooseDeviceGroupActivity(
        ChooseDeviceGroupActivity chooseDeviceGroupActivity) {
      injectChooseDeviceGroupActivity2(chooseDeviceGroupActivity);
    }

    @Override
    public void injectChooseExistCommunityActivity(
        ChooseExistCommunityActivity chooseExistCommunityActivity) {
      injectChooseExistCommunityActivity2(chooseExistCommunityActivity);
    }

    @Override
    public void injectChooseExternalContactActivity(
        ChooseExternalContactActivity chooseExternalContactActivity) {
      injectChooseExternalContactActivity2(chooseExternalContactActivity);
    }

    @Override
    public void injectChooseExternalGroupActivity(
        ChooseExternalGroupActivity chooseExternalGroupActivity) {
      injectChooseExternalGroupActivity2(chooseExternalGroupActivity);
    }

    @Override
    public void injectChooseFriendsActivity(ChooseFriendsActivity chooseFriendsActivity) {
      injectChooseFriendsActivity2(chooseFriendsActivity);
    }

    @Override
    public void injectChooseHouseCellActivity(ChooseHouseCellActivity chooseHouseCellActivity) {
      injectChooseHouseCellActivity2(chooseHouseCellActivity);
    }

    @Override
    public void injectChooseHouseNumActivity(ChooseHouseNumActivity chooseHouseNumActivity) {
      injectChooseHouseNumActivity2(chooseHouseNumActivity);
    }

    @Override
    public void injectChooseInternalLineActivity(
        ChooseInternalLineActivity chooseInternalLineActivity) {
      injectChooseInternalLineActivity2(chooseInternalLineActivity);
    }

    @Override
    public void injectChooseLoginEnterpriseActivity(
        ChooseLoginEnterpriseActivity chooseLoginEnterpriseActivity) {
      injectChooseLoginEnterpriseActivity2(chooseLoginEnterpriseActivity);
    }

    @Override
    public void injectChooseLoginMonitorActivity(
        ChooseLoginMonitorActivity chooseLoginMonitorActivity) {
      injectChooseLoginMonitorActivity2(chooseLoginMonitorActivity);
    }

    @Override
    public void injectChooseManageBuildingActivity(
        ChooseManageBuildingActivity chooseManageBuildingActivity) {
      injectChooseManageBuildingActivity2(chooseManageBuildingActivity);
    }

    @Override
    public void injectChooseManageCommunityActivity(
        ChooseManageCommunityActivity chooseManageCommunityActivity) {
      injectChooseManageCommunityActivity2(chooseManageCommunityActivity);
    }

    @Override
    public void injectChooseOutgoingIdentityActivity(
        ChooseOutgoingIdentityActivity chooseOutgoingIdentityActivity) {
      injectChooseOutgoingIdentityActivity2(chooseOutgoingIdentityActivity);
    }

    @Override
    public void injectCommunityAccessManagerActivity(
        CommunityAccessManagerActivity communityAccessManagerActivity) {
      injectCommunityAccessManagerActivity2(communityAccessManagerActivity);
    }

    @Override
    public void injectCommunityKeyManageActivity(
        CommunityKeyManageActivity communityKeyManageActivity) {
      injectCommunityKeyManageActivity2(communityKeyManageActivity);
    }

    @Override
    public void injectCommunityListActivity(CommunityListActivity communityListActivity) {
      injectCommunityListActivity2(communityListActivity);
    }

    @Override
    public void injectCommunityStructureActivity(
        CommunityStructureActivity communityStructureActivity) {
      injectCommunityStructureActivity2(communityStructureActivity);
    }

    @Override
    public void injectDelayApplyKeyExpiredActivity(
        DelayApplyKeyExpiredActivity delayApplyKeyExpiredActivity) {
      injectDelayApplyKeyExpiredActivity2(delayApplyKeyExpiredActivity);
    }

    @Override
    public void injectDetailActivity(DetailActivity detailActivity) {
      injectDetailActivity2(detailActivity);
    }

    @Override
    public void injectDeviceGroupManageActivity(
        DeviceGroupManageActivity deviceGroupManageActivity) {
      injectDeviceGroupManageActivity2(deviceGroupManageActivity);
    }

    @Override
    public void injectDeviceInstructActivity(DeviceInstructActivity deviceInstructActivity) {
      injectDeviceInstructActivity2(deviceInstructActivity);
    }

    @Override
    public void injectDeviceListActivity(DeviceListActivity deviceListActivity) {
      injectDeviceListActivity2(deviceListActivity);
    }

    @Override
    public void injectDeviceModelListActivity(DeviceModelListActivity deviceModelListActivity) {
      injectDeviceModelListActivity2(deviceModelListActivity);
    }

    @Override
    public void injectDeviceNoticeListActivity(DeviceNoticeListActivity deviceNoticeListActivity) {
      injectDeviceNoticeListActivity2(deviceNoticeListActivity);
    }

    @Override
    public void injectDeviceStatusListActivity(DeviceStatusListActivity deviceStatusListActivity) {
      injectDeviceStatusListActivity2(deviceStatusListActivity);
    }

    @Override
    public void injectDialShortNumbActivity(DialShortNumbActivity dialShortNumbActivity) {
      injectDialShortNumbActivity2(dialShortNumbActivity);
    }

    @Override
    public void injectDialShortNumbRemindActivity(
        DialShortNumbRemindActivity dialShortNumbRemindActivity) {
      injectDialShortNumbRemindActivity2(dialShortNumbRemindActivity);
    }

    @Override
    public void injectDoorBellActivity(DoorBellActivity doorBellActivity) {
      injectDoorBellActivity2(doorBellActivity);
    }

    @Override
    public void injectEditAccessRuleTimeActivity(
        EditAccessRuleTimeActivity editAccessRuleTimeActivity) {
      injectEditAccessRuleTimeActivity2(editAccessRuleTimeActivity);
    }

    @Override
    public void injectEditEducationInfoActivity(
        EditEducationInfoActivity editEducationInfoActivity) {
      injectEditEducationInfoActivity2(editEducationInfoActivity);
    }

    @Override
    public void injectEditFormulaActivity(EditFormulaActivity editFormulaActivity) {
      injectEditFormulaActivity2(editFormulaActivity);
    }

    @Override
    public void injectEditLabelsActivity(EditLabelsActivity editLabelsActivity) {
      injectEditLabelsActivity2(editLabelsActivity);
    }

    @Override
    public void injectEditSceneCardActivity(EditSceneCardActivity editSceneCardActivity) {
      injectEditSceneCardActivity2(editSceneCardActivity);
    }

    @Override
    public void injectEnterpriseAcctCancAgreementActivity(
        EnterpriseAcctCancAgreementActivity enterpriseAcctCancAgreementActivity) {
      injectEnterpriseAcctCancAgreementActivity2(enterpriseAcctCancAgreementActivity);
    }

    @Override
    public void injectEnterpriseAgreementActivity(
        EnterpriseAgreementActivity enterpriseAgreementActivity) {
      injectEnterpriseAgreementActivity2(enterpriseAgreementActivity);
    }

    @Override
    public void injectEnterpriseCardActivity(EnterpriseCardActivity enterpriseCardActivity) {
      injectEnterpriseCardActivity2(enterpriseCardActivity);
    }

    @Override
    public void injectEnterpriseCheckUserActivity(
        EnterpriseCheckUserActivity enterpriseCheckUserActivity) {
      injectEnterpriseCheckUserActivity2(enterpriseCheckUserActivity);
    }

    @Override
    public void injectEnterpriseCreateActivity(EnterpriseCreateActivity enterpriseCreateActivity) {
      injectEnterpriseCreateActivity2(enterpriseCreateActivity);
    }

    @Override
    public void injectEnterpriseDepartmentAddActivity(
        EnterpriseDepartmentAddActivity enterpriseDepartmentAddActivity) {
      injectEnterpriseDepartmentAddActivity2(enterpriseDepartmentAddActivity);
    }

    @Override
    public void injectEnterpriseDimissionStaffActivity(
        EnterpriseDimissionStaffActivity enterpriseDimissionStaffActivity) {
      injectEnterpriseDimissionStaffActivity2(enterpriseDimissionStaffActivity);
    }

    @Override
    public void injectEnterpriseJoinActivity(EnterpriseJoinActivity enterpriseJoinActivity) {
      injectEnterpriseJoinActivity2(enterpriseJoinActivity);
    }

    @Override
    public void injectEnterpriseJoinResultActivity(
        EnterpriseJoinResultActivity enterpriseJoinResultActivity) {
      injectEnterpriseJoinResultActivity2(enterpriseJoinResultActivity);
    }

    @Override
    public void injectEnterpriseLoginActivity(EnterpriseLoginActivity enterpriseLoginActivity) {
      injectEnterpriseLoginActivity2(enterpriseLoginActivity);
    }

    @Override
    public void injectEnterpriseLoginFriendVerifyActivty(
        EnterpriseLoginFriendVerifyActivty enterpriseLoginFriendVerifyActivty) {
      injectEnterpriseLoginFriendVerifyActivty2(enterpriseLoginFriendVerifyActivty);
    }

    @Override
    public void injectEnterpriseManageActivity(EnterpriseManageActivity enterpriseManageActivity) {
      injectEnterpriseManageActivity2(enterpriseManageActivity);
    }

    @Override
    public void injectEnterpriseModelStaffHideActivity(
        EnterpriseModelStaffHideActivity enterpriseModelStaffHideActivity) {
      injectEnterpriseModelStaffHideActivity2(enterpriseModelStaffHideActivity);
    }

    @Override
    public void injectEnterpriseNewDeviceLoginConfirmActivity(
        EnterpriseNewDeviceLoginConfirmActivity enterpriseNewDeviceLoginConfirmActivity) {
      injectEnterpriseNewDeviceLoginConfirmActivity2(enterpriseNewDeviceLoginConfirmActivity);
    }

    @Override
    public void injectEnterpriseRegisterInfoActivity(
        EnterpriseRegisterInfoActivity enterpriseRegisterInfoActivity) {
      injectEnterpriseRegisterInfoActivity2(enterpriseRegisterInfoActivity);
    }

    @Override
    public void injectEnterpriseSelectDepartmentActivity(
        EnterpriseSelectDepartmentActivity enterpriseSelectDepartmentActivity) {
      injectEnterpriseSelectDepartmentActivity2(enterpriseSelectDepartmentActivity);
    }

    @Override
    public void injectEnterpriseSelectStaffBaseActivity(
        EnterpriseSelectStaffBaseActivity enterpriseSelectStaffBaseActivity) {
      injectEnterpriseSelectStaffBaseActivity2(enterpriseSelectStaffBaseActivity);
    }

    @Override
    public void injectEnterpriseSelectSuperiorDepActivity(
        EnterpriseSelectSuperiorDepActivity enterpriseSelectSuperiorDepActivity) {
      injectEnterpriseSelectSuperiorDepActivity2(enterpriseSelectSuperiorDepActivity);
    }

    @Override
    public void injectEnterpriseSelectTransferMsgActivity(
        EnterpriseSelectTransferMsgActivity enterpriseSelectTransferMsgActivity) {
      injectEnterpriseSelectTransferMsgActivity2(enterpriseSelectTransferMsgActivity);
    }

    @Override
    public void injectExpireZalraTecCardActivity(
        ExpireZalraTecCardActivity expireZalraTecCardActivity) {
      injectExpireZalraTecCardActivity2(expireZalraTecCardActivity);
    }

    @Override
    public void injectExternalAuthAddMemberActivity(
        ExternalAuthAddMemberActivity externalAuthAddMemberActivity) {
      injectExternalAuthAddMemberActivity2(externalAuthAddMemberActivity);
    }

    @Override
    public void injectExternalListActivity(ExternalListActivity externalListActivity) {
      injectExternalListActivity2(externalListActivity);
    }

    @Override
    public void injectExternalMainAuthActivity(ExternalMainAuthActivity externalMainAuthActivity) {
      injectExternalMainAuthActivity2(externalMainAuthActivity);
    }

    @Override
    public void injectExternalManageListActivity(
        ExternalManageListActivity externalManageListActivity) {
      injectExternalManageListActivity2(externalManageListActivity);
    }

    @Override
    public void injectExternalPrincipalActivity(
        ExternalPrincipalActivity externalPrincipalActivity) {
      injectExternalPrincipalActivity2(externalPrincipalActivity);
    }

    @Override
    public void injectFaceGuardListActivity(FaceGuardListActivity faceGuardListActivity) {
      injectFaceGuardListActivity2(faceGuardListActivity);
    }

    @Override
    public void injectFamilyRecordFaceListActivity(
        FamilyRecordFaceListActivity familyRecordFaceListActivity) {
      injectFamilyRecordFaceListActivity2(familyRecordFaceListActivity);
    }

    @Override
    public void injectFavoriteContactsActivity(FavoriteContactsActivity favoriteContactsActivity) {
      injectFavoriteContactsActivity2(favoriteContactsActivity);
    }

    @Override
    public void injectFloorCommentListActivity(FloorCommentListActivity floorCommentListActivity) {
      injectFloorCommentListActivity2(floorCommentListActivity);
    }

    @Override
    public void injectFormListActivity(FormListActivity formListActivity) {
      injectFormListActivity2(formListActivity);
    }

    @Override
    public void injectFormulaListActivity(FormulaListActivity formulaListActivity) {
      injectFormulaListActivity2(formulaListActivity);
    }

    @Override
    public void injectFullScreenMonitorActivity(
        FullScreenMonitorActivity fullScreenMonitorActivity) {
      injectFullScreenMonitorActivity2(fullScreenMonitorActivity);
    }

    @Override
    public void injectFullScreenPlayBackActivity(
        FullScreenPlayBackActivity fullScreenPlayBackActivity) {
      injectFullScreenPlayBackActivity2(fullScreenPlayBackActivity);
    }

    @Override
    public void injectGalleryPreviewActivity(GalleryPreviewActivity galleryPreviewActivity) {
      injectGalleryPreviewActivity2(galleryPreviewActivity);
    }

    @Override
    public void injectGallerySimplePreviewActivity(
        GallerySimplePreviewActivity gallerySimplePreviewActivity) {
      injectGallerySimplePreviewActivity2(gallerySimplePreviewActivity);
    }

    @Override
    public void injectZenreZoAddMemberActivity(
        ZenreZoAddMemberActivity zenreZoAddMemberActivity) {
      injectZenreZoAddMemberActivity2(zenreZoAddMemberActivity);
    }

    @Override
    public void injectZenreZoMainAuthActivity(ZenreZoMainAuthActivity zenreZoMainAuthActivity) {
      injectZenreZoMainAuthActivity2(zenreZoMainAuthActivity);
    }

    @Override
    public void injectZenreZoParticipationAuthActivity(
        ZenreZoParticipationAuthActivity zenreZoParticipationAuthActivity) {
      injectZenreZoParticipationAuthActivity2(zenreZoParticipationAuthActivity);
    }

    @Override
    public void injectGroupCheckInMainActivity(GroupCheckInMainActivity groupCheckInMainActivity) {
      injectGroupCheckInMainActivity2(groupCheckInMainActivity);
    }

    @Override
    public void injectGroupCheckInResultActivity(
        GroupCheckInResultActivity groupCheckInResultActivity) {
      injectGroupCheckInResultActivity2(groupCheckInResultActivity);
    }

    @Override
    public void injectGroupManageSetActivity(GroupManageSetActivity groupManageSetActivity) {
      injectGroupManageSetActivity2(groupManageSetActivity);
    }

    @Override
    public void injectGuardViewTalkActivity(GuardViewTalkActivity guardViewTalkActivity) {
      injectGuardViewTalkActivity2(guardViewTalkActivity);
    }

    @Override
    public void injectHistoryTrackingNewUiActivity(
        HistoryTrackingNewUiActivity historyTrackingNewUiActivity) {
      injectHistoryTrackingNewUiActivity2(historyTrackingNewUiActivity);
    }

    @Override
    public void injectIdKeyMainActivity(IdKeyMainActivity idKeyMainActivity) {
      injectIdKeyMainActivity2(idKeyMainActivity);
    }

    @Override
    public void injectInternalLineListActivity(InternalLineListActivity internalLineListActivity) {
      injectInternalLineListActivity2(internalLineListActivity);
    }

    @Override
    public void injectLimitAccessMemberActivity(
        LimitAccessMemberActivity limitAccessMemberActivity) {
      injectLimitAccessMemberActivity2(limitAccessMemberActivity);
    }

    @Override
    public void injectLimitSpecifyCardActivity(LimitSpecifyCardActivity limitSpecifyCardActivity) {
      injectLimitSpecifyCardActivity2(limitSpecifyCardActivity);
    }

    @Override
    public void injectLinkShortNumberActivity(LinkShortNumberActivity linkShortNumberActivity) {
      injectLinkShortNumberActivity2(linkShortNumberActivity);
    }

    @Override
    public void injectLoadingActivity(LoadingActivity loadingActivity) {
      injectLoadingActivity2(loadingActivity);
    }

    @Override
    public void injectManagerPrivilegeAddActivity(
        ManagerPrivilegeAddActivity managerPrivilegeAddActivity) {
      injectManagerPrivilegeAddActivity2(managerPrivilegeAddActivity);
    }

    @Override
    public void injectManagerPrivilegeExternalScopeActivity(
        ManagerPrivilegeExternalScopeActivity managerPrivilegeExternalScopeActivity) {
      injectManagerPrivilegeExternalScopeActivity2(managerPrivilegeExternalScopeActivity);
    }

    @Override
    public void injectManagerPrivilegeScopeActivity(
        ManagerPrivilegeScopeActivity managerPrivilegeScopeActivity) {
      injectManagerPrivilegeScopeActivity2(managerPrivilegeScopeActivity);
    }

    @Override
    public void injectMapShareLocationActivity(MapShareLocationActivity mapShareLocationActivity) {
      injectMapShareLocationActivity2(mapShareLocationActivity);
    }

    @Override
    public void injectMemberManageActivity(MemberManageActivity memberManageActivity) {
      injectMemberManageActivity2(memberManageActivity);
    }

    @Override
    public void injectMemberRoleActivity(MemberRoleActivity memberRoleActivity) {
      injectMemberRoleActivity2(memberRoleActivity);
    }

    @Override
    public void injectMomentsSelectUserActivity(
        MomentsSelectUserActivity momentsSelectUserActivity) {
      injectMomentsSelectUserActivity2(momentsSelectUserActivity);
    }

    @Override
    public void injectMomentsSessionMembersActivity(
        MomentsSessionMembersActivity momentsSessionMembersActivity) {
      injectMomentsSessionMembersActivity2(momentsSessionMembersActivity);
    }

    @Override
    public void injectMonitorRlvPageActivity(MonitorRlvPageActivity monitorRlvPageActivity) {
      injectMonitorRlvPageActivity2(monitorRlvPageActivity);
    }

    @Override
    public void injectMutiUserCameraQueueActivity(
        MutiUserCameraQueueActivity mutiUserCameraQueueActivity) {
      injectMutiUserCameraQueueActivity2(mutiUserCameraQueueActivity);
    }

    @Override
    public void injectNfcWriteCardActivity(NfcWriteCardActivity nfcWriteCardActivity) {
      injectNfcWriteCardActivity2(nfcWriteCardActivity);
    }

    @Override
    public void injectOperateLogActivity(OperateLogActivity operateLogActivity) {
      injectOperateLogActivity2(operateLogActivity);
    }

    @Override
    public void injectParticipationAddMemberActivity(
        ParticipationAddMemberActivity participationAddMemberActivity) {
      injectParticipationAddMemberActivity2(participationAddMemberActivity);
    }

    @Override
    public void injectPlayBackNewActivity(PlayBackNewActivity playBackNewActivity) {
      injectPlayBackNewActivity2(playBackNewActivity);
    }

    @Override
    public void injectPropertyAddOrSetMemberAuthActivity(
        PropertyAddOrSetMemberAuthActivity propertyAddOrSetMemberAuthActivity) {
      injectPropertyAddOrSetMemberAuthActivity2(propertyAddOrSetMemberAuthActivity);
    }

    @Override
    public void injectPropertyManagerActivity(PropertyManagerActivity propertyManagerActivity) {
      injectPropertyManagerActivity2(propertyManagerActivity);
    }

    @Override
    public void injectPropertyOwnerManagerActivity(
        PropertyOwnerManagerActivity propertyOwnerManagerActivity) {
      injectPropertyOwnerManagerActivity2(propertyOwnerManagerActivity);
    }

    @Override
    public void injectPropertyPermissionManageActivity(
        PropertyPermissionManageActivity propertyPermissionManageActivity) {
      injectPropertyPermissionManageActivity2(propertyPermissionManageActivity);
    }

    @Override
    public void injectPublishActivity(PublishActivity publishActivity) {
      injectPublishActivity2(publishActivity);
    }

    @Override
    public void injectRecycleBinActivity(RecycleBinActivity recycleBinActivity) {
      injectRecycleBinActivity2(recycleBinActivity);
    }

    @Override
    public void injectRegisterForOtherActivity(RegisterForOtherActivity registerForOtherActivity) {
      injectRegisterForOtherActivity2(registerForOtherActivity);
    }

    @Override
    public void injectRemarkPicListActivity(RemarkPicListActivity remarkPicListActivity) {
      injectRemarkPicListActivity2(remarkPicListActivity);
    }

    @Override
    public void injectRemoteOpenDoorActivity(RemoteOpenDoorActivity remoteOpenDoorActivity) {
      injectRemoteOpenDoorActivity2(remoteOpenDoorActivity);
    }

    @Override
    public void injectResidentAccessRecordActivity(
        ResidentAccessRecordActivity residentAccessRecordActivity) {
      injectResidentAccessRecordActivity2(residentAccessRecordActivity);
    }

    @Override
    public void injectScanActivity(ScanActivity scanActivity) {
      injectScanActivity2(scanActivity);
    }

    @Override
    public void injectSearchBluetoothActivity(SearchBluetoothActivity searchBluetoothActivity) {
      injectSearchBluetoothActivity2(searchBluetoothActivity);
    }

    @Override
    public void injectSeeAllVideoActivity(SeeAllVideoActivity seeAllVideoActivity) {
      injectSeeAllVideoActivity2(seeAllVideoActivity);
    }

    @Override
    public void injectSeeVideoActivity(SeeVideoActivity seeVideoActivity) {
      injectSeeVideoActivity2(seeVideoActivity);
    }

    @Override
    public void injectSelectModuleActivity(SelectModuleActivity selectModuleActivity) {
      injectSelectModuleActivity2(selectModuleActivity);
    }

    @Override
    public void injectSelectMomentTypeActivity(SelectMomentTypeActivity selectMomentTypeActivity) {
      injectSelectMomentTypeActivity2(selectMomentTypeActivity);
    }

    @Override
    public void injectSelectNvrChannelActivity(SelectNvrChannelActivity selectNvrChannelActivity) {
      injectSelectNvrChannelActivity2(selectNvrChannelActivity);
    }

    @Override
    public void injectSelectPrSaveLocationActivity(
        SelectPrSaveLocationActivity selectPrSaveLocationActivity) {
      injectSelectPrSaveLocationActivity2(selectPrSaveLocationActivity);
    }

    @Override
    public void injectSelectSceneAvatarActivity(
        SelectSceneAvatarActivity selectSceneAvatarActivity) {
      injectSelectSceneAvatarActivity2(selectSceneAvatarActivity);
    }

    @Override
    public void injectSelectWiFiActivity(SelectWiFiActivity selectWiFiActivity) {
      injectSelectWiFiActivity2(selectWiFiActivity);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
      injectSettingsActivity2(settingsActivity);
    }

    @Override
    public void injectShareDetailActivity(ShareDetailActivity shareDetailActivity) {
      injectShareDetailActivity2(shareDetailActivity);
    }

    @Override
    public void injectShareDetailListActivity(ShareDetailListActivity shareDetailListActivity) {
      injectShareDetailListActivity2(shareDetailListActivity);
    }

    @Override
    public void injectShareRecordListActivity(ShareRecordListActivity shareRecordListActivity) {
      injectShareRecordListActivity2(shareRecordListActivity);
    }

    @Override
    public void injectShareRecordLogDetailActivity(
        ShareRecordLogDetailActivity shareRecordLogDetailActivity) {
      injectShareRecordLogDetailActivity2(shareRecordLogDetailActivity);
    }

    @Override
    public void injectShortNumbExtListActivity(ShortNumbExtListActivity shortNumbExtListActivity) {
      injectShortNumbExtListActivity2(shortNumbExtListActivity);
    }

    @Override
    public void injectShortNumbListActivity(ShortNumbListActivity shortNumbListActivity) {
      injectShortNumbListActivity2(shortNumbListActivity);
    }

    @Override
    public void injectShowBigMediaActivity(ShowBigMediaActivity showBigMediaActivity) {
      injectShowBigMediaActivity2(showBigMediaActivity);
    }

    @Override
    public void injectShowBigMediaResourceActivity(
        ShowBigMediaResourceActivity showBigMediaResourceActivity) {
      injectShowBigMediaResourceActivity2(showBigMediaResourceActivity);
    }

    @Override
    public void injectStaffAccessRecordActivity(
        StaffAccessRecordActivity staffAccessRecordActivity) {
      injectStaffAccessRecordActivity2(staffAccessRecordActivity);
    }

    @Override
    public void injectStreamMediaListActivity(StreamMediaListActivity streamMediaListActivity) {
      injectStreamMediaListActivity2(streamMediaListActivity);
    }

    @Override
    public void injectStructureSetInLineActivity(
        StructureSetInLineActivity structureSetInLineActivity) {
      injectStructureSetInLineActivity2(structureSetInLineActivity);
    }

    @Override
    public void injectSwitchCommunityActivity(SwitchCommunityActivity switchCommunityActivity) {
      injectSwitchCommunityActivity2(switchCommunityActivity);
    }

    @Override
    public void injectSwitchDataManageCommunityActivity(
        SwitchDataManageCommunityActivity switchDataManageCommunityActivity) {
      injectSwitchDataManageCommunityActivity2(switchDataManageCommunityActivity);
    }

    @Override
    public void injectSwitchEnterpriseActivity(SwitchEnterpriseActivity switchEnterpriseActivity) {
      injectSwitchEnterpriseActivity2(switchEnterpriseActivity);
    }

    @Override
    public void injectSystemPermissionDetailActivity(
        SystemPermissionDetailActivity systemPermissionDetailActivity) {
      injectSystemPermissionDetailActivity2(systemPermissionDetailActivity);
    }

    @Override
    public void injectSystemPermissionManageActivity(
        SystemPermissionManageActivity systemPermissionManageActivity) {
      injectSystemPermissionManageActivity2(systemPermissionManageActivity);
    }

    @Override
    public void injectSystemVariableListActivity(
        SystemVariableListActivity systemVariableListActivity) {
      injectSystemVariableListActivity2(systemVariableListActivity);
    }

    @Override
    public void injectTagListActivity(TagListActivity tagListActivity) {
      injectTagListActivity2(tagListActivity);
    }

    @Override
    public void injectTracePeopleListActivity(TracePeopleListActivity tracePeopleListActivity) {
      injectTracePeopleListActivity2(tracePeopleListActivity);
    }

    @Override
    public void injectTracePeoplePageListActivity(
        TracePeoplePageListActivity tracePeoplePageListActivity) {
      injectTracePeoplePageListActivity2(tracePeoplePageListActivity);
    }

    @Override
    public void injectTransferListActivity(TransferListActivity transferListActivity) {
      injectTransferListActivity2(transferListActivity);
    }

    @Override
    public void injectTriggerAreaActivity(TriggerAreaActivity triggerAreaActivity) {
      injectTriggerAreaActivity2(triggerAreaActivity);
    }

    @Override
    public void injectUserPageActivity(UserPageActivity userPageActivity) {
      injectUserPageActivity2(userPageActivity);
    }

    @Override
    public void injectUserPageDetailActivity(UserPageDetailActivity userPageDetailActivity) {
      injectUserPageDetailActivity2(userPageDetailActivity);
    }

    @Override
    public void injectVariableGroupListActivity(
        VariableGroupListActivity variableGroupListActivity) {
      injectVariableGroupListActivity2(variableGroupListActivity);
    }

    @Override
    public void injectVideoIntercomSetActivity(VideoIntercomSetActivity videoIntercomSetActivity) {
      injectVideoIntercomSetActivity2(videoIntercomSetActivity);
    }

    @Override
    public void injectVideoStorageListActivity(VideoStorageListActivity videoStorageListActivity) {
      injectVideoStorageListActivity2(videoStorageListActivity);
    }

    @Override
    public void injectVideoTimeExportActivity(VideoTimeExportActivity videoTimeExportActivity) {
      injectVideoTimeExportActivity2(videoTimeExportActivity);
    }

    @Override
    public void injectVisitorMemberListActivity(
        VisitorMemberListActivity visitorMemberListActivity) {
      injectVisitorMemberListActivity2(visitorMemberListActivity);
    }

    @Override
    public void injectVisitorRegisterListActivity(
        VisitorRegisterListActivity visitorRegisterListActivity) {
      injectVisitorRegisterListActivity2(visitorRegisterListActivity);
    }

    @Override
    public void injectWatchEquipListActivity(WatchEquipListActivity watchEquipListActivity) {
      injectWatchEquipListActivity2(watchEquipListActivity);
    }

    @Override
    public void injectWorkHomeTabActivity(WorkHomeTabActivity workHomeTabActivity) {
      injectWorkHomeTabActivity2(workHomeTabActivity);
    }

    @Override
    public void injectWorkMutiModifyUserInfoActivity(
        WorkMutiModifyUserInfoActivity workMutiModifyUserInfoActivity) {
      injectWorkMutiModifyUserInfoActivity2(workMutiModifyUserInfoActivity);
    }

    @Override
    public void injectWorkOrderCommunityActivity(
        WorkOrderCommunityActivity workOrderCommunityActivity) {
      injectWorkOrderCommunityActivity2(workOrderCommunityActivity);
    }

    @Override
    public void injectWriteCardCompleteActivity(
        WriteCardCompleteActivity writeCardCompleteActivity) {
      injectWriteCardCompleteActivity2(writeCardCompleteActivity);
    }

    @Override
    public void injectWriteChargeCardActivity(WriteChargeCardActivity writeChargeCardActivity) {
      injectWriteChargeCardActivity2(writeChargeCardActivity);
    }

    /**
     * New builder per call, carrying this activity's parent references.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The module fields are stored before initialize() because the SwitchingProvider cases read
     * them on first use.
     */
    private ActivityCImpl(DaggerWorkApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, QuickLoginModule quickLoginModuleParam,
        ChatCallbackModule chatCallbackModuleParam, DelayCallbackModule delayCallbackModuleParam,
        CallbackModule callbackModuleParam, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.quickLoginModule = quickLoginModuleParam;
      this.chatCallbackModule = chatCallbackModuleParam;
      this.delayCallbackModule = delayCallbackModuleParam;
      this.callbackModule = callbackModuleParam;
      initialize(quickLoginModuleParam, chatCallbackModuleParam, delayCallbackModuleParam, callbackModuleParam, activityParam);
    }

    /**
     * The inject methods from here on set nothing: these activities take no members from this
     * component, and the empty overrides satisfy the ActivityC declarations.
     */
    @Override
    public void injectAboutActivity(AboutActivity aboutActivity) {
    }

    @Override
    public void injectAddResidentActivity(AddResidentActivity addResidentActivity) {
    }

    @Override
    public void injectCancellationActivity(CancellationActivity cancellationActivity) {
    }

    @Override
    public void injectCancellationGuideActivity(CancellationGuideActivity cancellationGuideActivity) {
    }

    @Override
    public void injectChatSettingNewActivity(ChatSettingNewActivity chatSettingNewActivity) {
    }

    @Override
    public void injectCommonDetailActivity(CommonDetailActivity commonDetailActivity) {
    }

    @Override
    public void injectCommunityKeyCaseActivity(CommunityKeyCaseActivity communityKeyCaseActivity) {
    }

    @Override
    public void injectComplaintAndFeedbackActivity(
        ComplaintAndFeedbackActivity complaintAndFeedbackActivity) {
    }

    @Override
    public void injectComplaintListActivity(ComplaintListActivity complaintListActivity) {
    }

    @Override
    public void injectContainerActivity(ContainerActivity containerActivity) {
    }

    @Override
    public void injectDeviceManageListActivity(DeviceManageListActivity deviceManageListActivity) {
    }

    @Override
    public void injectEditFormFormulaActivity(EditFormFormulaActivity editFormFormulaActivity) {
    }

    @Override
    public void injectEditRichTextActivity(EditRichTextActivity editRichTextActivity) {
    }

    @Override
    public void injectEditSessionActivity(EditSessionActivity editSessionActivity) {
    }

    @Override
    public void injectEditTracePeopleActivity(EditTracePeopleActivity editTracePeopleActivity) {
    }

    @Override
    public void injectEnterpriseQrCodeActivity(EnterpriseQrCodeActivity enterpriseQrCodeActivity) {
    }

    @Override
    public void injectExternalSetManageActivity(ExternalSetManageActivity externalSetManageActivity) {
    }

    @Override
    public void injectZenreZoTransferHomeActivity(
        ZenreZoTransferHomeActivity zenreZoTransferHomeActivity) {
    }

    @Override
    public void injectHiddenSetActivity(HiddenSetActivity hiddenSetActivity) {
    }

    @Override
    public void injectInfoCollectionActivity(InfoCollectionActivity infoCollectionActivity) {
    }

    @Override
    public void injectInfoCollectionDetailActivity(
        InfoCollectionDetailActivity infoCollectionDetailActivity) {
    }

    @Override
    public void injectInfoCollectionSelectShowActivity(
        InfoCollectionSelectShowActivity infoCollectionSelectShowActivity) {
    }

    @Override
    public void injectManageImgsActivity(ManageImgsActivity manageImgsActivity) {
    }

    @Override
    public void injectManagerPrivilegeSetActivity(
        ManagerPrivilegeSetActivity managerPrivilegeSetActivity) {
    }

    @Override
    public void injectMessageGroupListActivity(MessageGroupListActivity messageGroupListActivity) {
    }

    @Override
    public void injectMomentPersonalPageActivity(
        MomentPersonalPageActivity momentPersonalPageActivity) {
    }

    @Override
    public void injectMomentSearchActivity(MomentSearchActivity momentSearchActivity) {
    }

    @Override
    public void injectNvrCorrelationCheckActivity(
        NvrCorrelationCheckActivity nvrCorrelationCheckActivity) {
    }

    @Override
    public void injectSelectMomentsActivity(SelectMomentsActivity selectMomentsActivity) {
    }

    @Override
    public void injectSettingAccountActivity(SettingAccountActivity settingAccountActivity) {
    }

    @Override
    public void injectUnReadMsgActivity(UnReadMsgActivity unReadMsgActivity) {
    }

    @Override
    public void injectUserCardRemarkNameActivity(
        UserCardRemarkNameActivity userCardRemarkNameActivity) {
    }

    @Override
    public void injectUserSessionListActivity(UserSessionListActivity userSessionListActivity) {
    }

    @Override
    public void injectVideoProcessAddActivity(VideoProcessAddActivity videoProcessAddActivity) {
    }

    @Override
    public void injectVideoStorageAddActivity(VideoStorageAddActivity videoStorageAddActivity) {
    }

    @Override
    public void injectWelcomeJoinActivity(WelcomeJoinActivity welcomeJoinActivity) {
    }

    // Creates the activity-scoped dependency selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Kept for parity with the other parent references; the cases below read only
       * activityCImpl's modules.
       */
      private final DaggerWorkApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      /**
       * Selects the switch case; initialize() pairs ids 0 to 12 with fields of the matching type.
       */
      private final int id;

      SwitchingProvider(DaggerWorkApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      /**
       * Builds a new object on each call from the activity's own module objects, and the
       * DoubleCheck wrapper in initialize() makes it one per ActivityCImpl. Cases 0 and 1 use
       * ChatCallbackModule, cases 2 to 9 DelayCallbackModule, and cases 10 to 12 CallbackModule.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          return (T) ChatCallbackModule_ProvideDeviceMainHomeFactory.provideDeviceMainHome(activityCImpl.chatCallbackModule);

          case 1:
          return (T) ChatCallbackModule_ProvideAudioHomePageFactory.provideAudioHomePage(activityCImpl.chatCallbackModule);

          case 2:
          return (T) DelayCallbackModule_ProvideAddCommunityFactory.provideAddCommunity(activityCImpl.delayCallbackModule);

          case 3:
          return (T) DelayCallbackModule_ProvideDelayApplyKeyValidityTimeFactory.provideDelayApplyKeyValidityTime(activityCImpl.delayCallbackModule);

          case 4:
          return (T) DelayCallbackModule_ProvideInviteResidentFactory.provideInviteResident(activityCImpl.delayCallbackModule);

          case 5:
          return (T) DelayCallbackModule_ProvideOwnerAuthOrDetailFactory.provideOwnerAuthOrDetail(activityCImpl.delayCallbackModule);

          case 6:
          return (T) DelayCallbackModule_ProvideOwnerZalraTecFactory.provideOwnerZalraTec(activityCImpl.delayCallbackModule);

          case 7:
          return (T) DelayCallbackModule_ProvideOwnerKeyCaseFactory.provideOwnerKeyCase(activityCImpl.delayCallbackModule);

          case 8:
          return (T) DelayCallbackModule_ProvideWorkOrderCommunityFactory.provideWorkOrderCommunity(activityCImpl.delayCallbackModule);

          case 9:
          return (T) DelayCallbackModule_ProvidePropertyHomePageFactory.providePropertyHomePage(activityCImpl.delayCallbackModule);

          case 10:
          return (T) CallbackModule_ProvideAgreementApiFactory.provideAgreementApi(activityCImpl.callbackModule);

          case 11:
          return (T) CallbackModule_ProvideSecurityFactory.provideSecurity(activityCImpl.callbackModule);

          case 12:
          return (T) CallbackModule_ProvideSettingApiFactory.provideSettingApi(activityCImpl.callbackModule);

          // Any id outside 0 to 12 throws AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Fragment component. Its inject methods read activity-scoped providers through activityCImpl
   * and singleton providers through singletonC, so a fragment sees its host activity's callback
   * objects and the app-wide singletons.
   */
  private static final class FragmentCImpl extends WorkApp_HiltComponents.FragmentC {
    private final FragmentCImpl fragmentCImpl = this;

    private final DaggerWorkApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Four activity-scoped callbacks plus a new MsgLogToolItemView; WorkChatLogFragment receives
     * exactly the same set through the same injector.
     */
    private ChatLogFragment injectChatLogFragment2(ChatLogFragment instance) {
      ChatLogFragment_MembersInjector.injectIOwnerZalraTec(instance, activityCImpl.provideOwnerZalraTecProvider.get());
      ChatLogFragment_MembersInjector.injectDeviceMainHome(instance, activityCImpl.provideDeviceMainHomeProvider.get());
      ChatLogFragment_MembersInjector.injectAudioMainHome(instance, activityCImpl.provideAudioHomePageProvider.get());
      ChatLogFragment_MembersInjector.injectIWorkOrderCommunity(instance, activityCImpl.provideWorkOrderCommunityProvider.get());
      ChatLogFragment_MembersInjector.injectMMsgToolItemView(instance, new MsgLogToolItemView());
      return instance;
    }

    /**
     * A new RemoteOpenDoorAdapter, separate from RemoteOpenDoorActivity's.
     */
    private CommunityKeyCaseFragment injectCommunityKeyCaseFragment2(
        CommunityKeyCaseFragment instance) {
      CommunityKeyCaseFragmentMembersInjector.injectAdapter(instance, new RemoteOpenDoorAdapter());
      return instance;
    }

    /**
     * Two new adapters, then the singleton YHMonitors that the monitor screens also hold.
     */
    private DeviceMainFragment injectDeviceMainFragment2(DeviceMainFragment instance) {
      DeviceMainFragmentMembersInjector.injectDeviceGroupMenuAdapter(instance, new DeviceGroupMenuAdapter());
      DeviceMainFragmentMembersInjector.injectSceneGroupAdapter(instance, new SceneGroupAdapter());
      DeviceMainFragmentMembersInjector.injectMonitors(instance, singletonC.yhMonitorsProvider.get());
      return instance;
    }

    /**
     * Shared ContentModel first, then a new DynamicAdapter.
     */
    private DynamicFragment injectDynamicFragment2(DynamicFragment instance) {
      DynamicFragmentMembersInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      DynamicFragmentMembersInjector.injectAdapter(instance, new DynamicAdapter());
      return instance;
    }

    /**
     * The staff model (case 10) and the TransferPersonnelsParam, the same objects
     * EnterpriseSelectDepartmentActivity receives as selectStaff and transferPersonnels.
     */
    private EnterpriseDepartmentFragment injectEnterpriseDepartmentFragment2(
        EnterpriseDepartmentFragment instance) {
      EnterpriseDepartmentFragmentMembersInjector.injectSelectBaseModel(instance, singletonC.selectBaseModelProvider.get());
      EnterpriseDepartmentFragmentMembersInjector.injectTransferPersonnels(instance, singletonC.transferPersonnelsParamProvider.get());
      return instance;
    }

    /**
     * A new WorkDownLoadListAdapter, separate from TransferListActivity's.
     */
    private ZenreZoDownLoadFileListFragment injectZenreZoDownLoadFileListFragment2(
        ZenreZoDownLoadFileListFragment instance) {
      ZenreZoDownLoadFileListFragment_MembersInjector.injectAdapter(instance, new WorkDownLoadListAdapter());
      return instance;
    }

    /**
     * A new WorkUploadFileListAdapter, separate from TransferListActivity's.
     */
    private ZenreZoUploadFileListFragment injectZenreZoUploadFileListFragment2(
        ZenreZoUploadFileListFragment instance) {
      ZenreZoUploadFileListFragment_MembersInjector.injectAdapter(instance, new WorkUploadFileListAdapter());
      return instance;
    }

    /**
     * Shared ContentModel and a new DynamicAdapter, as for DynamicFragment.
     */
    private MomentsPersonalPageFragment injectMomentsPersonalPageFragment2(
        MomentsPersonalPageFragment instance) {
      MomentsPersonalPageFragmentMembersInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      MomentsPersonalPageFragmentMembersInjector.injectAdapter(instance, new DynamicAdapter());
      return instance;
    }

    /**
     * Shared ContentModel and a new DynamicAdapter.
     */
    private MomentsSearchFragment injectMomentsSearchFragment2(MomentsSearchFragment instance) {
      MomentsSearchFragmentMembersInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      MomentsSearchFragmentMembersInjector.injectAdapter(instance, new DynamicAdapter());
      return instance;
    }

    /**
     * Singleton YHMonitors and a new CommunityAdapter.
     */
    private PropertyCommunityListFragment injectPropertyCommunityListFragment2(
        PropertyCommunityListFragment instance) {
      PropertyCommunityListFragment_MembersInjector.injectMonitors(instance, singletonC.yhMonitorsProvider.get());
      PropertyCommunityListFragment_MembersInjector.injectCommunityAdapter(instance, new CommunityAdapter());
      return instance;
    }

    /**
     * Shared ContentModel and a new SessionMemberAdapter.
     */
    private SessionMemberFragment injectSessionMemberFragment2(SessionMemberFragment instance) {
      SessionMemberFragmentMembersInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      SessionMemberFragmentMembersInjector.injectAdapter(instance, new SessionMemberAdapter());
      return instance;
    }

    /**
     * Filled entirely by ChatLogFragment_MembersInjector; no WorkChatLogFragment-specific member
     * is set.
     */
    private WorkChatLogFragment injectWorkChatLogFragment2(WorkChatLogFragment instance) {
      ChatLogFragment_MembersInjector.injectIOwnerZalraTec(instance, activityCImpl.provideOwnerZalraTecProvider.get());
      ChatLogFragment_MembersInjector.injectDeviceMainHome(instance, activityCImpl.provideDeviceMainHomeProvider.get());
      ChatLogFragment_MembersInjector.injectAudioMainHome(instance, activityCImpl.provideAudioHomePageProvider.get());
      ChatLogFragment_MembersInjector.injectIWorkOrderCommunity(instance, activityCImpl.provideWorkOrderCommunityProvider.get());
      ChatLogFragment_MembersInjector.injectMMsgToolItemView(instance, new MsgLogToolItemView());
      return instance;
    }

    /**
     * The injector names differ from the provider names: the navigator is the
     * CommunityOpenCallback from providePropertyHomePageProvider, the helper is the BelongPicker
     * from provideDeviceMainHomeProvider, and the router is the ContextCallback from
     * provideOwnerZalraTecProvider. The AddEnterpriseEntity is new here.
     */
    private WorkbenchFragment injectWorkbenchFragment2(WorkbenchFragment instance) {
      WorkbenchFragmentMembersInjector.injectAudioHomePage(instance, activityCImpl.provideAudioHomePageProvider.get());
      WorkbenchFragmentMembersInjector.injectWorkbenchNavigator(instance, activityCImpl.providePropertyHomePageProvider.get());
      WorkbenchFragmentMembersInjector.injectWorkbenchHelper(instance, activityCImpl.provideDeviceMainHomeProvider.get());
      WorkbenchFragmentMembersInjector.injectWorkbenchRouter(instance, activityCImpl.provideOwnerZalraTecProvider.get());
      WorkbenchFragmentMembersInjector.injectAddEnterpriseEntity(instance, new AddEnterpriseEntity());
      return instance;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the host activity, so fragments use the same empty key set and get a new
      // factory object on each call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectChatLogFragment(ChatLogFragment chatLogFragment) {
      injectChatLogFragment2(chatLogFragment);
    }

    @Override
    public void injectCommunityKeyCaseFragment(CommunityKeyCaseFragment communityKeyCaseFragment) {
      injectCommunityKeyCaseFragment2(communityKeyCaseFragment);
    }

    @Override
    public void injectDeviceMainFragment(DeviceMainFragment deviceMainFragment) {
      injectDeviceMainFragment2(deviceMainFragment);
    }

    @Override
    public void injectDynamicFragment(DynamicFragment dynamicFragment) {
      injectDynamicFragment2(dynamicFragment);
    }

    @Override
    public void injectEnterpriseDepartmentFragment(
        EnterpriseDepartmentFragment enterpriseDepartmentFragment) {
      injectEnterpriseDepartmentFragment2(enterpriseDepartmentFragment);
    }

    @Override
    public void injectZenreZoDownLoadFileListFragment(
        ZenreZoDownLoadFileListFragment zenreZoDownLoadFileListFragment) {
      injectZenreZoDownLoadFileListFragment2(zenreZoDownLoadFileListFragment);
    }

    @Override
    public void injectZenreZoUploadFileListFragment(
        ZenreZoUploadFileListFragment zenreZoUploadFileListFragment) {
      injectZenreZoUploadFileListFragment2(zenreZoUploadFileListFragment);
    }

    @Override
    public void injectMomentsPersonalPageFragment(
        MomentsPersonalPageFragment momentsPersonalPageFragment) {
      injectMomentsPersonalPageFragment2(momentsPersonalPageFragment);
    }

    @Override
    public void injectMomentsSearchFragment(MomentsSearchFragment momentsSearchFragment) {
      injectMomentsSearchFragment2(momentsSearchFragment);
    }

    @Override
    public void injectPropertyCommunityListFragment(
        PropertyCommunityListFragment propertyCommunityListFragment) {
      injectPropertyCommunityListFragment2(propertyCommunityListFragment);
    }

    @Override
    public void injectSessionMemberFragment(SessionMemberFragment sessionMemberFragment) {
      injectSessionMemberFragment2(sessionMemberFragment);
    }

    @Override
    public void injectWorkChatLogFragment(WorkChatLogFragment workChatLogFragment) {
      injectWorkChatLogFragment2(workChatLogFragment);
    }

    @Override
    public void injectWorkbenchFragment(WorkbenchFragment workbenchFragment) {
      injectWorkbenchFragment2(workbenchFragment);
    }

    /**
     * New builder per call, carrying this fragment component and its parents.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Stores the parent references the inject methods need; the activity component in particular
     * must be the host activity's so callbacks are shared with it.
     */
    private FragmentCImpl(DaggerWorkApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Builder for ServiceCImpl: service() rejects null with NullPointerException, and build() throws
   * IllegalStateException if service() was never called.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private Service service;

    private final DaggerWorkApp_HiltComponents_SingletonC singletonC;

    @Override
    public WorkApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    private ServiceCBuilder(DaggerWorkApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }
  }

  /**
   * Builder for ViewModelCImpl: build() throws IllegalStateException unless savedStateHandle() was
   * called with a non-null handle first.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private final DaggerWorkApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public WorkApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      return this;
    }

    private ViewModelCBuilder(DaggerWorkApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Builds a ViewCImpl, which adds no members to ViewC.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final DaggerWorkApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    @Override
    public ViewCBuilder view(View view) {
      return this;
    }

    @Override
    public WorkApp_HiltComponents.ViewC build() {
      return new ViewCImpl();
    }

    private ViewCBuilder(DaggerWorkApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Builds a ViewWithFragmentCImpl, which adds no members to ViewWithFragmentC.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final DaggerWorkApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      return this;
    }

    @Override
    public WorkApp_HiltComponents.ViewWithFragmentC build() {
      return new ViewWithFragmentCImpl();
    }

    private ViewWithFragmentCBuilder(DaggerWorkApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Adds no bindings or inject methods of its own.
   */
  private static final class ViewCImpl extends WorkApp_HiltComponents.ViewC {
  }

  private static final class ViewWithFragmentCImpl extends WorkApp_HiltComponents.ViewWithFragmentC {
  }

  /**
   * Builder for FragmentCImpl: fragment() rejects null, and build() throws IllegalStateException
   * if no fragment was set.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private Fragment fragment;

    private final DaggerWorkApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    @Override
    public WorkApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentCBuilder(DaggerWorkApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Builder for ActivityCImpl. build() requires a non-null Activity and creates four new module
   * objects on each call, which is why activity-scoped callbacks are never shared between two
   * activity components.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private Activity activity;

    private final DaggerWorkApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public WorkApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Example: two activities each call build(), giving two ActivityCImpl objects with separate
      // DelayCallbackModule instances, so getOwnerZalraTecImpl() on each returns a different
      // object while both read the same singleton RegisterEnterpriseModel.
      return new ActivityCImpl(singletonC, activityRetainedCImpl, new QuickLoginModule(), new ChatCallbackModule(), new DelayCallbackModule(), new CallbackModule(), activity);
    }

    private ActivityCBuilder(DaggerWorkApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Needs no inputs; each build() makes a new retained component tied to this root.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final DaggerWorkApp_HiltComponents_SingletonC singletonC;

    @Override
    public WorkApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }

    private ActivityRetainedCBuilder(DaggerWorkApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }
  }

  /**
   * Collects module objects for the root component. ApplicationContextModule is the one that must
   * be supplied; the others fall back to default instances in build().
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private ConstantModule constantModule;

    private BeaconSetup doorModule;

    private MediaFactory mediaModule;

    private ContentModelFactory momentsModule;

    private MonitorFactory monitorModule;

    private NetworkModule networkModule;

    private SocketModule socketModule;

    private LoginHelperFactory userModule;

    private EnterpriseModelFactory workModule;

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Example: builder().applicationContextModule(m).build() creates the other nine modules with
     * their no-argument constructors and stores them on this Builder. Calling build() a second
     * time reuses those stored modules but creates a second root component with its own cached
     * HttpManager, models and clients.
     */
    public WorkApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule() was never called, since the
      // persistor and beacon manager need its Context.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (constantModule == null) {
        this.constantModule = new ConstantModule();
      }
      if (doorModule == null) {
        this.doorModule = new BeaconSetup();
      }
      if (mediaModule == null) {
        this.mediaModule = new MediaFactory();
      }
      if (momentsModule == null) {
        this.momentsModule = new ContentModelFactory();
      }
      if (monitorModule == null) {
        this.monitorModule = new MonitorFactory();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (socketModule == null) {
        this.socketModule = new SocketModule();
      }
      if (userModule == null) {
        this.userModule = new LoginHelperFactory();
      }
      if (workModule == null) {
        this.workModule = new EnterpriseModelFactory();
      }
      // Arguments are positional and follow the private constructor's parameter order, which is
      // alphabetical by field name, not the order of the fields in the root class.
      return new DaggerWorkApp_HiltComponents_SingletonC(applicationContextModule, constantModule, doorModule,
          mediaModule, momentsModule, monitorModule, networkModule, socketModule, userModule, workModule);
    }

    /**
     * The module setters reject null with NullPointerException, and a module set here replaces the
     * default that build() would otherwise create.
     */
    public Builder constantModule(ConstantModule constantModule) {
      this.constantModule = Preconditions.checkNotNull(constantModule);
      return this;
    }

    public Builder doorModule(BeaconSetup doorModule) {
      this.doorModule = Preconditions.checkNotNull(doorModule);
      return this;
    }

    /**
     * The argument is checked for null and then not kept, so calling this has no effect on what
     * build() produces.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    public Builder mediaModule(MediaFactory mediaModule) {
      this.mediaModule = Preconditions.checkNotNull(mediaModule);
      return this;
    }

    public Builder momentsModule(ContentModelFactory momentsModule) {
      this.momentsModule = Preconditions.checkNotNull(momentsModule);
      return this;
    }

    public Builder monitorModule(MonitorFactory monitorModule) {
      this.monitorModule = Preconditions.checkNotNull(monitorModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder socketModule(SocketModule socketModule) {
      this.socketModule = Preconditions.checkNotNull(socketModule);
      return this;
    }

    public Builder userModule(LoginHelperFactory userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder workModule(EnterpriseModelFactory workModule) {
      this.workModule = Preconditions.checkNotNull(workModule);
      return this;
    }

    /**
     * Private, so a Builder is obtained through DaggerWorkApp_HiltComponents_SingletonC.builder().
     */
    private Builder() {
    }
  }
}
