/*
 * Maps each callback interface to one router or navigator. Every create method builds a fresh
 * object on each call, so no two screens share an instance. The DelayCallbackModule factories call
 * these methods from get().
 */
package app.door;

import app.callback.ActivityCallback;
import app.callback.CommunityOpenCallback;
import app.callback.ContextCallback;
import app.callback.DelayApplyCallback;
import app.callback.MessageSendCallback;
import app.callback.OwnerKeyCaseImpl;
import app.callback.RegisterCallback;
import app.callback.TitleCallback;
import zalratec.bridge.AddCommunityRouter;
import zalratec.bridge.CommunityListRouter;
import zalratec.bridge.CommunityOwnerAuthRouter;
import zalratec.bridge.DelayApplyKeyExpiredRouter;
import zalratec.bridge.InviteResidentRouter;
import zalratec.bridge.QrAndPswRouter;
import zalratec.bridge.WorkOrderCommunityRouter;
import zalratec.community.navigation.CommunityListNavigatorImpl;

/**
 * Activity-scoped module: the door and community callbacks that open the componet_zalratec screens.
 */
public final class DelayCallbackModule {
  public ActivityCallback createAddCommunity() {
    return new AddCommunityRouter();
  }

  public DelayApplyCallback createDelayApplyKeyValidityTime() {
    return new DelayApplyKeyExpiredRouter();
  }

  public RegisterCallback createInviteResident() {
    return new InviteResidentRouter();
  }

  /**
   * MessageSendCallback is served here by the owner-auth router, so the interface name alone does
   * not show which screen opens.
   */
  public MessageSendCallback createOwnerAuthOrDetail() {
    return new CommunityOwnerAuthRouter();
  }

  /**
   * ContextCallback resolves to the community list router.
   */
  public ContextCallback createOwnerZalraTec() {
    return new CommunityListRouter();
  }

  public OwnerKeyCaseImpl createOwnerKeyCase() {
    return new QrAndPswRouter();
  }

  public TitleCallback createWorkOrderCommunity() {
    return new WorkOrderCommunityRouter();
  }

  /**
   * This is the only callback here taken from the community navigation package rather than from
   * the bridge routers.
   */
  public CommunityOpenCallback createPropertyHomePage() {
    return new CommunityListNavigatorImpl();
  }
}
