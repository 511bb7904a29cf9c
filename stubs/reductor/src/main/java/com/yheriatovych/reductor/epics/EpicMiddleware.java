// Stand-in for the state library com.yheriatovych.reductor, which no registry serves (see the README).
package com.yheriatovych.reductor.epics;

import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Store;

import java.util.List;

public final class EpicMiddleware {
    private EpicMiddleware() {
    }

    /** Runs each epic on the store's dispatched actions and dispatches what it emits to output. */
    public static <S> void run(Store<S> store, Dispatcher output, List<? extends Epic<S>> epics) {
        for (Epic<S> epic : epics) {
            epic.run(store.actions(), store).subscribe(output::dispatch,
                    e -> System.err.println("epic failed: " + e));
        }
    }
}
