package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

public final class MomentsSessionMembersActivityMembersInjector implements
        MembersInjector<MomentsSessionMembersActivity> {

    /**
     * Assigns the field directly, so contentModel must stay visible to this package and must not
     * be private.
     */
    public static void setContentModel(
            MomentsSessionMembersActivity instance, ContentModel contentModel) {
        instance.contentModel = contentModel;
    }
}
