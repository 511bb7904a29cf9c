package com.yheriatovych.reductor;

public interface StateChangeListener<S> {
    void onStateChanged(S state);
}
