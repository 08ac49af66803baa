/*
 * Exposes one String value as LiveData backed by a mutable field.
 */
package com.jalvevex.homekit.ui.mode;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalvevex.homekit.ui.base.BaseViewModel;

public final class ModeEditVM extends BaseViewModel {
    public final MutableLiveData<String> _bean = new MutableLiveData<>();
    /**
     * Same instance as _bean, typed as LiveData so observers cannot set values.
     */
    public final LiveData<String> bean = _bean;
}
