package com.pelnono.device.adapter

/**
 * List adapter of the edit scene card screen, which holds it in mSceneFlowAdapter.
 */
class SceneFlowAdapter
