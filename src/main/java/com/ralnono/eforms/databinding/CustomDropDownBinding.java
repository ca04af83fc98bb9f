package com.ralnono.eforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralnono.eforms.R;
import com.ralnono.eforms.viewmodel.custom.DropDownViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout custom_drop_down: a drop-down question of the tabbed form (DropDownViewModel).
 * The views are those the layout tags binding_N or names by id; the Impl class of each layout
 * folder fills them in (see DataBinderMapperImpl).
 */
public abstract class CustomDropDownBinding extends ViewDataBinding {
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
  protected DropDownViewModel mDropDownViewModel;

  protected CustomDropDownBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner formDropDown, Button formDropDownAnswerComments, Button formDropDownAnswerDocs, Button formDropDownComments, Button formDropDownDocs, TextView formDropDownTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formDropDown = formDropDown;
    this.formDropDownAnswerComments = formDropDownAnswerComments;
    this.formDropDownAnswerDocs = formDropDownAnswerDocs;
    this.formDropDownComments = formDropDownComments;
    this.formDropDownDocs = formDropDownDocs;
    this.formDropDownTitle = formDropDownTitle;
  }

  public abstract void setDropDownViewModel(@Nullable DropDownViewModel dropDownViewModel);

  @Nullable
  public DropDownViewModel getDropDownViewModel() {
    return mDropDownViewModel;
  }

  @NonNull
  public static CustomDropDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static CustomDropDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomDropDownBinding>inflateInternal(inflater, R.layout.custom_drop_down, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static CustomDropDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomDropDownBinding>inflateInternal(inflater, R.layout.custom_drop_down, null, false, component);
  }

  public static CustomDropDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static CustomDropDownBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomDropDownBinding)bind(component, view, R.layout.custom_drop_down);
  }
}
