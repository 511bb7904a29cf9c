/*
 * Loads one organization and its events over RpcApi, merges them into a card for the view, and
 * handles event taps and following. Each view binding starts a fresh organization fetch whose
 * result is pushed into a BehaviorSubject. combineLatest pairs the latest organization with the
 * events fetched once for that binding, so reloadOrganization refreshes only the organization
 * part. The follow flag taken from each card drives the toggle, which checks the login state,
 * calls follow or unfollow, and flips the flag on success. init must run before binding, and
 * reload and toggle need a binding because their SerialSubscriptions are created there.
 */
package com.brivivel.android.app.mvp.organizations;

import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.organizations.Organization;
import com.brivivel.android.app.model.organizations.OrganizationEvents;
import com.brivivel.android.app.model.organizations.OrganizationWithEvents;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.OrganizationsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import timber.log.Timber;

public class OrganizationCardPresenterImpl extends BasePresenter<OrganizationCardPresenter.View>
        implements OrganizationCardPresenter {

    private final RpcApi rpcApi;
    private final SharedPreferences sharedPreferences;

    private final Cursor<AppearanceSettings.Colors> appColorsCursor;
    private final OrganizationsProvider organizationsProvider;
    private final FlowUtils flowUtils;
    private final String appId;
    /**
     * Holds the running organization fetch, and setting a new one unsubscribes the previous one,
     * so repeated reloads keep at most one request alive.
     */
    private SerialSubscription innerSubscription;
    /**
     * Holds the running follow or unfollow request, replaced the same way as the organization
     * fetch.
     */
    private SerialSubscription followSubscription;
    /**
     * Created once and kept across bindings, so it replays the last organization to a new card
     * subscription. toggleOrganizationFollowState and doFollowAction read its getValue() as the
     * organization passed to view callbacks.
     */
    private BehaviorSubject<Organization> organizationSubject;
    private String organizationId;
    /**
     * Current follow state, copied from each rendered card and inverted after a successful follow
     * request; getFollowAction picks the remote call from it.
     */
    private boolean followed;

    OrganizationCardPresenterImpl(@AppId String appId,
                                  RpcApi rpcApi,
                                  OrganizationsProvider provider,
                                  @ForApplication SharedPreferences sharedPreferences,
                                  Cursor<AppearanceSettings.Colors> appColorsCursor,
                                  FlowUtils flowUtils) {
        this.appId = appId;
        this.rpcApi = rpcApi;
        this.organizationsProvider = provider;
        this.sharedPreferences = sharedPreferences;
        this.appColorsCursor = appColorsCursor;
        this.flowUtils = flowUtils;

        organizationSubject = BehaviorSubject.create();
    }

    @Override
    public void init(String organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    protected void bindView(View view, CompositeSubscription viewSubscription) {
        view.setAppColors(appColorsCursor.getState());
        // New serial holders per binding, one for organization loads and one for follow requests,
        // tied to the view subscription so both end with the binding.
        innerSubscription = new SerialSubscription();
        viewSubscription.add(innerSubscription);
        followSubscription = new SerialSubscription();
        viewSubscription.add(followSubscription);
        // The load stores its fetch in innerSubscription, so it can only start after both holders
        // exist.
        loadOrganizationCard(viewSubscription);
    }

    private void loadOrganizationCard(CompositeSubscription viewSubscription) {
        innerSubscription.set(loadOrganization()
                .subscribe());

        // Re-renders the card whenever a freshly loaded organization is pushed into the subject
        viewSubscription.add(
                Observable.combineLatest(
                        organizationSubject,
                        loadOrganizationEvents(),
                        (organization, organizationEvents) ->
                                new OrganizationWithEvents(organization, organizationEvents))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(organizationWithEvents -> {
                            // Kept so the next toggle knows whether it should follow or unfollow.
                            followed = organizationWithEvents.followed();
                            withView(view -> view.onOrganizationCardReceived(organizationWithEvents));
                        }, throwable -> {
                            Timber.e(throwable, "Unable to load organization info");
                        }));
    }

    private Completable loadOrganization() {
        return rpcApi.fetchOrganizationById(organizationId)
                .doOnSuccess(organization -> {
                    // Validates every parsed feature before the organization is published, so the
                    // card subscription only sees validated features.
                    for (Feature feature : organization.organizationProfile().features()) {
                        feature.postParseValidate();
                    }
                    // Emitted on the fetch's thread, before the observeOn below; the card
                    // subscription switches to the main thread on its own.
                    organizationSubject.onNext(organization);
                })
                .toCompletable()
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete(throwable -> {
                    Timber.e(throwable, "Unable to extract organization");
                    withView(OrganizationCardPresenter.View::onOrganizationLoadingFailed);
                    return true;
                });
    }

    /**
     * On failure this falls back to OrganizationEvents.empty(). The card then still renders the
     * organization with an empty events part, because combineLatest needs a value from both
     * sources and an error would end it.
     */
    private Observable<OrganizationEvents> loadOrganizationEvents() {
        return rpcApi.fetchOrganizationProfileEvents(organizationId)
                .onErrorResumeNext(throwable -> {
                    Timber.e(throwable, "Unable to extract organization events");
                    return Single.just(OrganizationEvents.empty());
                })
                .toObservable();
    }

    @Override
    public void reloadOrganization() {
        // Replaces any organization fetch still running. The new result reaches the view through
        // the subject and the existing card subscription, which reuses the events already loaded.
        innerSubscription.set(loadOrganization()
                .subscribe());
    }

    @Override
    public void onEventClicked(Event event) {
        withView(view -> {
            // Checked in with access opens the event and records it as opened. No access leads to
            // the denial callback whatever the check-in state, and access without check-in opens
            // the event card.
            if (event.checkedIn() && event.access()) {
                Utils.eventOpened(event.id(), sharedPreferences);
                view.onOpenEvent(appId, event.id());
            } else if (!event.access()) {
                view.onEventAccessDenied(event);
            } else {
                view.onOpenEventCard(event);
            }
        });
    }

    @Override
    public void toggleOrganizationFollowState(boolean confirmed) {
        // Example: with followed true and confirmed false the view is asked to confirm, and
        // calling again with true sends the unfollow. With followed false the follow request is
        // sent whichever value is passed.
        if (!confirmed && followed) {
            withView(view -> view.onConfirmUnfollow(organizationSubject.getValue()));
        } else {
            followSubscription.set(doFollowAction()
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorComplete(throwable -> {
                        // The IllegalStateException comes from doFollowAction when sign-up is
                        // still required; any other error counts as a failed request.
                        if (throwable instanceof IllegalStateException) {
                            withView(View::onRegistrationRequired);
                        } else {
                            withView(View::onOrganizationFollowingFailed);
                        }
                        return true;
                    })
                    .subscribe());
        }
    }

    private boolean enoughToFollowPage(FlowUtils.LoginAction loginAction) {
        // Only the Signup action blocks following; every other LoginAction value lets it proceed.
        return loginAction != FlowUtils.LoginAction.Signup;
    }

    // Fails with IllegalStateException when the user still has to sign up before following
    private Completable doFollowAction() {
        return flowUtils.loginActionRequired()
                .map(this::enoughToFollowPage)
                .flatMapCompletable(canBeFollowed -> {
                    if (canBeFollowed) {
                        return getFollowAction()
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnCompleted(() -> withView(view -> {
                                    // The flag flips only after the request completes, on the main
                                    // thread, and the view then gets the organization from the
                                    // subject together with the new state.
                                    followed = !followed;
                                    organizationsProvider.clear();
                                    view.onOrganizationFollowed(organizationSubject.getValue(), followed);
                                }));
                    } else {
                        return Completable.error(new IllegalStateException("User unregistered"));
                    }
                });
    }

    private Completable getFollowAction() {
        // followed is read when the inner Completable is built, after the login check emits: true
        // sends an unfollow, false sends a follow.
        return followed ? rpcApi.unfollowOrganization(organizationId) :
                rpcApi.followOrganization(organizationId);
    }
}
