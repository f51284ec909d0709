// Stand-in for MPAndroidChart's Description (the library is not served).
package com.github.mikephil.charting.components;

/**
 * Never drawn here, unlike MPAndroidChart.
 */
public class Description extends ComponentBase {
}
