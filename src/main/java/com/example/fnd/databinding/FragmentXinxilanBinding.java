/*
 * Holds typed references to the root LinearLayout of the fragment_xinxilan layout and to twelve
 * named child views inside it. Either inflate overload inflates the layout, optionally adds it to
 * a parent, and hands the root to bind. bind finds every child by ID and then calls the private
 * constructor, which is only reached from bind, so every field is set when an instance exists. If
 * any child is absent, no binding is built and a NullPointerException names the missing resource.
 */
package com.example.fnd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fnd.R;

public final class FragmentXinxilanBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drug;

  @NonNull
  public final TextView food;

  @NonNull
  public final LinearLayout llFacility;

  @NonNull
  public final LinearLayout llResource;

  @NonNull
  public final LinearLayout llStates;

  @NonNull
  public final TextView material;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView totalPopulation;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView wallDurability;

  @NonNull
  public final TextView water;

  @NonNull
  public final TextView weapon;

  private FragmentXinxilanBinding(@NonNull LinearLayout rootView, @NonNull TextView drug,
      @NonNull TextView food, @NonNull LinearLayout llFacility, @NonNull LinearLayout llResource,
      @NonNull LinearLayout llStates, @NonNull TextView material, @NonNull TextView money,
      @NonNull TextView totalPopulation, @NonNull TextView tvTime, @NonNull TextView wallDurability,
      @NonNull TextView water, @NonNull TextView weapon) {
    this.rootView = rootView;
    this.drug = drug;
    this.food = food;
    this.llFacility = llFacility;
    this.llResource = llResource;
    this.llStates = llStates;
    this.material = material;
    this.money = money;
    this.totalPopulation = totalPopulation;
    this.tvTime = tvTime;
    this.wallDurability = wallDurability;
    this.water = water;
    this.weapon = weapon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXinxilanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated standalone and never added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXinxilanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the layout's own root is returned rather than the
    // parent; a non-null parent still supplies the layout params used for that root.
    View root = inflater.inflate(R.layout.fragment_xinxilan, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call below fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXinxilanBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out so its ID can be reported.
    int id;
    // The block's normal end is the return below, so control only reaches the code after it
    // through a break, with id still holding the ID of the failed lookup.
    missingId: {
      id = R.id.drug;
      // A null result means no view with this ID exists under rootView, which stops the search at
      // this first gap.
      TextView drug = ViewBindings.findChildViewById(rootView, id);
      if (drug == null) {
        break missingId;
      }

      id = R.id.food;
      TextView food = ViewBindings.findChildViewById(rootView, id);
      if (food == null) {
        break missingId;
      }

      id = R.id.ll_facility;
      LinearLayout llFacility = ViewBindings.findChildViewById(rootView, id);
      if (llFacility == null) {
        break missingId;
      }

      id = R.id.ll_resource;
      LinearLayout llResource = ViewBindings.findChildViewById(rootView, id);
      if (llResource == null) {
        break missingId;
      }

      id = R.id.ll_states;
      LinearLayout llStates = ViewBindings.findChildViewById(rootView, id);
      if (llStates == null) {
        break missingId;
      }

      id = R.id.material;
      TextView material = ViewBindings.findChildViewById(rootView, id);
      if (material == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.totalPopulation;
      TextView totalPopulation = ViewBindings.findChildViewById(rootView, id);
      if (totalPopulation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.wall_durability;
      TextView wallDurability = ViewBindings.findChildViewById(rootView, id);
      if (wallDurability == null) {
        break missingId;
      }

      id = R.id.water;
      TextView water = ViewBindings.findChildViewById(rootView, id);
      if (water == null) {
        break missingId;
      }

      id = R.id.weapon;
      TextView weapon = ViewBindings.findChildViewById(rootView, id);
      if (weapon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even if all children were found.
      return new FragmentXinxilanBinding((LinearLayout) rootView, drug, food, llFacility,
          llResource, llStates, material, money, totalPopulation, tvTime, wallDurability, water,
          weapon);
    }
    // Turns the integer ID into its full resource name, so that if only food were missing the
    // message would end with something like com.example.fnd:id/food.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
