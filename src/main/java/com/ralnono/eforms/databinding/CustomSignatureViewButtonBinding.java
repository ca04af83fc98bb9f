package com.ralnono.eforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralnono.eforms.R;
import com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomSignatureButtonViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout custom_signature_view_button: the button of a signature question of the
 * collapsible form (CustomSignatureButtonViewModel). The views are those the layout tags binding_N
 * or names by id; the Impl class of each layout folder fills them in (see DataBinderMapperImpl).
 */
public abstract class CustomSignatureViewButtonBinding extends ViewDataBinding {
  @Bindable
  protected CustomSignatureButtonViewModel mCustomSignatureButtonViewModel;

  protected CustomSignatureViewButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCustomSignatureButtonViewModel(@Nullable CustomSignatureButtonViewModel customSignatureButtonViewModel);

  @Nullable
  public CustomSignatureButtonViewModel getCustomSignatureButtonViewModel() {
    return mCustomSignatureButtonViewModel;
  }

  @NonNull
  public static CustomSignatureViewButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static CustomSignatureViewButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomSignatureViewButtonBinding>inflateInternal(inflater, R.layout.custom_signature_view_button, root, attachToRoot, component);
  }

  @NonNull
  public static CustomSignatureViewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static CustomSignatureViewButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomSignatureViewButtonBinding>inflateInternal(inflater, R.layout.custom_signature_view_button, null, false, component);
  }

  public static CustomSignatureViewButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static CustomSignatureViewButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomSignatureViewButtonBinding)bind(component, view, R.layout.custom_signature_view_button);
  }
}
