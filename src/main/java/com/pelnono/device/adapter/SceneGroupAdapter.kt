package com.pelnono.device.adapter

/**
 * List adapter of the device main screen, which holds it in sceneGroupAdapter.
 */
class SceneGroupAdapter
