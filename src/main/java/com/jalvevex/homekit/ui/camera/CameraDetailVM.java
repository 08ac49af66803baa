/*
 * Exposes camera list state as LiveData backed by a mutable field.
 */
package com.jalvevex.homekit.ui.camera;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalvevex.homekit.ui.base.BaseViewModel;

public final class CameraDetailVM extends BaseViewModel {
    public final MutableLiveData _cameraLists = new MutableLiveData<>();
    /**
     * Same instance as _cameraLists, typed as LiveData so observers cannot set values.
     */
    public final LiveData cameraLists = _cameraLists;
}
