/*
 * Picks an animation for a track activity type. The getters return an animation id or name
 * directly, while selectAnimation returns nothing and the View has setAnimation overloads for
 * either form.
 */
package com.ixvivik.animaltracker.presentation.presenters

import com.ixvivik.animaltracker.domain.model.TrackActivityType
import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter
import com.ixvivik.animaltracker.presentation.ui.BaseView

interface ScenePresenter : BasePresenter {
    interface View : BaseView {
        fun setAnimation(animationId: Int)
        fun setAnimation(animationName: String)
    }

    fun getAnimationId(activityType: TrackActivityType): Int
    fun getAnimationName(activityType: TrackActivityType): String
    fun selectAnimation(activityType: TrackActivityType)
}
