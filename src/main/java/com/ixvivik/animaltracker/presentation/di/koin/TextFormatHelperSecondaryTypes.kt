/*
 * Registers TextFormatHelper's class as an extra binding type on the TextFormatHelper bean
 * definition.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.ui.common.TextFormatHelper
import org.koin.core.definition.BeanDefinition

internal object TextFormatHelperSecondaryTypes : (BeanDefinition<TextFormatHelper>) -> Unit {

    override fun invoke(definition: BeanDefinition<TextFormatHelper>) {
        // Appends to the definition's secondary types rather than replacing any already set.
        definition.secondaryTypes += TextFormatHelper::class
    }

}
