package app.entrypoint;

import agreementapi.IAgreementApi;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import securityapi.ISecurity;
import settingapi.ISettingApi;

/**
 * Activity-level services the user screens fetch with entryPointFromActivity: the agreement
 * pages, the account security pages and the setting pages. The activity component provides them.
 */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface UserEntryPoint {
    IAgreementApi getAgreementApiImpl();

    ISecurity getSecurityImpl();

    ISettingApi getSettingApiImpl();
}
