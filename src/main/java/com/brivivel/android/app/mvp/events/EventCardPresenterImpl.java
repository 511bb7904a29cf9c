/*
 * Shows one event card and walks the user through check-in. init stores the card parameters and
 * first event; binding a view follows that event through the provider's local updates and pushes
 * each new version to the view. checkIn asks FlowUtils whether login is complete, then opens an
 * already checked-in event, asks for an event code, or calls the provider's check-in. A join
 * response, from check-in or from a verified code, opens the event with its suggested profile
 * fields. Login, check-in and profile requests share one SerialSubscription, so a newer step
 * cancels the older and detaching cancels whichever runs.
 */
package com.brivivel.android.app.mvp.events;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class EventCardPresenterImpl
        extends BasePresenter<EventCardPresenter.View>
        implements EventCardPresenter {

    private final EventsProvider eventsProvider;
    private final FlowUtils flowUtils;
    private final ProfileReactiveDataset profileReactiveDataset;
    private final Cursor<AppearanceSettings.Colors> appColorsCursor;
    private final SharedPreferences appSharedPreferences;

    /**
     * Holds one request at a time; set() unsubscribes the one before.
     */
    private SerialSubscription innerSubscription;

    private EventCardParams eventCardParams;
    /**
     * The event currently shown; starts from the parameters and is replaced by each update from
     * bindView's stream.
     */
    private Event loadedEvent;
    /**
     * Pending join response; set by check-in or onCodeVerified and cleared by openEvent once its
     * suggested fields are read.
     */
    private EventJoinResponse joinResponse;

    EventCardPresenterImpl(@ForApplication SharedPreferences appSharedPreferences,
                           Cursor<AppearanceSettings.Colors> appColorsCursor,
                           EventsProvider eventsProvider,
                           ProfileReactiveDataset profileReactiveDataset,
                           FlowUtils flowUtils) {
        this.flowUtils = flowUtils;
        this.profileReactiveDataset = profileReactiveDataset;
        this.appSharedPreferences = appSharedPreferences;
        this.appColorsCursor = appColorsCursor;
        this.eventsProvider = eventsProvider;
        innerSubscription = new SerialSubscription();
    }

    @Override
    public void init(EventCardParams eventCardParams) {
        this.eventCardParams = eventCardParams;
        this.loadedEvent = eventCardParams.event();
    }

    @Override
    protected void bindView(View v, CompositeSubscription bindViewSubscription) {

        v.setAppColors(appColorsCursor.getState());

        // Without init there is no event id to follow, so no updates are subscribed.
        if (eventCardParams != null) {
            // Each update list is searched for this card's id, starting with the event from the
            // parameters. Features are validated before distinct, which drops any event equal to
            // one already emitted, not only the last.
            bindViewSubscription.add(
                    eventsProvider.getLocalEventsUpdates()
                            .flatMap(list -> Observable.from(list)
                                    .filter(event -> event.id().equals(eventCardParams.eventId()))
                            )
                            .startWith(loadedEvent)
                            .map(EventCardPresenterImpl.this::processCardFeatures)
                            .distinct()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(loadedEvent -> {
                                EventCardPresenterImpl.this.loadedEvent = loadedEvent;

                                withView(view -> view.onEventReceived(loadedEvent));

                                // A join response still pending when an update arrives opens that
                                // update as a new event.
                                if (joinResponse != null) {
                                    openEvent(loadedEvent, true);
                                }
                            })
            );
        }
    }

    /**
     * Calls postParseValidate on each featured feature of the card and returns the same event, so
     * validation happens before distinct compares events.
     */
    private Event processCardFeatures(Event event) {

        for (Feature feature : event.card().featuredFeatures()) {
            feature.postParseValidate();
        }
        return event;
    }

    private void openEvent(Event event, boolean newEvent) {
        withView(view -> {
            // The suggested fields are read before joinResponse is cleared, so they are offered
            // once per response.
            Map<String, String> missedFields = joinResponse == null
                    ? null
                    : joinResponse.suggestedFields();
            joinResponse = null;

            Utils.eventOpened(event.id(), appSharedPreferences);
            view.onOpenEvent(event, newEvent);

            if (missedFields != null && !missedFields.isEmpty()) {
                view.onUpdateUserProfile(missedFields);
            }
        });
    }

    @Override
    public void checkIn(boolean completeProfile) {
        if (loadedEvent != null) {
            innerSubscription.set(
                    flowUtils.loginActionRequired()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(loginAction -> {

                                        // Only a complete login continues; an incomplete one asks
                                        // for profile completion when completeProfile is true and
                                        // otherwise does nothing.
                                        if (FlowUtils.loginComplete(loginAction)) {
                                            if (loadedEvent.attendee() != null
                                                    && loadedEvent.attendee().checkedIn()) {
                                                // already checked
                                                withView(view -> view.onOpenEvent(loadedEvent, false));
                                            } else {
                                                // A card that requires a code needs one in the
                                                // parameters; without it the view is asked for the
                                                // code, and onCodeVerified later opens the event.
                                                if (loadedEvent.card().codeRequired() && eventCardParams.providedEventCode() == null) {
                                                    withView(view -> view.onEventCodeRequested(loadedEvent.id()));
                                                } else {
                                                    // newEvent is true when the user had not attended
                                                    // before; for example attended false opens the event
                                                    // as new.
                                                    performCheckIn(!loadedEvent.attended());
                                                }
                                            }
                                        } else if (completeProfile) {
                                            EventCardPresenterImpl.this.withView(view -> view.onCompleteProfileRequired(loginAction));
                                        }
                                    },
                                    e -> EventCardPresenterImpl.this.withView(view -> view.onCheckInFailed(e))
                            )
            );
        }
    }

    private void performCheckIn(boolean newEvent) {
        // Set from inside the login subscriber, this replaces and ends the login-check
        // subscription.
        innerSubscription.set(
                eventsProvider.checkin(loadedEvent, eventCardParams.providedEventCode())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    joinResponse = response;
                                    openEvent(loadedEvent, newEvent);
                                },
                                RxUtils.handleRpcError(EventCardPresenterImpl.this::handleCheckInError,
                                        t -> EventCardPresenterImpl.this.withView(view -> view.onCheckInFailed(t)))
                        )
        );
    }

    /**
     * Returns true only for the two cases it reports to the view itself: code -32603 with one of
     * two messages is reported as closed registration, and code -32610 with the verification
     * message starts the email lookup.
     */
    private boolean handleCheckInError(RpcError rpcError) {
        if (rpcError.code == -32603 && ("Registration is closed".equals(rpcError.message)
                || "Permission denied".equals(rpcError.message))) {
            notifyRegistrationClosed(rpcError);
            return true;
        }

        if (rpcError.code == -32610 && "Email verification required".equals(rpcError.message)) {
            notifyEmailVerificationRequired();
            return true;
        }

        return false;
    }

    private void notifyRegistrationClosed(RpcError rpcError) {
        // A missing payload or organizerEmail field gives an empty string.
        String organizerEmail = rpcError.payload != null
                ? rpcError.payload.path("organizerEmail").asText("")
                : "";
        withView(view -> view.onRegistrationClosed(organizerEmail));
    }

    private void notifyEmailVerificationRequired() {
        // The check-in request is replaced by a profile lookup; the view gets the profile's
        // "brivivel" social entry as the email.
        innerSubscription.set(
                profileReactiveDataset.getUpdates().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                profile -> withView(
                                        v -> v.onEmailVerificationRequired(profile.social().get("brivivel"))
                                ),
                                e -> withView(
                                        v -> v.onCheckInFailed(e)
                                )
                        )
        );
    }

    @Override
    public void buyTickets() {
        if (loadedEvent != null) {
            // The view gets the card's button link as the ticket address.
            withView(view -> view.onBuyTickets(loadedEvent.card().buttonLink()));
        }
    }

    @Override
    public void openLocation() {
        if (loadedEvent == null) {
            return;
        }
        EventCard eventCard = loadedEvent.card();

        // Locale.US keeps a dot as the decimal separator; for example lat 48.5 and lng 2.25 give
        // geo:48.500000,2.250000, and the venue is URL-encoded into q with zoom 16.
        final String geoCoordsUri = String.format(Locale.US, "geo:%f,%f", eventCard.lat(), eventCard.lng());
        final Uri uri = Uri.parse(
                String.format(Locale.US, "%s?q=%s&z=16", geoCoordsUri, Uri.encode(eventCard.venue()))
        );
        withView(view -> view.onOpenLocation(new Intent(Intent.ACTION_VIEW, uri)));
    }

    @Override
    public void openOrganization() {
        if (loadedEvent != null) {
            withView(view -> view.onOpenOrganization(loadedEvent.organization()));
        }
    }

    @Override
    public void onCodeVerified(EventJoinResponse joinResponse) {
        // Stored first so openEvent can read its suggested fields; if no event is loaded yet, the
        // pending response waits for bindView's stream.
        this.joinResponse = joinResponse;
        if (loadedEvent != null) {
            openEvent(loadedEvent, true);
        }
    }

    @Override
    public void ignoreEvent() {
        if (loadedEvent != null) {
            eventsProvider.eventIgnore(loadedEvent);
        }
    }

    @Override
    public void detachView() {
        // Cancels any login, check-in or profile request before the base class detaches the view.
        innerSubscription.set(Subscriptions.empty());
        super.detachView();
    }
}
