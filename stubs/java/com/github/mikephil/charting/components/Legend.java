// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, JitPack only, not on Maven Central):
// legend (a colour square and the label of each labelled data set, drawn at the bottom left when enabled).
package com.github.mikephil.charting.components;

/**
 * Empty body, unlike the library's Legend, which has form, alignment and orientation settings.
 */
public class Legend extends ComponentBase {
}
