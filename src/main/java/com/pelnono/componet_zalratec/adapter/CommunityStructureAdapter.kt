package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the structure set in line screen, which holds it in mStructureAdapter.
 */
class CommunityStructureAdapter
