// Stand-in for the chart library's Description (com.github.mikephil.charting): the callers only
// switch it off, and the stand-in charts draw no description text.
package com.github.mikephil.charting.components

class Description : ComponentBase()
