// Stand-in for the state library com.yheriatovych.reductor, which no registry serves (see the README).
package com.yheriatovych.reductor;

import rx.functions.Func1;

public final class CursorSelectors {
    private CursorSelectors() {
    }

    /** A cursor on selector(source state); listeners hear of it only when that part changes. */
    public static <S, R> Cursor<R> select(Cursor<S> source, Func1<? super S, ? extends R> selector) {
        return new Cursor<R>() {
            @Override
            public R getState() {
                return selector.call(source.getState());
            }

            @Override
            public Cancelable subscribe(StateChangeListener<R> listener) {
                Object[] last = {getState()};
                return source.subscribe(state -> {
                    R part = selector.call(state);
                    if (part != last[0]) {
                        last[0] = part;
                        listener.onStateChanged(part);
                    }
                });
            }
        };
    }
}
