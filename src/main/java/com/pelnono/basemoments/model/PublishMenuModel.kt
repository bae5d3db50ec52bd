package com.pelnono.basemoments.model

/** One action of the publish menu: its id (handed back when tapped), icon-font glyph and title. */
class PublishMenuModel(val id: Int, val icon: Int, val title: Int)
