/*
 * Binds the QR-code error layout to its image and its label. inflate creates the layout and passes
 * the root to bind. bind checks both children in order and either builds the binding or throws a
 * NullPointerException naming the first missing resource.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class FragmentQrCodeErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView qrcodeErrorLabel;

  private FragmentQrCodeErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView6, @NonNull TextView qrcodeErrorLabel) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.qrcodeErrorLabel = qrcodeErrorLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the value returned is the layout root, which is what bind expects to
    // receive.
    View root = inflater.inflate(R.layout.fragment_qr_code_error, parent, false);
    // Attaching requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // id is assigned only on the failure branch, just before the break, so it is read only when a
    // child is missing. If both children are absent, imageView6 is reported because it is checked
    // first.
    missingId: {
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, R.id.imageView6);
      if (imageView6 == null) {
        id = R.id.imageView6;
        break missingId;
      }

      TextView qrcodeErrorLabel = ViewBindings.findChildViewById(rootView, R.id.qrcode_error_label);
      if (qrcodeErrorLabel == null) {
        id = R.id.qrcode_error_label;
        break missingId;
      }

      // The root is cast to ConstraintLayout, and a root of any other type throws
      // ClassCastException here.
      return new FragmentQrCodeErrorBinding((ConstraintLayout) rootView, imageView6,
          qrcodeErrorLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
