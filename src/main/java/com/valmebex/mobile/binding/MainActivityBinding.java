/*
 * Holds typed references for the activity_main layout, whose root is a DrawerLayout. It covers a
 * toolbar, navigation view, banner pager and container, category tab strip, recycler view, rate
 * text, refresh view, progress bar and a bottom bar. inflate creates the tree and passes it to
 * bind, which finds each view by ID and wraps the bottom bar in its own HomeMenuBinding. bind
 * reuses the root itself as drawerLayout and throws, naming the first missing ID.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valmebex.mobile.R;
import com.google.android.material.navigation.NavigationView;

public final class MainActivityBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final ViewPager2 bannerPager;

  /**
   * A nested binding rather than a View: bind finds the bottomBar view and hands it to
   * HomeMenuBinding.bind, and only that object is stored.
   */
  @NonNull
  public final HomeMenuBinding bottomBar;

  @NonNull
  public final View buttonRefresh;

  @NonNull
  public final HorizontalScrollView categoryScrollView;

  @NonNull
  public final LinearLayout categoryTabBar;

  /**
   * Always the same object as getRoot returns, because bind takes it from rootView instead of
   * looking it up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private MainActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout bannerContainer, @NonNull ViewPager2 bannerPager,
      @NonNull HomeMenuBinding bottomBar, @NonNull View buttonRefresh,
      @NonNull HorizontalScrollView categoryScrollView, @NonNull LinearLayout categoryTabBar,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navigationView,
      @NonNull ProgressBar progressBar, @NonNull TextView rateView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerPager = bannerPager;
    this.bottomBar = bottomBar;
    this.buttonRefresh = buttonRefresh;
    this.categoryScrollView = categoryScrollView;
    this.categoryTabBar = categoryTabBar;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.progressBar = progressBar;
    this.rateView = rateView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root's layout params are not built from any
   * parent.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the return value as the layout root.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      ConstraintLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bannerPager;
      ViewPager2 bannerPager = rootView.findViewById(id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, and nothing it throws is caught here. A failure inside
      // the bottom bar therefore surfaces ahead of any missing ID later in this method.
      HomeMenuBinding bindingBottomBar = HomeMenuBinding.bind(bottomBar);

      id = R.id.buttonRefresh;
      View buttonRefresh = rootView.findViewById(id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.categoryScrollView;
      HorizontalScrollView categoryScrollView = rootView.findViewById(id);
      if (categoryScrollView == null) {
        break missingId;
      }

      id = R.id.categoryTabBar;
      LinearLayout categoryTabBar = rootView.findViewById(id);
      if (categoryTabBar == null) {
        break missingId;
      }

      // No lookup is done here: the root doubles as drawerLayout. This cast throws
      // ClassCastException if the root is not a DrawerLayout, before the later lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rateView;
      TextView rateView = rootView.findViewById(id);
      if (rateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new MainActivityBinding((DrawerLayout) rootView, bannerContainer, bannerPager,
          bindingBottomBar, buttonRefresh, categoryScrollView, categoryTabBar, drawerLayout,
          navigationView, progressBar, rateView, recyclerView, toolbar);
    }
    // id holds the last ID attempted, which is the one that returned null. A failure inside the
    // nested bottom-bar bind leaves by its own exception and never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
