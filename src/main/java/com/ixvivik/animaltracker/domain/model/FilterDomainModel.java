/*
 * Abstract value type for a filter selection: a primary animal filter, a communication-status
 * filter, the selected species and favorite-group ids, a set of extra FilterType flags and an
 * optional id. builder() pre-fills the extra flags with an empty set, so callers may leave them
 * unset. The other properties are supplied through the builder or carried over with toBuilder().
 */
package com.ixvivik.animaltracker.domain.model;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

public abstract class FilterDomainModel implements DomainModel {

  @Nullable
  @Override
  public abstract String getId();

  public abstract FilterType getSelectedAnimalFilter();

  public abstract Set<String> getSelectedSpeciesIds();

  public abstract FilterType getSelectedAnimalCommunicationStatusFilter();

  public abstract Set<String> getSelectedFavoriteGroupIds();

  public abstract Set<FilterType> getSelectedAdditionalFilterTypes();

  public abstract Builder toBuilder();

  public static Builder builder() {
    // Each call creates its own empty HashSet, so separate builders never share the default flag
    // set.
    return new AutoValue_FilterDomainModel.Builder()
        .setSelectedAdditionalFilterTypes(new HashSet<FilterType>());
  }

  public static abstract class Builder {

    public abstract Builder setId(String id);

    public abstract Builder setSelectedAnimalFilter(FilterType selectedAnimalFilter);

    public abstract Builder setSelectedSpeciesIds(Set<String> selectedSpeciesIds);

    public abstract Builder setSelectedAnimalCommunicationStatusFilter(FilterType selectedAnimalCommunicationStatus);

    public abstract Builder setSelectedFavoriteGroupIds(Set<String> strings);

    public abstract Builder setSelectedAdditionalFilterTypes(Set<FilterType> selectedAdditionalFilterTypes);

    public abstract FilterDomainModel build();

  }

}
