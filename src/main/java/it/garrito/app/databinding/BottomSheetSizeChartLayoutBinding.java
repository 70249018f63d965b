/*
 * Wraps the views of the size chart bottom sheet layout so callers reach them through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * Bind resolves each required child by id and then builds the immutable holder through the private
 * constructor. Code that already has the inflated view can call bind directly. The root is cast to
 * LinearLayout and is exposed twice, through getRoot and the bottomSheet field. A layout missing
 * any required id makes bind throw instead of returning a partly filled binding.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;
import it.garrito.shared.DownloadOptionsLayout;

public final class BottomSheetSizeChartLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final DownloadOptionsLayout dolSizeChart;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final RecyclerView rcvSizeChartSizes;

  @NonNull
  public final Spinner spinnerHeader;

  @NonNull
  public final TextView txvFirstColHeader;

  @NonNull
  public final TextView txvFirstColTitle;

  @NonNull
  public final TextView txvSecondColHeader;

  private BottomSheetSizeChartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull DownloadOptionsLayout dolSizeChart,
      @NonNull ImageView imvClose, @NonNull RecyclerView rcvSizeChartSizes,
      @NonNull Spinner spinnerHeader, @NonNull TextView txvFirstColHeader,
      @NonNull TextView txvFirstColTitle, @NonNull TextView txvSecondColHeader) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.dolSizeChart = dolSizeChart;
    this.imvClose = imvClose;
    this.rcvSizeChartSizes = rcvSizeChartSizes;
    this.spinnerHeader = spinnerHeader;
    this.txvFirstColHeader = txvFirstColHeader;
    this.txvFirstColTitle = txvFirstColTitle;
    this.txvSecondColHeader = txvSecondColHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSizeChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSizeChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand afterwards. Parent is still passed to
    // inflate so that the root gets layout params suited to that parent. With attachToParent true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_size_chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSizeChartLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view.
    int id;
    missingId: {
      // The root doubles as the bottomSheet field. A root that is not a LinearLayout fails here
      // with ClassCastException, before any child lookup.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // Lookups run in a fixed order and stop at the first null. For example, a layout lacking
      // both imv_close and rcv_size_chart_sizes reports only imv_close.
      id = R.id.dol_size_chart;
      DownloadOptionsLayout dolSizeChart = ViewBindings.findChildViewById(rootView, id);
      if (dolSizeChart == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.rcv_size_chart_sizes;
      RecyclerView rcvSizeChartSizes = ViewBindings.findChildViewById(rootView, id);
      if (rcvSizeChartSizes == null) {
        break missingId;
      }

      id = R.id.spinner_header;
      Spinner spinnerHeader = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHeader == null) {
        break missingId;
      }

      id = R.id.txv_first_col_header;
      TextView txvFirstColHeader = ViewBindings.findChildViewById(rootView, id);
      if (txvFirstColHeader == null) {
        break missingId;
      }

      id = R.id.txv_first_col_title;
      TextView txvFirstColTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvFirstColTitle == null) {
        break missingId;
      }

      id = R.id.txv_second_col_header;
      TextView txvSecondColHeader = ViewBindings.findChildViewById(rootView, id);
      if (txvSecondColHeader == null) {
        break missingId;
      }

      return new BottomSheetSizeChartLayoutBinding((LinearLayout) rootView, bottomSheet,
          dolSizeChart, imvClose, rcvSizeChartSizes, spinnerHeader, txvFirstColHeader,
          txvFirstColTitle, txvSecondColHeader);
    }
    // This point is reached only through a break. The resource name turns the numeric id into a
    // readable one for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
