package com.pelnono.media.ui

/**
 * The album picker screen base. Storage access is asked for before the picker opens
 * (AlbumPickerActivity.startActivity), so the pictures can be read here.
 */
abstract class AlbumPermissionActivity : BaseAlbumPickerActivity()
