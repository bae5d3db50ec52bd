package com.pelnono.componet_zalratec.adapter

/**
 * The social app's community list (CommunityListActivity): one row per community, its name, as
 * the property tab's list shows them; the Hilt component makes it with the no-arg constructor.
 */
class CommunityListAdapter : CommunityAdapter()
