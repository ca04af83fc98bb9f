package com.ralnono.eforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralnono.eforms.R;
import com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout custom_check_box: one option of a check-box or radio question
 * (CheckBoxViewModel). The views are those the layout tags binding_N or names by id; the Impl
 * class of each layout folder fills them in (see DataBinderMapperImpl).
 */
public abstract class CustomCheckBoxBinding extends ViewDataBinding {
  @NonNull
  public final Button btnMultiRadio;

  @NonNull
  public final LinearLayout dependentQueCheckView;

  @NonNull
  public final Button formMultiRadioAnswerComments;

  @NonNull
  public final Button formMultiRadioAnswerDocs;

  @NonNull
  public final LinearLayout multiRadioHolder;

  @Bindable
  protected CheckBoxViewModel mCheckBoxViewModel;

  protected CustomCheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnMultiRadio, LinearLayout dependentQueCheckView, Button formMultiRadioAnswerComments, Button formMultiRadioAnswerDocs, LinearLayout multiRadioHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMultiRadio = btnMultiRadio;
    this.dependentQueCheckView = dependentQueCheckView;
    this.formMultiRadioAnswerComments = formMultiRadioAnswerComments;
    this.formMultiRadioAnswerDocs = formMultiRadioAnswerDocs;
    this.multiRadioHolder = multiRadioHolder;
  }

  public abstract void setCheckBoxViewModel(@Nullable CheckBoxViewModel checkBoxViewModel);

  @Nullable
  public CheckBoxViewModel getCheckBoxViewModel() {
    return mCheckBoxViewModel;
  }

  @NonNull
  public static CustomCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static CustomCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomCheckBoxBinding>inflateInternal(inflater, R.layout.custom_check_box, root, attachToRoot, component);
  }

  @NonNull
  public static CustomCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static CustomCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomCheckBoxBinding>inflateInternal(inflater, R.layout.custom_check_box, null, false, component);
  }

  public static CustomCheckBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static CustomCheckBoxBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomCheckBoxBinding)bind(component, view, R.layout.custom_check_box);
  }
}
