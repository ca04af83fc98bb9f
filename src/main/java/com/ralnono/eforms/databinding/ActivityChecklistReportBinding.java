package com.ralnono.eforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.github.barteksc.pdfviewer.PDFView;
import com.ralnono.eforms.R;
import com.ralnono.eforms.viewmodel.activity.ChecklistViewerViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding of layout activity_checklist_report: the PDF report of a form (ReportViewer,
 * ChecklistViewerViewModel). The views are those the layout tags binding_N or names by id; the
 * Impl class of each layout folder fills them in (see DataBinderMapperImpl).
 */
public abstract class ActivityChecklistReportBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFormEmail;

  @NonNull
  public final ProgressBar progressBarHistoryPage;

  @NonNull
  public final Button viewFormBtnBack;

  @NonNull
  public final TextView viewFormTxtTitle;

  @NonNull
  public final PDFView wvFormReport;

  @Bindable
  protected ChecklistViewerViewModel mChecklistReportViewModel;

  protected ActivityChecklistReportBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnFormEmail, ProgressBar progressBarHistoryPage, Button viewFormBtnBack, TextView viewFormTxtTitle, PDFView wvFormReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFormEmail = btnFormEmail;
    this.progressBarHistoryPage = progressBarHistoryPage;
    this.viewFormBtnBack = viewFormBtnBack;
    this.viewFormTxtTitle = viewFormTxtTitle;
    this.wvFormReport = wvFormReport;
  }

  public abstract void setChecklistReportViewModel(@Nullable ChecklistViewerViewModel checklistReportViewModel);

  @Nullable
  public ChecklistViewerViewModel getChecklistReportViewModel() {
    return mChecklistReportViewModel;
  }

  @NonNull
  public static ActivityChecklistReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static ActivityChecklistReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChecklistReportBinding>inflateInternal(inflater, R.layout.activity_checklist_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChecklistReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityChecklistReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityChecklistReportBinding>inflateInternal(inflater, R.layout.activity_checklist_report, null, false, component);
  }

  public static ActivityChecklistReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static ActivityChecklistReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChecklistReportBinding)bind(component, view, R.layout.activity_checklist_report);
  }
}
