package com.pelnono.componet_zalratec.fragment

import androidx.fragment.app.Fragment
import com.pelnono.componet_zalratec.adapter.RemoteOpenDoorAdapter

/**
 * Holds the members the Hilt component injects.
 */
class CommunityKeyCaseFragment : Fragment() {
    lateinit var adapter: RemoteOpenDoorAdapter
}
