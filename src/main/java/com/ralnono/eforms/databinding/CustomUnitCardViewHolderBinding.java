package com.ralnono.eforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralnono.eforms.R;
import com.ralnono.eforms.viewmodel.custom.UnitConfigurationCardHolderViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout custom_unit_card_view_holder: one unit configuration of the tabbed form, as a
 * card (UnitConfigurationCardHolderViewModel). The views are those the layout tags binding_N or
 * names by id; the Impl class of each layout folder fills them in (see DataBinderMapperImpl).
 */
public abstract class CustomUnitCardViewHolderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnMultiUnitBtn;

  @NonNull
  public final LinearLayout formMultipleCardViewHolder;

  @NonNull
  public final Button formUnitConfigComments;

  @NonNull
  public final Button formUnitConfigDocs;

  @NonNull
  public final CardView unitConfigCardView;

  @Bindable
  protected UnitConfigurationCardHolderViewModel mCardHolderViewModel;

  protected CustomUnitCardViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnMultiUnitBtn, LinearLayout formMultipleCardViewHolder, Button formUnitConfigComments, Button formUnitConfigDocs, CardView unitConfigCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMultiUnitBtn = btnMultiUnitBtn;
    this.formMultipleCardViewHolder = formMultipleCardViewHolder;
    this.formUnitConfigComments = formUnitConfigComments;
    this.formUnitConfigDocs = formUnitConfigDocs;
    this.unitConfigCardView = unitConfigCardView;
  }

  public abstract void setCardHolderViewModel(@Nullable UnitConfigurationCardHolderViewModel cardHolderViewModel);

  @Nullable
  public UnitConfigurationCardHolderViewModel getCardHolderViewModel() {
    return mCardHolderViewModel;
  }

  @NonNull
  public static CustomUnitCardViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static CustomUnitCardViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomUnitCardViewHolderBinding>inflateInternal(inflater, R.layout.custom_unit_card_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static CustomUnitCardViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static CustomUnitCardViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomUnitCardViewHolderBinding>inflateInternal(inflater, R.layout.custom_unit_card_view_holder, null, false, component);
  }

  public static CustomUnitCardViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static CustomUnitCardViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomUnitCardViewHolderBinding)bind(component, view, R.layout.custom_unit_card_view_holder);
  }
}
