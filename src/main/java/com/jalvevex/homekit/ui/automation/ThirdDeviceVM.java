/*
 * View model holding untyped state: two string identifiers, a mutable list and two LiveData pairs.
 */
package com.jalvevex.homekit.ui.automation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalvevex.homekit.ui.base.BaseViewModel;

import java.util.ArrayList;

public final class ThirdDeviceVM extends BaseViewModel {
    /**
     * Starts as an empty string, not null, until a caller assigns it.
     */
    public String autoId = "";
    public String autoType = "";
    public final ArrayList listData = new ArrayList<>();
    public final MutableLiveData _detailBean = new MutableLiveData<>();
    /**
     * Same instance as _detailBean, typed as LiveData so holders of this reference cannot set
     * values.
     */
    public final LiveData detailBean = _detailBean;
    public final MutableLiveData _bean = new MutableLiveData<>();
    public final LiveData bean = _bean;
}
