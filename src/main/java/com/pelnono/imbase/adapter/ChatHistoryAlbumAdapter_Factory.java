/*
 * Supplies ChatHistoryAlbumAdapter objects through Dagger's Factory interface. create() always
 * returns the same factory, which is built lazily the first time InstanceHolder is loaded. Each
 * get() or newInstance() call builds a new adapter with its no-argument constructor.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatHistoryAlbumAdapter_Factory implements Factory<ChatHistoryAlbumAdapter> {
    @Override
    public ChatHistoryAlbumAdapter get() {
        return newInstance();
    }

    public static ChatHistoryAlbumAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ChatHistoryAlbumAdapter newInstance() {
        return new ChatHistoryAlbumAdapter();
    }

    private static final class InstanceHolder {
        private static final ChatHistoryAlbumAdapter_Factory INSTANCE = new ChatHistoryAlbumAdapter_Factory();
    }
}
