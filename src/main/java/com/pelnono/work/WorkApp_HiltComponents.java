/*
 * Declares the dependency-injection component types of the work app, each abstract, with
 * injectors, builders and accessors as members. SingletonC is the root and hands out builders for
 * ActivityRetainedC and ServiceC. ActivityRetainedC builds ActivityC, which in turn builds
 * FragmentC, ViewC and ViewModelC, and FragmentC builds ViewWithFragmentC. A child component sees
 * its ancestors' bindings, but a parent never sees a child's. Screens get their members filled
 * through the inject methods, while the accessor methods return features typed by interface.
 */
package com.pelnono.work;

import agreementapi.IAgreementApi;
import androidx.lifecycle.ViewModel;
import app.entrypoint.UserEntryPoint;
import com.pelnono.componet_zalratec.service.IBeaConService_GeneratedInjector;
import com.pelnono.agreement.ui.AgreementActivity;
import com.pelnono.agreement.ui.AgreementActivity_GeneratedInjector;
import com.pelnono.audio.api.IAudioHomePage;
import com.pelnono.base.ui.ContainerActivity;
import com.pelnono.base.ui.ContainerActivity_GeneratedInjector;
import com.pelnono.basemoments.ui.DetailActivity;
import com.pelnono.basemoments.ui.DetailActivityInjector;
import com.pelnono.basemoments.ui.DynamicFragment;
import com.pelnono.basemoments.ui.DynamicFragmentInjector;
import com.pelnono.basemoments.ui.EditLabelsActivity;
import com.pelnono.basemoments.ui.EditLabelsActivityInjector;
import com.pelnono.basemoments.ui.EditRichTextActivity;
import com.pelnono.basemoments.ui.EditRichTextActivityInjector;
import com.pelnono.basemoments.ui.EditSessionActivity;
import com.pelnono.basemoments.ui.EditSessionActivityComponent;
import com.pelnono.basemoments.ui.FloorCommentListActivity;
import com.pelnono.basemoments.ui.FloorCommentListActivityComponent;
import com.pelnono.basemoments.ui.GalleryPreviewActivity;
import com.pelnono.basemoments.ui.GalleryPreviewActivityComponent;
import com.pelnono.basemoments.ui.MomentPersonalPageActivity;
import com.pelnono.basemoments.ui.MomentPersonalPageActivityInjector;
import com.pelnono.basemoments.ui.MomentSearchActivity;
import com.pelnono.basemoments.ui.MomentSearchActivityInjector;
import com.pelnono.basemoments.ui.MomentsPersonalPageFragment;
import com.pelnono.basemoments.ui.MomentsPersonalPageFragmentInjector;
import com.pelnono.basemoments.ui.MomentsSearchFragment;
import com.pelnono.basemoments.ui.MomentsSearchFragmentInjector;
import com.pelnono.basemoments.ui.MomentsSelectUserActivity;
import com.pelnono.basemoments.ui.MomentsSelectUserActivityInjector;
import com.pelnono.basemoments.ui.MomentsSessionMembersActivity;
import com.pelnono.basemoments.ui.MomentsSessionMembersActivityInjector;
import com.pelnono.basemoments.ui.PublishActivity;
import com.pelnono.basemoments.ui.PublishActivityComponent;
import com.pelnono.basemoments.ui.SelectModuleActivity;
import com.pelnono.basemoments.ui.SelectModuleActivityInjector;
import com.pelnono.basemoments.ui.SelectMomentTypeActivity;
import com.pelnono.basemoments.ui.SelectMomentTypeActivityInjector;
import com.pelnono.basemoments.ui.SelectMomentsActivity;
import com.pelnono.basemoments.ui.SelectMomentsActivityInjector;
import com.pelnono.basemoments.ui.SessionMemberFragment;
import com.pelnono.basemoments.ui.SessionMemberFragmentInjector;
import com.pelnono.basemoments.ui.UserPageActivity;
import com.pelnono.basemoments.ui.UserPageActivityInjector;
import com.pelnono.basemoments.ui.UserPageDetailActivity;
import com.pelnono.basemoments.ui.UserPageDetailActivityComponent;
import com.pelnono.componet_zalratec.activity.AccessRecordsDetailActivity;
import com.pelnono.componet_zalratec.activity.AccessRecordsDetailActivityInjector;
import com.pelnono.componet_zalratec.activity.AddRepairOrderActivity;
import com.pelnono.componet_zalratec.activity.AddRepairOrderActivityComponent;
import com.pelnono.componet_zalratec.activity.AddResidentActivity;
import com.pelnono.componet_zalratec.activity.AddResidentActivityComponent;
import com.pelnono.componet_zalratec.activity.BatchCreateHouseNumActivity;
import com.pelnono.componet_zalratec.activity.BatchCreateHouseNumActivityComponent;
import com.pelnono.componet_zalratec.activity.ChargePayTypeActivity;
import com.pelnono.componet_zalratec.activity.ChargePayTypeActivityInjector;
import com.pelnono.componet_zalratec.activity.ChargeVariableActivity;
import com.pelnono.componet_zalratec.activity.ChargeVariableActivityInjector;
import com.pelnono.componet_zalratec.activity.ChargeVariableListActivity;
import com.pelnono.componet_zalratec.activity.ChargeVariableListActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.CheckInMethodListActivity;
import com.pelnono.componet_zalratec.activity.CheckInMethodListActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.CheckInPointListActivity;
import com.pelnono.componet_zalratec.activity.CheckInPointListActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.CheckInPointManagerActivity;
import com.pelnono.componet_zalratec.activity.CheckInPointManagerActivityInjector;
import com.pelnono.componet_zalratec.activity.CheckInRecordActivity;
import com.pelnono.componet_zalratec.activity.CheckInRecordActivityInjector;
import com.pelnono.componet_zalratec.activity.CheckInRecordDetailActivity;
import com.pelnono.componet_zalratec.activity.CheckInRecordDetailActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.ChooseBillUnitListActivity;
import com.pelnono.componet_zalratec.activity.ChooseBillUnitListActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.ChooseCommunityActivity;
import com.pelnono.componet_zalratec.activity.ChooseCommunityActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.ChooseExistCommunityActivity;
import com.pelnono.componet_zalratec.activity.ChooseExistCommunityActivityInjector;
import com.pelnono.componet_zalratec.activity.ChooseHouseCellActivity;
import com.pelnono.componet_zalratec.activity.ChooseHouseCellActivityInjector;
import com.pelnono.componet_zalratec.activity.ChooseHouseNumActivity;
import com.pelnono.componet_zalratec.activity.ChooseHouseNumActivityInjector;
import com.pelnono.componet_zalratec.activity.ChooseManageBuildingActivity;
import com.pelnono.componet_zalratec.activity.ChooseManageBuildingActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.ChooseManageCommunityActivity;
import com.pelnono.componet_zalratec.activity.ChooseManageCommunityActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.CommunityAccessManagerActivity;
import com.pelnono.componet_zalratec.activity.CommunityAccessManagerActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.CommunityKeyCaseActivity;
import com.pelnono.componet_zalratec.activity.CommunityKeyCaseActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.CommunityKeyManageActivity;
import com.pelnono.componet_zalratec.activity.CommunityKeyManageActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.CommunityListActivity;
import com.pelnono.componet_zalratec.activity.CommunityListActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.CommunityStructureActivity;
import com.pelnono.componet_zalratec.activity.CommunityStructureActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.DelayApplyKeyExpiredActivity;
import com.pelnono.componet_zalratec.activity.DelayApplyKeyExpiredActivityInjector;
import com.pelnono.componet_zalratec.activity.DeviceListActivity;
import com.pelnono.componet_zalratec.activity.DeviceListActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.DeviceModelListActivity;
import com.pelnono.componet_zalratec.activity.DeviceModelListActivityInjector;
import com.pelnono.componet_zalratec.activity.DeviceNoticeListActivity;
import com.pelnono.componet_zalratec.activity.DeviceNoticeListActivityInjector;
import com.pelnono.componet_zalratec.activity.EditFormFormulaActivity;
import com.pelnono.componet_zalratec.activity.EditFormFormulaActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.EditFormulaActivity;
import com.pelnono.componet_zalratec.activity.EditFormulaActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.ExpireZalraTecCardActivity;
import com.pelnono.componet_zalratec.activity.ExpireZalraTecCardActivityInjector;
import com.pelnono.componet_zalratec.activity.FaceGuardListActivity;
import com.pelnono.componet_zalratec.activity.FaceGuardListActivityInjector;
import com.pelnono.componet_zalratec.activity.FamilyRecordFaceListActivity;
import com.pelnono.componet_zalratec.activity.FamilyRecordFaceListActivityInjector;
import com.pelnono.componet_zalratec.activity.FormListActivity;
import com.pelnono.componet_zalratec.activity.FormListActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.FormulaListActivity;
import com.pelnono.componet_zalratec.activity.FormulaListActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.GroupCheckInMainActivity;
import com.pelnono.componet_zalratec.activity.GroupCheckInMainActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.GroupCheckInResultActivity;
import com.pelnono.componet_zalratec.activity.GroupCheckInResultActivityInjector;
import com.pelnono.componet_zalratec.activity.GuardViewTalkActivity;
import com.pelnono.componet_zalratec.activity.GuardViewTalkActivityInjector;
import com.pelnono.componet_zalratec.activity.LimitAccessMemberActivity;
import com.pelnono.componet_zalratec.activity.LimitAccessMemberActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.LimitSpecifyCardActivity;
import com.pelnono.componet_zalratec.activity.LimitSpecifyCardActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.MemberManageActivity;
import com.pelnono.componet_zalratec.activity.MemberManageActivityInjector;
import com.pelnono.componet_zalratec.activity.MutiUserCameraQueueActivity;
import com.pelnono.componet_zalratec.activity.MutiUserCameraQueueActivityInjector;
import com.pelnono.componet_zalratec.activity.NfcWriteCardActivity;
import com.pelnono.componet_zalratec.activity.NfcWriteCardActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.OperateLogActivity;
import com.pelnono.componet_zalratec.activity.OperateLogActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.PropertyCommunityListFragment;
import com.pelnono.componet_zalratec.activity.PropertyCommunityListFragmentInjector;
import com.pelnono.componet_zalratec.activity.PropertyManagerActivity;
import com.pelnono.componet_zalratec.activity.PropertyManagerActivityInjector;
import com.pelnono.componet_zalratec.activity.PropertyOwnerManagerActivity;
import com.pelnono.componet_zalratec.activity.PropertyOwnerManagerActivityInjector;
import com.pelnono.componet_zalratec.activity.RemoteOpenDoorActivity;
import com.pelnono.componet_zalratec.activity.RemoteOpenDoorActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.ResidentAccessRecordActivity;
import com.pelnono.componet_zalratec.activity.ResidentAccessRecordActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.StaffAccessRecordActivity;
import com.pelnono.componet_zalratec.activity.StaffAccessRecordActivityInjector;
import com.pelnono.componet_zalratec.activity.StructureSetInLineActivity;
import com.pelnono.componet_zalratec.activity.StructureSetInLineActivityInjector;
import com.pelnono.componet_zalratec.activity.SwitchCommunityActivity;
import com.pelnono.componet_zalratec.activity.SwitchCommunityActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.SwitchDataManageCommunityActivity;
import com.pelnono.componet_zalratec.activity.SwitchDataManageCommunityActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.SystemVariableListActivity;
import com.pelnono.componet_zalratec.activity.SystemVariableListActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.activity.VariableGroupListActivity;
import com.pelnono.componet_zalratec.activity.VariableGroupListActivityComponent;
import com.pelnono.componet_zalratec.activity.VideoIntercomSetActivity;
import com.pelnono.componet_zalratec.activity.VideoIntercomSetActivityComponent;
import com.pelnono.componet_zalratec.activity.VisitorMemberListActivity;
import com.pelnono.componet_zalratec.activity.VisitorMemberListActivityInjector;
import com.pelnono.componet_zalratec.activity.VisitorRegisterListActivity;
import com.pelnono.componet_zalratec.activity.VisitorRegisterListActivityComponent;
import com.pelnono.componet_zalratec.activity.WorkOrderCommunityActivity;
import com.pelnono.componet_zalratec.activity.WorkOrderCommunityActivityComponent;
import com.pelnono.componet_zalratec.activity.WriteCardCompleteActivity;
import com.pelnono.componet_zalratec.activity.WriteCardCompleteActivityComponent;
import com.pelnono.componet_zalratec.activity.base.BaseHouseNumActivity;
import com.pelnono.componet_zalratec.activity.base.BaseHouseNumActivityInjector;
import com.pelnono.componet_zalratec.activity.base.BaseResidentListActivity;
import com.pelnono.componet_zalratec.activity.base.BaseResidentListActivityInjector;
import com.pelnono.componet_zalratec.boothprint.SearchBluetoothActivity_GeneratedInjector;
import com.pelnono.componet_zalratec.fragment.CommunityKeyCaseFragment;
import com.pelnono.componet_zalratec.fragment.CommunityKeyCaseFragment_GeneratedInjector;
import com.pelnono.componet_zalratec.service.IBeaConService;
import com.pelnono.device.activity.AddDeviceMainActivity;
import com.pelnono.device.activity.AddDeviceMainActivityInjector;
import com.pelnono.device.activity.ChargePileDetailActivity;
import com.pelnono.device.activity.ChargePileDetailActivityInjector;
import com.pelnono.device.activity.ChooseDeviceGroupActivity;
import com.pelnono.device.activity.ChooseDeviceGroupActivityInjector;
import com.pelnono.device.activity.DeviceGroupManageActivity;
import com.pelnono.device.activity.DeviceGroupManageActivityInjector;
import com.pelnono.device.activity.DeviceInstructActivity;
import com.pelnono.device.activity.DeviceInstructActivityInjector;
import com.pelnono.device.activity.DeviceMainFragment;
import com.pelnono.device.activity.DeviceMainFragmentInjector;
import com.pelnono.device.activity.DeviceStatusListActivity;
import com.pelnono.device.activity.DeviceStatusListActivityInjector;
import com.pelnono.device.activity.EditAccessRuleTimeActivity;
import com.pelnono.device.activity.EditAccessRuleTimeActivityInjector;
import com.pelnono.device.activity.EditSceneCardActivity;
import com.pelnono.device.activity.EditSceneCardActivityInjector;
import com.pelnono.device.activity.LinkShortNumberActivity;
import com.pelnono.device.activity.LinkShortNumberActivityInjector;
import com.pelnono.device.activity.SelectSceneAvatarActivity;
import com.pelnono.device.activity.SelectSceneAvatarActivityInjector;
import com.pelnono.device.activity.SelectWiFiActivity;
import com.pelnono.device.activity.SelectWiFiActivityInjector;
import com.pelnono.device.activity.WriteChargeCardActivity;
import com.pelnono.device.activity.WriteChargeCardActivityInjector;
import com.pelnono.idkey.activity.IdKeyMainActivity;
import com.pelnono.idkey.activity.IdKeyMainActivityInjector;
import com.pelnono.idkey.activity.RegisterForOtherActivity;
import com.pelnono.idkey.activity.RegisterForOtherActivityInjector;
import com.pelnono.imbase.internal_line.ui.ChooseInternalLineActivity;
import com.pelnono.imbase.internal_line.ui.ChooseInternalLineActivity_GeneratedInjector;
import com.pelnono.imbase.internal_line.ui.ChooseOutgoingIdentityActivity;
import com.pelnono.imbase.internal_line.ui.ChooseOutgoingIdentityActivity_GeneratedInjector;
import com.pelnono.imbase.internal_line.ui.DialShortNumbActivity;
import com.pelnono.imbase.internal_line.ui.DialShortNumbActivity_GeneratedInjector;
import com.pelnono.imbase.internal_line.ui.DialShortNumbRemindActivity;
import com.pelnono.imbase.internal_line.ui.DialShortNumbRemindActivity_GeneratedInjector;
import com.pelnono.imbase.internal_line.ui.FavoriteContactsActivity;
import com.pelnono.imbase.internal_line.ui.FavoriteContactsActivity_GeneratedInjector;
import com.pelnono.imbase.internal_line.ui.InternalLineListActivity;
import com.pelnono.imbase.internal_line.ui.InternalLineListActivity_GeneratedInjector;
import com.pelnono.imbase.internal_line.ui.ShortNumbExtListActivity;
import com.pelnono.imbase.internal_line.ui.ShortNumbExtListActivity_GeneratedInjector;
import com.pelnono.imbase.internal_line.ui.ShortNumbListActivity;
import com.pelnono.imbase.internal_line.ui.ShortNumbListActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.BaseHomeTabActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.ChatActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.ChatHistoryAlbumActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.ChatSettingNewActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.DoorBellActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.EditEducationInfoActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.MapShareLocationActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.ShowBigMediaActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.UnReadMsgActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.addressbook.UserCardRemarkNameActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.messagegroup.MessageGroupListActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.messagegroup.UserSessionListActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.remark.RemarkPicListActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.remark.TagListActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity_GeneratedInjector;
import com.pelnono.imbase.ui.fragment.ChatLogFragment_GeneratedInjector;
import com.pelnono.media.ui.AlbumPickerActivity_GeneratedInjector;
import com.pelnono.media.ui.AlbumPreviewActivity_GeneratedInjector;
import com.pelnono.media.ui.AlbumSelectedActivity_GeneratedInjector;
import com.pelnono.media.ui.GallerySimplePreviewActivity_GeneratedInjector;
import com.pelnono.media.ui.SeeAllVideoActivity_GeneratedInjector;
import com.pelnono.media.ui.SeeVideoActivity_GeneratedInjector;
import com.pelnono.media.ui.ShowBigMediaResourceActivity_GeneratedInjector;
import com.pelnono.monitor.activity.ChooseLoginMonitorActivity;
import com.pelnono.monitor.activity.ChooseLoginMonitorActivityInjector;
import com.pelnono.monitor.activity.EditTracePeopleActivity;
import com.pelnono.monitor.activity.EditTracePeopleActivityInjector;
import com.pelnono.monitor.activity.FullScreenMonitorActivity;
import com.pelnono.monitor.activity.FullScreenMonitorActivityInjector;
import com.pelnono.monitor.activity.FullScreenPlayBackActivity;
import com.pelnono.monitor.activity.FullScreenPlayBackActivityInjector;
import com.pelnono.monitor.activity.HistoryTrackingNewUiActivity;
import com.pelnono.monitor.activity.HistoryTrackingNewUiActivityInjector;
import com.pelnono.monitor.activity.MonitorRlvPageActivity;
import com.pelnono.monitor.activity.MonitorRlvPageActivityInjector;
import com.pelnono.imbase.ui.activity.nvr.NvrCorrelationCheckActivity;
import com.pelnono.monitor.activity.NvrCorrelationCheckActivityInjector;
import com.pelnono.monitor.activity.PlayBackNewActivity;
import com.pelnono.monitor.activity.PlayBackNewActivityInjector;
import com.pelnono.monitor.activity.SelectNvrChannelActivity;
import com.pelnono.monitor.activity.SelectNvrChannelActivityInjector;
import com.pelnono.monitor.activity.StreamMediaListActivity;
import com.pelnono.monitor.activity.StreamMediaListActivityInjector;
import com.pelnono.monitor.activity.TracePeopleListActivity;
import com.pelnono.monitor.activity.TracePeopleListActivityInjector;
import com.pelnono.monitor.activity.TracePeoplePageListActivity;
import com.pelnono.monitor.activity.TracePeoplePageListActivityInjector;
import com.pelnono.monitor.activity.TriggerAreaActivity;
import com.pelnono.monitor.activity.TriggerAreaActivityInjector;
import com.pelnono.monitor.activity.VideoProcessAddActivity;
import com.pelnono.monitor.activity.VideoProcessAddActivityInjector;
import com.pelnono.monitor.activity.VideoStorageAddActivity;
import com.pelnono.monitor.activity.VideoStorageAddActivityInjector;
import com.pelnono.monitor.activity.VideoStorageListActivity;
import com.pelnono.monitor.activity.VideoStorageListActivityInjector;
import com.pelnono.monitor.activity.VideoTimeExportActivity;
import com.pelnono.monitor.activity.VideoTimeExportActivityInjector;
import com.pelnono.monitor.activity.WatchEquipListActivity;
import com.pelnono.monitor.activity.WatchEquipListActivityInjector;
import com.pelnono.security.DeviceManageListActivity;
import com.pelnono.security.DeviceManageListInjector;
import com.pelnono.setting.AboutActivity;
import com.pelnono.setting.AboutActivityInjector;
import com.pelnono.setting.ComplaintAndFeedbackActivity;
import com.pelnono.setting.ComplaintAndFeedbackActivityInjector;
import com.pelnono.setting.ComplaintListActivity;
import com.pelnono.setting.ComplaintListActivityInjector;
import com.pelnono.setting.InfoCollectionActivity;
import com.pelnono.setting.InfoCollectionActivityInjector;
import com.pelnono.setting.InfoCollectionDetailActivity;
import com.pelnono.setting.InfoCollectionDetailActivityInjector;
import com.pelnono.setting.InfoCollectionSelectShowActivity;
import com.pelnono.setting.InfoCollectionSelectShowActivityInjector;
import com.pelnono.setting.SettingsActivity;
import com.pelnono.setting.SettingsActivityInjector;
import com.pelnono.setting.SystemPermissionDetailActivity;
import com.pelnono.setting.SystemPermissionDetailActivityInjector;
import com.pelnono.setting.SystemPermissionManageActivity;
import com.pelnono.setting.SystemPermissionManageActivityInjector;
import com.pelnono.template.ui.CommonDetailActivity;
import com.pelnono.template.ui.CommonDetailActivity_GeneratedInjector;
import com.pelnono.user.hilt.UserModuleProvider;
import com.pelnono.user.ui.BaseLoginActivity_GeneratedInjector;
import com.pelnono.user.ui.CancellationGuideActivity_GeneratedInjector;
import com.pelnono.user.ui.LoadingActivity_GeneratedInjector;
import com.pelnono.user.ui.SettingAccountActivity_GeneratedInjector;
import com.pelnono.work.auth.activity.MemberRoleActivity;
import com.pelnono.work.auth.activity.MemberRoleActivityComponent;
import com.pelnono.work.auth.activity.PropertyAddOrSetMemberAuthActivity;
import com.pelnono.work.auth.activity.PropertyAddOrSetMemberAuthActivityComponent;
import com.pelnono.work.auth.activity.PropertyPermissionManageActivity;
import com.pelnono.work.auth.activity.PropertyPermissionManageActivityComponent;
import com.pelnono.work.auth.activity.base.BasePermissionCellActivity;
import com.pelnono.work.auth.activity.base.BasePermissionCellActivity_GeneratedInjector;
import com.pelnono.work.external.ui.ChooseExternalContactActivity;
import com.pelnono.work.external.ui.ChooseExternalContactActivityInjector;
import com.pelnono.work.external.ui.ChooseExternalGroupActivity;
import com.pelnono.work.external.ui.ChooseExternalGroupActivityInjector;
import com.pelnono.work.external.ui.ExternalAuthAddMemberActivity;
import com.pelnono.work.external.ui.ExternalAuthAddMemberActivityInjector;
import com.pelnono.work.external.ui.ExternalListActivity;
import com.pelnono.work.external.ui.ExternalListActivityInjector;
import com.pelnono.work.external.ui.ExternalMainAuthActivity;
import com.pelnono.work.external.ui.ExternalMainAuthActivityInjector;
import com.pelnono.work.external.ui.ExternalManageListActivity;
import com.pelnono.work.external.ui.ExternalManageListActivityInjector;
import com.pelnono.work.external.ui.ExternalPrincipalActivity;
import com.pelnono.work.external.ui.ExternalPrincipalActivityInjector;
import com.pelnono.work.external.ui.ExternalSetManageActivity;
import com.pelnono.work.external.ui.ExternalSetManageActivityInjector;
import com.pelnono.work.external.ui.ManagerPrivilegeExternalScopeActivity;
import com.pelnono.work.external.ui.ManagerPrivilegeExternalScopeActivityInjector;
import com.pelnono.work.hilt.WorkModuleProvide;
import com.pelnono.work.ui.activity.BindMobileActivity;
import com.pelnono.work.ui.activity.BindMobileActivityInjector;
import com.pelnono.work.ui.activity.BusinessStaffManageNewActivity;
import com.pelnono.work.ui.activity.BusinessStaffManageNewActivityInjector;
import com.pelnono.work.ui.activity.CancellationActivity;
import com.pelnono.work.ui.activity.CancellationActivityInjector;
import com.pelnono.work.ui.activity.ChooseLoginEnterpriseActivity;
import com.pelnono.work.ui.activity.ChooseLoginEnterpriseActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseAcctCancAgreementActivity;
import com.pelnono.work.ui.activity.EnterpriseAcctCancAgreementActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseAgreementActivity;
import com.pelnono.work.ui.activity.EnterpriseAgreementActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseCardActivity;
import com.pelnono.work.ui.activity.EnterpriseCardActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseCheckUserActivity_GeneratedInjector;
import com.pelnono.work.ui.activity.EnterpriseCreateActivity;
import com.pelnono.work.ui.activity.EnterpriseCreateActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseDepartmentAddActivity;
import com.pelnono.work.ui.activity.EnterpriseDepartmentAddActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragment;
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragmentInjector;
import com.pelnono.work.ui.activity.EnterpriseDimissionStaffActivity;
import com.pelnono.work.ui.activity.EnterpriseDimissionStaffActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseJoinActivity;
import com.pelnono.work.ui.activity.EnterpriseJoinActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseJoinResultActivity;
import com.pelnono.work.ui.activity.EnterpriseJoinResultActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseLoginActivity;
import com.pelnono.work.ui.activity.EnterpriseLoginActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseLoginFriendVerifyActivty;
import com.pelnono.work.ui.activity.EnterpriseLoginFriendVerifyActivtyInjector;
import com.pelnono.work.ui.activity.EnterpriseManageActivity;
import com.pelnono.work.ui.activity.EnterpriseManageActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseModelStaffHideActivity;
import com.pelnono.work.ui.activity.EnterpriseModelStaffHideActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseNewDeviceLoginConfirmActivity;
import com.pelnono.work.ui.activity.EnterpriseNewDeviceLoginConfirmActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseQrCodeActivity;
import com.pelnono.work.ui.activity.EnterpriseQrCodeActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseRegisterInfoActivity;
import com.pelnono.work.ui.activity.EnterpriseRegisterInfoActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseSelectDepartmentActivity;
import com.pelnono.work.ui.activity.EnterpriseSelectDepartmentActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseSelectSuperiorDepActivity;
import com.pelnono.work.ui.activity.EnterpriseSelectSuperiorDepActivityInjector;
import com.pelnono.work.ui.activity.EnterpriseSelectTransferMsgActivity;
import com.pelnono.work.ui.activity.EnterpriseSelectTransferMsgActivityInjector;
import com.pelnono.work.ui.activity.GroupManageSetActivity;
import com.pelnono.work.ui.activity.GroupManageSetActivityInjector;
import com.pelnono.work.ui.activity.HiddenSetActivity;
import com.pelnono.work.ui.activity.HiddenSetActivityInjector;
import com.pelnono.work.ui.activity.ManageImgsActivity;
import com.pelnono.work.ui.activity.ManageImgsActivityInjector;
import com.pelnono.work.ui.activity.ManagerPrivilegeAddActivity;
import com.pelnono.work.ui.activity.ManagerPrivilegeAddActivityInjector;
import com.pelnono.work.ui.activity.ManagerPrivilegeScopeActivity;
import com.pelnono.work.ui.activity.ManagerPrivilegeScopeActivityInjector;
import com.pelnono.work.ui.activity.ManagerPrivilegeSetActivity;
import com.pelnono.work.ui.activity.ManagerPrivilegeSetActivityInjector;
import com.pelnono.work.ui.activity.ScanActivity;
import com.pelnono.work.ui.activity.ScanActivityInjector;
import com.pelnono.work.ui.activity.SwitchEnterpriseActivity;
import com.pelnono.work.ui.activity.SwitchEnterpriseActivityInjector;
import com.pelnono.work.ui.activity.WelcomeJoinActivity;
import com.pelnono.work.ui.activity.WelcomeJoinActivityInjector;
import com.pelnono.work.ui.activity.WorkMutiModifyUserInfoActivity;
import com.pelnono.work.ui.activity.WorkMutiModifyUserInfoActivityInjector;
import com.pelnono.work.ui.activity.WorkbenchFragment;
import com.pelnono.work.ui.activity.WorkbenchFragmentInjector;
import com.pelnono.work.ui.activity.base.EnterpriseSelectStaffBaseActivity;
import com.pelnono.work.ui.activity.base.EnterpriseSelectStaffBaseActivity_GeneratedInjector;
import com.pelnono.work.zenrezo.ui.BatchRecycleBinActivity;
import com.pelnono.work.zenrezo.ui.BatchRecycleBinActivityInjector;
import com.pelnono.work.zenrezo.ui.BatchShareOperateActivity;
import com.pelnono.work.zenrezo.ui.BatchShareOperateActivityInjector;
import com.pelnono.work.zenrezo.ui.BatchShareRecordListActivity;
import com.pelnono.work.zenrezo.ui.BatchShareRecordListActivityInjector;
import com.pelnono.work.zenrezo.ui.ParticipationAddMemberActivity;
import com.pelnono.work.zenrezo.ui.ParticipationAddMemberActivityInjector;
import com.pelnono.work.zenrezo.ui.RecycleBinActivity;
import com.pelnono.work.zenrezo.ui.RecycleBinActivityInjector;
import com.pelnono.work.zenrezo.ui.SelectPrSaveLocationActivity;
import com.pelnono.work.zenrezo.ui.SelectPrSaveLocationActivityInjector;
import com.pelnono.work.zenrezo.ui.ShareDetailActivity;
import com.pelnono.work.zenrezo.ui.ShareDetailActivityInjector;
import com.pelnono.work.zenrezo.ui.ShareDetailListActivity;
import com.pelnono.work.zenrezo.ui.ShareDetailListActivityInjector;
import com.pelnono.work.zenrezo.ui.ShareRecordListActivity;
import com.pelnono.work.zenrezo.ui.ShareRecordListActivityInjector;
import com.pelnono.work.zenrezo.ui.ShareRecordLogDetailActivity;
import com.pelnono.work.zenrezo.ui.ShareRecordLogDetailActivityInjector;
import com.pelnono.work.zenrezo.ui.TransferListActivity;
import com.pelnono.work.zenrezo.ui.TransferListActivityInjector;
import com.pelnono.work.zenrezo.ui.ZenreZoAddMemberActivity;
import com.pelnono.work.zenrezo.ui.ZenreZoAddMemberActivityInjector;
import com.pelnono.work.zenrezo.ui.ZenreZoMainAuthActivity;
import com.pelnono.work.zenrezo.ui.ZenreZoMainAuthActivityInjector;
import com.pelnono.work.zenrezo.ui.ZenreZoParticipationAuthActivity;
import com.pelnono.work.zenrezo.ui.ZenreZoParticipationAuthActivityInjector;
import com.pelnono.work.zenrezo.ui.ZenreZoTransferHomeActivity;
import com.pelnono.work.zenrezo.ui.ZenreZoTransferHomeActivityInjector;
import com.pelnono.work.zenrezo.ui.base.BaseZenreZoListActivity;
import com.pelnono.work.zenrezo.ui.base.BaseZenreZoListActivityInjector;
import com.pelnono.work.zenrezo.ui.fragment.ZenreZoDownLoadFileListFragment;
import com.pelnono.work.zenrezo.ui.fragment.DownLoadFileListFragmentComponent;
import com.pelnono.work.zenrezo.ui.fragment.ZenreZoUploadFileListFragment;
import com.pelnono.work.zenrezo.ui.fragment.UploadFileListFragmentComponent;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import app.belong.BelongPicker;
import app.callback.ActivityCallback;
import app.callback.DelayApplyCallback;
import app.callback.RegisterCallback;
import app.callback.MessageSendCallback;
import app.callback.OwnerKeyCaseImpl;
import app.callback.ContextCallback;
import app.callback.CommunityOpenCallback;
import app.callback.TitleCallback;
import app.entrypoint.ImplEntryPoint;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import securityapi.ISecurity;
import settingapi.ISettingApi;

