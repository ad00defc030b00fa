/*
 * Binds the view_performance_chart_block layout: a CardView root holding a MetricsLineChart and
 * its title, two value columns with titles and units, two label views with texts, a no-data text,
 * a FlexboxLayout named spinner, date, time and device texts. The inflate overloads inflate the
 * layout and pass the root to bind, which looks up twenty-two children by id and casts the root
 * for container. The binding exists only if every lookup succeeds. All fields are final and set
 * once by the private constructor, which only bind calls, so callers can use any field without a
 * null check.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.chart.MetricsLineChart;

public final class ViewPerformanceChartBlockBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Barrier helpers from ConstraintLayout are bound like any other child, so the layout must give
   * both of them ids or bind fails.
   */
  @NonNull
  public final Barrier barrierValue1;

  @NonNull
  public final Barrier barrierValue2;

  @NonNull
  public final MetricsLineChart chart;

  @NonNull
  public final TextView chartTitle;

  @NonNull
  public final CardView container;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView device;

  /**
   * label1, label2 and splitter are typed as plain View, so any view class under those ids is
   * accepted and only the null check applies.
   */
  @NonNull
  public final View label1;

  @NonNull
  public final TextView label1Text;

  @NonNull
  public final View label2;

  @NonNull
  public final TextView label2Text;

  @NonNull
  public final ConstraintLayout labelSection;

  @NonNull
  public final TextView noData;

  /**
   * A view of another class under R.id.spinner makes bind throw ClassCastException, not the
   * missing-view NullPointerException.
   */
  @NonNull
  public final FlexboxLayout spinner;

  @NonNull
  public final View splitter;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView unit1;

  @NonNull
  public final TextView unit2;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final ConstraintLayout valueSection;

  @NonNull
  public final TextView valueTitle1;

  @NonNull
  public final TextView valueTitle2;

  /**
   * Takes the root and all twenty-three public views in field order; root and container receive
   * the same object from bind.
   */
  private ViewPerformanceChartBlockBinding(@NonNull CardView rootView,
      @NonNull Barrier barrierValue1, @NonNull Barrier barrierValue2,
      @NonNull MetricsLineChart chart, @NonNull TextView chartTitle, @NonNull CardView container,
      @NonNull TextView date, @NonNull TextView device, @NonNull View label1,
      @NonNull TextView label1Text, @NonNull View label2, @NonNull TextView label2Text,
      @NonNull ConstraintLayout labelSection, @NonNull TextView noData,
      @NonNull FlexboxLayout spinner, @NonNull View splitter, @NonNull TextView time,
      @NonNull TextView unit1, @NonNull TextView unit2, @NonNull TextView value1,
      @NonNull TextView value2, @NonNull ConstraintLayout valueSection,
      @NonNull TextView valueTitle1, @NonNull TextView valueTitle2) {
    this.rootView = rootView;
    this.barrierValue1 = barrierValue1;
    this.barrierValue2 = barrierValue2;
    this.chart = chart;
    this.chartTitle = chartTitle;
    this.container = container;
    this.date = date;
    this.device = device;
    this.label1 = label1;
    this.label1Text = label1Text;
    this.label2 = label2;
    this.label2Text = label2Text;
    this.labelSection = labelSection;
    this.noData = noData;
    this.spinner = spinner;
    this.splitter = splitter;
    this.time = time;
    this.unit1 = unit1;
    this.unit2 = unit2;
    this.value1 = value1;
    this.value2 = value2;
    this.valueSection = valueSection;
    this.valueTitle1 = valueTitle1;
    this.valueTitle2 = valueTitle2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPerformanceChartBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add the view returned by getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPerformanceChartBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the inflater build layout params
    // for that parent without adding the view. The explicit addView then attaches only when asked,
    // and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.view_performance_chart_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPerformanceChartBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow alphabetical field order and stop at the first null. For example, if chart
      // is present but chart_title is missing, id equals R.id.chart_title at the break and the
      // remaining eighteen lookups are skipped.
      id = R.id.barrier_value_1;
      Barrier barrierValue1 = ViewBindings.findChildViewById(rootView, id);
      if (barrierValue1 == null) {
        break missingId;
      }

      id = R.id.barrier_value_2;
      Barrier barrierValue2 = ViewBindings.findChildViewById(rootView, id);
      if (barrierValue2 == null) {
        break missingId;
      }

      id = R.id.chart;
      // The generic lookup's result is cast to MetricsLineChart at this assignment, so a different
      // view class under R.id.chart throws ClassCastException here.
      MetricsLineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart_title;
      TextView chartTitle = ViewBindings.findChildViewById(rootView, id);
      if (chartTitle == null) {
        break missingId;
      }

      // This root cast sits between lookups and has no id of its own. If the root is not a
      // CardView, the failure is a ClassCastException after barrier_value_1, barrier_value_2,
      // chart and chart_title have already been found.
      CardView container = (CardView) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.device;
      TextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.label_1;
      View label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_1_text;
      TextView label1Text = ViewBindings.findChildViewById(rootView, id);
      if (label1Text == null) {
        break missingId;
      }

      id = R.id.label_2;
      View label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_2_text;
      TextView label2Text = ViewBindings.findChildViewById(rootView, id);
      if (label2Text == null) {
        break missingId;
      }

      id = R.id.label_section;
      ConstraintLayout labelSection = ViewBindings.findChildViewById(rootView, id);
      if (labelSection == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.spinner;
      FlexboxLayout spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.splitter;
      View splitter = ViewBindings.findChildViewById(rootView, id);
      if (splitter == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.unit_1;
      TextView unit1 = ViewBindings.findChildViewById(rootView, id);
      if (unit1 == null) {
        break missingId;
      }

      id = R.id.unit_2;
      TextView unit2 = ViewBindings.findChildViewById(rootView, id);
      if (unit2 == null) {
        break missingId;
      }

      id = R.id.value_1;
      TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.value_2;
      TextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.value_section;
      ConstraintLayout valueSection = ViewBindings.findChildViewById(rootView, id);
      if (valueSection == null) {
        break missingId;
      }

      id = R.id.value_title_1;
      TextView valueTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle1 == null) {
        break missingId;
      }

      id = R.id.value_title_2;
      TextView valueTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle2 == null) {
        break missingId;
      }

      // The same cast rootView is passed as both root and container, so getRoot() and container
      // return one object.
      return new ViewPerformanceChartBlockBinding((CardView) rootView, barrierValue1, barrierValue2,
          chart, chartTitle, container, date, device, label1, label1Text, label2, label2Text,
          labelSection, noData, spinner, splitter, time, unit1, unit2, value1, value2, valueSection,
          valueTitle1, valueTitle2);
    }
    // id holds the failing lookup's resource id, and getResourceName renders it as
    // package:type/name for the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
