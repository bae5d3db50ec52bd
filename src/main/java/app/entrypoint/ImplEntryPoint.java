package app.entrypoint;

import app.callback.CommunityOpenCallback;
import app.callback.DelayApplyCallback;
import app.callback.MessageSendCallback;
import app.callback.OwnerKeyCaseImpl;
import app.callback.RegisterCallback;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/**
 * Activity-level door and community callbacks that code with no injection of its own (chat item
 * views) fetches from the activity component.
 */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface ImplEntryPoint {
    RegisterCallback getInviteResidentImpl();

    OwnerKeyCaseImpl getOwnerKeyCaseImpl();

    MessageSendCallback getOwnerAuthOrDetailImpl();

    CommunityOpenCallback getPropertyHomePageImpl();

    DelayApplyCallback getDelayApplyKeyValidityTimeImpl();
}
