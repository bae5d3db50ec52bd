package com.pelnono.work.ui.activity;

import com.pelnono.work.adapter.BatchEditUserAdapter;

import injection.FieldInjector;

public final class WorkMutiModifyUserInfoActivityMembersInjector implements FieldInjector<WorkMutiModifyUserInfoActivity> {
    public WorkMutiModifyUserInfoActivityMembersInjector() {
    }

    /**
     * Stores the adapter reference directly; null is not rejected, and a later call replaces it.
     */
    public static void injectBatchEditUserAdapter(WorkMutiModifyUserInfoActivity instance, BatchEditUserAdapter batchEditUserAdapter) {
        instance.batchEditUserAdapter = batchEditUserAdapter;
    }
}
