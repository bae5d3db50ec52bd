package events

import com.pelnono.user.model.ContactEntity

/** Carries the contacts picked for moving an organisation's office functions to them. */
class ContactListEvent(val contacts: ArrayList<ContactEntity>)
