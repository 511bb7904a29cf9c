package com.yheriatovych.reductor;

public interface Dispatcher {
    void dispatch(Action action);
}
