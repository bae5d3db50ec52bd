package com.pelnono.imbase.model.entity

/** Posted (EventBus) when the user's speaking was restricted for a violation: the chat re-checks it. */
class Violation
