/*
 * Abstract base for screens where the user types an event code and submits it to a presenter that
 * each subclass supplies. onViewCreated styles the collapsing toolbar from the current appearance
 * colours and hands the action button's enabled state to a FormActionStateHelper that watches the
 * code field. The presenter is attached in onStart and detached in onStop, so lookup results reach
 * onEventNotFound, onEventLookupError or a subclass's onEventFound only while the fragment is
 * started. The keyboard watchdog runs from onResume to onPause and re-expands the app bar whenever
 * the keyboard closes.
 */
package com.brivivel.android.app.fragments.event;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.guide.CustomMultilineCollapsingToolbarLayout;
import com.brivivel.android.app.mvp.events.EventCodePresenter;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FormActionStateHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.behavior.FixAppBarLayoutBehavior;
import com.brivivel.android.app.widget.search.SoftKeyboardWatchdog;
import com.google.android.material.appbar.AppBarLayout;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Inject;

public abstract class EventCodeFragment extends BaseAppFragment
        implements EventCodePresenter.View, ParametrizedFragment<FindEventParams>,
        AppStageInjectable, SoftKeyboardWatchdog.SoftKeyboardListener {

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CustomMultilineCollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.event_action)
    BrivivelButton eventCodeActionButton;

    @BindView(R.id.event_code_text)
    FloatLabelEditText eventCodeText;

    @BindView(R.id.event_code_description)
    TextView eventCodeDescription;

    /**
     * Read once with getState() in onViewCreated, so it must be injected before the view is
     * created; later colour changes are not applied to this screen.
     */
    @Inject
    Cursor<AppearanceSettings.Colors> appearanceCursor;

    /**
     * Created in watchFormState during onViewCreated and cleared in onDestroyView, so it lives
     * exactly as long as the fragment's view.
     */
    private FormActionStateHelper actionStateHelper;
    /**
     * A single final instance is started in each onResume and stopped in each onPause, so it is
     * reused across resume cycles.
     */
    private final SoftKeyboardWatchdog keyboardWatchdog = new SoftKeyboardWatchdog();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_code;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This sets the background of the hosting activity's whole window, not just this
        // fragment's view.
        getBaseActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        AppearanceSettings.Colors colors = appearanceCursor.getState();

        FixAppBarLayoutBehavior.disableDragGestures(appBarLayout);

        collapsingToolbarLayout.setTitle(getTitle(getContext()));
        collapsingToolbarLayout.setBackgroundColor(colors.background());
        collapsingToolbarLayout.setCollapsedTitleTextColor(colors.text());
        collapsingToolbarLayout.setExpandedTitleColor(colors.text());
        collapsingToolbarLayout.setContentScrimColor(colors.background());

        // The back arrow is tinted with the foreground colour, so it contrasts with the toolbar
        // background set just above.
        Drawable drawable = Utils.tintedDrawable(getContext(), R.drawable.ic_arrow_back, colors.foreground());
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(v -> closeFragment());

        // Keep the scrolling content from overlapping the app bar
        CoordinatorLayout.LayoutParams lp=
                (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
        // The cast requires the scroll view's layout params to carry an
        // AppBarLayout.ScrollingViewBehavior; any other behavior throws ClassCastException, and no
        // behavior makes the next line throw NullPointerException.
        AppBarLayout.ScrollingViewBehavior viewBehavior =
                (AppBarLayout.ScrollingViewBehavior)lp.getBehavior();
        viewBehavior.setOverlayTop(0);

        watchFormState();

    }

    private void watchFormState() {
        // The button starts disabled; from here its state is left to the helper, which receives
        // both the button and the code field's EditText.
        eventCodeActionButton.setEnabled(false);
        actionStateHelper = new FormActionStateHelper(eventCodeActionButton);
        actionStateHelper.addField(eventCodeText.getEditText());

    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached here and detached in onStop, so presenter callbacks that arrive while the
        // fragment is stopped do not reach this view.
        getPresenter().attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardWatchdog.startWatching(getActivity(), this);
        // Passing false expands the app bar without animation on every resume, so the screen
        // always reappears with the full title showing.
        appBarLayout.setExpanded(true, false);
    }

    @Override
    public void onPause() {
        // The watchdog stops before super.onPause, so no keyboard callback reaches the fragment
        // once it is pausing.
        keyboardWatchdog.stopWatching();
        super.onPause();
    }

    @Override
    public void onStop() {
        getPresenter().detachView();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, while the watched field still exists; the next
        // onViewCreated builds a new helper.
        actionStateHelper.clear();
        super.onDestroyView();
    }

    @OnClick(R.id.event_action)
    public void onEventActionClick() {
        // The text is taken exactly as typed, with no trimming.
        String eventCode = eventCodeText.getText().toString();
        // Assumes this fragment was opened with FindEventParams. Other params make this assignment
        // throw ClassCastException.
        FindEventParams params = getParams(this);
        // The params supply the event id and the field supplies the typed code; the presenter
        // reports back through onEventFound, onEventNotFound or onEventLookupError.
        getPresenter().findEvent(params.eventId(), eventCode);
    }

    /**
     * Called from onStart, onStop and the action click; it must return the same instance each time
     * so that attachView and detachView are applied to the same presenter.
     */
    abstract protected  EventCodePresenter getPresenter();

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.access_code_event);
    }

    @Override
    public void onEventNotFound() {
        // A code the presenter could not match is shown as an inline error on the input field
        // rather than as a dialog.
        eventCodeText.setError(getString(R.string.access_code_event_is_invalid));
    }

    @Override
    public void onEventLookupError(Throwable error) {
        // The unknown_error string is the message passed to Utils.userError; the final literal
        // text is passed along with it.
        Utils.userError(getActivity(), error, getString(R.string.unknown_error),
                "Event lookup failed.");
    }

    @Override
    public void onKeyboardHidden() {
        // Unlike onResume, this expands with animation, restoring the title after the keyboard
        // closes.
        appBarLayout.setExpanded(true);
    }

    @Override
    public void onKeyboardShown() {

    }
}
