package com.pelnono.work.ui.activity;

import app.belong.BelongPicker;
import app.callback.CommunityOpenCallback;
import app.callback.ContextCallback;

import com.pelnono.audio.api.IAudioHomePage;
import com.pelnono.work.model.entity.AddEnterpriseEntity;

import injection.FieldInjector;

public final class WorkbenchFragmentMembersInjector implements FieldInjector<WorkbenchFragment> {
    public WorkbenchFragmentMembersInjector() {
    }

    /**
     * Method names do not match the fields: this writes iOwnerZalraTec, the next writes
     * iPropertyHome, and injectWorkbenchHelper writes deviceMainHome.
     */
    public static void injectWorkbenchRouter(WorkbenchFragment instance, ContextCallback iOwnerZalraTec) {
        instance.iOwnerZalraTec = iOwnerZalraTec;
    }

    public static void injectWorkbenchNavigator(WorkbenchFragment instance, CommunityOpenCallback iPropertyHome) {
        instance.iPropertyHome = iPropertyHome;
    }

    public static void injectWorkbenchHelper(WorkbenchFragment instance, BelongPicker deviceMainHome) {
        instance.deviceMainHome = deviceMainHome;
    }

    /**
     * Each setter writes one field with no null check, so they can run in any order.
     */
    public static void injectAudioHomePage(WorkbenchFragment instance, IAudioHomePage audioMainHome) {
        instance.audioMainHome = audioMainHome;
    }

    public static void injectAddEnterpriseEntity(WorkbenchFragment instance, AddEnterpriseEntity addEnterpriseEntity) {
        instance.addEnterpriseEntity = addEnterpriseEntity;
    }
}
