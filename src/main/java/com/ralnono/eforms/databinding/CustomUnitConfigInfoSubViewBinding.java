package com.ralnono.eforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralnono.eforms.R;
import com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoSubViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout custom_unit_config_info_sub_view: one detail line (label and value) of a unit
 * configuration (CustomUnitConfigurationInfoSubViewModel). The views are those the layout tags
 * binding_N or names by id; the Impl class of each layout folder fills them in (see
 * DataBinderMapperImpl).
 */
public abstract class CustomUnitConfigInfoSubViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView unitConfigSubViewHeader;

  @NonNull
  public final TextView unitConfigSubViewHeaderValue;

  @Bindable
  protected CustomUnitConfigurationInfoSubViewModel mCustomUnitConfigurationInfoSubViewModel;

  protected CustomUnitConfigInfoSubViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView unitConfigSubViewHeader, TextView unitConfigSubViewHeaderValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unitConfigSubViewHeader = unitConfigSubViewHeader;
    this.unitConfigSubViewHeaderValue = unitConfigSubViewHeaderValue;
  }

  public abstract void setCustomUnitConfigurationInfoSubViewModel(@Nullable CustomUnitConfigurationInfoSubViewModel customUnitConfigurationInfoSubViewModel);

  @Nullable
  public CustomUnitConfigurationInfoSubViewModel getCustomUnitConfigurationInfoSubViewModel() {
    return mCustomUnitConfigurationInfoSubViewModel;
  }

  @NonNull
  public static CustomUnitConfigInfoSubViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static CustomUnitConfigInfoSubViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomUnitConfigInfoSubViewBinding>inflateInternal(inflater, R.layout.custom_unit_config_info_sub_view, root, attachToRoot, component);
  }

  @NonNull
  public static CustomUnitConfigInfoSubViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static CustomUnitConfigInfoSubViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomUnitConfigInfoSubViewBinding>inflateInternal(inflater, R.layout.custom_unit_config_info_sub_view, null, false, component);
  }

  public static CustomUnitConfigInfoSubViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static CustomUnitConfigInfoSubViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomUnitConfigInfoSubViewBinding)bind(component, view, R.layout.custom_unit_config_info_sub_view);
  }
}
