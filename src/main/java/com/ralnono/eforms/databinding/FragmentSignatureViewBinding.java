package com.ralnono.eforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralnono.eforms.R;
import com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout fragment_signature_view: the signature pad of a signature question
 * (SignatureFragment, SignatureFragmentViewModel). The views are those the layout tags binding_N
 * or names by id; the Impl class of each layout folder fills them in (see DataBinderMapperImpl).
 */
public abstract class FragmentSignatureViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSignatureClearAll;

  @NonNull
  public final Button btnSignatureSubmit;

  @NonNull
  public final TextView signLabel;

  @NonNull
  public final LinearLayout signatureButtonLayout;

  @NonNull
  public final LinearLayout signatureButtonLayout1;

  @NonNull
  public final ImageView signatureCameraIcon;

  @NonNull
  public final LinearLayout signatureContentLayout;

  @NonNull
  public final LinearLayout signaturePadLayout;

  @NonNull
  public final ProgressBar signatureProgressBar;

  @Bindable
  protected SignatureFragmentViewModel mSignatureFragmentViewModel;

  protected FragmentSignatureViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSignatureClearAll, Button btnSignatureSubmit, TextView signLabel, LinearLayout signatureButtonLayout, LinearLayout signatureButtonLayout1, ImageView signatureCameraIcon, LinearLayout signatureContentLayout, LinearLayout signaturePadLayout, ProgressBar signatureProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignatureClearAll = btnSignatureClearAll;
    this.btnSignatureSubmit = btnSignatureSubmit;
    this.signLabel = signLabel;
    this.signatureButtonLayout = signatureButtonLayout;
    this.signatureButtonLayout1 = signatureButtonLayout1;
    this.signatureCameraIcon = signatureCameraIcon;
    this.signatureContentLayout = signatureContentLayout;
    this.signaturePadLayout = signaturePadLayout;
    this.signatureProgressBar = signatureProgressBar;
  }

  public abstract void setSignatureFragmentViewModel(@Nullable SignatureFragmentViewModel signatureFragmentViewModel);

  @Nullable
  public SignatureFragmentViewModel getSignatureFragmentViewModel() {
    return mSignatureFragmentViewModel;
  }

  @NonNull
  public static FragmentSignatureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static FragmentSignatureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignatureViewBinding>inflateInternal(inflater, R.layout.fragment_signature_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignatureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentSignatureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignatureViewBinding>inflateInternal(inflater, R.layout.fragment_signature_view, null, false, component);
  }

  public static FragmentSignatureViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static FragmentSignatureViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSignatureViewBinding)bind(component, view, R.layout.fragment_signature_view);
  }
}
