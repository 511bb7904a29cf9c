package com.yheriatovych.reductor;

public interface Cancelable {
    void cancel();
}
