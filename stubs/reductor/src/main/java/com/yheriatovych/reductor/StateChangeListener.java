// Stand-in for the state library com.yheriatovych.reductor, which no registry serves (see the README).
package com.yheriatovych.reductor;

public interface StateChangeListener<S> {
    void onStateChanged(S state);
}
