package com.brivivel.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.model.StreamResponse;
import com.google.android.material.navigation.NavigationView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.Single;
import rx.subjects.PublishSubject;

/** Base of the tests that run the app against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Runs the main looper until the condition holds; RPC answers arrive on other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Chooses the menu entry; returns what it started. */
    public static Intent openMenuEntry(Activity main, String title) {
        NavigationView navigation = main.findViewById(R.id.navigation_view);
        await(() -> navigation.getMenu().size() > 0);
        Menu menu = navigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /** Verifies an email on the server, as the link it mails would. */
    public static void verifyEmail(String email) throws Exception {
        URL verify = new URL(System.getProperty("brivivel.api.url").replace("/rpc", "/verify/" + email));
        assertEquals(200, ((HttpURLConnection) verify.openConnection()).getResponseCode());
    }

    /** A request that stays in flight until the test answers the subject it adds to answers. */
    public static <T> Single<T> pending(List<PublishSubject<T>> answers) {
        PublishSubject<T> answer = PublishSubject.create();
        answers.add(answer);
        return answer.toSingle();
    }

    public static <T> void answer(PublishSubject<T> request, T value) {
        request.onNext(value);
        request.onCompleted();
    }

    /** An empty page of a stream that has more after the cursor. */
    public static <T> StreamResponse<T> page(String cursor) {
        return StreamResponse.create(new ArrayList<>(), cursor, true, 0);
    }

    /** A presenter's view that records each call as its method name and arguments. */
    public static <V> V recorder(Class<V> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    /** The last recorded call of the method. */
    public static String last(List<String> calls, String method) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).startsWith(method + "[")) {
                return calls.get(i);
            }
        }
        return null;
    }

    /** The visible texts under a view, top to bottom (depth first in layout order). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
