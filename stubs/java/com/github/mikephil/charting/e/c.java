/* Stand-in for the chart library's class e.c, the highlight handed to a value-selected listener; the project only names it. */
package com.github.mikephil.charting.e;

public class c {
}
