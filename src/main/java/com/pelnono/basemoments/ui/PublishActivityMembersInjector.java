package com.pelnono.basemoments.ui;

import com.pelnono.base.model.GetUserInfo;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

/**
 * Each setter writes one field directly, so contentModel and userInfo must stay visible to this
 * package and must not be private.
 */
public final class PublishActivityMembersInjector implements MembersInjector<PublishActivity> {

    public static void setContentModel(PublishActivity instance, ContentModel contentModel) {
        instance.contentModel = contentModel;
    }

    public static void setUserInfo(PublishActivity instance, GetUserInfo userInfo) {
        instance.userInfo = userInfo;
    }
}
