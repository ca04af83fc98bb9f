package com.ralnono.eforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralnono.eforms.R;
import com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout custom_drop_down_view: a drop-down question of the collapsible form, with its
 * dependent questions (CustomDropDownViewModel). The views are those the layout tags binding_N or
 * names by id; the Impl class of each layout folder fills them in (see DataBinderMapperImpl).
 */
public abstract class CustomDropDownViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout childQueDropdownViewLayout;

  @NonNull
  public final Spinner formDropDown;

  @NonNull
  public final Button formDropDownAnswerComments;

  @NonNull
  public final Button formDropDownAnswerDocs;

  @NonNull
  public final Button formDropDownComments;

  @NonNull
  public final Button formDropDownDocs;

  @NonNull
  public final TextView formDropDownTitle;

  @Bindable
  protected CustomDropDownViewModel mCustomDropDownViewModel;

  protected CustomDropDownViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout childQueDropdownViewLayout, Spinner formDropDown, Button formDropDownAnswerComments, Button formDropDownAnswerDocs, Button formDropDownComments, Button formDropDownDocs, TextView formDropDownTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childQueDropdownViewLayout = childQueDropdownViewLayout;
    this.formDropDown = formDropDown;
    this.formDropDownAnswerComments = formDropDownAnswerComments;
    this.formDropDownAnswerDocs = formDropDownAnswerDocs;
    this.formDropDownComments = formDropDownComments;
    this.formDropDownDocs = formDropDownDocs;
    this.formDropDownTitle = formDropDownTitle;
  }

  public abstract void setCustomDropDownViewModel(@Nullable CustomDropDownViewModel customDropDownViewModel);

  @Nullable
  public CustomDropDownViewModel getCustomDropDownViewModel() {
    return mCustomDropDownViewModel;
  }

  @NonNull
  public static CustomDropDownViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static CustomDropDownViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomDropDownViewBinding>inflateInternal(inflater, R.layout.custom_drop_down_view, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDropDownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static CustomDropDownViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomDropDownViewBinding>inflateInternal(inflater, R.layout.custom_drop_down_view, null, false, component);
  }

  public static CustomDropDownViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static CustomDropDownViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomDropDownViewBinding)bind(component, view, R.layout.custom_drop_down_view);
  }
}
