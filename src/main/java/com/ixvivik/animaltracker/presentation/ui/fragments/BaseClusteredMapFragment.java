/*
 * Shows three data sets on a Mapbox map as clustered GeoJSON layers: plain animals, places with
 * radius polygons, and highlighted animals. Each time a style is applied the subclass is asked for
 * data through retrieveData, and handleSourceAndLayer rebuilds every source and layer from the
 * view-model collections. The fragment keeps the built feature collections and the selected ids in
 * fields. Taps set or clear a per-feature boolean property on those collections, and refreshSource
 * pushes them back into the style. Map taps go, in a fixed order of priority, to collision
 * handling, single-item selection, cluster zooming or clearing every selection, and each result is
 * reported through ClusteredMapFragmentCallback.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.graphics.PointF;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import butterknife.BindView;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel;
import com.ixvivik.animaltracker.presentation.ui.mapdata.AnimalOverviewGeoJsonDataStore;
import com.ixvivik.animaltracker.presentation.ui.mapdata.HighlightedAnimalOverviewGeoJsonDataStore;
import com.ixvivik.animaltracker.presentation.ui.mapdata.LocationUtil;
import com.ixvivik.animaltracker.presentation.ui.mapdata.PlacesOverviewGeoJsonDataStore;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Subclasses supply the data through retrieveData and fill the protected collections and mCallback
 * that the methods below read.
 */
