package com.pelnono.imbase.internal_line.ui

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.imbase.internal_line.adapter.FavoriteContactsAdapter

/**
 * Holds the members the Hilt component injects.
 */
class FavoriteContactsActivity : AppCompatActivity() {
    lateinit var adapter: FavoriteContactsAdapter
}
