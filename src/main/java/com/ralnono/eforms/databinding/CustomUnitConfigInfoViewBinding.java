package com.ralnono.eforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralnono.eforms.R;
import com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout custom_unit_config_info_view: one unit configuration of the collapsible form
 * (CustomUnitConfigurationInfoViewModel). The views are those the layout tags binding_N or names
 * by id; the Impl class of each layout folder fills them in (see DataBinderMapperImpl).
 */
public abstract class CustomUnitConfigInfoViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnMultiUnitBtn;

  @NonNull
  public final LinearLayout formMultipleCardViewHolder;

  @NonNull
  public final Button formUnitConfigComments;

  @NonNull
  public final Button formUnitConfigDocs;

  @NonNull
  public final Button menuManageOfflineDataImg;

  @NonNull
  public final LinearLayout unitConfigInfoViewLay;

  @NonNull
  public final TextView unitConfigInfoViewUnitNumber;

  @NonNull
  public final LinearLayout unitConfigInfoViewUnitNumberLay;

  @NonNull
  public final View unitSubViewLine;

  @Bindable
  protected CustomUnitConfigurationInfoViewModel mCustomUnitConfigurationInfoViewModel;

  protected CustomUnitConfigInfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnMultiUnitBtn, LinearLayout formMultipleCardViewHolder, Button formUnitConfigComments, Button formUnitConfigDocs, Button menuManageOfflineDataImg, LinearLayout unitConfigInfoViewLay, TextView unitConfigInfoViewUnitNumber, LinearLayout unitConfigInfoViewUnitNumberLay, View unitSubViewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMultiUnitBtn = btnMultiUnitBtn;
    this.formMultipleCardViewHolder = formMultipleCardViewHolder;
    this.formUnitConfigComments = formUnitConfigComments;
    this.formUnitConfigDocs = formUnitConfigDocs;
    this.menuManageOfflineDataImg = menuManageOfflineDataImg;
    this.unitConfigInfoViewLay = unitConfigInfoViewLay;
    this.unitConfigInfoViewUnitNumber = unitConfigInfoViewUnitNumber;
    this.unitConfigInfoViewUnitNumberLay = unitConfigInfoViewUnitNumberLay;
    this.unitSubViewLine = unitSubViewLine;
  }

  public abstract void setCustomUnitConfigurationInfoViewModel(@Nullable CustomUnitConfigurationInfoViewModel customUnitConfigurationInfoViewModel);

  @Nullable
  public CustomUnitConfigurationInfoViewModel getCustomUnitConfigurationInfoViewModel() {
    return mCustomUnitConfigurationInfoViewModel;
  }

  @NonNull
  public static CustomUnitConfigInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static CustomUnitConfigInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomUnitConfigInfoViewBinding>inflateInternal(inflater, R.layout.custom_unit_config_info_view, root, attachToRoot, component);
  }

  @NonNull
  public static CustomUnitConfigInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static CustomUnitConfigInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomUnitConfigInfoViewBinding>inflateInternal(inflater, R.layout.custom_unit_config_info_view, null, false, component);
  }

  public static CustomUnitConfigInfoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static CustomUnitConfigInfoViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomUnitConfigInfoViewBinding)bind(component, view, R.layout.custom_unit_config_info_view);
  }
}
