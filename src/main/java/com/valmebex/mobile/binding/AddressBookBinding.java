/*
 * Holds typed references to the views of the address-book screen layout. inflate builds the layout
 * from R.layout.activity_address_book and hands its root to bind. bind looks up each required
 * child by id in a fixed order, then either returns a filled binding or throws naming the first id
 * it could not find. The toolbar container is passed to ToolbarBinding.bind, and that call runs
 * only after every lookup in this class has succeeded.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AddressBookBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to ConstraintLayout, so that
   * view must be the layout root itself.
   */
  private final ConstraintLayout rootView;

  public final FloatingActionButton addButton;

  public final View refreshButton;

  public final TextView noAddressText;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final ToolbarBinding toolbar;

  private AddressBookBinding(ConstraintLayout rootView,
      FloatingActionButton addButton, View refreshButton,
      TextView noAddressText, ProgressBar progressBar,
      RecyclerView recyclerView, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.refreshButton = refreshButton;
    this.noAddressText = noAddressText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AddressBookBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static AddressBookBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root rather than the
    // parent, while a given parent still supplies layout parameters. Passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_address_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddressBookBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonAdd;
      FloatingActionButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.buttonRefresh;
      View refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.noAddress;
      TextView noAddressText = rootView.findViewById(id);
      if (noAddressText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

      return new AddressBookBinding((ConstraintLayout) rootView, addButton, refreshButton,
          noAddressText, progressBar, recyclerView, toolbar);
    }
    // Reached only by a break, so id still holds the last id assigned. For example, if buttonAdd
    // is found but buttonRefresh is not, the message names buttonRefresh and the later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
