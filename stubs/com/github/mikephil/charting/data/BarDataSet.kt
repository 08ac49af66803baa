// Stand-in for the chart library's BarDataSet (com.github.mikephil.charting): a bar series.
package com.github.mikephil.charting.data

class BarDataSet(values: List<BarEntry>, label: String) : DataSet<BarEntry>(values, label)
