package com.ixvivik.animaltracker.data.model.net.v1_0
