/*
 * Fills two fields of an ExternalManageListActivity, its ExternalManageListAdapter and its
 * SelectBaseModel, each from its own provider. injectMembers runs both static setters in turn, and
 * either setter can be called alone when only one field has to be set.
 */
package com.pelnono.work.external.ui;

import com.pelnono.work.external.adapter.ExternalManageListAdapter;
import com.pelnono.work.model.entity.SelectBaseModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExternalManageListActivityMembersInjector implements MembersInjector<ExternalManageListActivity> {
    private final Provider<ExternalManageListAdapter> adapterProvider;

    private final Provider<SelectBaseModel> selectBaseModelProvider;

    /**
     * Both providers are stored unchecked; a null one surfaces only when injectMembers calls get()
     * on it.
     */
    public ExternalManageListActivityMembersInjector(Provider<ExternalManageListAdapter> adapterProvider, Provider<SelectBaseModel> selectBaseModelProvider) {
        this.adapterProvider = adapterProvider;
        this.selectBaseModelProvider = selectBaseModelProvider;
    }

    public static MembersInjector<ExternalManageListActivity> create(Provider<ExternalManageListAdapter> adapterProvider, Provider<SelectBaseModel> selectBaseModelProvider) {
        return new ExternalManageListActivityMembersInjector(adapterProvider, selectBaseModelProvider);
    }

    @Override
    public void injectMembers(ExternalManageListActivity instance) {
        // The adapter is set before the model. The two writes are independent, but an exception
        // from the adapter's get() leaves the model field unset.
        injectAdapter(instance, adapterProvider.get());
        injectSelectBaseModel(instance, selectBaseModelProvider.get());
    }

    public static void injectAdapter(ExternalManageListActivity instance,
                                     ExternalManageListAdapter adapter) {
        // Direct write into the activity's adapter field, which must stay visible to this package.
        instance.adapter = adapter;
    }

    public static void injectSelectBaseModel(ExternalManageListActivity instance,
                                             SelectBaseModel selectBaseModel) {
        // Direct write into the activity's selectBaseModel field; null is stored unchanged.
        instance.selectBaseModel = selectBaseModel;
    }
}
