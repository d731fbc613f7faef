/*
 * Static helpers that put animal, species and place images into ImageViews through Picasso, build
 * map-marker ImageIds for animals and places, and open the image gallery for an animal. Most
 * public loaders check their inputs, pick a URL or a bundled drawable, and end in one of the
 * private loadImage overloads, which fit and center-crop into the target with a placeholder.
 * Missing URLs fall back to drawables: the default map marker for animal images and species icons,
 * and the no-image avatar for species pictures. Marker icon selection depends on the animal's
 * communication status.
 */
package com.ixvivik.animaltracker.presentation.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixvivik.animaltracker.domain.model.AnimalCommunicationStatus;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalImageViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.SpeciesViewModel;
import com.ixvivik.animaltracker.presentation.ui.activities.ImageGalleryActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class ImageLoader {

    /**
     * Logs and returns without a target; otherwise shows the URL chosen by findImageUrl, or the
     * default map marker when there is none.
     */
    public static void loadAnimalImage(AnimalViewModel animal, ImageView target) {
        if (target == null) {
            Timber.w("target is null!");
            return;
        }

        if (animal == null) {
            loadImage(R.drawable.ic_map_marker_default, target);
            return;
        }

        String imageUrl = findImageUrl(animal);
        if (imageUrl == null) {
            loadImage(R.drawable.ic_map_marker_default, target);
        } else {
            loadImage(imageUrl, target);
        }
    }

    /**
     * Needs a non-null animal; returns the animal's own image URL, else the species image URL,
     * else null.
     */
    public static String findImageUrl(AnimalViewModel animal) {
        if (StringUtils.isNotEmpty(animal.getImageUrl())) {
            // Set the selected Image
            return animal.getImageUrl();
        } else if (animal.getSpecie() != null && StringUtils.isNotEmpty(animal.getSpecie().getImageUrl())) {
            // set the fall back
            return animal.getSpecie().getImageUrl();
        }

        return null;
    }

    /**
     * Shows the thumbnail of an extra animal picture, one that differs from the main image, or the
     * default marker when there is none.
     */
    public static void loadAdditionalAnimalImage(AnimalViewModel animal, ImageView target) {
        if (target == null) {
            Timber.w("target is null!");
            return;
        }

        if (animal == null || animal.getImages() == null) {
            loadImage(R.drawable.ic_map_marker_default, target);
            return;
        }

        String thumbUrl;
        thumbUrl = null;

        for (AnimalImageViewModel image : animal.getImages()) {
            // E.g. main URL B with images [A, B, C]: A is skipped as the first entry, B because it
            // equals the main URL, and C's thumbnail is used if non-empty.
            if (animal.getImageUrl() != null && animal.getImages().indexOf(image) == 0) {
                continue; // Skip the first image when the animal has its own image
            } else if (StringUtils.equals(image.getImageUrl(), animal.getImageUrl())) {
                continue; // Skip the image that is currently selected
            }

            // Images with an empty thumbnail are passed over and the search continues.
            if (StringUtils.isNotEmpty(image.getThumbUrl())) {
                thumbUrl = image.getThumbUrl();
                break;
            }
        }

        if (StringUtils.isNotEmpty(thumbUrl)) {
            loadImage(thumbUrl, target);
            return;
        }

        loadImage(R.drawable.ic_map_marker_default, target);
    }

    /**
     * Null and empty URLs both end with the default map marker.
     */
    public static void loadSpeciesIcon(String imageUrl, ImageView target) {
        if (target == null) {
            Timber.w("target is null!");
            return;
        }

        if (imageUrl == null) {
            loadImage(R.drawable.ic_map_marker_default, target);
            return;
        }

        if (StringUtils.isNotEmpty(imageUrl)) {
            loadImage(imageUrl, target);
        } else {
            loadImage(R.drawable.ic_map_marker_default, target);
        }
    }

    /**
     * The no-image avatar serves both as the loading placeholder and as the image when there is no
     * species or URL.
     */
    public static void loadSpeciesImage(SpeciesViewModel species, ImageView target) {
        if (target == null) {
            Timber.w("target is null!");
            return;
        }

        if (species == null) {
            loadImage(R.drawable.ic_no_image_avatar, target);
            return;
        }

        if (StringUtils.isNotEmpty(species.getImageUrl())) {
            loadImage(species.getImageUrl(), target, R.drawable.ic_no_image_avatar);
        } else {
            loadImage(R.drawable.ic_no_image_avatar, target);
        }
    }

    /**
     * Uses the default map marker as the placeholder.
     */
    private static void loadImage(String imageUrl, ImageView target) {
        loadImage(imageUrl, target, R.drawable.ic_map_marker_default);
    }

    /**
     * fit() scales to the target's measured size and centerCrop() fills it while keeping the
     * aspect ratio.
     */
    private static void loadImage(String imageUrl, ImageView target, int placeholderResource) {
        Picasso.get()
                .load(imageUrl)
                .placeholder(placeholderResource)
                .fit()
                .centerCrop()
                .into(target);
    }

    /**
     * Even a bundled drawable is loaded through Picasso, so it gets the same fit and crop as
     * remote images.
     */
    private static void loadImage(int imageResource, ImageView target) {
        Picasso.get()
                .load(imageResource)
                .placeholder(R.drawable.ic_map_marker_default)
                .fit()
                .centerCrop()
                .into(target);
    }

    /**
     * Packs the animal's id, marker icon URL, favorite and highlight flags and a status-based
     * placeholder into an ImageId; the animal must be non-null because getId is called directly.
     */
    public static ImageId buildAnimalImageIdForMapMarker(AnimalViewModel animal) {
        String imageUrl = getMapMarkerIcon(animal);

        return new ImageId(
                animal.getId(),
                ImageId.MapType.ANIMAL,
                imageUrl,
                animal.isFavorite(),
                animal.isHighlighted(),
                placeholderForAnimal(animal));
    }

    /**
     * A null communication status gets the default marker, because switching on a null enum throws
     * NullPointerException.
     */
    private static int placeholderForAnimal(AnimalViewModel animal) {
        if (animal.getAnimalCommunicationStatus() == null) {
            return R.drawable.ic_map_marker_default;
        }
        // Any status other than LOST or INACTIVE gets the default marker.
        switch (animal.getAnimalCommunicationStatus()) {
            case LOST:
                return R.drawable.ic_map_marker_default_lost;
            case INACTIVE:
                return R.drawable.ic_map_marker_default_inactive;

            case ACTIVE:
            default:
                return R.drawable.ic_map_marker_default;
        }
    }

    /**
     * Places are never favorite or highlighted and always use the place marker as the placeholder.
     */
    public static ImageId buildPlaceImageIdForMapMarker(PlaceViewModel place) {
        String imageUrl = place.getIconUrl();

        return new ImageId(
                place.getId(),
                ImageId.MapType.PLACE,
                imageUrl,
                false,
                false,
                R.drawable.ic_map_marker_place_default);
    }

    /**
     * Starts from the species icon if it is not blank, then overrides it by status: ACTIVE always
     * takes the plain icon, while INACTIVE and LOST take their own icon only when it is non-empty.
     * E.g. INACTIVE with an empty inactive URL keeps the plain icon.
     */
    public static String getMapMarkerIcon(AnimalViewModel animal) {
        String imageUrl = null;
        if (animal != null && animal.getSpecie() != null) {
            if (StringUtils.isNotBlank(animal.getSpecie().getIconUrl())) {
                imageUrl = animal.getSpecie().getIconUrl();
            }

            if (animal.getAnimalCommunicationStatus() != null) {
                if (animal.getAnimalCommunicationStatus() == AnimalCommunicationStatus.ACTIVE) {
                    imageUrl = animal.getSpecie().getIconUrl();
                } else if (animal.getAnimalCommunicationStatus() == AnimalCommunicationStatus.INACTIVE
                        && StringUtils.isNotEmpty(animal.getSpecie().getIconInactiveUrl())) {
                    imageUrl = animal.getSpecie().getIconInactiveUrl();
                } else if (animal.getAnimalCommunicationStatus() == AnimalCommunicationStatus.LOST
                        && StringUtils.isNotEmpty(animal.getSpecie().getIconLostUrl())) {
                    imageUrl = animal.getSpecie().getIconLostUrl();
                }
            }
        }

        // A null animal, a missing species or a blank icon all yield the literal "fallback", so
        // the result is never blank.
        if (StringUtils.isBlank(imageUrl)) {
            imageUrl = "fallback";
        }
        return imageUrl;
    }

    /**
     * Returns true only when a gallery activity was started.
     */
    public static boolean startImageGallery(Context context, AnimalViewModel animal) {
        if (animal == null) {
            return false;
        }

        ArrayList<String> imageUrls = new ArrayList<>();

        // The species image leads the gallery only when the animal has no image URL of its own.
        if (animal.getImageUrl() == null && animal.getSpecie() != null && animal.getSpecie().getImageUrl() != null) {
            imageUrls.add(animal.getSpecie().getImageUrl());
        }

        // Every animal image URL follows, in list order.
        if (animal.getImages() != null && !animal.getImages().isEmpty()) {
            for (AnimalImageViewModel image : animal.getImages()) {
                imageUrls.add(image.getImageUrl());
            }
        }

        // Remove any potential null value
        imageUrls.remove(null);

        // The URLs reach ImageGalleryActivity in a bundle under the KEY_IMAGES key.
        if (!imageUrls.isEmpty()) {
            Intent intent = new Intent(context, ImageGalleryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("KEY_IMAGES", imageUrls);
            intent.putExtras(bundle);

            context.startActivity(intent);
            return true;
        }

        return false;
    }

    /**
     * Returns silently on missing input; unlike the other loaders it does not fit or crop, and a
     * failed load shows the gray public icon.
     */
    public static void loadPlaceIcon(PlaceViewModel place, ImageView target) {
        if (place == null || target == null || target.getContext() == null) {
            return;
        }

        Picasso.get()
                .load(place.getIconUrl())
                .placeholder(R.drawable.ic_map_marker_place_default)
                .error(R.drawable.ic_public_gray_24dp)
                .into(target);
    }
}