abstract class BaseClusteredMapFragment extends BaseMapFragment {
    protected Collection<AnimalViewModel> mAllAnimals = new ArrayList<>();
    /**
     * Rebuilt into the plain animal source on each handleSourceAndLayer call; mHighlightedAnimals
     * and mPlaces feed their own sources the same way.
     */
    protected Collection<AnimalViewModel> mNonHighlightedAnimals = new ArrayList<>();
    protected Collection<AnimalViewModel> mHighlightedAnimals = new ArrayList<>();
    protected Collection<PlaceViewModel> mPlaces = new ArrayList<>();
    /**
     * Dereferenced without a null check on every map tap, so it must be set before the user can
     * tap the map.
     */
    protected ClusteredMapFragmentCallback mCallback;
    /**
     * Its pixel height sets how far camera targets are shifted in adjustPositionForBottomSheet.
     */
    @BindView(R.id.map_container)
    View mMapContainer;
    private AnimalOverviewGeoJsonDataStore mAnimalOverviewGeoJsonDataStore;
    private PlacesOverviewGeoJsonDataStore mPlacesOverviewGeoJsonDataStore;
    private HighlightedAnimalOverviewGeoJsonDataStore mHighlightedAnimalsOverviewGeoJsonDataSource;
    private LocationUtil mLocationUtil;
    /**
     * These collections stay null until the first handleSourceAndLayer call; select and deselect
     * methods change the cached features in place and then push them back to the map.
     */
    private FeatureCollection animalFeatureCollection;
    private FeatureCollection placeFeatureCollection;
    private FeatureCollection placeRadiusFeatureCollection;
    private FeatureCollection highlightedAnimalFeatureCollection;
    /**
     * Null means nothing of that kind is selected. The ids are passed to the data stores whenever
     * sources are rebuilt, so a selection survives a rebuild.
     */
    private String selectedPlaceId;
    private String selectedAnimalId;
    private String selectedHighlightedAnimalId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAnimalOverviewGeoJsonDataStore = new AnimalOverviewGeoJsonDataStore(getContext());
        mHighlightedAnimalsOverviewGeoJsonDataSource = new HighlightedAnimalOverviewGeoJsonDataStore(getContext());
        mPlacesOverviewGeoJsonDataStore = new PlacesOverviewGeoJsonDataStore(getContext());
        mLocationUtil = new LocationUtil();
    }

    abstract void retrieveData();

    /**
     * Pans without changing the zoom; the target is shifted so the point lands above the centre of
     * the map.
     */
    protected void moveCameraToLocation(double latitude, double longitude) {
        final LatLng adjustedPosition = adjustPositionForBottomSheet(latitude, longitude);
        mMapboxMap.animateCamera(CameraUpdateFactory.newLatLng(adjustedPosition));
    }

    /**
     * Finds the first radius feature whose place-id matches, then frames the outer points of its
     * polygon. The lat and lng properties are read as Float, so the data store must have stored
     * them as Float values.
     */
    private void moveCameraToPlace(String id) {
        final LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
        LatLng center = null;

        for (Feature feature : placeRadiusFeatureCollection.features()) {
            if (StringUtils.equals(feature.getStringProperty("place-id"), id)) {
                center = new LatLng((Float) feature.getNumberProperty("lat"), (Float) feature.getNumberProperty("lng"));
                Polygon polygon = (Polygon) feature.geometry();

                for (List<Point> polygonPoints : polygon.coordinates()) {
                    for (Point polygonPoint : polygonPoints) {
                        latLngBoundsBuilder.include(new LatLng(polygonPoint.latitude(), polygonPoint.longitude()));
                    }
                }

                break;
            }
        }
        // If no feature matched, the builder holds no points and center stays null, so neither
        // branch below moves the camera.
        final LatLngBounds latLngBounds = latLngBoundsBuilder.build();

        if (!latLngBounds.isEmptySpan()) {
            // Padding is in pixels, in the order left, top, right, bottom; the 800 px bottom inset
            // keeps the polygon in the upper part of the screen.
            mMapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150, 200, 150, 800));
        } else if (center != null) {
            final LatLng adjustedPosition = adjustPositionForBottomSheet(center.getLatitude(), center.getLongitude());
            mMapboxMap.animateCamera(CameraUpdateFactory.newLatLng(adjustedPosition));
        }
    }

    /**
     * Converts the coordinate to screen pixels, moves it down by a sixth of the container height,
     * and converts it back. Centring the camera there leaves the real point that far above centre.
     * Example: a 1200 px container gives 1200 / 6 = 200 px (integer division).
     */
    private LatLng adjustPositionForBottomSheet(double latitude, double longitude) {
        final int mapHeight = mMapContainer.getHeight();
        final Projection projection = mMapboxMap.getProjection();
        PointF currentPointInScreen = projection.toScreenLocation(new LatLng(latitude, longitude));
        currentPointInScreen.set(currentPointInScreen.x, currentPointInScreen.y + (mapHeight / 6));

        return projection.fromScreenLocation(currentPointInScreen);
    }

    protected void moveAndZoomCameraToLocation(double latitude, double longitude) {
        // Lowering the latitude by 0.0007 degrees, about 78 m, centres the camera south of the
        // target, so the target appears above centre at zoom 16.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                new LatLng(latitude - 0.0007, longitude), 16D);
        // Unlike the other camera helpers, this one does nothing when the map is not ready yet.
        if (mMapboxMap != null) {
            mMapboxMap.animateCamera(cameraUpdate, 1000);
        }
    }

    @Override
    public boolean setMapStyle(String styleUri, boolean forceUpdate) {
        return super.setMapStyle(styleUri, forceUpdate);
    }

    @Override
    void onStyleAppliedCallback(Style style) {
        // Runs after each style is applied, so the scale bar is set up again and new data is
        // requested for the new style.
        initializeScaleBarPlugin(15, 32);
        retrieveData();
    }

    /**
     * For each group the layers are removed, the source is replaced, and the layers are added
     * again, so no layer is left pointing at a source being swapped. The group order sets the
     * drawing order: plain animals at the bottom and places above them.
     */
    protected void handleSourceAndLayer() {
        removeAnimalLayers();
        addAnimalGeoJsonSource(mNonHighlightedAnimals);
        addAnimalLayers();

        removePlaceLayers();
        addPlacesGeoJsonSource(mPlaces);
        addPlaceLayers();

        // always add highlighted animals last to be above all others
        removeHighlightedAnimalLayers();
        addHighlightedAnimalsOverviewGeoJsonDataSource(mHighlightedAnimals);
        addHighlightedAnimalLayers();
    }

    private void addAnimalGeoJsonSource(Collection<AnimalViewModel> animals) {
        // The current selected id goes into the feature build so the selection flag survives the
        // rebuild; the collection is kept in a field for later select and deselect calls.
        animalFeatureCollection = mAnimalOverviewGeoJsonDataStore.getFeatureCollection(animals, mMapboxMap.getStyle(), selectedAnimalId);
        GeoJsonSource animalSource = mAnimalOverviewGeoJsonDataStore.getSource(animalFeatureCollection);
        // A source with the same id from an earlier build is removed first so that addSource does
        // not meet a duplicate id.
        if (mMapboxMap.getStyle().getSource(animalSource.getId()) != null) {
            mMapboxMap.getStyle().removeSource(animalSource.getId());
        }
        mMapboxMap.getStyle().addSource(animalSource);
        // The indicator image is added to the style again each time, because a new style does not
        // have images added to an earlier one.
        mAnimalOverviewGeoJsonDataStore.addSelectedAnimalIndicatorImage(mMapboxMap.getStyle());
    }

    /**
     * Works like addAnimalGeoJsonSource, but uses the highlighted store and
     * selectedHighlightedAnimalId.
     */
    private void addHighlightedAnimalsOverviewGeoJsonDataSource(Collection<AnimalViewModel> animals) {
        highlightedAnimalFeatureCollection = mHighlightedAnimalsOverviewGeoJsonDataSource.getFeatureCollection(animals, mMapboxMap.getStyle(), selectedHighlightedAnimalId);
        GeoJsonSource animalSource = mHighlightedAnimalsOverviewGeoJsonDataSource.getSource(highlightedAnimalFeatureCollection);
        if (mMapboxMap.getStyle().getSource(animalSource.getId()) != null) {
            mMapboxMap.getStyle().removeSource(animalSource.getId());
        }
        mMapboxMap.getStyle().addSource(animalSource);
        mHighlightedAnimalsOverviewGeoJsonDataSource.addSelectedAnimalIndicatorImage(mMapboxMap.getStyle());
    }

    /**
     * Places need two sources, one for the place points and one for their radius polygons. Both
     * are built with selectedPlaceId so the marker and the polygon agree.
     */
    private void addPlacesGeoJsonSource(Collection<PlaceViewModel> places) {
        placeFeatureCollection = mPlacesOverviewGeoJsonDataStore.getFeatureCollection(places, mMapboxMap.getStyle(), selectedPlaceId);
        GeoJsonSource placeSource = mPlacesOverviewGeoJsonDataStore.getSource(placeFeatureCollection);
        if (mMapboxMap.getStyle().getSource(placeSource.getId()) != null) {
            mMapboxMap.getStyle().removeSource(placeSource.getId());
        }
        mMapboxMap.getStyle().addSource(placeSource);

        // moveCameraToPlace and selectPlace read this cached radius collection.
        placeRadiusFeatureCollection = mPlacesOverviewGeoJsonDataStore.getPlaceRadiusFeatureCollection(places, selectedPlaceId);
        GeoJsonSource placeRadiusSource = mPlacesOverviewGeoJsonDataStore.getRadiusSource(placeRadiusFeatureCollection);
        if (mMapboxMap.getStyle().getSource(placeRadiusSource.getId()) != null) {
            mMapboxMap.getStyle().removeSource(placeRadiusSource.getId());
        }
        mMapboxMap.getStyle().addSource(placeRadiusSource);

        mPlacesOverviewGeoJsonDataStore.addSelectedPlaceIndicatorImage(mMapboxMap.getStyle());
    }

    /**
     * addLayer puts the indicator on top of the current stack, and each later layer goes directly
     * above the one before it. From bottom to top the result is indicator, cluster circles, count
     * labels, unclustered symbols.
     */
    private void addAnimalLayers() {
        final SymbolLayer selectedAnimalIndicatorLayer = mAnimalOverviewGeoJsonDataStore.selectedAnimalIndicatorLayer();
        mMapboxMap.getStyle().addLayer(selectedAnimalIndicatorLayer);

        final CircleLayer circleLayerForCluster = mAnimalOverviewGeoJsonDataStore.circleLayerForCluster();
        mMapboxMap.getStyle().addLayerAbove(circleLayerForCluster, selectedAnimalIndicatorLayer.getId());

        final SymbolLayer countLabelLayerForCluster = mAnimalOverviewGeoJsonDataStore.countLabelLayerForCluster();
        mMapboxMap.getStyle().addLayerAbove(countLabelLayerForCluster, circleLayerForCluster.getId());

        final SymbolLayer unclusteredLayer = mAnimalOverviewGeoJsonDataStore.unclusteredLayer();
        mMapboxMap.getStyle().addLayerAbove(unclusteredLayer, countLabelLayerForCluster.getId());
    }

    /**
     * Same stacking as addAnimalLayers. Because handleSourceAndLayer calls this last, the whole
     * highlighted stack lies above the other groups.
     */
    private void addHighlightedAnimalLayers() {
        final SymbolLayer selectedAnimalIndicatorLayer = mHighlightedAnimalsOverviewGeoJsonDataSource.selectedAnimalIndicatorLayer();
        mMapboxMap.getStyle().addLayer(selectedAnimalIndicatorLayer);

        final CircleLayer circleLayerForCluster = mHighlightedAnimalsOverviewGeoJsonDataSource.circleLayerForCluster();
        mMapboxMap.getStyle().addLayerAbove(circleLayerForCluster, selectedAnimalIndicatorLayer.getId());

        final SymbolLayer countLabelLayerForCluster = mHighlightedAnimalsOverviewGeoJsonDataSource.countLabelLayerForCluster();
        mMapboxMap.getStyle().addLayerAbove(countLabelLayerForCluster, circleLayerForCluster.getId());

        final SymbolLayer unclusteredLayer = mHighlightedAnimalsOverviewGeoJsonDataSource.unclusteredLayer();
        mMapboxMap.getStyle().addLayerAbove(unclusteredLayer, countLabelLayerForCluster.getId());
    }

    /**
     * The radius layer is appended above the indicator before the cluster layers are inserted
     * directly above the indicator. The final order from bottom to top is indicator, cluster
     * circles, count labels, unclustered symbols, radius.
     */
    private void addPlaceLayers() {
        final SymbolLayer selectedAnimalIndicatorLayer = mPlacesOverviewGeoJsonDataStore.selectedPlaceIndicatorLayer();
        mMapboxMap.getStyle().addLayer(selectedAnimalIndicatorLayer);

        mMapboxMap.getStyle().addLayer(mPlacesOverviewGeoJsonDataStore.radiusLayer());

        final CircleLayer circleLayerForCluster = mPlacesOverviewGeoJsonDataStore.circleLayerForCluster();
        mMapboxMap.getStyle().addLayerAbove(circleLayerForCluster, selectedAnimalIndicatorLayer.getId());

        final SymbolLayer countLabelLayerForCluster = mPlacesOverviewGeoJsonDataStore.countLabelLayerForCluster();
        mMapboxMap.getStyle().addLayerAbove(countLabelLayerForCluster, circleLayerForCluster.getId());

        final SymbolLayer unclusteredLayer = mPlacesOverviewGeoJsonDataStore.unclusteredLayer();
        mMapboxMap.getStyle().addLayerAbove(unclusteredLayer, countLabelLayerForCluster.getId());
    }

    /**
     * Removes by literal ids. These must match the ids the data store gives its layers, and
     * onMapClick queries the same ids.
     */
    private void removeAnimalLayers() {
        removeLayer("cluster");
        removeLayer("cluster-size");
        removeLayer("unclustered-points");
        removeLayer("selected-animal-indicator");
    }

    private void removeHighlightedAnimalLayers() {
        removeLayer("highlighted-cluster");
        removeLayer("highlighted-cluster-size");
        removeLayer("highlighted-unclustered-points");
        removeLayer("selected-highlighted-animal-indicator");
    }

    /**
     * Five ids here, because places also have the radius layer.
     */
    private void removePlaceLayers() {
        removeLayer("places-cluster");
        removeLayer("places-cluster-size");
        removeLayer("places-unclustered-points");
        removeLayer("radius");
        removeLayer("selected-place");
    }

    /**
     * The presence check makes removal a no-op on the first build, before any layer exists.
     */
    private void removeLayer(final String layerId) {
        if (mMapboxMap.getStyle().getLayer(layerId) != null) {
            mMapboxMap.getStyle().removeLayer(layerId);
        }
    }

    /**
     * GeoJSON points give longitude first; LatLng takes latitude first, so the arguments are
     * reordered here.
     */
    private LatLng toLatLng(final Point point) {
        return new LatLng(point.latitude(), point.longitude());
    }

    @Override
    public boolean onMapClick(LatLng point) {
        Timber.d("on map click at %s", point);

        PointF pointf = mMapboxMap.getProjection().toScreenLocation(point);
        List<Feature> animalFeatures = mMapboxMap.queryRenderedFeatures(pointf, "unclustered-points");
        List<Feature> highlightedAnimalFeatures = mMapboxMap.queryRenderedFeatures(pointf, "highlighted-unclustered-points");
        List<Feature> placeFeatures = mMapboxMap.queryRenderedFeatures(pointf, "places-unclustered-points");
        List<Feature> animalClusterFeatures = mMapboxMap.queryRenderedFeatures(pointf, "cluster");
        List<Feature> highlightedAnimalClusterFeatures = mMapboxMap.queryRenderedFeatures(pointf, "highlighted-cluster");
        List<Feature> placeClusterFeatures = mMapboxMap.queryRenderedFeatures(pointf, "places-cluster");
        // Two or more unclustered hits, of the same kind or of different kinds, count as a
        // collision. A single hit falls through to the single-item branches below.
        if (animalFeatures.size() + placeFeatures.size() + highlightedAnimalFeatures.size() > 1) {
            // There are multiple *unclustered* items at the clicked location.
            // We check if the positions are really close (< 1 meter). If this is true, we ask the user about what he wants to do.
            // All other cases are handled by zooming.

            final ArrayList<Feature> all = new ArrayList<>(animalFeatures);
            // Only unclustered hits are merged; cluster hits play no part in a collision.
            all.addAll(placeFeatures);
            all.addAll(highlightedAnimalFeatures);

            // Every feature in these layers is cast to Point, so the unclustered layers must hold
            // point geometry only.
            List<LatLng> positions = StreamSupport.stream(all)
                    .map(feature -> toLatLng((Point) feature.geometry()))
                    .collect(Collectors.toUnmodifiableList());

            // A null result fails the first test below, so the tap is handled by zooming.
            Double distance = mLocationUtil.minDistance(positions);

            // Only the ids of the three kinds are passed on. Plain and highlighted animal ids are
            // merged into one list for the callback, and place ids stay separate.
            if (distance != null && distance < 1) {
                List<String> placeIds = StreamSupport.stream(placeFeatures)
                        .map(feature -> feature.getStringProperty("place-id"))
                        .collect(Collectors.toList());
                List<String> animalIds = StreamSupport.stream(animalFeatures)
                        .map(feature -> feature.getStringProperty("animal_id"))
                        .collect(Collectors.toList());
                List<String> highlightedAnimalIds = StreamSupport.stream(highlightedAnimalFeatures)
                        .map(feature -> feature.getStringProperty("highlighted-animal_id"))
                        .collect(Collectors.toList());

                Timber.i("Handle collision by user interaction b/c distance is %sm.", distance);
                handleTooCloseObjects(Lists.newArrayList(Iterables.concat(animalIds, highlightedAnimalIds)), placeIds);
            } else {
                // Fits all hit positions with 300 px padding on every side so that zooming in can
                // separate them.
                final LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
                final LatLngBounds latLngBounds = latLngBoundsBuilder.includes(positions).build();

                Timber.i("Handle collision by zooming b/c distance is %sm.", distance);

                mMapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 300));

                // The message text is wrapped in font markup so it shows in white on the snackbar.
                Snackbar.make(mMapView, Html.fromHtml("<font color=\"#ffffff\">"
                                + getString(R.string.map_collision_solved_by_zoom_information)
                                + "</font>"),
                        Snackbar.LENGTH_LONG
                ).show();
            }
        } else if (!placeFeatures.isEmpty()) {
            // Other selections are cleared before this one is set, so at most one item of the
            // three kinds is flagged. The callback is told before the camera moves.
            Feature place = placeFeatures.get(0);
            final String id = place.getStringProperty("place-id");

            deselectAnimal(selectedAnimalId);
            deselectHighlightedAnimal(selectedHighlightedAnimalId);
            selectPlace(id);
            Timber.d(place.toJson());
            mCallback.onPlaceMapItemClicked(id);
            moveCameraToPlace(id);
        } else if (!animalFeatures.isEmpty()) {
            // With several plain animals hit, the first-ranked feature wins only when the total
            // hit count is exactly one, so here there is exactly one.
            Feature animal = animalFeatures.get(0);
            final String id = animal.getStringProperty("animal_id");

            deselectPlace(selectedPlaceId);
            deselectHighlightedAnimal(selectedHighlightedAnimalId);
            selectAnimal(id);
            mCallback.onAnimalMapItemClicked(id);
            final Point center = (Point) animal.geometry();
            moveCameraToLocation(center.latitude(), center.longitude());
        } else if (!highlightedAnimalFeatures.isEmpty()) {
            Feature animal = highlightedAnimalFeatures.get(0);
            // Highlighted features carry their id under "highlighted-animal_id", not "animal_id";
            // the collision branch above reads the same key.
            final String id = animal.getStringProperty("highlighted-animal_id");

            deselectPlace(selectedPlaceId);
            deselectAnimal(selectedAnimalId);
            selectHighlightedAnimal(id);
            mCallback.onAnimalMapItemClicked(id);
            final Point center = (Point) animal.geometry();
            moveCameraToLocation(center.latitude(), center.longitude());
        } else if (!placeClusterFeatures.isEmpty()) {
            // The literal source ids must match the ids the data stores give their sources;
            // getSourceAs returns null for an unknown id.
            onClusterClick(placeClusterFeatures.get(0), (GeoJsonSource) mMapboxMap.getStyle().getSourceAs("places.source.id"));
        } else if (!animalClusterFeatures.isEmpty()) {
            onClusterClick(animalClusterFeatures.get(0), (GeoJsonSource) mMapboxMap.getStyle().getSourceAs("animal.last.position.source.id"));
        } else if (!highlightedAnimalClusterFeatures.isEmpty()) {
            onClusterClick(highlightedAnimalClusterFeatures.get(0), (GeoJsonSource) mMapboxMap.getStyle().getSourceAs("highlighted-animal.last.position.source.id"));
        } else {
            // A tap that hits nothing clears every selection before notifying the host.
            deselectAnimal(selectedAnimalId);
            deselectPlace(selectedPlaceId);
            deselectHighlightedAnimal(selectedHighlightedAnimalId);
            mCallback.onMapClicked();
        }

        // Always reports the tap as handled.
        return true;
    }

    /**
     * Stores the id before touching features, so the selection is applied on the next rebuild even
     * if the collection is still null. Features are flagged true only when their id matches.
     * StringUtils.equals treats two nulls as equal, so a null id flags features that lack
     * animal_id.
     */
    public void selectAnimal(String animalId) {
        selectedAnimalId = animalId;
        if (this.animalFeatureCollection != null) {
            for (Feature feature : this.animalFeatureCollection.features()) {
                if (StringUtils.equals(feature.getStringProperty("animal_id"), animalId)) {
                    feature.properties().addProperty("animal-selected", true);
                } else {
                    feature.properties().addProperty("animal-selected", false);
                }
            }
        } else {
            Timber.w("animalFeatureCollection is null! :/");
        }
        // Pushes all three groups back, not only animals, because one call serves every kind.
        refreshSource();
    }

    /**
     * Same scheme as selectAnimal, using the highlighted id key and a selection flag key of its
     * own.
     */
    public void selectHighlightedAnimal(String animalId) {
        selectedHighlightedAnimalId = animalId;
        if (this.highlightedAnimalFeatureCollection != null) {
            for (Feature feature : this.highlightedAnimalFeatureCollection.features()) {
                if (StringUtils.equals(feature.getStringProperty("highlighted-animal_id"), animalId)) {
                    feature.properties().addProperty("higlighted-animal-selected", true);
                } else {
                    feature.properties().addProperty("higlighted-animal-selected", false);
                }
            }
        } else {
            Timber.w("animalFeatureCollection is null! :/");
        }
        refreshSource();
    }

    /**
     * Flags both the marker and its radius polygon. Nothing is flagged unless both cached
     * collections exist, but the id is still stored.
     */
    public void selectPlace(String placeId) {
        selectedPlaceId = placeId;
        if (this.placeFeatureCollection != null && this.placeRadiusFeatureCollection != null) {
            for (Feature feature : this.placeFeatureCollection.features()) {
                if (StringUtils.equals(feature.getStringProperty("place-id"), placeId)) {
                    feature.properties().addProperty("place-selected", true);
                } else {
                    feature.properties().addProperty("place-selected", false);
                }
            }
            for (Feature feature : this.placeRadiusFeatureCollection.features()) {
                if (StringUtils.equals(feature.getStringProperty("place-id"), placeId)) {
                    feature.properties().addProperty("place-selected", true);
                } else {
                    feature.properties().addProperty("place-selected", false);
                }
            }
        } else {
            Timber.w("placeFeatureCollection or placeRadiusFeatureCollection is null! :/");
        }
        refreshSource();
    }

    /**
     * Clears every selection and sends onMapClicked before handing the ids over, so the host
     * receives the collision with no item selected.
     */
    private void handleTooCloseObjects(List<String> animalIds, List<String> placeIds) {
        deselectAnimal(selectedAnimalId);
        deselectPlace(selectedPlaceId);
        deselectHighlightedAnimal(selectedHighlightedAnimalId);
        mCallback.onMapClicked();
        mCallback.handleCollisionOnMap(animalIds, placeIds);
    }

    /**
     * The argument only gates the call: when it is non-null, every feature is unflagged whatever
     * id it holds. Callers pass the current selected id, so the call does nothing when nothing is
     * selected.
     */
    public void deselectAnimal(String animalId) {
        if (animalId != null && this.animalFeatureCollection != null) {
            for (Feature feature : this.animalFeatureCollection.features()) {
                feature.properties().addProperty("animal-selected", false);
            }
            selectedAnimalId = null;
            refreshSource();
        }
    }

    /**
     * Same as deselectAnimal, using the highlighted flag key.
     */
    public void deselectHighlightedAnimal(String animalId) {
        if (animalId != null && this.highlightedAnimalFeatureCollection != null) {
            for (Feature feature : this.highlightedAnimalFeatureCollection.features()) {
                feature.properties().addProperty("higlighted-animal-selected", false);
            }
            selectedHighlightedAnimalId = null;
            refreshSource();
        }
    }

    /**
     * Clears the flag on both the place points and the radius polygons, then clears the stored id.
     */
    public void deselectPlace(String placeId) {
        if (placeId != null && this.placeFeatureCollection != null) {
            for (Feature feature : this.placeFeatureCollection.features()) {
                feature.properties().addProperty("place-selected", false);
            }
            for (Feature feature : this.placeRadiusFeatureCollection.features()) {
                feature.properties().addProperty("place-selected", false);
            }
            selectedPlaceId = null;
            refreshSource();
        }
    }

    /**
     * Writes each cached collection back into its live source. A missing source triggers a full
     * rebuild, which recreates every source, so the later checks in the same call find theirs.
     */
    private void refreshSource() {
        refreshAnimalSource();
        refreshHighlightedAnimalSource();
        refreshPlaceSource();
    }

    private void refreshAnimalSource() {
        GeoJsonSource source = (GeoJsonSource) mMapboxMap.getStyle().getSourceAs("animal.last.position.source.id");
        if (source != null) {
            source.setGeoJson(animalFeatureCollection);
        } else {
            Timber.w("source was null");
            // The rebuild builds features again from the view models and the selected ids rather
            // than from the cached collection.
            handleSourceAndLayer();
        }
    }

    private void refreshHighlightedAnimalSource() {
        GeoJsonSource source = (GeoJsonSource) mMapboxMap.getStyle().getSourceAs("highlighted-animal.last.position.source.id");
        if (source != null) {
            source.setGeoJson(highlightedAnimalFeatureCollection);
        } else {
            Timber.w("source was null");
            handleSourceAndLayer();
        }
    }

    private void refreshPlaceSource() {
        GeoJsonSource source = (GeoJsonSource) mMapboxMap.getStyle().getSourceAs("places.source.id");
        if (source != null) {
            source.setGeoJson(placeFeatureCollection);
        } else {
            Timber.w("source was null");
            handleSourceAndLayer();
        }

        // Places have a second source for the radius polygons, refreshed separately.
        GeoJsonSource radiusSource = (GeoJsonSource) mMapboxMap.getStyle().getSourceAs("places.radius.source.id");
        if (radiusSource != null) {
            radiusSource.setGeoJson(placeRadiusFeatureCollection);
        } else {
            Timber.w("source was null");
            handleSourceAndLayer();
        }
    }

    /**
     * getClusterChildren returns only the direct children, so the leaf positions are gathered
     * recursively. Several distinct positions are framed with 140 px padding. Identical positions
     * collapse in the set: three animals at the same coordinate give size 1, and the camera zooms
     * onto that point instead.
     */
    private void onClusterClick(Feature clusterFeature, final GeoJsonSource source) {
        FeatureCollection children;
        children = source.getClusterChildren(clusterFeature);
        Timber.d("Children: %s", children.toJson());

        Set<LatLng> positions = findClusteredChildren(source, children);
        if (positions.size() > 1) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            LatLngBounds latLngBounds = builder.includes(new ArrayList<>(positions)).build();
            mMapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 140));
        } else if (positions.size() == 1) {
            // Requests zoom level 100, beyond the map's range, so the camera goes as close as the
            // map allows.
            mMapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(positions.iterator().next(), 100));
        } else {
            Timber.w("Clicked on cluster w/o children - doesn't make any sense at all!");
        }
    }

    /**
     * A child carrying the cluster property leads to a recursion into its own children. A
     * non-cluster child adds the positions of every feature at its level; the HashSet drops the
     * repeats when several leaves share a level.
     */
    private Set<LatLng> findClusteredChildren(GeoJsonSource source, FeatureCollection fc) {
        Set<LatLng> locations = new HashSet<>();

        for (Feature feature : fc.features()) {
            if (feature.hasProperty("cluster")) {
                locations.addAll(findClusteredChildren(source, source.getClusterChildren(feature)));
            } else {
                // not more children
                for (Feature itemInCluster : fc.features()) {
                    locations.add(new LatLng(((Point) itemInCluster.geometry()).latitude(), ((Point) itemInCluster.geometry()).longitude()));
                }
            }
        }

        return locations;
    }

    /**
     * Implemented by the host. onMapClicked always comes before handleCollisionOnMap, and the
     * animal list there mixes plain and highlighted ids.
     */
    public interface ClusteredMapFragmentCallback {
        void onAnimalMapItemClicked(String animalId);
        void onPlaceMapItemClicked(String placeId);
        void onMapClicked();
        void handleCollisionOnMap(List<String> animalIds, List<String> placeIds);
    }
}
