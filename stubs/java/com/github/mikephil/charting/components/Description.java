// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, JitPack only, not on Maven Central):
// the chart description; the app only switches it off, so this stand-in draws no description text.
package com.github.mikephil.charting.components;

/**
 * Empty body, unlike the library's Description, which holds a text set through setText.
 */
public class Description extends ComponentBase {
}
