/*
 * Builds a TextFormatHelper around a PrettyTime formatter resolved from the calling scope, such as
 * the one PrettyTimeFactory creates.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.ui.common.TextFormatHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.ocpsoft.prettytime.PrettyTime

class TextFormatHelperFactory : (Scope, ParametersHolder) -> TextFormatHelper {
    /**
     * PrettyTime must be resolvable when this runs.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): TextFormatHelper =
        TextFormatHelper(scope.get<PrettyTime>())
}
