/*
 * Binds the main activity's view fields from its layout with Butter Knife lookups and clears them
 * again on unbind. The constructor first lets the base activity binding fill its own fields, then
 * looks up eight views by id; each must exist and have the declared type, or binding fails. Unbind
 * may run only once. It nulls these fields first and then hands off to the base binding, so the
 * whole chain is released.
 */
package com.ixvivik.animaltracker.presentation.ui.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.view.AnimalDetailBottomSheet;
import com.ixvivik.animaltracker.presentation.ui.view.MapCollisionBottomSheet;
import com.ixvivik.animaltracker.presentation.ui.view.PlaceDetailBottomSheet;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Lets unbind reach the activity; setting it to null on unbind also marks this binding as
     * already cleared.
     */
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Searches from the window's decor view, so views anywhere in the activity's content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view is not of
        // the given class; the quoted string names the field in that error.
        target.mFragmentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mFragmentViewPager'", AHBottomNavigationViewPager.class);
        target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigationView'", AHBottomNavigation.class);
        target.mAnimalDetailBottomSheet = Utils.findRequiredViewAsType(source, R.id.view_animal_detail, "field 'mAnimalDetailBottomSheet'", AnimalDetailBottomSheet.class);
        target.mPlaceDetailBottomSheet = Utils.findRequiredViewAsType(source, R.id.view_place_detail, "field 'mPlaceDetailBottomSheet'", PlaceDetailBottomSheet.class);
        target.mMapCollisionBottomSheet = Utils.findRequiredViewAsType(source, R.id.view_collision_detail, "field 'mMapCollisionBottomSheet'", MapCollisionBottomSheet.class);
        target.mBottomNavigationLockIndicator = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_lock_indicator, "field 'mBottomNavigationLockIndicator'", ProgressBar.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
        target.mSearchResults = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mSearchResults'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        MainActivity target = this.target;
        // A second unbind call reaches this throw because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFragmentViewPager = null;
        target.mBottomNavigationView = null;
        target.mAnimalDetailBottomSheet = null;
        target.mPlaceDetailBottomSheet = null;
        target.mMapCollisionBottomSheet = null;
        target.mBottomNavigationLockIndicator = null;
        target.mSearchView = null;
        target.mSearchResults = null;

        // Runs last, so the base binding releases its own fields after this level's fields are
        // cleared.
        super.unbind();
    }
}
