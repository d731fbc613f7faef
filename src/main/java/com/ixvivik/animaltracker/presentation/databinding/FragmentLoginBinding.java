package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

/**
 * Binding class for the <code>R.layout.fragment_login</code> layout.
 */
public final class FragmentLoginBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nullable: bind always sets this to the root itself, so it is never null after bind.
     */
    @Nullable
    public final ConstraintLayout tabletDetailBackgroundCard;

    /**
     * Nullable because the marker may be absent from the inflated layout variant; null is stored
     * as is and no exception is thrown.
     */
    @Nullable
    public final View w720dpMarker;

    private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
                                 @Nullable ConstraintLayout tabletDetailBackgroundCard,
                                 @Nullable View w720dpMarker) {
        this.rootView = rootView;
        this.tabletDetailBackgroundCard = tabletDetailBackgroundCard;
        this.w720dpMarker = w720dpMarker;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns the bound views.
     *
     * @param inflater the inflater instance
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns the bound views.
     *
     * @param inflater the inflater instance
     * @param parent the parent viewgroup
     * @param attachToParent whether to attach the newly created view to <code>parent</code>
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflated detached and then added manually; attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views to the class object.
     *
     * @param rootView the root view of the layout
     */
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        int id;

        // No view here is required, so there is no missingId block and bind never throws for an
        // absent view.
        id = R.id.w720dp_marker;
        View w720dpMarker = ViewBindings.findChildViewById(rootView, id);

        // The root is passed twice: it serves both as the root and as tabletDetailBackgroundCard,
        // so both fields refer to the same view.
        return new FragmentLoginBinding((ConstraintLayout) rootView,
                (ConstraintLayout) rootView, w720dpMarker);
    }
}
