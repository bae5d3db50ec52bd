package com.pelnono.device.adapter

/**
 * List adapter of the edit access rule time screen, which holds it in mRepeatRuleAdapter.
 */
class WeekRepeatRuleAdapter
