package events

import com.pelnono.user.model.ContactEntity

/**
 * Carries the contacts picked in the IM app (auth answer 109): the screen that asked (moving an
 * organisation's office functions, sending the QR invite) takes them from data.
 */
class ContactListEvent(val data: ArrayList<ContactEntity>)