/**
 * The Hilt component tree of the work app; DaggerWorkApp_HiltComponents_SingletonC implements it.
 */
public final class WorkApp_HiltComponents {
  /**
   * Private and empty, so the outer class cannot be instantiated from outside; it only groups the
   * nested component types.
   */
  private WorkApp_HiltComponents() {
  }

  /**
   * Root of the component tree. It lives for the whole application process, and every other
   * component here descends from it.
   */
  public abstract static class SingletonC implements WorkAppComponent, WorkModuleProvide.SelectBaseModelInsterface, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    @Override
    public abstract void injectWorkApp(WorkApp workApp);

    /**
     * Holds at most one value. An empty set leaves the Fragment getContext fix on, and a second
     * value is rejected.
     */
    @Override
    public abstract Set<Boolean> getDisableFragmentGetContextFix();

    /**
     * Entry to the per-screen part of the tree: the returned builder makes an ActivityRetainedC,
     * and ActivityC instances are built from that.
     */
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Gives a Service its own ServiceC, which hangs off this root rather than any Activity, so it
     * sees singleton bindings but no activity ones.
     */
    @Override
    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }

  /**
   * Survives configuration changes of one Activity. Each new Activity instance gets a fresh child
   * from activityComponentBuilder, while retained-scope bindings are kept.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * The builder is seeded with the Activity instance, so bindings in ActivityC that ask for the
     * Activity resolve to that one screen.
     */
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    /**
     * Lets retained-scope objects register cleared listeners, which fire when the retained scope
     * ends for good rather than on a configuration change.
     */
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
  }

  /**
   * One component per Service instance. injectIBeaConService fills the service's injected members
   * from bindings of this component and the singleton component.
   */
  public abstract static class ServiceC implements IBeaConService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    @Override
    public abstract void injectIBeaConService(IBeaConService iBeaConService);
  }

  /**
   * One component per Activity instance. Each Activity injected with Hilt must have its injector
   * interface in this implements list: that Activity's Hilt base class casts this component to the
   * interface, and without it the cast fails when the Activity is created. The entry points here
   * (UserEntryPoint, ImplEntryPoint, the quick-login entry point) let code that receives no injection
   * fetch activity-level bindings from this component.
   */
  public abstract static class ActivityC implements AgreementActivity_GeneratedInjector,
      ContainerActivity_GeneratedInjector, DetailActivityInjector,
      EditLabelsActivityInjector, EditRichTextActivityInjector,
      EditSessionActivityComponent, FloorCommentListActivityComponent,
      GalleryPreviewActivityComponent, MomentPersonalPageActivityInjector,
      MomentSearchActivityInjector, MomentsSelectUserActivityInjector,
      MomentsSessionMembersActivityInjector, PublishActivityComponent,
      SelectModuleActivityInjector, SelectMomentTypeActivityInjector,
      SelectMomentsActivityInjector, UserPageActivityInjector,
      UserPageDetailActivityComponent, AccessRecordsDetailActivityInjector,
      AddRepairOrderActivityComponent, AddResidentActivityComponent,
      BatchCreateHouseNumActivityComponent, ChargePayTypeActivityInjector,
      ChargeVariableActivityInjector, ChargeVariableListActivity_GeneratedInjector,
      CheckInMethodListActivity_GeneratedInjector, CheckInPointListActivity_GeneratedInjector,
      CheckInPointManagerActivityInjector, CheckInRecordActivityInjector,
      CheckInRecordDetailActivity_GeneratedInjector, ChooseBillUnitListActivity_GeneratedInjector,
      ChooseCommunityActivity_GeneratedInjector, ChooseExistCommunityActivityInjector,
      ChooseHouseCellActivityInjector, ChooseHouseNumActivityInjector,
      ChooseManageBuildingActivity_GeneratedInjector, ChooseManageCommunityActivity_GeneratedInjector,
      CommunityAccessManagerActivity_GeneratedInjector, CommunityKeyCaseActivity_GeneratedInjector,
      CommunityKeyManageActivity_GeneratedInjector, CommunityListActivity_GeneratedInjector,
      CommunityStructureActivity_GeneratedInjector, DelayApplyKeyExpiredActivityInjector,
      DeviceListActivity_GeneratedInjector, DeviceModelListActivityInjector,
      DeviceNoticeListActivityInjector, EditFormFormulaActivity_GeneratedInjector,
      EditFormulaActivity_GeneratedInjector, ExpireZalraTecCardActivityInjector,
      FaceGuardListActivityInjector, FamilyRecordFaceListActivityInjector,
      FormListActivity_GeneratedInjector, FormulaListActivity_GeneratedInjector,
      GroupCheckInMainActivity_GeneratedInjector, GroupCheckInResultActivityInjector,
      GuardViewTalkActivityInjector, LimitAccessMemberActivity_GeneratedInjector,
      LimitSpecifyCardActivity_GeneratedInjector, MemberManageActivityInjector,
      MutiUserCameraQueueActivityInjector, NfcWriteCardActivity_GeneratedInjector,
      OperateLogActivity_GeneratedInjector, PropertyManagerActivityInjector,
      PropertyOwnerManagerActivityInjector, RemoteOpenDoorActivity_GeneratedInjector,
      ResidentAccessRecordActivity_GeneratedInjector, StaffAccessRecordActivityInjector,
      StructureSetInLineActivityInjector, SwitchCommunityActivity_GeneratedInjector,
      SwitchDataManageCommunityActivity_GeneratedInjector, SystemVariableListActivity_GeneratedInjector,
      VariableGroupListActivityComponent, VideoIntercomSetActivityComponent,
      VisitorMemberListActivityInjector, VisitorRegisterListActivityComponent,
      WorkOrderCommunityActivityComponent, WriteCardCompleteActivityComponent,
      BaseHouseNumActivityInjector, BaseResidentListActivityInjector,
      SearchBluetoothActivity_GeneratedInjector, AddDeviceMainActivityInjector,
      ChargePileDetailActivityInjector, ChooseDeviceGroupActivityInjector,
      DeviceGroupManageActivityInjector, DeviceInstructActivityInjector,
      DeviceStatusListActivityInjector, EditAccessRuleTimeActivityInjector,
      EditSceneCardActivityInjector, LinkShortNumberActivityInjector,
      SelectSceneAvatarActivityInjector, SelectWiFiActivityInjector,
      WriteChargeCardActivityInjector, UserEntryPoint, ImplEntryPoint,
      IdKeyMainActivityInjector, RegisterForOtherActivityInjector,
      ChooseInternalLineActivity_GeneratedInjector, ChooseOutgoingIdentityActivity_GeneratedInjector,
      DialShortNumbActivity_GeneratedInjector, DialShortNumbRemindActivity_GeneratedInjector,
      FavoriteContactsActivity_GeneratedInjector, InternalLineListActivity_GeneratedInjector,
      ShortNumbExtListActivity_GeneratedInjector, ShortNumbListActivity_GeneratedInjector,
      BaseHomeTabActivity_GeneratedInjector, ChatActivity_GeneratedInjector,
      ChatHistoryAlbumActivity_GeneratedInjector, ChatSettingNewActivity_GeneratedInjector,
      DoorBellActivity_GeneratedInjector, EditEducationInfoActivity_GeneratedInjector,
      MapShareLocationActivity_GeneratedInjector, ShowBigMediaActivity_GeneratedInjector,
      UnReadMsgActivity_GeneratedInjector, UserCardRemarkNameActivity_GeneratedInjector,
      BaseSelectFriendActivity_GeneratedInjector, MessageGroupListActivity_GeneratedInjector,
      UserSessionListActivity_GeneratedInjector, RemarkPicListActivity_GeneratedInjector,
      TagListActivity_GeneratedInjector, ChooseFriendsActivity_GeneratedInjector,
      AlbumPickerActivity_GeneratedInjector, AlbumPreviewActivity_GeneratedInjector,
      AlbumSelectedActivity_GeneratedInjector, GallerySimplePreviewActivity_GeneratedInjector,
      SeeAllVideoActivity_GeneratedInjector, SeeVideoActivity_GeneratedInjector,
      ShowBigMediaResourceActivity_GeneratedInjector, ChooseLoginMonitorActivityInjector,
      EditTracePeopleActivityInjector, FullScreenMonitorActivityInjector,
      FullScreenPlayBackActivityInjector, HistoryTrackingNewUiActivityInjector,
      MonitorRlvPageActivityInjector, NvrCorrelationCheckActivityInjector,
      PlayBackNewActivityInjector, SelectNvrChannelActivityInjector,
      StreamMediaListActivityInjector, TracePeopleListActivityInjector,
      TracePeoplePageListActivityInjector, TriggerAreaActivityInjector,
      VideoProcessAddActivityInjector, VideoStorageAddActivityInjector,
      VideoStorageListActivityInjector, VideoTimeExportActivityInjector,
      WatchEquipListActivityInjector, DeviceManageListInjector,
      AboutActivityInjector, ComplaintAndFeedbackActivityInjector,
      ComplaintListActivityInjector, InfoCollectionActivityInjector,
      InfoCollectionDetailActivityInjector, InfoCollectionSelectShowActivityInjector,
      SettingsActivityInjector, SystemPermissionDetailActivityInjector,
      SystemPermissionManageActivityInjector, CommonDetailActivity_GeneratedInjector,
      UserModuleProvider.QuickLoginContextProviderEntryPoint, BaseLoginActivity_GeneratedInjector,
      CancellationGuideActivity_GeneratedInjector, LoadingActivity_GeneratedInjector,
      SettingAccountActivity_GeneratedInjector, WorkHomeTabActivityComponent,
      MemberRoleActivityComponent, PropertyAddOrSetMemberAuthActivityComponent,
      PropertyPermissionManageActivityComponent, BasePermissionCellActivity_GeneratedInjector,
      ChooseExternalContactActivityInjector, ChooseExternalGroupActivityInjector,
      ExternalAuthAddMemberActivityInjector, ExternalListActivityInjector,
      ExternalMainAuthActivityInjector, ExternalManageListActivityInjector,
      ExternalPrincipalActivityInjector, ExternalSetManageActivityInjector,
      ManagerPrivilegeExternalScopeActivityInjector, BatchRecycleBinActivityInjector,
      BatchShareOperateActivityInjector, BatchShareRecordListActivityInjector,
      ZenreZoAddMemberActivityInjector, ZenreZoMainAuthActivityInjector,
      ZenreZoParticipationAuthActivityInjector, ZenreZoTransferHomeActivityInjector,
      ParticipationAddMemberActivityInjector, RecycleBinActivityInjector,
      SelectPrSaveLocationActivityInjector, ShareDetailActivityInjector,
      ShareDetailListActivityInjector, ShareRecordListActivityInjector,
      ShareRecordLogDetailActivityInjector, TransferListActivityInjector,
      BaseZenreZoListActivityInjector, BindMobileActivityInjector,
      BusinessStaffManageNewActivityInjector, CancellationActivityInjector,
      ChooseLoginEnterpriseActivityInjector, EnterpriseAcctCancAgreementActivityInjector,
      EnterpriseAgreementActivityInjector, EnterpriseCardActivityInjector,
      EnterpriseCheckUserActivity_GeneratedInjector, EnterpriseCreateActivityInjector,
      EnterpriseDepartmentAddActivityInjector, EnterpriseDimissionStaffActivityInjector,
      EnterpriseJoinActivityInjector, EnterpriseJoinResultActivityInjector,
      EnterpriseLoginActivityInjector, EnterpriseLoginFriendVerifyActivtyInjector,
      EnterpriseManageActivityInjector, EnterpriseModelStaffHideActivityInjector,
      EnterpriseNewDeviceLoginConfirmActivityInjector, EnterpriseQrCodeActivityInjector,
      EnterpriseRegisterInfoActivityInjector, EnterpriseSelectDepartmentActivityInjector,
      EnterpriseSelectSuperiorDepActivityInjector,
      EnterpriseSelectTransferMsgActivityInjector, GroupManageSetActivityInjector,
      HiddenSetActivityInjector, ManageImgsActivityInjector,
      ManagerPrivilegeAddActivityInjector, ManagerPrivilegeScopeActivityInjector,
      ManagerPrivilegeSetActivityInjector, ScanActivityInjector,
      SwitchEnterpriseActivityInjector, WelcomeJoinActivityInjector,
      WorkMutiModifyUserInfoActivityInjector, EnterpriseSelectStaffBaseActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Called once for each ViewModel Hilt creates, so each ViewModel gets its own child component,
    // and ViewModel-scoped bindings are never shared between two ViewModels.
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    // Names the ViewModels the Hilt factory may build in this Activity. A ViewModel whose key is
    // missing falls back to the default factory. An empty set means Hilt builds none here.
    public abstract Set<String> getViewModelKeys();

    // Views attached straight to the Activity, outside any Fragment, get their bindings from this
    // child. They can see activity and singleton bindings but not fragment ones.
    public abstract ViewComponentBuilder viewComponentBuilder();

    // Each Fragment gets its own child component from this builder. Fragment-scoped bindings
    // therefore last only as long as that Fragment instance, while this Activity's bindings stay
    // visible to it.
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    // These getters return module features by their interface type, so callers never name an
    // implementation class. Whether repeated calls return one shared instance depends on the scope
    // of each binding, not on this declaration.
    public abstract ActivityCallback getAddCommunityImpl();

    // Dagger chooses the binding by return type alone, so this returns whatever is bound to
    // TitleCallback; the method name selects nothing.
    public abstract TitleCallback getWorkOrderCommunityImpl();

    // Returns the IAudioHomePage binding; with no qualifier on it, two bindings of that type in
    // this graph would stop the build.
    public abstract IAudioHomePage getAudioHomePageImpl();

    // BelongPicker is resolved in ActivityC, so its binding may depend on activity-scoped objects
    // as well as singletons.
    public abstract BelongPicker getDeviceMainHomeImpl();

    // Typed as ContextCallback, so callers compile against that interface alone, and the class
    // bound behind it can change without touching them.
    public abstract ContextCallback getOwnerZalraTecImpl();

    // The @Override getters below match methods declared on the implemented entry-point interfaces.
    // Renaming one here without renaming it there breaks the build.
    @Override
    public abstract IAgreementApi getAgreementApiImpl();

    // Because a supertype declares it, code typed to that interface can call it on this component
    // and get the RegisterCallback binding.
    @Override
    public abstract RegisterCallback getInviteResidentImpl();

    // Here the return type is the class OwnerKeyCaseImpl itself, so the binding looked up is for
    // that class rather than for an interface.
    @Override
    public abstract OwnerKeyCaseImpl getOwnerKeyCaseImpl();

    // Returns the MessageSendCallback binding; if that binding is activity-scoped, callers within
    // one Activity get the same object.
    @Override
    public abstract MessageSendCallback getOwnerAuthOrDetailImpl();

    // CommunityOpenCallback is looked up in the Activity-level graph, so its binding may take the
    // Activity itself as a dependency.
    @Override
    public abstract CommunityOpenCallback getPropertyHomePageImpl();

    // Returns the ISettingApi binding; when the app is built, Dagger checks that exactly one
    // binding exists for this type.
    @Override
    public abstract ISettingApi getSettingApiImpl();

    // Exposes the ISecurity binding, while the concrete class and its scope are fixed by the
    // module that binds it.
    @Override
    public abstract ISecurity getSecurityImpl();

    // Returns the DelayApplyCallback binding, chosen by that type and not by this method's name.
    @Override
    public abstract DelayApplyCallback getDelayApplyKeyValidityTimeImpl();

    // Together with getViewModelKeys, this is the source the Activity's default ViewModel factory is
    // built from. Keep both on this component, or Hilt ViewModels requested from the Activity cannot
    // be created.
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    // Each inject method fills the @Inject fields and methods of the Activity passed in, using this
    // component's bindings. Pass only the Activity this component was built for. Calling it again
    // runs injection again and replaces the earlier field values.
    @Override
    public abstract void injectAgreementActivity(AgreementActivity agreementActivity);

    // ContainerActivity comes from the base ui package, yet it is injected from this work-app
    // component, so its bindings must exist in this graph.
    @Override
    public abstract void injectContainerActivity(ContainerActivity containerActivity);

    // The moments screens' injector interfaces are all in the implements list. Each method name must
    // stay exactly as its interface declares it, or @Override fails to compile.
    @Override
    public abstract void injectDetailActivity(DetailActivity detailActivity);

    // Dagger writes @Inject fields directly, so a private field on EditLabelsActivity cannot be
    // injected and stops the build.
    @Override
    public abstract void injectEditLabelsActivity(EditLabelsActivity editLabelsActivity);

    // An unscoped binding gives EditRichTextActivity a new object per injected field, while an
    // @ActivityScoped one is shared with anything else this ActivityC injects.
    @Override
    public abstract void injectEditRichTextActivity(EditRichTextActivity editRichTextActivity);

    // If EditSessionActivity is recreated, a new ActivityC injects the new instance, so
    // activity-scoped objects are not carried over.
    @Override
    public abstract void injectEditSessionActivity(EditSessionActivity editSessionActivity);

    // Every dependency reachable from FloorCommentListActivity's @Inject members must be bound
    // here or in an ancestor; a gap fails the build, not the screen at runtime.
    @Override
    public abstract void injectFloorCommentListActivity(
        FloorCommentListActivity floorCommentListActivity);

    // GalleryPreviewActivity is created by the system, not by Dagger, so constructor injection is
    // impossible and this members injection is how it gets dependencies.
    @Override
    public abstract void injectGalleryPreviewActivity(GalleryPreviewActivity galleryPreviewActivity);

    // A Lazy<T> field on MomentPersonalPageActivity gets a handle here, but T is built on the
    // first get() and that same T is returned afterwards.
    @Override
    public abstract void injectMomentPersonalPageActivity(
        MomentPersonalPageActivity momentPersonalPageActivity);

    // A Provider<T> field on MomentSearchActivity calls back into this component on get(),
    // yielding a new T per call when the binding is unscoped.
    @Override
    public abstract void injectMomentSearchActivity(MomentSearchActivity momentSearchActivity);

    // Qualified fields on MomentsSelectUserActivity are matched by type plus qualifier, so two
    // fields of one type can receive different bindings.
    @Override
    public abstract void injectMomentsSelectUserActivity(
        MomentsSelectUserActivity momentsSelectUserActivity);

    // Until this call has run, MomentsSessionMembersActivity's injected fields hold their default
    // values, so code must not read them earlier.
    @Override
    public abstract void injectMomentsSessionMembersActivity(
        MomentsSessionMembersActivity momentsSessionMembersActivity);

    // Bindings that ask for the Activity resolve to the PublishActivity this component was built
    // with, not to another open screen.
    @Override
    public abstract void injectPublishActivity(PublishActivity publishActivity);

    // Fragment-scoped bindings are invisible here because FragmentC is a child of ActivityC;
    // SelectModuleActivity can get activity, retained and singleton ones only.
    @Override
    public abstract void injectSelectModuleActivity(SelectModuleActivity selectModuleActivity);

    // @Inject methods on SelectMomentTypeActivity run too, after its fields, with their parameters
    // resolved from the same graph.
    @Override
    public abstract void injectSelectMomentTypeActivity(
        SelectMomentTypeActivity selectMomentTypeActivity);

    // Hilt ViewModels are not set by this call; SelectMomentsActivity obtains them through the
    // default factory built from getHiltInternalFactoryFactory.
    @Override
    public abstract void injectSelectMomentsActivity(SelectMomentsActivity selectMomentsActivity);

    // UserPageActivity and UserPageDetailActivity below each get their own ActivityC, so an
    // activity-scoped object is not shared between the two.
    @Override
    public abstract void injectUserPageActivity(UserPageActivity userPageActivity);

    // Singleton bindings reach UserPageDetailActivity through ActivityRetainedC up to SingletonC,
    // so it gets the same instances as the rest of the app.
    @Override
    public abstract void injectUserPageDetailActivity(UserPageDetailActivity userPageDetailActivity);

    // Door-access and community screens start here. Declaration order carries no meaning: methods
    // are grouped by module, not by the order of the implements list.
    @Override
    public abstract void injectAccessRecordsDetailActivity(
        AccessRecordsDetailActivity accessRecordsDetailActivity);

    // AddRepairOrderActivity is the one imported from the componet_zalratec activity package; a
    // same-named class elsewhere would need its own method.
    @Override
    public abstract void injectAddRepairOrderActivity(AddRepairOrderActivity addRepairOrderActivity);

    // Members of AddResidentActivity come in javax.inject order as well: supertype members before
    // its own, fields before methods.
    @Override
    public abstract void injectAddResidentActivity(AddResidentActivity addResidentActivity);

    // The parameter is the base type, so a subclass instance passed here gets only the members
    // declared on this type and its supertypes. Fields a subclass adds are injected only through
    // that subclass's own method.
    @Override
    public abstract void injectBaseHouseNumActivity(BaseHouseNumActivity baseHouseNumActivity);

    // Same rule as the other base type: members added by a subclass are not injected through this
    // method.
    @Override
    public abstract void injectBaseResidentListActivity(
        BaseResidentListActivity baseResidentListActivity);

    // A Context request resolves by qualifier: @ActivityContext gives BatchCreateHouseNumActivity
    // itself, @ApplicationContext gives the application.
    @Override
    public abstract void injectBatchCreateHouseNumActivity(
        BatchCreateHouseNumActivity batchCreateHouseNumActivity);

    // Runs synchronously on the caller's thread; every object for a non-lazy field of
    // ChargePayTypeActivity exists before the call returns.
    @Override
    public abstract void injectChargePayTypeActivity(ChargePayTypeActivity chargePayTypeActivity);

    // Scoped objects reached from ChargeVariableActivity are created on first request within this
    // ActivityC, then reused by later fields and accessors on it.
    @Override
    public abstract void injectChargeVariableActivity(ChargeVariableActivity chargeVariableActivity);

    // Objects scoped to ActivityRetainedC that ChargeVariableListActivity receives survive its
    // recreation, unlike the activity-scoped ones.
    @Override
    public abstract void injectChargeVariableListActivity(
        ChargeVariableListActivity chargeVariableListActivity);

    // A Set or Map field on CheckInMethodListActivity receives the multibound contributions of
    // this graph and its ancestors together.
    @Override
    public abstract void injectCheckInMethodListActivity(
        CheckInMethodListActivity checkInMethodListActivity);

    // Returns nothing: the result shows up as assigned members on the CheckInPointListActivity
    // passed in.
    @Override
    public abstract void injectCheckInPointListActivity(
        CheckInPointListActivity checkInPointListActivity);

    // When the app is built, Dagger rejects any dependency of CheckInPointManagerActivity that
    // cycles back to itself without a Provider or Lazy to break the loop.
    @Override
    public abstract void injectCheckInPointManagerActivity(
        CheckInPointManagerActivity checkInPointManagerActivity);

    // A singleton-scoped binding gives CheckInRecordActivity the same object the application
    // holds, so state kept in it outlives the screen.
    @Override
    public abstract void injectCheckInRecordActivity(CheckInRecordActivity checkInRecordActivity);

    // An unscoped binding requested twice by CheckInRecordDetailActivity, say by a field and by an
    // @Inject method parameter, yields two distinct objects.
    @Override
    public abstract void injectCheckInRecordDetailActivity(
        CheckInRecordDetailActivity checkInRecordDetailActivity);

    // ChooseBillUnitListActivity may take ActivityRetainedLifecycle as a dependency, since Hilt
    // binds it in the retained component above this one.
    @Override
    public abstract void injectChooseBillUnitListActivity(
        ChooseBillUnitListActivity chooseBillUnitListActivity);

    // ChooseCommunityActivity's injector uses the _GeneratedInjector suffix while
    // ChooseExistCommunityActivity's below uses Injector; the suffix does not change how either
    // method works.
    @Override
    public abstract void injectChooseCommunityActivity(ChooseCommunityActivity chooseCommunityActivity);

    // A Lazy<T> on ChooseExistCommunityActivity defers building T to the first get() and returns
    // that same T afterwards.
    @Override
    public abstract void injectChooseExistCommunityActivity(
        ChooseExistCommunityActivity chooseExistCommunityActivity);

    // A qualifier on a field of ChooseHouseCellActivity must match a bound qualifier exactly; an
    // unmatched one fails the build.
    @Override
    public abstract void injectChooseHouseCellActivity(ChooseHouseCellActivity chooseHouseCellActivity);

    // ChooseHouseNumActivity has its own method here, so if it extends BaseHouseNumActivity, this
    // call injects its added members as well as the base's.
    @Override
    public abstract void injectChooseHouseNumActivity(ChooseHouseNumActivity chooseHouseNumActivity);

    // Activity-scoped objects built while injecting ChooseManageBuildingActivity are dropped with
    // this ActivityC when the screen is destroyed.
    @Override
    public abstract void injectChooseManageBuildingActivity(
        ChooseManageBuildingActivity chooseManageBuildingActivity);

    // ChooseManageCommunityActivity's dependencies come from bindings fixed when the app is built;
    // none is looked up by name at runtime.
    @Override
    public abstract void injectChooseManageCommunityActivity(
        ChooseManageCommunityActivity chooseManageCommunityActivity);

    // A field of interface type on CommunityAccessManagerActivity receives whatever class the
    // modules bind to that interface in this graph.
    @Override
    public abstract void injectCommunityAccessManagerActivity(
        CommunityAccessManagerActivity communityAccessManagerActivity);

    // CommunityKeyCaseFragment, with the same name stem, is injected through FragmentC instead;
    // the two are separate injection targets.
    @Override
    public abstract void injectCommunityKeyCaseActivity(
        CommunityKeyCaseActivity communityKeyCaseActivity);

    // Injected members that CommunityKeyManageActivity inherits from a superclass are set before
    // its own.
    @Override
    public abstract void injectCommunityKeyManageActivity(
        CommunityKeyManageActivity communityKeyManageActivity);

    // A provider that throws while CommunityListActivity is being injected lets the exception
    // escape from this call.
    @Override
    public abstract void injectCommunityListActivity(CommunityListActivity communityListActivity);

    // Static fields of CommunityStructureActivity are not touched, because Dagger does not inject
    // static members.
    @Override
    public abstract void injectCommunityStructureActivity(
        CommunityStructureActivity communityStructureActivity);

    // DelayApplyKeyExpiredActivity may take DelayApplyCallback as a field and receive the same
    // binding getDelayApplyKeyValidityTimeImpl returns.
    @Override
    public abstract void injectDelayApplyKeyExpiredActivity(
        DelayApplyKeyExpiredActivity delayApplyKeyExpiredActivity);

    // DeviceListActivity here is imported from the componet_zalratec package; the device package's
    // screens come further down under their own heading.
    @Override
    public abstract void injectDeviceListActivity(DeviceListActivity deviceListActivity);

    // A new DeviceModelListActivity instance needs a new call, because members do not carry from
    // an old instance to a recreated one.
    @Override
    public abstract void injectDeviceModelListActivity(
        DeviceModelListActivity deviceModelListActivity);

    // DeviceNoticeListActivity's members may use Activity-level bindings such as the Activity
    // itself, because this is its Activity component.
    @Override
    public abstract void injectDeviceNoticeListActivity(
        DeviceNoticeListActivity deviceNoticeListActivity);

    // EditFormFormulaActivity and EditFormulaActivity below are separate types with separate
    // methods; injecting one sets nothing on the other.
    @Override
    public abstract void injectEditFormFormulaActivity(
        EditFormFormulaActivity editFormFormulaActivity);

    // Sets EditFormulaActivity's @Inject members; its other fields are left untouched.
    @Override
    public abstract void injectEditFormulaActivity(EditFormulaActivity editFormulaActivity);

    // Scoped bindings reached from ExpireZalraTecCardActivity are created once per ActivityC, so a
    // second Activity of the same class gets fresh ones.
    @Override
    public abstract void injectExpireZalraTecCardActivity(
        ExpireZalraTecCardActivity expireZalraTecCardActivity);

    // If FaceGuardListActivity asks for a type with two unqualified bindings in scope, the build
    // fails with a duplicate-binding error rather than picking one.
    @Override
    public abstract void injectFaceGuardListActivity(FaceGuardListActivity faceGuardListActivity);

    // FamilyRecordFaceListActivity gets singleton objects shared app-wide and activity objects
    // private to this component, side by side.
    @Override
    public abstract void injectFamilyRecordFaceListActivity(
        FamilyRecordFaceListActivity familyRecordFaceListActivity);

    // An @Inject method on FormListActivity is called once its fields are set, with its arguments
    // resolved here.
    @Override
    public abstract void injectFormListActivity(FormListActivity formListActivity);

    // FormulaListActivity may take activity-level bindings, but ones declared for FragmentC are
    // out of its reach.
    @Override
    public abstract void injectFormulaListActivity(FormulaListActivity formulaListActivity);

    // Nothing here creates GroupCheckInMainActivity; the system has already built it, and this
    // call assigns its dependencies.
    @Override
    public abstract void injectGroupCheckInMainActivity(
        GroupCheckInMainActivity groupCheckInMainActivity);

    // Unscoped objects given to GroupCheckInResultActivity belong to it alone, so no other screen
    // sees changes made to them.
    @Override
    public abstract void injectGroupCheckInResultActivity(
        GroupCheckInResultActivity groupCheckInResultActivity);

    // GuardViewTalkActivity's members resolve in the Activity graph, so an object that needs the
    // Activity receives this very screen.
    @Override
    public abstract void injectGuardViewTalkActivity(GuardViewTalkActivity guardViewTalkActivity);

    // A Provider<T> field on LimitAccessMemberActivity resolves through this ActivityC on every
    // get(), so a scoped T stays one object.
    @Override
    public abstract void injectLimitAccessMemberActivity(
        LimitAccessMemberActivity limitAccessMemberActivity);

    // LimitSpecifyCardActivity's injected objects are ready before the call returns unless they
    // sit behind Lazy or Provider.
    @Override
    public abstract void injectLimitSpecifyCardActivity(
        LimitSpecifyCardActivity limitSpecifyCardActivity);

    // MemberManageActivity comes from componet_zalratec; MemberRoleActivity further down comes
    // from the work auth package and has its own method.
    @Override
    public abstract void injectMemberManageActivity(MemberManageActivity memberManageActivity);

    // Activity-scoped objects in MutiUserCameraQueueActivity end with its ActivityC, so anything
    // meant to outlive the screen needs a wider scope.
    @Override
    public abstract void injectMutiUserCameraQueueActivity(
        MutiUserCameraQueueActivity mutiUserCameraQueueActivity);

    // NfcWriteCardActivity gets its own activity-scoped objects; WriteCardCompleteActivity, listed
    // later, gets a separate set from its own component.
    @Override
    public abstract void injectNfcWriteCardActivity(NfcWriteCardActivity nfcWriteCardActivity);

    // The build rejects a field on OperateLogActivity whose type has neither a binding nor an
    // @Inject constructor.
    @Override
    public abstract void injectOperateLogActivity(OperateLogActivity operateLogActivity);

    // PropertyManagerActivity's @Inject members declared in superclasses are included, since
    // Dagger injects the whole hierarchy of the parameter type.
    @Override
    public abstract void injectPropertyManagerActivity(
        PropertyManagerActivity propertyManagerActivity);

    // PropertyOwnerManagerActivity and PropertyManagerActivity above are injected separately, so
    // an activity-scoped object is not shared across them.
    @Override
    public abstract void injectPropertyOwnerManagerActivity(
        PropertyOwnerManagerActivity propertyOwnerManagerActivity);

    // RemoteOpenDoorActivity may request singleton bindings too, as SingletonC is an ancestor of
    // this component through ActivityRetainedC.
    @Override
    public abstract void injectRemoteOpenDoorActivity(RemoteOpenDoorActivity remoteOpenDoorActivity);

    // Unscoped objects for ResidentAccessRecordActivity are built fresh by this call, and calling
    // it again builds new ones.
    @Override
    public abstract void injectResidentAccessRecordActivity(
        ResidentAccessRecordActivity residentAccessRecordActivity);

    // StaffAccessRecordActivity and ResidentAccessRecordActivity above share no activity-scoped
    // objects, being injected from different ActivityC instances.
    @Override
    public abstract void injectStaffAccessRecordActivity(
        StaffAccessRecordActivity staffAccessRecordActivity);

    // StructureSetInLineActivity's Lazy fields hand back one cached instance per Lazy, even when
    // the binding itself is unscoped.
    @Override
    public abstract void injectStructureSetInLineActivity(
        StructureSetInLineActivity structureSetInLineActivity);

    // SwitchCommunityActivity's members reflect the graph at the time of the call; a different
    // object needs another injection, not a refresh of old fields.
    @Override
    public abstract void injectSwitchCommunityActivity(SwitchCommunityActivity switchCommunityActivity);

    // SwitchDataManageCommunityActivity receives only what bindings in this graph and its
    // ancestors can build; intent data is not part of it.
    @Override
    public abstract void injectSwitchDataManageCommunityActivity(
        SwitchDataManageCommunityActivity switchDataManageCommunityActivity);

    // A Map<K, V> multibinding field on SystemVariableListActivity collects entries contributed in
    // this graph and its ancestors.
    @Override
    public abstract void injectSystemVariableListActivity(
        SystemVariableListActivity systemVariableListActivity);

    // VariableGroupListActivity's supertype members go in first, then its own, fields before
    // @Inject methods.
    @Override
    public abstract void injectVariableGroupListActivity(
        VariableGroupListActivity variableGroupListActivity);

    // An activity-scoped object used by several fields of VideoIntercomSetActivity is one
    // instance; an unscoped one is duplicated per field.
    @Override
    public abstract void injectVideoIntercomSetActivity(
        VideoIntercomSetActivity videoIntercomSetActivity);

    // VisitorMemberListActivity may inject the Activity binding, which Hilt fills with the
    // instance this ActivityC's builder received.
    @Override
    public abstract void injectVisitorMemberListActivity(
        VisitorMemberListActivity visitorMemberListActivity);

    // VisitorRegisterListActivity's injected fields stay at their defaults until this runs, so
    // code reading them must come after.
    @Override
    public abstract void injectVisitorRegisterListActivity(
        VisitorRegisterListActivity visitorRegisterListActivity);

    // WorkOrderCommunityActivity may take TitleCallback as a field; it gets the same binding
    // getWorkOrderCommunityImpl exposes.
    @Override
    public abstract void injectWorkOrderCommunityActivity(
        WorkOrderCommunityActivity workOrderCommunityActivity);

    // The argument must be a WriteCardCompleteActivity or a subtype of it, or the call does not
    // compile.
    @Override
    public abstract void injectWriteCardCompleteActivity(
        WriteCardCompleteActivity writeCardCompleteActivity);

    // Device screens. Each Activity here receives the same activity-scoped instances as any other
    // Activity sharing this component instance, which is only itself.
    @Override
    public abstract void injectAddDeviceMainActivity(AddDeviceMainActivity addDeviceMainActivity);

    // Singleton objects given to ChargePileDetailActivity are the same ones other screens hold, so
    // changes to them are seen app-wide.
    @Override
    public abstract void injectChargePileDetailActivity(ChargePileDetailActivity chargePileDetailActivity);

    // ChooseDeviceGroupActivity and DeviceGroupManageActivity below are distinct targets; each
    // call injects just the one passed.
    @Override
    public abstract void injectChooseDeviceGroupActivity(ChooseDeviceGroupActivity chooseDeviceGroupActivity);

    // A field on DeviceGroupManageActivity whose class has an @Inject constructor needs no module
    // binding, because Dagger builds that class directly.
    @Override
    public abstract void injectDeviceGroupManageActivity(DeviceGroupManageActivity deviceGroupManageActivity);

    // DeviceInstructActivity gets the Activity Context through @ActivityContext and the
    // application one through @ApplicationContext.
    @Override
    public abstract void injectDeviceInstructActivity(DeviceInstructActivity deviceInstructActivity);

    // An exception while building a dependency of DeviceStatusListActivity escapes from this call
    // and leaves later members unset.
    @Override
    public abstract void injectDeviceStatusListActivity(
        DeviceStatusListActivity deviceStatusListActivity);

    // EditAccessRuleTimeActivity cannot be injected before its ActivityC exists, since the
    // component is built from the Activity instance first.
    @Override
    public abstract void injectEditAccessRuleTimeActivity(
        EditAccessRuleTimeActivity editAccessRuleTimeActivity);

    // EditSceneCardActivity may take a Provider<T> to get a new T per get() when the binding is
    // unscoped.
    @Override
    public abstract void injectEditSceneCardActivity(EditSceneCardActivity editSceneCardActivity);

    // LinkShortNumberActivity is in the device package, apart from the short-number screens of the
    // internal line group further down.
    @Override
    public abstract void injectLinkShortNumberActivity(LinkShortNumberActivity linkShortNumberActivity);

    // SelectSceneAvatarActivity's dependencies are all checked when the app is built; none is
    // resolved by reflection at runtime.
    @Override
    public abstract void injectSelectSceneAvatarActivity(
        SelectSceneAvatarActivity selectSceneAvatarActivity);

    // SelectWiFiActivity has its members set in one synchronous pass on the calling thread.
    @Override
    public abstract void injectSelectWiFiActivity(SelectWiFiActivity selectWiFiActivity);

    // WriteChargeCardActivity and WriteCardCompleteActivity above are separate types with separate
    // methods and components.
    @Override
    public abstract void injectWriteChargeCardActivity(WriteChargeCardActivity writeChargeCardActivity);

    // Identity key screens.
    @Override
    public abstract void injectIdKeyMainActivity(IdKeyMainActivity idKeyMainActivity);

    // RegisterForOtherActivity may take RegisterCallback as a field, the same binding
    // getInviteResidentImpl returns.
    @Override
    public abstract void injectRegisterForOtherActivity(
        RegisterForOtherActivity registerForOtherActivity);

    // Internal line and short-number screens.
    @Override
    public abstract void injectShortNumbListActivity(ShortNumbListActivity shortNumbListActivity);

    // ChooseInternalLineActivity's unscoped dependencies are new objects created by this call.
    @Override
    public abstract void injectChooseInternalLineActivity(
        ChooseInternalLineActivity chooseInternalLineActivity);

    // Activity-scoped objects injected into ChooseOutgoingIdentityActivity are rebuilt if the
    // screen is recreated, while singletons carry over.
    @Override
    public abstract void injectChooseOutgoingIdentityActivity(
        ChooseOutgoingIdentityActivity chooseOutgoingIdentityActivity);

    // DialShortNumbActivity and DialShortNumbRemindActivity below each get their own component, so
    // across the two only singleton-scoped objects are shared.
    @Override
    public abstract void injectDialShortNumbActivity(DialShortNumbActivity dialShortNumbActivity);

    // DialShortNumbRemindActivity's injected fields cannot be private or final, as Dagger assigns
    // them directly.
    @Override
    public abstract void injectDialShortNumbRemindActivity(
        DialShortNumbRemindActivity dialShortNumbRemindActivity);

    // FavoriteContactsActivity may inject a Set multibinding, and contributions from ancestor
    // components are included in it.
    @Override
    public abstract void injectFavoriteContactsActivity(
        FavoriteContactsActivity favoriteContactsActivity);

    // InternalLineListActivity's unscoped dependencies are created anew by this call and belong to
    // it alone.
    @Override
    public abstract void injectInternalLineListActivity(
        InternalLineListActivity internalLineListActivity);

    // ShortNumbExtListActivity receives bindings keyed by type and qualifier; two unqualified
    // bindings of one type would break the build.
    @Override
    public abstract void injectShortNumbExtListActivity(
        ShortNumbExtListActivity shortNumbExtListActivity);

    // Settings and security screens. The security list Activity is injected from this same
    // component, so it sees the same activity-level bindings as the settings screens.
    @Override
    public abstract void injectSettingsActivity(SettingsActivity settingsActivity);

    // The injector interface for DeviceManageListActivity is DeviceManageListInjector, without
    // Activity in its name; the method name still carries it.
    @Override
    public abstract void injectDeviceManageListActivity(
        DeviceManageListActivity deviceManageListActivity);

    // AboutActivity may take ISettingApi as a field and receive the binding getSettingApiImpl
    // returns.
    @Override
    public abstract void injectAboutActivity(AboutActivity aboutActivity);

    // ComplaintAndFeedbackActivity and ComplaintListActivity below are separate screens; injecting
    // one leaves the other untouched.
    @Override
    public abstract void injectComplaintAndFeedbackActivity(
        ComplaintAndFeedbackActivity complaintAndFeedbackActivity);

    // A Lazy field on ComplaintListActivity builds nothing during this call; its object appears on
    // the first get().
    @Override
    public abstract void injectComplaintListActivity(ComplaintListActivity complaintListActivity);

    // InfoCollectionActivity's superclass members are injected before its own, so its own @Inject
    // methods can rely on them.
    @Override
    public abstract void injectInfoCollectionActivity(InfoCollectionActivity infoCollectionActivity);

    // InfoCollectionDetailActivity gets activity-scoped objects distinct from
    // InfoCollectionActivity's, as the two own separate components.
    @Override
    public abstract void injectInfoCollectionDetailActivity(
        InfoCollectionDetailActivity infoCollectionDetailActivity);

    // InfoCollectionSelectShowActivity may take Activity-typed dependencies, which resolve to
    // itself.
    @Override
    public abstract void injectInfoCollectionSelectShowActivity(
        InfoCollectionSelectShowActivity infoCollectionSelectShowActivity);

    // SystemPermissionDetailActivity may inject ISecurity and receive the same binding
    // getSecurityImpl returns.
    @Override
    public abstract void injectSystemPermissionDetailActivity(
        SystemPermissionDetailActivity systemPermissionDetailActivity);

    // SystemPermissionManageActivity's scoped objects live until its component ends with the
    // screen.
    @Override
    public abstract void injectSystemPermissionManageActivity(
        SystemPermissionManageActivity systemPermissionManageActivity);

    // Shared detail template screen.
    @Override
    public abstract void injectCommonDetailActivity(CommonDetailActivity commonDetailActivity);

    // WorkHomeTabActivity and its injector sit in this class's own package, which is why neither has
    // an import.
    @Override
    public abstract void injectWorkHomeTabActivity(WorkHomeTabActivity workHomeTabActivity);

    // Permission and role screens.
    @Override
    public abstract void injectMemberRoleActivity(MemberRoleActivity memberRoleActivity);

    // PropertyAddOrSetMemberAuthActivity comes from the work auth package, and its unscoped
    // members are made new for it.
    @Override
    public abstract void injectPropertyAddOrSetMemberAuthActivity(
        PropertyAddOrSetMemberAuthActivity propertyAddOrSetMemberAuthActivity);

    // PropertyPermissionManageActivity's injected fields hold defaults until this runs, so they
    // may be read only afterwards.
    @Override
    public abstract void injectPropertyPermissionManageActivity(
        PropertyPermissionManageActivity propertyPermissionManageActivity);

    // Base-type method: a subclass of BasePermissionCellActivity has its own fields injected only
    // through its own method, not this one.
    @Override
    public abstract void injectBasePermissionCellActivity(
        BasePermissionCellActivity basePermissionCellActivity);

    // External contact and external management screens.
    @Override
    public abstract void injectChooseExternalContactActivity(
        ChooseExternalContactActivity chooseExternalContactActivity);

    // ChooseExternalGroupActivity and ChooseExternalContactActivity above each get their own
    // component and injection.
    @Override
    public abstract void injectChooseExternalGroupActivity(
        ChooseExternalGroupActivity chooseExternalGroupActivity);

    // ExternalAuthAddMemberActivity's qualified fields match only bindings carrying the same
    // qualifier.
    @Override
    public abstract void injectExternalAuthAddMemberActivity(
        ExternalAuthAddMemberActivity externalAuthAddMemberActivity);

    // ExternalListActivity may take a Provider<T> to fetch T later from this same component.
    @Override
    public abstract void injectExternalListActivity(ExternalListActivity externalListActivity);

    // Injection of ExternalMainAuthActivity covers the @Inject members of its superclass chain as
    // well as its own.
    @Override
    public abstract void injectExternalMainAuthActivity(
        ExternalMainAuthActivity externalMainAuthActivity);

    // ExternalManageListActivity receives singleton objects identical to those of other screens.
    @Override
    public abstract void injectExternalManageListActivity(
        ExternalManageListActivity externalManageListActivity);

    // A dependency of ExternalPrincipalActivity that no module binds and that has no @Inject
    // constructor fails the build.
    @Override
    public abstract void injectExternalPrincipalActivity(
        ExternalPrincipalActivity externalPrincipalActivity);

    // A recreated ExternalSetManageActivity is injected again, from a new component.
    @Override
    public abstract void injectExternalSetManageActivity(
        ExternalSetManageActivity externalSetManageActivity);

    // ManagerPrivilegeExternalScopeActivity comes from the external ui package, apart from the
    // ManagerPrivilege screens of the work ui package below.
    @Override
    public abstract void injectManagerPrivilegeExternalScopeActivity(
        ManagerPrivilegeExternalScopeActivity managerPrivilegeExternalScopeActivity);

    // Drive screens: recycle bin, sharing and transfer.
    @Override
    public abstract void injectBatchRecycleBinActivity(BatchRecycleBinActivity batchRecycleBinActivity);

    // BatchShareOperateActivity may receive objects scoped to ActivityRetainedC, which survive its
    // recreation.
    @Override
    public abstract void injectBatchShareOperateActivity(
        BatchShareOperateActivity batchShareOperateActivity);

    // BatchShareRecordListActivity's unscoped members are fresh objects created during this call.
    @Override
    public abstract void injectBatchShareRecordListActivity(
        BatchShareRecordListActivity batchShareRecordListActivity);

    // Base-type method. Fields declared in subclasses are not reached through this parameter type.
    @Override
    public abstract void injectBaseZenreZoListActivity(
        BaseZenreZoListActivity baseZenreZoListActivity);

    // ZenreZoAddMemberActivity and ParticipationAddMemberActivity below are separate targets with
    // separate methods.
    @Override
    public abstract void injectZenreZoAddMemberActivity(
        ZenreZoAddMemberActivity zenreZoAddMemberActivity);

    // ZenreZoMainAuthActivity's Lazy fields return one cached object per Lazy after the first
    // get().
    @Override
    public abstract void injectZenreZoMainAuthActivity(
        ZenreZoMainAuthActivity zenreZoMainAuthActivity);

    // ZenreZoParticipationAuthActivity may ask for the Activity itself; the binding is the
    // instance this ActivityC was built for.
    @Override
    public abstract void injectZenreZoParticipationAuthActivity(
        ZenreZoParticipationAuthActivity zenreZoParticipationAuthActivity);

    // ZenreZoTransferHomeActivity's activity-scoped objects end with the screen, so objects meant
    // to outlast it need a singleton or retained binding.
    @Override
    public abstract void injectZenreZoTransferHomeActivity(
        ZenreZoTransferHomeActivity zenreZoTransferHomeActivity);

    // ParticipationAddMemberActivity has its members assigned straight into its fields, which
    // therefore cannot be private or final.
    @Override
    public abstract void injectParticipationAddMemberActivity(
        ParticipationAddMemberActivity participationAddMemberActivity);

    // RecycleBinActivity and BatchRecycleBinActivity above are injected through separate methods
    // and components.
    @Override
    public abstract void injectRecycleBinActivity(RecycleBinActivity recycleBinActivity);

    // SelectPrSaveLocationActivity's dependencies are fixed by bindings when the app is built; the
    // argument's runtime state does not change them.
    @Override
    public abstract void injectSelectPrSaveLocationActivity(
        SelectPrSaveLocationActivity selectPrSaveLocationActivity);

    // ShareDetailActivity's @Inject methods run after its fields, so they may use the injected
    // fields.
    @Override
    public abstract void injectShareDetailActivity(ShareDetailActivity shareDetailActivity);

    // ShareDetailListActivity may take a Set or Map multibinding gathering contributions from this
    // graph and above.
    @Override
    public abstract void injectShareDetailListActivity(ShareDetailListActivity shareDetailListActivity);

    // ShareRecordListActivity and BatchShareRecordListActivity above are separate types; neither
    // method injects the other.
    @Override
    public abstract void injectShareRecordListActivity(ShareRecordListActivity shareRecordListActivity);

    // An exception from a provider for ShareRecordLogDetailActivity propagates out of this call,
    // and members after it stay unset.
    @Override
    public abstract void injectShareRecordLogDetailActivity(
        ShareRecordLogDetailActivity shareRecordLogDetailActivity);

    // TransferListActivity gets singletons shared with the rest of the app and activity objects
    // kept to its own component.
    @Override
    public abstract void injectTransferListActivity(TransferListActivity transferListActivity);

    // Enterprise account, login, staff and department screens.
    @Override
    public abstract void injectBindMobileActivity(BindMobileActivity bindMobileActivity);

    // BusinessStaffManageNewActivity's qualified fields are matched by qualifier as well as type.
    @Override
    public abstract void injectBusinessStaffManageNewActivity(
        BusinessStaffManageNewActivity businessStaffManageNewActivity);

    // CancellationActivity comes from the work ui activity package;
    // CancellationGuideActivity_GeneratedInjector in the list is imported from
    // com.pelnono.user.ui.
    @Override
    public abstract void injectCancellationActivity(CancellationActivity cancellationActivity);

    // ChooseLoginEnterpriseActivity gets unscoped dependencies new per injection point, even when
    // two fields share a type.
    @Override
    public abstract void injectChooseLoginEnterpriseActivity(
        ChooseLoginEnterpriseActivity chooseLoginEnterpriseActivity);

    // EnterpriseAcctCancAgreementActivity may inject IAgreementApi and receive the binding
    // getAgreementApiImpl exposes.
    @Override
    public abstract void injectEnterpriseAcctCancAgreementActivity(
        EnterpriseAcctCancAgreementActivity enterpriseAcctCancAgreementActivity);

    // EnterpriseAgreementActivity is a different type from AgreementActivity, injected first in
    // this class; the two calls are independent.
    @Override
    public abstract void injectEnterpriseAgreementActivity(
        EnterpriseAgreementActivity enterpriseAgreementActivity);

    // EnterpriseCardActivity's activity-scoped objects are private to its component and dropped
    // with it.
    @Override
    public abstract void injectEnterpriseCardActivity(EnterpriseCardActivity enterpriseCardActivity);

    // EnterpriseCreateActivity's superclass @Inject members are set before its own.
    @Override
    public abstract void injectEnterpriseCreateActivity(EnterpriseCreateActivity enterpriseCreateActivity);

    // EnterpriseDepartmentAddActivity cannot see fragment-scoped objects of
    // EnterpriseDepartmentFragment, which is injected through FragmentC.
    @Override
    public abstract void injectEnterpriseDepartmentAddActivity(
        EnterpriseDepartmentAddActivity enterpriseDepartmentAddActivity);

    // EnterpriseDimissionStaffActivity receives Lazy handles unbuilt; the first get() creates the
    // object.
    @Override
    public abstract void injectEnterpriseDimissionStaffActivity(
        EnterpriseDimissionStaffActivity enterpriseDimissionStaffActivity);

    // EnterpriseJoinActivity and EnterpriseJoinResultActivity below are injected from their own
    // components and share singletons only.
    @Override
    public abstract void injectEnterpriseJoinActivity(EnterpriseJoinActivity enterpriseJoinActivity);

    // EnterpriseJoinResultActivity's fields are assigned once per call, and calling again
    // reassigns them.
    @Override
    public abstract void injectEnterpriseJoinResultActivity(
        EnterpriseJoinResultActivity enterpriseJoinResultActivity);

    // EnterpriseLoginActivity may take a Provider<T> for objects it needs repeatedly or late.
    @Override
    public abstract void injectEnterpriseLoginActivity(EnterpriseLoginActivity enterpriseLoginActivity);

    // The type is spelled EnterpriseLoginFriendVerifyActivty in its import, its injector and here;
    // the spelling must stay identical in all three.
    @Override
    public abstract void injectEnterpriseLoginFriendVerifyActivty(
        EnterpriseLoginFriendVerifyActivty enterpriseLoginFriendVerifyActivty);

    // A dependency of EnterpriseManageActivity with no binding makes the build fail rather than
    // this call.
    @Override
    public abstract void injectEnterpriseManageActivity(
        EnterpriseManageActivity enterpriseManageActivity);

    // EnterpriseModelStaffHideActivity may inject the Activity binding, which is itself.
    @Override
    public abstract void injectEnterpriseModelStaffHideActivity(
        EnterpriseModelStaffHideActivity enterpriseModelStaffHideActivity);

    // EnterpriseNewDeviceLoginConfirmActivity gets singleton objects shared with other screens, so
    // state in them is app-wide.
    @Override
    public abstract void injectEnterpriseNewDeviceLoginConfirmActivity(
        EnterpriseNewDeviceLoginConfirmActivity enterpriseNewDeviceLoginConfirmActivity);

    // EnterpriseQrCodeActivity's unscoped members are created during this call and not shared.
    @Override
    public abstract void injectEnterpriseQrCodeActivity(EnterpriseQrCodeActivity enterpriseQrCodeActivity);

    // EnterpriseRegisterInfoActivity's @Inject methods run after its fields.
    @Override
    public abstract void injectEnterpriseRegisterInfoActivity(
        EnterpriseRegisterInfoActivity enterpriseRegisterInfoActivity);

    // EnterpriseSelectDepartmentActivity's members come from the Activity graph, so fragment
    // bindings stay out of reach.
    @Override
    public abstract void injectEnterpriseSelectDepartmentActivity(
        EnterpriseSelectDepartmentActivity enterpriseSelectDepartmentActivity);

    // Base-type method. Staff-selection subclasses need their own injector methods to have their
    // added fields injected.
    @Override
    public abstract void injectEnterpriseSelectStaffBaseActivity(
        EnterpriseSelectStaffBaseActivity enterpriseSelectStaffBaseActivity);

    // EnterpriseSelectSuperiorDepActivity has its own method, so if it extends a base type
    // injected above, its added fields are injected here.
    @Override
    public abstract void injectEnterpriseSelectSuperiorDepActivity(
        EnterpriseSelectSuperiorDepActivity enterpriseSelectSuperiorDepActivity);

    // EnterpriseSelectTransferMsgActivity's injected fields may be neither final nor private.
    @Override
    public abstract void injectEnterpriseSelectTransferMsgActivity(
        EnterpriseSelectTransferMsgActivity enterpriseSelectTransferMsgActivity);

    // GroupManageSetActivity's scoped objects come from this component and end with it.
    @Override
    public abstract void injectGroupManageSetActivity(GroupManageSetActivity groupManageSetActivity);

    // HiddenSetActivity receives qualified Context bindings: @ActivityContext for itself,
    // @ApplicationContext for the app.
    @Override
    public abstract void injectHiddenSetActivity(HiddenSetActivity hiddenSetActivity);

    // WelcomeJoinActivity may take a Set multibinding, with contributions from ancestor components
    // merged in.
    @Override
    public abstract void injectWelcomeJoinActivity(WelcomeJoinActivity welcomeJoinActivity);

    // ManageImgsActivity's Lazy fields cache one object each after the first get().
    @Override
    public abstract void injectManageImgsActivity(ManageImgsActivity manageImgsActivity);

    // WorkMutiModifyUserInfoActivity's unscoped members are made fresh by this call.
    @Override
    public abstract void injectWorkMutiModifyUserInfoActivity(
        WorkMutiModifyUserInfoActivity workMutiModifyUserInfoActivity);

    // ManagerPrivilegeAddActivity, like the Scope and Set screens below, comes from the work ui
    // package, apart from the external-scope screen above.
    @Override
    public abstract void injectManagerPrivilegeAddActivity(
        ManagerPrivilegeAddActivity managerPrivilegeAddActivity);

    // ManagerPrivilegeScopeActivity and ManagerPrivilegeExternalScopeActivity are distinct types
    // with distinct methods.
    @Override
    public abstract void injectManagerPrivilegeScopeActivity(
        ManagerPrivilegeScopeActivity managerPrivilegeScopeActivity);

    // ManagerPrivilegeSetActivity gets activity-scoped objects not shared with the other privilege
    // screens.
    @Override
    public abstract void injectManagerPrivilegeSetActivity(
        ManagerPrivilegeSetActivity managerPrivilegeSetActivity);

    // ScanActivity's dependencies are set before this returns, except those behind Lazy or
    // Provider.
    @Override
    public abstract void injectScanActivity(ScanActivity scanActivity);

    // SwitchEnterpriseActivity's singleton dependencies are the same objects that injectWorkApp
    // hands to WorkApp.
    @Override
    public abstract void injectSwitchEnterpriseActivity(
        SwitchEnterpriseActivity switchEnterpriseActivity);

    // Monitoring, playback and video-storage screens.
    @Override
    public abstract void injectMonitorRlvPageActivity(MonitorRlvPageActivity monitorRlvPageActivity);

    // WatchEquipListActivity's members may use activity-scoped objects shared with nothing outside
    // its component.
    @Override
    public abstract void injectWatchEquipListActivity(WatchEquipListActivity watchEquipListActivity);

    // ChooseLoginMonitorActivity's unscoped dependencies are created per field and per call.
    @Override
    public abstract void injectChooseLoginMonitorActivity(
        ChooseLoginMonitorActivity chooseLoginMonitorActivity);

    // StreamMediaListActivity's superclass @Inject members are injected first.
    @Override
    public abstract void injectStreamMediaListActivity(StreamMediaListActivity streamMediaListActivity);

    // If FullScreenMonitorActivity is recreated, for example on a rotation it does not handle
    // itself, a new component injects the new instance while retained-scope objects carry over.
    @Override
    public abstract void injectFullScreenMonitorActivity(
        FullScreenMonitorActivity fullScreenMonitorActivity);

    // EditTracePeopleActivity and TracePeopleListActivity below share no activity-scoped objects.
    @Override
    public abstract void injectEditTracePeopleActivity(EditTracePeopleActivity editTracePeopleActivity);

    // TracePeopleListActivity's qualified fields match only bindings with the same qualifier.
    @Override
    public abstract void injectTracePeopleListActivity(TracePeopleListActivity tracePeopleListActivity);

    // TracePeoplePageListActivity may use a Provider<T> to get a new T per get() from an unscoped
    // binding.
    @Override
    public abstract void injectTracePeoplePageListActivity(
        TracePeoplePageListActivity tracePeoplePageListActivity);

    // PlayBackNewActivity's injected members hold defaults until this runs.
    @Override
    public abstract void injectPlayBackNewActivity(PlayBackNewActivity playBackNewActivity);

    // FullScreenPlayBackActivity is injected again if recreated, and its activity-scoped objects
    // then start over.
    @Override
    public abstract void injectFullScreenPlayBackActivity(
        FullScreenPlayBackActivity fullScreenPlayBackActivity);

    // TriggerAreaActivity gets singleton objects identical to those held elsewhere in the app.
    @Override
    public abstract void injectTriggerAreaActivity(TriggerAreaActivity triggerAreaActivity);

    // VideoTimeExportActivity's @Inject methods are called after its fields, with arguments from
    // this graph.
    @Override
    public abstract void injectVideoTimeExportActivity(VideoTimeExportActivity videoTimeExportActivity);

    // VideoStorageListActivity and VideoStorageAddActivity below each get their own component.
    @Override
    public abstract void injectVideoStorageListActivity(
        VideoStorageListActivity videoStorageListActivity);

    // A provider that fails while VideoStorageAddActivity is injected throws out of this call.
    @Override
    public abstract void injectVideoStorageAddActivity(
        VideoStorageAddActivity videoStorageAddActivity);

    // VideoProcessAddActivity's fields cannot be static, since Dagger does not inject static
    // members.
    @Override
    public abstract void injectVideoProcessAddActivity(
        VideoProcessAddActivity videoProcessAddActivity);

    // The NvrCorrelationCheckActivity injected here is the one imported from
    // com.pelnono.imbase.ui.activity.nvr.
    @Override
    public abstract void injectNvrCorrelationCheckActivity(
        NvrCorrelationCheckActivity nvrCorrelationCheckActivity);

    // SelectNvrChannelActivity's Lazy handles build nothing until their first get().
    @Override
    public abstract void injectSelectNvrChannelActivity(
        SelectNvrChannelActivity selectNvrChannelActivity);

    // HistoryTrackingNewUiActivity's dependencies were checked when the app was built, so this
    // call cannot meet a missing binding.
    @Override
    public abstract void injectHistoryTrackingNewUiActivity(
        HistoryTrackingNewUiActivity historyTrackingNewUiActivity);
  }

  /**
   * ActivityC hands out the ViewModelComponentBuilder that makes this component; its bindings,
   * which may include the ViewModel's SavedStateHandle, last as long as that ViewModel.
   */
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Keys should match getViewModelKeys. A ViewModel missing from this map is not built by the Hilt
     * factory.
     */
    @Override
    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();
  }

  /**
   * Declares no injectors or accessors; it only marks the scope for views attached directly to an
   * Activity.
   */
  public abstract static class ViewC implements dagger.hilt.android.components.ViewComponent, GeneratedComponent {
  }

  /**
   * One component per Fragment instance, child of the Activity's component. A Fragment injected with
   * Hilt needs its injector interface in this list, or the cast to that interface fails when the
   * Fragment attaches.
   */
  public abstract static class FragmentC implements DynamicFragmentInjector, MomentsPersonalPageFragmentInjector, MomentsSearchFragmentInjector, SessionMemberFragmentInjector, PropertyCommunityListFragmentInjector, CommunityKeyCaseFragment_GeneratedInjector, DeviceMainFragmentInjector, ChatLogFragment_GeneratedInjector, WorkChatLogFragmentComponent, DownLoadFileListFragmentComponent, UploadFileListFragmentComponent, EnterpriseDepartmentFragmentInjector, WorkbenchFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    /**
     * Supplies the Fragment's default ViewModel factory, in the role getHiltInternalFactoryFactory
     * plays on ActivityC; without it, Hilt ViewModels asked for from a Fragment cannot be made.
     */
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Views created inside a Fragment get this child, so they see fragment, activity and singleton
     * bindings.
     */
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    /**
     * Fills the Fragment's injected members. Activity-level bindings resolve from the hosting
     * Activity's component, so pass the Fragment only after it is attached to that Activity.
     */
    @Override
    public abstract void injectDynamicFragment(DynamicFragment dynamicFragment);

    /**
     * MomentsPersonalPageFragment can see the bindings of its host Activity's component, but that
     * component cannot see this fragment's.
     */
    @Override
    public abstract void injectMomentsPersonalPageFragment(
        MomentsPersonalPageFragment momentsPersonalPageFragment);

    /**
     * MomentsSearchFragment's fragment-scoped objects end with this FragmentC instance, while the
     * activity ones continue.
     */
    @Override
    public abstract void injectMomentsSearchFragment(MomentsSearchFragment momentsSearchFragment);

    /**
     * SessionMemberFragment may inject the Fragment binding, which Hilt sets to the fragment this
     * component was built for.
     */
    @Override
    public abstract void injectSessionMemberFragment(SessionMemberFragment sessionMemberFragment);

    /**
     * PropertyCommunityListFragment is imported from the componet_zalratec activity package and is
     * injected here, not through ActivityC.
     */
    @Override
    public abstract void injectPropertyCommunityListFragment(
        PropertyCommunityListFragment propertyCommunityListFragment);

    /**
     * When CommunityKeyCaseFragment is hosted by CommunityKeyCaseActivity, the two share that
     * Activity's activity-scoped objects.
     */
    @Override
    public abstract void injectCommunityKeyCaseFragment(
        CommunityKeyCaseFragment communityKeyCaseFragment);

    /**
     * DeviceMainFragment may inject BelongPicker and receive the same binding
     * getDeviceMainHomeImpl returns from the host's ActivityC.
     */
    @Override
    public abstract void injectDeviceMainFragment(DeviceMainFragment deviceMainFragment);

    /**
     * WorkChatLogFragment lives in this class's own package, so it needs no import.
     */
    @Override
    public abstract void injectWorkChatLogFragment(WorkChatLogFragment workChatLogFragment);

    /**
     * The injector interface for ZenreZoDownLoadFileListFragment is
     * DownLoadFileListFragmentComponent, named without the ZenreZo prefix.
     */
    @Override
    public abstract void injectZenreZoDownLoadFileListFragment(
        ZenreZoDownLoadFileListFragment zenreZoDownLoadFileListFragment);

    /**
     * ZenreZoUploadFileListFragment and the download list above get separate FragmentC instances
     * when shown together, so fragment-scoped objects are not shared.
     */
    @Override
    public abstract void injectZenreZoUploadFileListFragment(
        ZenreZoUploadFileListFragment zenreZoUploadFileListFragment);

    /**
     * EnterpriseDepartmentFragment's unscoped members are made new for it by this call.
     */
    @Override
    public abstract void injectEnterpriseDepartmentFragment(
        EnterpriseDepartmentFragment enterpriseDepartmentFragment);

    /**
     * WorkbenchFragment's injected fields hold defaults until this call, and a recreated fragment
     * is injected again from a new FragmentC.
     */
    @Override
    public abstract void injectWorkbenchFragment(WorkbenchFragment workbenchFragment);
  }

  /**
   * Declares no injectors or accessors; it only marks the view-inside-Fragment scope.
   */
  public abstract static class ViewWithFragmentC implements dagger.hilt.android.components.ViewWithFragmentComponent, GeneratedComponent {
  }
}
