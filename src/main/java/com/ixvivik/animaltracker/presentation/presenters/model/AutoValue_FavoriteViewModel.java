/*
 * Immutable value holding one AnimalViewModel, built only through the nested Builder, which
 * rejects a null animal. equals and hashCode both depend on that single field, so two favorites of
 * equal animals are interchangeable as map keys or in lists. toBuilder seeds a new Builder with
 * the current animal so a changed copy can be built without touching this instance.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

final class AutoValue_FavoriteViewModel extends FavoriteViewModel {

    private final AnimalViewModel animal;

    /**
     * Private, so instances come only from Builder.build, which has already ensured animal is
     * non-null; equals and hashCode rely on that.
     */
    private AutoValue_FavoriteViewModel(
            AnimalViewModel animal) {
        this.animal = animal;
    }

    @Override
    public AnimalViewModel getAnimal() {
        return animal;
    }

    @Override
    public String toString() {
        return "FavoriteViewModel{"
                + "animal=" + animal
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any FavoriteViewModel, not just this class, and reads the other side through
        // getAnimal.
        if (o instanceof FavoriteViewModel) {
            FavoriteViewModel that = (FavoriteViewModel) o;
            return (this.animal.equals(that.getAnimal()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= animal.hashCode();
        return h$;
    }

    @Override
    public FavoriteViewModel.Builder toBuilder() {
        return new AutoValue_FavoriteViewModel.Builder(this);
    }

    static final class Builder extends FavoriteViewModel.Builder {
        private AnimalViewModel animal;

        Builder() {
        }

        /**
         * Copies the animal from an existing value; this is what toBuilder uses.
         */
        private Builder(FavoriteViewModel source) {
            this.animal = source.getAnimal();
        }

        @Override
        public FavoriteViewModel.Builder setAnimal(
                AnimalViewModel animal) {
            if (animal == null) {
                throw new NullPointerException("Null animal");
            }
            this.animal = animal;
            return this;
        }

        @Override
        public FavoriteViewModel build() {
            // Collects the names of unset properties so the exception lists all of them at once.
            String missing = "";
            if (this.animal == null) {
                missing += " animal";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_FavoriteViewModel(
                    this.animal);
        }
    }

}
