package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the face guard list screen, which holds it in faceGuardAdapter.
 */
class FaceGuardAdapter
