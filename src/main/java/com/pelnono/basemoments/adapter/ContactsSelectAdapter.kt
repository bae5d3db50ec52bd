package com.pelnono.basemoments.adapter

/**
 * List adapter of the moments screen that holds it; the Hilt component makes it with the no-arg
 * constructor.
 */
class ContactsSelectAdapter
