/*
 * Holds one set of filter choices as an immutable value. It has an optional id, two single
 * FilterType selections, sets of species ids and favorite group ids, and a set of extra filter
 * types. Values are made through the nested Builder, whose setters throw on null and whose build
 * reports every required property still unset. toBuilder starts a Builder from an existing value
 * for making a changed copy. Equality and hashing cover all six properties and follow the Set
 * contract, so set contents count and their order does not.
 */
package com.ixvivik.animaltracker.domain.model;

import java.util.Set;

import javax.annotation.Nullable;

final class AutoValue_FilterDomainModel extends FilterDomainModel {

  /**
   * Null when the filter has no id; this is the only optional property.
   */
  private final String id;
  private final FilterType selectedAnimalFilter;
  private final Set<String> selectedSpeciesIds;
  private final Set<String> selectedFavoriteGroupIds;
  private final FilterType selectedAnimalCommunicationStatusFilter;
  private final Set<FilterType> selectedAdditionalFilterTypes;

  /**
   * Stores the three set arguments as the given references without copying them. The value
   * therefore stays constant only while those sets are not changed elsewhere, and the same holds
   * for its hash code.
   */
  private AutoValue_FilterDomainModel(
      @Nullable String id,
      FilterType selectedAnimalFilter,
      Set<String> selectedSpeciesIds,
      Set<String> selectedFavoriteGroupIds,
      FilterType selectedAnimalCommunicationStatusFilter,
      Set<FilterType> selectedAdditionalFilterTypes) {
    this.id = id;
    this.selectedAnimalFilter = selectedAnimalFilter;
    this.selectedSpeciesIds = selectedSpeciesIds;
    this.selectedFavoriteGroupIds = selectedFavoriteGroupIds;
    this.selectedAnimalCommunicationStatusFilter = selectedAnimalCommunicationStatusFilter;
    this.selectedAdditionalFilterTypes = selectedAdditionalFilterTypes;
  }

  @Nullable
  @Override
  public String getId() {
    return id;
  }

  @Override
  public FilterType getSelectedAnimalFilter() {
    return selectedAnimalFilter;
  }

  @Override
  public Set<String> getSelectedSpeciesIds() {
    return selectedSpeciesIds;
  }

  @Override
  public Set<String> getSelectedFavoriteGroupIds() {
    return selectedFavoriteGroupIds;
  }

  @Override
  public FilterType getSelectedAnimalCommunicationStatusFilter() {
    return selectedAnimalCommunicationStatusFilter;
  }

  @Override
  public Set<FilterType> getSelectedAdditionalFilterTypes() {
    return selectedAdditionalFilterTypes;
  }

  @Override
  public String toString() {
    return "FilterDomainModel{"
        + "id=" + id + ", "
        + "selectedAnimalFilter=" + selectedAnimalFilter + ", "
        + "selectedSpeciesIds=" + selectedSpeciesIds + ", "
        + "selectedFavoriteGroupIds=" + selectedFavoriteGroupIds + ", "
        + "selectedAnimalCommunicationStatusFilter=" + selectedAnimalCommunicationStatusFilter + ", "
        + "selectedAdditionalFilterTypes=" + selectedAdditionalFilterTypes
        + "}";
  }

