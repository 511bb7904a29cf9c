package com.brivivel.android.app.utils.rx;

import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.yheriatovych.reductor.Cancelable;
import com.yheriatovych.reductor.Cursor;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import rx.Emitter;
import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class RxUtils {
    public static final Func1<Boolean, Boolean> not = b -> !b;
    public static final Func1<Object, Boolean> notNull = o -> o != null;

    private RxUtils() {
    }

    /** The cursor's state now, then each new state (on the thread that changed it). */
    public static <T> Observable<T> asObservable(Cursor<T> cursor) {
        return Observable.<T>create(emitter -> {
            Cancelable cancelable = cursor.subscribe(emitter::onNext);
            emitter.setCancellation(cancelable::cancel);
            emitter.onNext(cursor.getState());
        }, Emitter.BackpressureMode.LATEST).serialize();
    }

    /** An error handler: RPC errors go to handler first; those it does not take, and others, to fallback. */
    public static Action1<Throwable> handleRpcError(Func1<RpcError, Boolean> handler, Action1<Throwable> fallback) {
        return e -> {
            if (!(e instanceof JsonRpcException && handler.call(((JsonRpcException) e).mRpcError))) {
                fallback.call(e);
            }
        };
    }

    /** Replaces an RPC error whose message is serverMessage with one that says localizedMessage. */
    public static <T> Single.Transformer<T, T> explainRpcErrors(String serverMessage, String localizedMessage) {
        return single -> single.onErrorResumeNext(e -> Single.error(e instanceof JsonRpcException
                && serverMessage.equals(((JsonRpcException) e).mRpcError.message)
                ? new Exception(localizedMessage, e) : e));
    }

    public static Single<Response> fromOkCall(Call call) {
        return Single.fromCallable(call::execute).subscribeOn(Schedulers.io());
    }

    public static <T> Single<T> singleAsync(Func0<T> supplier) {
        return Single.fromCallable(supplier::call).subscribeOn(Schedulers.io());
    }

    public static <T> Observable<T> async(Func0<T> supplier, Scheduler scheduler) {
        return Observable.fromCallable(supplier::call).subscribeOn(scheduler);
    }

    /**
     * Every item newer than lastRev (null: all): pages are loaded with the newest rev seen so far
     * until a page is empty or brings no newer rev.
     */
    public static <T> Observable<T> loadAllfromLastRev(String lastRev, Func1<String, Observable<List<T>>> pageLoader,
                                                       Func1<T, String> revOf) {
        return pageLoader.call(lastRev).concatMap(page -> {
            String newest = lastRev;
            for (T item : page) {
                String rev = revOf.call(item);
                if (newest == null || rev.compareTo(newest) > 0) {
                    newest = rev;
                }
            }
            return newest == null || newest.equals(lastRev) ? Observable.from(page)
                    : Observable.from(page).concatWith(loadAllfromLastRev(newest, pageLoader, revOf));
        });
    }
}
