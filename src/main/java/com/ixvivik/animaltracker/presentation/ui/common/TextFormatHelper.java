/*
 * Fills an animal detail screen's text views from an AnimalViewModel and can make the
 * last-location card open a maps app. Coordinates pass through one shared static formatter fixed
 * at six decimals. The "seen ago" text comes from the injected PrettyTime, and the absolute time
 * from a medium-date, short-time DateFormat. When the card opens maps, a one-time Spotlight
 * tutorial is started after the card's first layout. It is tracked through the Once library so it
 * appears once per install. openMaps builds a view intent from a string resource and shows a toast
 * when nothing can handle it.
 */
package com.ixvivik.animaltracker.presentation.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.LocationViewModel;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.target.SimpleTarget;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Locale;

import jonathanfinerty.once.Once;

import org.apache.commons.lang3.StringUtils;
import org.ocpsoft.prettytime.PrettyTime;
import org.threeten.bp.DateTimeUtils;

public class TextFormatHelper {
    /**
     * Once tag recording that the open-in-maps tutorial has already been shown.
     */
    private static final String ONCE_SHOWCASE_OPEN_IN_MAPS = "showcase_open_maps";

    private final PrettyTime prettyTime;

    /**
     * The English locale fixes the decimal separator to a dot whatever the device locale. With the
     * six-digit setting below, 48.2 formats as "48.200000", both on screen and in the maps URI.
     */
    private static final NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.ENGLISH);


    static {
        numberInstance.setMinimumFractionDigits(6);
        numberInstance.setMaximumFractionDigits(6);
    }

    public TextFormatHelper(final PrettyTime prettyTime) {
        this.prettyTime = prettyTime;
    }

    public void fillAnimalDetails(final Context context,
                                  final Activity activity,
                                  final AnimalViewModel animalViewModel,
                                  final TextView animalName,
                                  final TextView ringId,
                                  final TextView species,
                                  final TextView latinNameTv,
                                  final TextView timeOfLastLocation,
                                  final TextView lastSeen,
                                  final TextView mLastLocationTv,
                                  final View mLastLocationCardContainer,
                                  final boolean open_in_maps) {
        // Returns without changing any view if one of these is null. The text views themselves are
        // not null-checked here.
        if (context == null || activity == null || animalViewModel == null) {
            return;
        }
        animalName.setText(animalViewModel.getName());
        ringId.setText(animalViewModel.getRingId());
        // StringUtils.isNotEmpty is false for both null and "", so the ring id view is hidden in
        // either case.
        ringId.setVisibility(StringUtils.isNotEmpty(animalViewModel.getRingId()) ? View.VISIBLE : View.GONE);

        species.setText(animalViewModel.getSpecie() != null ? animalViewModel.getSpecie().getName() : "");
        // Without a species, both fields are blanked. Otherwise the latin name is wrapped in
        // parentheses.
        latinNameTv.setText(animalViewModel.getSpecie() != null ? "(" + animalViewModel.getSpecie().getLatinName() + ")" : "");

        // The threeten timestamp is converted to a java.util.Date, because PrettyTime and
        // DateFormat take that type. Every location-derived field falls back to "" when there is
        // no last location.
        lastSeen.setText(animalViewModel.getLastLocation() !=
                null ? prettyTime.format(DateTimeUtils.toDate(animalViewModel.getLastLocation().getTimestamp().toInstant())) : "");
        final String locationText = animalViewModel.getLastLocation() != null ? context.getString(R.string.animal_last_location_lat_lng_time,
                numberInstance.format(animalViewModel.getLastLocation().getLatitude()),
                numberInstance.format(animalViewModel.getLastLocation().getLongitude())) : "";
        mLastLocationTv.setText(locationText);

        // Uses the default locale's medium date and short time style, inserted into a string
        // resource.
        timeOfLastLocation
                .setText(animalViewModel.getLastLocation() != null ? context.getString(
                        R.string.animal_last_location_time,
                        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                                .format(DateTimeUtils.toDate(animalViewModel.getLastLocation()
                                        .getTimestamp()
                                        .toInstant()))) : "");
        // The card becomes clickable only when maps are requested and a location exists.
        if (open_in_maps && animalViewModel.getLastLocation() != null) {
            mLastLocationCardContainer.setOnClickListener(view -> openMaps(context,
                    animalViewModel,
                    animalViewModel.getLastLocation()));

            if (!Once.beenDone(Once.THIS_APP_INSTALL, ONCE_SHOWCASE_OPEN_IN_MAPS)) {
                // Waits for a layout pass so the card has its real size when the shape copies its
                // width and height.
                mLastLocationCardContainer.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Global layout fires repeatedly, so the listener removes itself
                                // to start the tutorial only once.
                                mLastLocationCardContainer.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                Spotlight.with(activity)
                                        .setTargets(new SimpleTarget.Builder(activity).setPoint(mLastLocationCardContainer)
                                                .setShape(new SpotlightRoundRectangleShape(mLastLocationCardContainer))
                                                .setTitle(context.getString(
                                                        R.string.spotlight_animal_details_open_maps_headline))
                                                .setDescription(context.getString(
                                                        R.string.spotlight_animal_details_open_maps_sub_headline))
                                                .build())
                                        .start();
                                // Marked only after the spotlight starts, so the tutorial never
                                // shows again in this install scope.
                                Once.markDone(ONCE_SHOWCASE_OPEN_IN_MAPS);
                            }
                        });
            }
        }
        // The opposite of the branch above: clear any earlier click listener. The card stays
        // visible without a click action when a location exists, and is hidden when there is none.
        if (!open_in_maps || animalViewModel.getLastLocation() == null) {
            if (mLastLocationCardContainer != null) {
                mLastLocationCardContainer.setOnClickListener(null);
                mLastLocationCardContainer.setVisibility(animalViewModel.getLastLocation() != null ? View.VISIBLE : View.GONE);
            }
        }
    }

    private static void openMaps(final Context context,
                                 final AnimalViewModel animalViewModel,
                                 final LocationViewModel lastLocation) {
        // The animal name is URI-encoded so spaces and reserved characters do not break the URI.
        // The coordinates are already dot-separated.
        final Uri gmapsIntentUri = Uri.parse(context.getString(R.string.animal_last_location_lat_lng_intent_uri,
                numberInstance.format(lastLocation.getLatitude()),
                numberInstance.format(lastLocation.getLongitude()),
                Uri.encode(animalViewModel.getName())));
        final Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmapsIntentUri);
        // Restricts the intent to that one package, so other map handlers are not offered.
        mapIntent.setPackage("com.google.android.apps.maps");
        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mapIntent);
        } else {
            // Shows a toast instead of calling startActivity, which would throw
            // ActivityNotFoundException when the package is missing.
            Toast.makeText(context, R.string.animal_last_location_no_gmaps_available, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
