package com.pelnono.im.model

/** Posted (EventBus) once the offline messages were fetched: open chats reload their messages. */
class GetImOfflineMessageEndEvent