  /**
   * Set.equals compares contents, so {a, b} and {b, a} give equal filters. The required fields are
   * not null-checked because build guarantees them.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FilterDomainModel) {
      FilterDomainModel that = (FilterDomainModel) o;
      return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && (this.selectedAnimalFilter.equals(that.getSelectedAnimalFilter()))
           && (this.selectedSpeciesIds.equals(that.getSelectedSpeciesIds()))
           && (this.selectedFavoriteGroupIds.equals(that.getSelectedFavoriteGroupIds()))
           && (this.selectedAnimalCommunicationStatusFilter.equals(that.getSelectedAnimalCommunicationStatusFilter()))
           && (this.selectedAdditionalFilterTypes.equals(that.getSelectedAdditionalFilterTypes()));
    }
    return false;
  }

  /**
   * Set.hashCode sums element hashes, so it agrees with the order-free Set equality. A null id
   * adds 0, and each step multiplies by 1000003 with int wraparound before XORing in the next
   * field.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= selectedAnimalFilter.hashCode();
    h$ *= 1000003;
    h$ ^= selectedSpeciesIds.hashCode();
    h$ *= 1000003;
    h$ ^= selectedFavoriteGroupIds.hashCode();
    h$ *= 1000003;
    h$ ^= selectedAnimalCommunicationStatusFilter.hashCode();
    h$ *= 1000003;
    h$ ^= selectedAdditionalFilterTypes.hashCode();
    return h$;
  }

  @Override
  public FilterDomainModel.Builder toBuilder() {
    return new AutoValue_FilterDomainModel.Builder(this);
  }

  static final class Builder extends FilterDomainModel.Builder {
    private String id;
    private FilterType selectedAnimalFilter;
    private Set<String> selectedSpeciesIds;
    private Set<String> selectedFavoriteGroupIds;
    private FilterType selectedAnimalCommunicationStatusFilter;
    private Set<FilterType> selectedAdditionalFilterTypes;
    Builder() {
    }
    /**
     * Shares the source's set references rather than building new sets, so pass a fresh set to a
     * setter to change a selection in the copy.
     */
    private Builder(FilterDomainModel source) {
      this.id = source.getId();
      this.selectedAnimalFilter = source.getSelectedAnimalFilter();
      this.selectedSpeciesIds = source.getSelectedSpeciesIds();
      this.selectedFavoriteGroupIds = source.getSelectedFavoriteGroupIds();
      this.selectedAnimalCommunicationStatusFilter = source.getSelectedAnimalCommunicationStatusFilter();
      this.selectedAdditionalFilterTypes = source.getSelectedAdditionalFilterTypes();
    }
    /**
     * Accepts null, which build allows, so a filter with no id can be built.
     */
    @Override
    public FilterDomainModel.Builder setId(String id) {
      this.id = id;
      return this;
    }
    /**
     * Throws at once on null, so the error points at the setter call rather than waiting for
     * build.
     */
    @Override
    public FilterDomainModel.Builder setSelectedAnimalFilter(FilterType selectedAnimalFilter) {
      if (selectedAnimalFilter == null) {
        throw new NullPointerException("Null selectedAnimalFilter");
      }
      this.selectedAnimalFilter = selectedAnimalFilter;
      return this;
    }
    @Override
    public FilterDomainModel.Builder setSelectedSpeciesIds(Set<String> selectedSpeciesIds) {
      if (selectedSpeciesIds == null) {
        throw new NullPointerException("Null selectedSpeciesIds");
      }
      this.selectedSpeciesIds = selectedSpeciesIds;
      return this;
    }
    @Override
    public FilterDomainModel.Builder setSelectedFavoriteGroupIds(Set<String> selectedFavoriteGroupIds) {
      if (selectedFavoriteGroupIds == null) {
        throw new NullPointerException("Null selectedFavoriteGroupIds");
      }
      this.selectedFavoriteGroupIds = selectedFavoriteGroupIds;
      return this;
    }
    @Override
    public FilterDomainModel.Builder setSelectedAnimalCommunicationStatusFilter(FilterType selectedAnimalCommunicationStatusFilter) {
      if (selectedAnimalCommunicationStatusFilter == null) {
        throw new NullPointerException("Null selectedAnimalCommunicationStatusFilter");
      }
      this.selectedAnimalCommunicationStatusFilter = selectedAnimalCommunicationStatusFilter;
      return this;
    }
    /**
     * An empty set is accepted here; only null throws.
     */
    @Override
    public FilterDomainModel.Builder setSelectedAdditionalFilterTypes(Set<FilterType> selectedAdditionalFilterTypes) {
      if (selectedAdditionalFilterTypes == null) {
        throw new NullPointerException("Null selectedAdditionalFilterTypes");
      }
      this.selectedAdditionalFilterTypes = selectedAdditionalFilterTypes;
      return this;
    }
    /**
     * Checks the five required properties in declaration order. With only the two id sets unset,
     * the message is "Missing required properties: selectedSpeciesIds selectedFavoriteGroupIds".
     * An empty set counts as set, since only null is checked.
     */
    @Override
    public FilterDomainModel build() {
      String missing = "";
      if (this.selectedAnimalFilter == null) {
        missing += " selectedAnimalFilter";
      }
      if (this.selectedSpeciesIds == null) {
        missing += " selectedSpeciesIds";
      }
      if (this.selectedFavoriteGroupIds == null) {
        missing += " selectedFavoriteGroupIds";
      }
      if (this.selectedAnimalCommunicationStatusFilter == null) {
        missing += " selectedAnimalCommunicationStatusFilter";
      }
      if (this.selectedAdditionalFilterTypes == null) {
        missing += " selectedAdditionalFilterTypes";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_FilterDomainModel(
          this.id,
          this.selectedAnimalFilter,
          this.selectedSpeciesIds,
          this.selectedFavoriteGroupIds,
          this.selectedAnimalCommunicationStatusFilter,
          this.selectedAdditionalFilterTypes);
    }
  }

}
