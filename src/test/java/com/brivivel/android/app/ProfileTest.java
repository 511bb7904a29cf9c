/*
 * Robolectric tests of sign-up, of changing email and password, and of editing the profile badge.
 * Screens are opened by switching content from one MainActivity kept per test and building the
 * started DetailsActivity. The presenter test runs CredentialsModificationPresenter through a
 * recording view and takes the first outcome after each call. Saved results are checked against
 * what the stage's RpcApi returns, and for the photo by downloading the saved icon address.
 */
package com.brivivel.android.app;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivel.android.app.activities.DetailsActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.settings.CredentialError;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsValidator.ValidationResult;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.ui.navigation.ContentType;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.ui.navigation.params.UpdateProfileParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Sign up and credentials, and profile editing. */
public class ProfileTest extends AppTest {
    /**
     * Created on the first open and reused, so each screen within a test is started from the same
     * main activity; JUnit gives each test a fresh instance, so it starts null.
     */
    private MainActivity main;

    @Test
    public void signUp() {
        Activity form = open(ContentTypes.SIGN_UP, SignUpParams.create());
        EditText email = form.findViewById(R.id.signup_email);
        // Each rejected submit is read from the field or view that should carry that error.
        assertEquals("Enter a valid email", submit(form, "alex@", "secret1", "secret1", email));
        assertEquals("The password is too short", submit(form, "alex@x.example", "short", "short",
                form.findViewById(R.id.signup_password)));
        assertEquals("The passwords do not match", submit(form, "alex@x.example", "secret1", "secret2",
                form.findViewById(R.id.signup_repeat)));
        // A well-formed email that is already in use is refused on the email field.
        assertEquals("This email is already used", submit(form, "taken@example.com", "secret1", "secret1", email));

        // A null view sends the form without waiting, and the finishing screen and its toast show
        // that it worked.
        submit(form, "signup.alex@example.com", "secret1", "secret1", null);
        await(form::isFinishing);
        assertEquals("Your email is connected", ShadowToast.getTextOfLatestToast());

        // the profile now has the email; a second connect is refused
        Activity again = open(ContentTypes.SIGN_UP, SignUpParams.create());
        EditText shown = again.findViewById(R.id.signup_email);
        // The form loads the profile after opening, so the email is awaited before it is read.
        await(() -> shown.getText().length() > 0);
        assertEquals("signup.alex@example.com", shown.getText().toString());
        // Once an email is connected, a second connect is refused and the refusal shows as status
        // text rather than a field error.
        assertEquals("Permission denied", submit(again, "other.alex@example.com", "secret1", "secret1",
                again.findViewById(R.id.signup_status)));
    }

    /** changeEmail and changePassword have no screen: driven through the stage's presenter. */
    @Test
    public void changeEmailAndPassword() {
        // The presenter comes from the stage component, so it works on the same profile as the
        // screens.
        CredentialsModificationPresenter presenter = component().credentialsModificationPresenter();
        Outcomes view = new Outcomes();
        presenter.attachView(view);
        presenter.loadProfile();
        // Connecting an email first sets the password that every later check uses.
        assertEquals("modified", view.run(() -> presenter.connectEmail("change.alex@example.com", "secret1", "secret1")));
        // A wrong password is refused before the new email is checked.
        assertEquals(CredentialError.PERMISSION_ERROR, view.run(() -> presenter.changeEmail("changed.alex@example.com", "wrong12")));
        assertEquals(CredentialError.EMAIL_ALREADY_USED_ERROR, view.run(() -> presenter.changeEmail("taken@example.com", "secret1")));
        assertEquals("modified", view.run(() -> presenter.changeEmail("changed.alex@example.com", "secret1")));
        // The profile the view is given is refreshed after the change, so the new email is awaited
        // there.
        await(() -> "changed.alex@example.com".equals(view.profile.email()));

        // A new password and its repeat that differ fail validation without reaching the server.
        assertEquals(ValidationResult.PASSWORDS_MISMATCH, view.run(() -> presenter.changePassword("secret1", "secret2", "secret3")));
        assertEquals("modified", view.run(() -> presenter.changePassword("secret1", "secret2", "secret2")));
        // the old password is wrong now; the third wrong check in a row is refused as a security error
        assertEquals(CredentialError.PERMISSION_ERROR, view.run(() -> presenter.changePassword("secret1", "secret3", "secret3")));
        assertEquals(CredentialError.PERMISSION_ERROR, view.run(() -> presenter.changePassword("secret1", "secret3", "secret3")));
        assertEquals(CredentialError.SECURITY_ERROR, view.run(() -> presenter.changePassword("secret1", "secret3", "secret3")));
    }

    @Test
    public void editProfile() throws Exception {
        Activity form = open(ContentTypes.UPDATE_PROFILE, UpdateProfileParams.create());
        EditText name = form.findViewById(R.id.profile_name);
        LinearLayout tags = form.findViewById(R.id.profile_tags);
        TextView status = form.findViewById(R.id.profile_status);
        await(() -> name.getText().length() > 0 && tags.getChildCount() > 0);
        assertEquals("Alex", name.getText().toString());
        // the catalogue, none of it on the badge yet
        assertEquals(asList("AI", "Climate", "Design"), texts(tags));
        assertEquals(asList(), checked(form));

        // A name of spaces only is refused on the name field when saving.
        name.setText(" ");
        form.findViewById(R.id.profile_save).performClick();
        assertEquals("Enter your name", String.valueOf(name.getError()));

        // Nothing is registered for this address, so reading it fails and the status shows an
        // upload error.
        pick(form, Uri.parse("content://photos/missing"));
        await(() -> status.getText().length() > 0);
        assertEquals("The photo could not be uploaded", status.getText().toString());

        byte[] photo = {1, 2, 3};
        Uri uri = Uri.parse("content://photos/me");
        // The resolver now serves these three bytes for the address, so the upload can read the
        // photo.
        shadowOf(form.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(photo));
        pick(form, uri);
        name.setText("Alexa");
        toggle(form, "AI");
        toggle(form, "Design");
        // Saving sends the new name, the two checked tags and the uploaded photo together.
        BadgeAttributes saved = save(form);
        assertEquals("Alexa", saved.firstName());
        assertEquals(asList("AI", "Design"), saved.tags());
        // the saved icon is where the upload put the photo
        assertArrayEquals(photo, new OkHttpClient().newCall(new Request.Builder().url(saved.icon()).build())
                .execute().body().bytes());

        // the form opens with the badge's tags checked; one unchecked is gone from the badge
        Activity again = opened(asList("AI", "Design"));
        toggle(again, "AI");
        assertEquals(asList("Design"), save(again).tags());
        opened(asList("Design"));
    }

