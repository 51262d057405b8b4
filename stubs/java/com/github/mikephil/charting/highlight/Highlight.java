// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a highlighted value (no highlighting is drawn here).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
