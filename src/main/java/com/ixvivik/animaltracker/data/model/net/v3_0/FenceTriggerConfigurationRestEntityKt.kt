/*
 * Converts between the wire integer codes for trigger type and the domain FenceTriggerType enum,
 * in both directions.
 */
@file:JvmName("FenceTriggerConfigurationRestEntityKt")

package com.ixvivik.animaltracker.data.model.net.v3_0

import com.ixvivik.animaltracker.domain.model.FenceTriggerConfigurationDomainModel
import com.ixvivik.animaltracker.domain.model.FenceTriggerConfigurationDomainModel.FenceTriggerType.Entering
import com.ixvivik.animaltracker.domain.model.FenceTriggerConfigurationDomainModel.FenceTriggerType.Leaving

/**
 * Only 0 and 1 are known; any other code, such as 2, throws IllegalStateException through error().
 */
fun Int.map(): FenceTriggerConfigurationDomainModel.FenceTriggerType = when (this) {
	0 -> Entering
	1 -> Leaving
	else -> error("trigger type '$this' unknown!")
}

fun FenceTriggerConfigurationDomainModel.FenceTriggerType.map() = when (this) {
	Entering -> 0
	Leaving -> 1
}