    /** The tags the form shows checked. */
    private static List<String> checked(Activity form) {
        LinearLayout tags = form.findViewById(R.id.profile_tags);
        List<String> out = new ArrayList<>();
        // Every child of the tag row is expected to be a CheckBox, in catalogue order.
        for (int i = 0; i < tags.getChildCount(); i++) {
            CheckBox tag = (CheckBox) tags.getChildAt(i);
            if (tag.isChecked()) {
                out.add(tag.getText().toString());
            }
        }
        return out;
    }

    /**
     * Clicks each checkbox whose text equals the tag, flipping its state; an unknown tag does
     * nothing.
     */
    private static void toggle(Activity form, String tag) {
        LinearLayout tags = form.findViewById(R.id.profile_tags);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (tag.equals(((CheckBox) tags.getChildAt(i)).getText().toString())) {
                tags.getChildAt(i).performClick();
            }
        }
    }

    /** Saves the form; returns what the server then keeps. */
    private BadgeAttributes save(Activity form) {
        form.findViewById(R.id.profile_save).performClick();
        await(form::isFinishing);
        assertEquals("Profile saved", ShadowToast.getTextOfLatestToast());
        // Reads the profile back from the stage's RpcApi and blocks for it, so the test sees what
        // the server kept rather than what the form holds.
        return component().rpcApi().profileGet().toBlocking().value().badge().attrs();
    }

    /** Opens the form again; awaits that it shows these tags checked. */
    private Activity opened(List<String> expected) {
        Activity form = open(ContentTypes.UPDATE_PROFILE, UpdateProfileParams.create());
        // A timed-out wait fails as an AssertionError; catching it lets assertEquals fail instead,
        // with both the expected and the checked tag lists.
        try {
            await(() -> checked(form).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, checked(form));
        }
        return form;
    }

    private AppStageComponent component() {
        // Uses the application's stage component for the demo-app stage, which provides both the
        // presenter and the RpcApi.
        return ((BrivivelApplication) RuntimeEnvironment.getApplication()).getOrCreateAppStageComponent("demo-app", null);
    }

    private <P extends ContentParams> Activity open(ContentType<P> type, P params) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        ContentSwitcherImpl.fromActivity(main.getAppStageComponent().contentDispatcher(), main).switchContent(type, params);
        // The started intent is read from the shadow and built as a DetailsActivity.
        return Robolectric.buildActivity(DetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Fills the sign-up form, sends it and returns what the given view then shows (error or text). */
    private static String submit(Activity form, String email, String pass, String repeat, TextView shows) {
        int[] ids = {R.id.signup_email, R.id.signup_password, R.id.signup_repeat};
        String[] values = {email, pass, repeat};
        for (int i = 0; i < ids.length; i++) {
            EditText field = form.findViewById(ids[i]);
            field.setText(values[i]);
            // Errors are cleared first, so the wait below can only end on an error from this
            // submit.
            field.setError(null);
        }
        form.findViewById(R.id.signup_action).performClick();
        if (shows == null) {
            return null;
        }
        // Read as a || (b && c): an EditText is waited on only for its error, since its text is
        // never empty here, while another view also counts shown text.
        await(() -> shows.getError() != null || shows.getText().length() > 0 && !(shows instanceof EditText));
        // Returns the field's error for an EditText and the text for any other view, for example
        // the status line's refusal.
        return String.valueOf(shows instanceof EditText ? shows.getError() : shows.getText());
    }

    private static void pick(Activity form, Uri uri) {
        // The avatar button starts a picker for a result; that request is answered with RESULT_OK
        // and the address, and the main looper is idled so the result is handled before returning.
        form.findViewById(R.id.profile_pick_avatar).performClick();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records what the presenter tells its view. */
    private static class Outcomes implements CredentialsModificationPresenter.View {
        /**
         * Each outcome in arrival order: a ValidationResult, the string modified, or a
         * CredentialError.
         */
        final List<Object> seen = new ArrayList<>();
        /**
         * The latest profile the presenter gave the view, for checking the email after a change.
         */
        Profile profile;

        /**
         * Returns the first outcome recorded after the call starts, waiting until one arrives;
         * later outcomes stay in the list for the next run.
         */
        Object run(Runnable call) {
            int n = seen.size();
            call.run();
            await(() -> seen.size() > n);
            return seen.get(n);
        }

        @Override
        public void setAppColors(AppearanceSettings.Colors colors) {
        }

        @Override
        public void setProfile(Profile profile) {
            this.profile = profile;
        }

        @Override
        public void onCredentialsValidationFailed(ValidationResult result) {
            seen.add(result);
        }

        @Override
        public void onCredentialsModified() {
            seen.add("modified");
        }

        @Override
        public void onCredentialsModificationFailed(CredentialError error, Throwable throwable) {
            seen.add(error);
        }
    }
}
