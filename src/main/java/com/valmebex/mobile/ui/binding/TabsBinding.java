/*
 * Binds the tabs layout: a ConstraintLayout root holding a ViewPager2, a TabLayout, a CheckBox and
 * five TextViews. bind looks up all eight views by ID, throws a NullPointerException naming the
 * first missing one, and then builds the binding. inflate creates the layout and passes its root
 * to bind. Unlike the list, form, gallery and pager bindings, there is no nested toolbar binding.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;
import com.google.android.material.tabs.TabLayout;

public final class TabsBinding {
    private final ConstraintLayout rootView;
    public final TextView titleText;
    public final CheckBox checkBox;
    public final TextView subtitleText;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    public final TextView countText;
    public final TextView hintText;
    public final TextView footerText;

    private TabsBinding(ConstraintLayout rootView, TextView titleText, CheckBox checkBox,
            TextView subtitleText, ViewPager2 viewPager,
            TabLayout tabLayout, TextView countText,
            TextView hintText, TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.countText = countText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    /**
     * view must be the non-null ConstraintLayout root. The eight lookups search its subtree before
     * any check is made.
     */
    public static TabsBinding bind(View view) {
        TextView title = view.findViewById(ViewIds.titleText);
        CheckBox checkBox = view.findViewById(ViewIds.checkBox);
        TextView subtitle = view.findViewById(ViewIds.subtitleText);
        ViewPager2 pager = view.findViewById(ViewIds.viewPager);
        TabLayout tabs = view.findViewById(ViewIds.tabLayout);
        TextView count = view.findViewById(ViewIds.countText);
        TextView hint = view.findViewById(ViewIds.hintText);
        TextView footer = view.findViewById(ViewIds.footerText);
        // Any single missing view fails the whole bind, so no field of a returned binding is null.
        if (title == null
                || checkBox == null
                || subtitle == null
                || pager == null
                || tabs == null
                || count == null
                || hint == null
                || footer == null) {
            // The chain reports the first null in check order. With title, checkBox and subtitle
            // found but both pager and tabs missing, pager == null is hit first and
            // ViewIds.viewPager is named.
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(title == null ? ViewIds.titleText
                            : checkBox == null ? ViewIds.checkBox
                                    : subtitle == null ? ViewIds.subtitleText
                                            : pager == null ? ViewIds.viewPager
                                                    : tabs == null ? ViewIds.tabLayout
                                                            : count == null ? ViewIds.countText
                                                                    : hint == null ? ViewIds.hintText
                                                                            : ViewIds.footerText));
        }
        // The cast throws ClassCastException if the root is not a ConstraintLayout, even with all
        // eight views found.
        return new TabsBinding((ConstraintLayout) view, title, checkBox, subtitle, pager, tabs, count, hint, footer);
    }

    public static TabsBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {
        // Inflated with attachToRoot false so the layout root, not parent, is returned for bind.
        View v = inflater.inflate(LayoutRes.tabs, parent, false);
        // With attach true, parent must be non-null; the root is added as its last child.
        if (attach) {
            parent.addView(v);
        }
        return bind(v);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
