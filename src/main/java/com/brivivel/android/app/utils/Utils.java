/*
 * Static helpers shared by the app's screens: string checks, the timed request signature, drawable
 * tinting, dp conversion, view and keyboard toggling, null-tolerant chains, event matching and
 * ordering, spans and error alerts. userError works as a pair with RxUtils.explainRpcErrors: that
 * transformer wraps a matched RPC error as the cause of a new exception carrying a localized
 * message, and userError shows that message only when the cause is such an RPC error.
 */
package com.brivivel.android.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.rpc.JsonRpcException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import rx.functions.Func0;
import rx.functions.Func1;
import timber.log.Timber;

public final class Utils {

    private Utils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** "<unix seconds>.<hex HMAC-SHA256 of the seconds under the key>". */
    public static String sign(String signatureKey) {
        // Milliseconds are truncated to whole seconds, so 5999 ms signs as "5".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signatureKey.getBytes("UTF-8"), "HmacSHA256"));
            StringBuilder sb = new StringBuilder(time).append('.');
            // HMAC-SHA256 yields 32 bytes, and each is written as two lowercase hex digits, so the
            // part after the dot is always 64 characters.
            for (byte b : mac.doFinal(time.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, whether a missing algorithm, a rejected key or an encoding error, is
            // rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static Drawable tintedDrawable(Drawable drawable, int color) {
        // mutate() keeps the tint from reaching other drawables loaded from the same resource,
        // which share constant state.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static Drawable tintedDrawable(Context context, int res, int color) {
        return tintedDrawable(ContextCompat.getDrawable(context, res), color);
    }

    public static int dipToPixels(Context context, int dp) {
        // The result is rounded to the nearest pixel: 16 dp at density 2.625 gives 42 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    public static void setValueOrHide(String value, TextView view) {
        view.setText(value);
        // The text is set even when it is hidden, and a null or empty value gives GONE, so the
        // view takes no space.
        view.setVisibility(isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    /** The supplier's value, or null when it is null or the chain hits a null. */
    public static <T> T nullSafe(Func0<T> supplier) {
        return nullSafe(supplier, null);
    }

    /**
     * A null result also becomes the default. For example, with () -> a.b().c(), a null b() gives
     * the default rather than a crash.
     */
    public static <T> T nullSafe(Func0<T> supplier, T defaultValue) {
        try {
            T value = supplier.call();
            return value != null ? value : defaultValue;
        } catch (NullPointerException e) {
            return defaultValue;
        }
    }

    /** Remembers when the event was last opened. */
    public static void eventOpened(String eventId, SharedPreferences preferences) {
        // Stored under "event_opened_" plus the id as epoch milliseconds; apply() writes to disk
        // asynchronously, and later reads of the same preferences see the value at once.
        preferences.edit().putLong("event_opened_" + eventId, System.currentTimeMillis()).apply();
    }

    /** Whether the card's title or venue contains the query, ignoring case. */
    public static boolean match(String query, EventCard card) {
        // Locale.ROOT keeps the lowercasing independent of the device language. For example, "HAR"
        // lowercases to "har" and matches a venue "Harbor Hall".
        String q = query.toLowerCase(Locale.ROOT);
        return contains(card.title(), q) || contains(card.venue(), q);
    }

    private static boolean contains(String text, String lowerQuery) {
        // A null title or venue never matches.
        return text != null && text.toLowerCase(Locale.ROOT).contains(lowerQuery);
    }

    /** Orders by the key, null keys last. */
    public static <T, C extends Comparable<? super C>> Comparator<T> compareBy(Func1<T, C> key) {
        return (a, b) -> {
            C x = key.call(a), y = key.call(b);
            // Keys "b", null and "a" sort as "a", "b", null, and two null keys compare equal.
            return x == null ? (y == null ? 0 : 1) : y == null ? -1 : x.compareTo(y);
        };
    }

    /**
     * Keeps the input order and returns a new list; the input list is not changed.
     */
    public static <T> List<T> filterNotNull(List<T> list) {
        List<T> result = new ArrayList<>();
        for (T t : list) {
            if (t != null) {
                result.add(t);
            }
        }
        return result;
    }

    public static void hideKeyboard(Activity activity, EditText editText) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void requestFocusAndKeyboard(EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showAlert(Activity activity, String message) {
        // The OK button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** The text with the span set over the first occurrence of part. */
    public static Spannable textSpan(String text, String part, Object span) {
        SpannableString spannable = new SpannableString(text);
        // Only the first occurrence is spanned. With text "Follow Harbor" and part "Harbor", the
        // span covers 7 to 13; when part is absent, the text is returned without a span.
        int start = text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(span, start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** Logs the error and shows the user its explanation (RxUtils.explainRpcErrors), or the fallback. */
    public static void userError(Activity activity, Throwable error, String fallbackMessage, String logMessage) {
        Timber.e(error, logMessage);
        // An exception passed through explainRpcErrors has a JsonRpcException as its cause and a
        // localized message, so that message is shown; any other error gets fallbackMessage.
        showAlert(activity, error.getCause() instanceof JsonRpcException ? error.getMessage() : fallbackMessage);
    }
}
