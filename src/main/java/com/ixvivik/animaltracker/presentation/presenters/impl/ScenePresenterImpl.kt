/*
 * Maps each tracked activity type to an animation id and an animation name, and sends the chosen
 * name to the scene view. selectAnimation goes through getAnimationName, so the view only receives
 * names from that table.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl

import com.ixvivik.animaltracker.domain.model.TrackActivityType
import com.ixvivik.animaltracker.presentation.presenters.ScenePresenter
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter
import com.ixvivik.animaltracker.presentation.ui.BaseView

class ScenePresenterImpl(val view: ScenePresenter.View) : AbstractPresenter(), ScenePresenter {

    override fun getView(): BaseView {
        return view
    }

    /**
     * Only the name reaches the view here; the numeric id from getAnimationId is not passed along.
     */
    override fun selectAnimation(activityType: TrackActivityType) {
        view.setAnimation(getAnimationName(activityType))
    }

    /**
     * Both when expressions cover every enum value with no else branch, so a new TrackActivityType
     * fails to compile until both tables handle it; LAY and SLEEP share one entry in each.
     */
    override fun getAnimationId(activityType: TrackActivityType): Int = when (activityType) {
        TrackActivityType.IDLE -> 5
        TrackActivityType.SIT_AND_WAIT -> 8
        TrackActivityType.HUNT_GROUND -> 4
        TrackActivityType.HUNT_AIR -> 3
        TrackActivityType.EAT -> 1
        TrackActivityType.CLEAN -> 0
        TrackActivityType.LAY, TrackActivityType.SLEEP -> 9
        TrackActivityType.RUN -> 7
        TrackActivityType.WALK -> 12
        TrackActivityType.PEE -> 6
    }

    override fun getAnimationName(activityType: TrackActivityType): String = when (activityType) {
        TrackActivityType.IDLE -> "Idle"
        TrackActivityType.SIT_AND_WAIT -> "Sit"
        TrackActivityType.HUNT_GROUND -> "Hunt_Ground"
        TrackActivityType.HUNT_AIR -> "Hunt_Air"
        TrackActivityType.EAT -> "Eat"
        TrackActivityType.CLEAN -> "Clean"
        TrackActivityType.LAY, TrackActivityType.SLEEP -> "Sleep"
        TrackActivityType.RUN -> "Run"
        TrackActivityType.WALK -> "Walk"
        TrackActivityType.PEE -> "Poop"
    }
}
