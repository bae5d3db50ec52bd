package com.pelnono.base.adapter

/** An item of a base list screen (BaseListFragment); list models extend it. */
abstract class BaseItem
