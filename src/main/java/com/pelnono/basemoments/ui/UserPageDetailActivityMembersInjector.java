package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

public final class UserPageDetailActivityMembersInjector implements
        MembersInjector<UserPageDetailActivity> {

    /**
     * Assigns the field directly, so contentModel must stay visible to this package.
     */
    public static void setContentModel(
            UserPageDetailActivity instance, ContentModel contentModel) {
        instance.contentModel = contentModel;
    }
}
