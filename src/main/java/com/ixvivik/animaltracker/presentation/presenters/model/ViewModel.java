package com.ixvivik.animaltracker.presentation.presenters.model;

/**
 * A simple marker interface that shall be implemented by all view models.
 * View models should convey only such information required to display them in UI.
 */
@SuppressWarnings({"unused"})
public interface ViewModel { }
