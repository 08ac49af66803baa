package com.jalvevex.homekit.view.seekbar;

/**
 * ConditionersSeekBar 的进度监听：拖动中、开始拖动、结束拖动
 */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(ConditionersSeekBar seekBar);

    void onStopTrackingTouch(ConditionersSeekBar seekBar);
}
