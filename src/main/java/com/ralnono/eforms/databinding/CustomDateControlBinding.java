package com.ralnono.eforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralnono.eforms.R;
import com.ralnono.eforms.viewmodel.custom.DateViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout custom_date_control: a date, time or date-time question (DateViewModel). The
 * views are those the layout tags binding_N or names by id; the Impl class of each layout folder
 * fills them in (see DataBinderMapperImpl).
 */
public abstract class CustomDateControlBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFormDateCalender;

  @NonNull
  public final LinearLayout childQueDateTimeViewLayout;

  @NonNull
  public final Button formDateComments;

  @NonNull
  public final EditText formDateControl;

  @NonNull
  public final Button formDateDocs;

  @NonNull
  public final TextView formDateTitle;

  @Bindable
  protected DateViewModel mDateViewModel;

  protected CustomDateControlBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnFormDateCalender, LinearLayout childQueDateTimeViewLayout, Button formDateComments, EditText formDateControl, Button formDateDocs, TextView formDateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFormDateCalender = btnFormDateCalender;
    this.childQueDateTimeViewLayout = childQueDateTimeViewLayout;
    this.formDateComments = formDateComments;
    this.formDateControl = formDateControl;
    this.formDateDocs = formDateDocs;
    this.formDateTitle = formDateTitle;
  }

  public abstract void setDateViewModel(@Nullable DateViewModel dateViewModel);

  @Nullable
  public DateViewModel getDateViewModel() {
    return mDateViewModel;
  }

  @NonNull
  public static CustomDateControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static CustomDateControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomDateControlBinding>inflateInternal(inflater, R.layout.custom_date_control, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDateControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static CustomDateControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomDateControlBinding>inflateInternal(inflater, R.layout.custom_date_control, null, false, component);
  }

  public static CustomDateControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static CustomDateControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomDateControlBinding)bind(component, view, R.layout.custom_date_control);
  }
}
