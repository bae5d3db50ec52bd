package com.pelnono.device.adapter

/**
 * List adapter of the select scene avatar screen, which holds it in mAdapter.
 */
class SelectSceneAvatarAdapter
