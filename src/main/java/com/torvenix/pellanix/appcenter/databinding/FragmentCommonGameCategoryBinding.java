package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_common_game_category (CommonGameCategoryFragment): the four pickers (category,
 * feature, size, sort) each with its text and arrow, the sort chips, the tag list and the content
 * area that the loading pages cover.
 */
public abstract class FragmentCommonGameCategoryBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout constraintLayout;
  @NonNull public final LinearLayout linearFilterCriteria;
  @NonNull public final LinearLayout linearGameCategory;
  @NonNull public final TextView tvGameCategory;
  @NonNull public final AppCompatImageView ivGameCategory;
  @NonNull public final LinearLayout linearEightCharacteristics;
  @NonNull public final TextView tvEightCharacteristics;
  @NonNull public final AppCompatImageView ivEightCharacteristics;
  @NonNull public final LinearLayout linearGameSize;
  @NonNull public final TextView tvGameSize;
  @NonNull public final AppCompatImageView ivGameSize;
  @NonNull public final LinearLayout linearSort;
  @NonNull public final TextView tvSort;
  @NonNull public final AppCompatImageView ivSort;
  @NonNull public final HorizontalScrollView horizontalScrollView;
  @NonNull public final LinearLayout linearGameRule;
  @NonNull public final RecyclerView rvTypeList;

  /** The views in the order of their binding slots 1 to 17 (FragmentCommonGameCategoryBindingImpl). */
  public FragmentCommonGameCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Object[] views) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = (ConstraintLayout) views[1];
    this.linearFilterCriteria = (LinearLayout) views[2];
    this.linearGameCategory = (LinearLayout) views[3];
    this.tvGameCategory = (TextView) views[4];
    this.ivGameCategory = (AppCompatImageView) views[5];
    this.linearEightCharacteristics = (LinearLayout) views[6];
    this.tvEightCharacteristics = (TextView) views[7];
    this.ivEightCharacteristics = (AppCompatImageView) views[8];
    this.linearGameSize = (LinearLayout) views[9];
    this.tvGameSize = (TextView) views[10];
    this.ivGameSize = (AppCompatImageView) views[11];
    this.linearSort = (LinearLayout) views[12];
    this.tvSort = (TextView) views[13];
    this.ivSort = (AppCompatImageView) views[14];
    this.horizontalScrollView = (HorizontalScrollView) views[15];
    this.linearGameRule = (LinearLayout) views[16];
    this.rvTypeList = (RecyclerView) views[17];
  }
}
