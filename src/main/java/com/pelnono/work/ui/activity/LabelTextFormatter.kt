/*
 * Gives a label's display text by placing its text into a string.
 */
package com.pelnono.work.ui.activity

import com.pelnono.base.model.entity.LabelModel

object LabelTextFormatter:(LabelModel)-> CharSequence {
    override fun invoke(model: LabelModel): CharSequence {
        return "${model.text}"
    }
}
