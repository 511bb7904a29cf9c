/*
 * Shows one organization's profile card: a header, a logo, a follow button and a scrolling list of
 * events and features, opened from the organization ID in the fragment's params. The presenter
 * drives it through the View callbacks. onStart hands the presenter the ID and attaches this view,
 * and onStop detaches it. Loading shows a spinner and hides the bottom bar until the card arrives
 * or loading fails. Each row click reaches a click delegate, which is registered with the adapter
 * in onResume and removed in onPause. The delegate either reports the action to the analytics
 * helper and switches content, or asks the presenter to act. Follow and unfollow requests go
 * through the presenter, which answers with confirm, success, failure or sign-up callbacks.
 */
package com.brivivel.android.app.fragments.organization;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.events.card.listeners.PhotoGalleryClickDelegate;
import com.brivivel.android.app.adapters.events.card.listeners.VideoGalleryClickDelegate;
import com.brivivel.android.app.adapters.features.listeners.AboutClickDelegate;
import com.brivivel.android.app.adapters.features.listeners.SeeAllFeatureClickDelegate;
import com.brivivel.android.app.adapters.features.listeners.SpeakerClickDelegate;
import com.brivivel.android.app.adapters.features.listeners.SponsorClickDelegate;
import com.brivivel.android.app.adapters.organizations.card.OrganizationContentAdapter;
import com.brivivel.android.app.adapters.organizations.card.listeners.AllFeaturedEventsClickDelegate;
import com.brivivel.android.app.adapters.organizations.card.listeners.AllOrganizationEventsClickDelegate;
import com.brivivel.android.app.adapters.organizations.card.listeners.FeaturedEventClickDelegate;
import com.brivivel.android.app.adapters.organizations.card.listeners.OrganizationDescriptionClickDelegate;
import com.brivivel.android.app.adapters.organizations.card.listeners.OrganizationEventClickDelegate;
import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.EventsListBottomSheet;
import com.brivivel.android.app.fragments.FeatureListBottomSheet;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.organizations.Organization;
import com.brivivel.android.app.model.organizations.OrganizationDescriptor;
import com.brivivel.android.app.model.organizations.OrganizationWithEvents;
import com.brivivel.android.app.mvp.organizations.OrganizationCardPresenter;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.brivivel.android.app.ui.navigation.ContentType;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AboutSectionParams;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.FullscreenPhotoGalleryParams;
import com.brivivel.android.app.ui.navigation.params.OrganizationCardParams;
import com.brivivel.android.app.ui.navigation.params.PhotoGalleryParams;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;
import com.brivivel.android.app.ui.navigation.params.VideoGalleryParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.helpers.CardToolbarAnimationHelper;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.ScrimInsetsFrameLayout;
import com.brivivel.android.app.widget.header.HeaderView;
import com.brivivel.android.app.widget.header.OrganizationCardHeaderContentImpl;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.recyclerview.ParentRecyclerView;
import com.google.android.material.snackbar.Snackbar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import rx.functions.Action1;

public class OrganizationCardFragment extends BaseAppFragment
        implements FeatureListBottomSheet.FeatureBottomSheetClickHandler,
        OrganizationCardPresenter.View,
        ParametrizedFragment<OrganizationCardParams>,
        AppStageInjectable,
        ScrimInsetsFrameLayout.OnInsetsCallback {

    @Inject
    OrganizationCardPresenter presenter;
    @Inject
    KeenHelper keenHelper;

    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_frame)
    FrameLayout toolbarFrame;

    @BindView(R.id.recycler_view)
    ParentRecyclerView recyclerView;

    @BindView(R.id.progress_view)
    MaterialProgressView progressView;

    @BindView(R.id.empty)
    View emptyLayout;

    @BindView(R.id.bottom_bar)
    View bottomBar;

    @BindView(R.id.organization_logo)
    RoundedImageView organizationIconView;

    @BindView(R.id.button_follow)
    BrivivelButton buttonFollow;

    /**
     * Driven through onViewCreated, onResume and onPause, and also receives the title and colors
     * once they are known.
     */
    private final CardToolbarAnimationHelper toolbarAnimationHelper = new CardToolbarAnimationHelper();

    /**
     * Created in onViewCreated, so callbacks that touch it, such as setAppColors and
     * onOrganizationLoadingFailed, assume the view already exists.
     */
    private OrganizationContentAdapter adapter;

    private final OrganizationDescriptionClickDelegate
            descriptionClickDelegate = new OrganizationDescriptionClickDelegate();

    /**
     * The lambdas in these initializers read presenter and keenHelper only when a click happens,
     * so running before injection is harmless.
     */
    private final FeaturedEventClickDelegate featuredEventClickDelegate
            = new FeaturedEventClickDelegate(event -> presenter.onEventClicked(event));

    private final OrganizationEventClickDelegate organizationEventClickDelegate
            = new OrganizationEventClickDelegate(event -> presenter.onEventClicked(event));

    /**
     * Both "see all events" delegates open the same bottom sheet; the "featured" or "all" tag and
     * the boolean choose which event set it lists.
     */
    private final AllFeaturedEventsClickDelegate allFeaturedEventsClickDelegate
            = new AllFeaturedEventsClickDelegate(() -> {
        keenHelper.reportShowOrganizationEvents(getOrganizationId(), "featured");
        EventsListBottomSheet.showEvents(OrganizationCardFragment.this.getFragmentManager(), getOrganizationId(), true);
    });

    private final AllOrganizationEventsClickDelegate allEventsClickDelegate
            = new AllOrganizationEventsClickDelegate(() -> {
        keenHelper.reportShowOrganizationEvents(getOrganizationId(), "all");
        EventsListBottomSheet.showEvents(OrganizationCardFragment.this.getFragmentManager(), getOrganizationId(), false);
    });

    /**
     * These three are built in onViewCreated by createSeeAllActions, not at construction, so they
     * stay null until the view has been created.
     */
    private SeeAllFeatureClickDelegate seeAllSpeakersDelegate;
    private SeeAllFeatureClickDelegate seeAllSponsorsDelegate;
    private SeeAllFeatureClickDelegate seeAllAboutDelegate;

    /**
     * Each of these item delegates goes through openDetails, so a tap is first reported with the
     * "organization-profile" source and then opens the matching detail screen.
     */
    private final SpeakerClickDelegate memberClickDelegate =
            new SpeakerClickDelegate(OrganizationContentAdapter.TYPE_FEATURE_TEAM,
                    speaker -> openDetails(ContentTypes.SPEAKER, SpeakerParams.create(speaker), speaker));

    private final SponsorClickDelegate partnerClickDelegate =
            new SponsorClickDelegate(OrganizationContentAdapter.TYPE_FEATURE_PARTNERS,
                    sponsor -> openDetails(ContentTypes.SPONSOR, SponsorParams.create(sponsor), sponsor));

    private final AboutClickDelegate aboutClickDelegate =
            new AboutClickDelegate(OrganizationContentAdapter.TYPE_FEATURE_ABOUT,
                    section -> openDetails(ContentTypes.ABOUT_SECTION, AboutSectionParams.create(section, false), section));

    /**
     * The first lambda handles a tap on the whole gallery and opens the gallery screen. The second
     * handles a single photo and opens the fullscreen viewer at that photo's position.
     */
    private final PhotoGalleryClickDelegate photoGalleryClickDelegate
            = new PhotoGalleryClickDelegate(feature -> {
        keenHelper.reportFeature(feature, getParams(this).organizationId(), "organization-profile");
        contentSwitcher().switchContent(ContentTypes.PHOTO_GALLERY,
                PhotoGalleryParams.create(feature));
    }, (feature, photo, position) -> {
        keenHelper.reportObjectDetails(feature.id(), photo.type(), photo.id(), getParams(this).organizationId(), "organization-profile");
        contentSwitcher().switchContent(ContentTypes.FULLSCREEN_PHOTO_GALLERY,
                FullscreenPhotoGalleryParams.create(position, feature));
    }, OrganizationContentAdapter.TYPE_FEATURE_PHOTO_GALLERY);

    /**
     * The video delegate mirrors the photo one, except that a tapped video is opened outside the
     * app through its URL instead of a content switch.
     */
    private final VideoGalleryClickDelegate videoGalleryClickDelegate =
            new VideoGalleryClickDelegate(feature -> {
                keenHelper.reportFeature(feature, getParams(this).organizationId(), "organization-profile");
                        contentSwitcher().switchContent(ContentTypes.VIDEO_GALLERY,
                        VideoGalleryParams.create(feature));
            }, (feature, video, position) -> {
                keenHelper.reportObjectDetails(feature.id(), video.type(), video.id(), getParams(this).organizationId(), "organization-profile");
                IntentUtils.openVideo(getContext(), video.url());
            }, OrganizationContentAdapter.TYPE_FEATURE_VIDEO_GALLERY);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The animation helper is started before setupToolbar installs the toolbar as the action
        // bar.
        toolbarAnimationHelper.onViewCreated(this);
        setupToolbar();

        adapter = new OrganizationContentAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Stays set up after loading; only the views shown for the loading state change later.
        recyclerView.makeNestedScrollResponsive();

        // Starts in the loading state: the spinner is visible and the bottom bar is INVISIBLE (it
        // still takes up space) until updateFollowButton shows it.
        progressView.show();
        bottomBar.setVisibility(View.INVISIBLE);

        // Must run before onResume, which registers the three see-all delegates; otherwise null
        // delegates would be registered.
        createSeeAllActions(feature -> {
            keenHelper.reportFeature(feature, getOrganizationId(), "organization-profile");
            FeatureListBottomSheet.showFeature(this, feature);
        });
    }

    private void setupToolbar() {
        getBaseActivity().setSupportActionBar(toolbar);
        // The navigation icon closes this fragment instead of going back through the activity.
        toolbar.setNavigationOnClickListener(v -> {
            closeFragment();
        });
        toolbar.setTitle(getString(R.string.about_organization));
    }

    private void createSeeAllActions(Action1<Feature> action) {
        // The view types match those given to the speaker, sponsor and about delegates above.
        seeAllSpeakersDelegate =
                new SeeAllFeatureClickDelegate(OrganizationContentAdapter.TYPE_FEATURE_TEAM, action);

        seeAllSponsorsDelegate =
                new SeeAllFeatureClickDelegate(OrganizationContentAdapter.TYPE_FEATURE_PARTNERS, action);

        seeAllAboutDelegate =
                new SeeAllFeatureClickDelegate(OrganizationContentAdapter.TYPE_FEATURE_ABOUT, action);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_organization_card;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter gets the organization ID before the view is attached, and this happens on
        // every start, so a fragment coming back from the background is set up again.
        presenter.init(getOrganizationId());
        presenter.attachView(this);

    }

    /**
     * Read from the fragment params on every call instead of being cached, so it always matches
     * the params the fragment was opened with.
     */
    private String getOrganizationId() {
        return getParams(this).organizationId();
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbarAnimationHelper.onResume();
        // Delegates are registered on every resume and removed on every pause, so clicks only
        // reach this fragment while it is in the foreground.
        adapter.registerClickDelegate(descriptionClickDelegate);
        adapter.registerClickDelegate(featuredEventClickDelegate);
        adapter.registerClickDelegate(organizationEventClickDelegate);
        adapter.registerClickDelegate(allEventsClickDelegate);
        adapter.registerClickDelegate(allFeaturedEventsClickDelegate);
        adapter.registerClickDelegate(seeAllSpeakersDelegate);
        adapter.registerClickDelegate(seeAllSponsorsDelegate);
        adapter.registerClickDelegate(seeAllAboutDelegate);
        adapter.registerClickDelegate(memberClickDelegate);
        adapter.registerClickDelegate(partnerClickDelegate);
        adapter.registerClickDelegate(aboutClickDelegate);
        adapter.registerClickDelegate(photoGalleryClickDelegate);
        adapter.registerClickDelegate(videoGalleryClickDelegate);
        // Rebinds every row now that the delegates are present again.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        toolbarAnimationHelper.onPause();
        // The removals mirror the registrations in onResume one for one; a delegate added there
        // but not removed here would still be registered after a pause.
        adapter.removeClickDelegate(descriptionClickDelegate);
        adapter.removeClickDelegate(featuredEventClickDelegate);
        adapter.removeClickDelegate(organizationEventClickDelegate);
        adapter.removeClickDelegate(allEventsClickDelegate);
        adapter.removeClickDelegate(allFeaturedEventsClickDelegate);
        adapter.removeClickDelegate(seeAllSpeakersDelegate);
        adapter.removeClickDelegate(seeAllSponsorsDelegate);
        adapter.removeClickDelegate(seeAllAboutDelegate);
        adapter.removeClickDelegate(memberClickDelegate);
        adapter.removeClickDelegate(partnerClickDelegate);
        adapter.removeClickDelegate(aboutClickDelegate);
        adapter.removeClickDelegate(photoGalleryClickDelegate);
        adapter.removeClickDelegate(videoGalleryClickDelegate);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with attachView in onStart, so presenter callbacks that arrive after onStop are
        // not sent to this view.
        presenter.detachView();
    }


    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        toolbarAnimationHelper.updateColors(colors);
        adapter.setAppColors(colors);
    }

    @Override
    public void onOrganizationCardReceived(OrganizationWithEvents organization) {
        // The descriptor feeds the toolbar title, the header and the logo, and the full
        // organization with its events goes to the adapter.
        OrganizationDescriptor descriptor = organization.getProfile().descriptor();
        toolbarAnimationHelper.updateTitle(descriptor.name());
        headerView.setContent(new OrganizationCardHeaderContentImpl(getContext(), descriptor));
        adapter.setOrganization(organization);

        final String logoUrl = Utils.nullSafe(() ->
                descriptor.logo().origin().cropUrl());

        // Called even when no logo URL could be derived; Picasso then falls back to the
        // placeholder drawables.
        updateOrganizationIcon(logoUrl);

        updateFollowButton(organization.followed());

        // Leaves the loading state. The bottom bar has already been made visible by
        // updateFollowButton on the line above.
        this.progressView.hide();
        this.emptyLayout.setVisibility(View.GONE);
    }

    private void updateOrganizationIcon(String logoUrl) {
        // Make the organization icon look more like a rectangle
        final int height = Utils.dipToPixels(getContext(), 80);
        final CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) organizationIconView.getLayoutParams();
        params.anchorGravity = Gravity.CENTER|Gravity.BOTTOM;
        params.height = height;
        // Integer division runs first, so for an odd height the width falls slightly short of 1.5
        // times it. For example, a height of 201 px gives 100 * 3 = 300 px instead of 301.5.
        params.width = (height / 2) * 3; // height / width = 2 / 3
        organizationIconView.requestLayout();
        // The same placeholder is used while the image loads and if it fails, so the logo slot is
        // never left empty.
        Picasso.with(getContext())
                .load(logoUrl)
                .error(R.drawable.placeholder_organization)
                .placeholder(R.drawable.placeholder_organization)
                .into(organizationIconView);
    }

    private void updateFollowButton(boolean followed) {
        // Every follow-state update also reveals the bottom bar, which is how it leaves the
        // INVISIBLE loading state.
        bottomBar.setVisibility(View.VISIBLE);
        // The selected state mirrors the follow state, and onOrganizationFollowingFailed reads it
        // back to work out which request failed.
        buttonFollow.setSelected(followed);
        if (followed) {
            buttonFollow.setText(getString(R.string.following));
        } else {
            buttonFollow.setText(getString(R.string.follow));
        }
    }

    @Override
    public void onOpenEvent(String organizationId, String eventId) {
        // An event opened this way starts a new activity, while onOpenEventCard switches content
        // inside the current screen.
        startActivity(
                IntentUtils.createOpenEventIntent(getActivity(), organizationId, eventId));
    }

    @Override
    public void onOpenEventCard(Event event) {
        keenHelper.reportOpenEventProfile(event.id());
        contentSwitcher().switchContent(ContentTypes.EVENT_CARD,
                EventCardParams.forSimpleEvent(event));
    }

    @Override
    public void onEventAccessDenied(Event event) {
        Utils.showAlert(getBaseActivity(),
                getString(R.string.event_access_denied));
    }

    @Override
    public void onOrganizationFollowed(Organization organization, boolean followed) {
        // A null organization still logs the follow change, but with a null name.
        final String organizationName = organization != null ? organization.organizationProfile().descriptor().name() : null;
        if (followed) {
            Logbook.logOrganizationFollow(organizationName);
            final Snackbar snackbar = Snackbar.make(getView(), R.string.following, Snackbar.LENGTH_SHORT);
            // The cast assumes the snackbar sits in a CoordinatorLayout. Anchoring it to the
            // bottom bar with TOP gravity places it on the bar's top edge instead of at the screen
            // bottom.
            final CoordinatorLayout.LayoutParams layoutParams =
                    (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();
            layoutParams.anchorGravity = Gravity.TOP;
            layoutParams.gravity = Gravity.TOP;
            layoutParams.setAnchorId(R.id.bottom_bar);
            // keep the snackbar just beneath the bottom bar
            ViewCompat.setElevation(snackbar.getView(), ViewCompat.getElevation(bottomBar) - 1);
            snackbar.show();
        } else {
            Logbook.logOrganizationUnfollow(organizationName);
        }
        updateFollowButton(followed);
    }

    @Override
    public void onConfirmUnfollow(Organization organization) {
        final String name = organization.organizationProfile().descriptor().name();
        // The organization name is made bold inside the message, and then the whole text is
        // colored charcoal grey.
        Spannable spannable = Utils.textSpan(
                getString(R.string.unfollow_organization_message, name),
                name,
                new StyleSpan(Typeface.BOLD));
        spannable.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(getContext(), R.color.charcoal_grey)),
                0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .content(spannable)
                .positiveText(R.string.unfollow)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> presenter.toggleOrganizationFollowState(true));
        builder.show();
    }

    @Override
    public void onRegistrationRequired() {
        // The toast explains the detour, and then the sign-up screen replaces this card.
        Toast.makeText(getContext(),
                R.string.create_profile_to_follow,
                Toast.LENGTH_SHORT).show();
        contentSwitcher().switchContent(ContentTypes.SIGN_UP,
                SignUpParams.create());
    }

    @Override
    public void onOrganizationFollowingFailed() {
        // The button is still selected when an unfollow fails and unselected when a follow fails,
        // because updateFollowButton only runs after a success. The wording of the message follows
        // from that.
        final int messageId = buttonFollow.isSelected() ?
                R.string.unfollow_organization_error : R.string.follow_organization_error;
        new MaterialDialog.Builder(getContext())
                .title(R.string.something_went_wrong)
                .content(messageId)
                .positiveText(R.string.try_again)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> presenter.toggleOrganizationFollowState(true))
                .show();
    }

    @Override
    public void onOrganizationLoadingFailed() {
        progressView.hide();
        // The empty layout appears only when nothing has been loaded yet. A failed reload of a
        // card already on screen only hides the spinner and keeps the old content and bottom bar.
        if (adapter.getItemCount() == 0) {
            bottomBar.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.button_follow)
    public void onFollowClick() {
        presenter.toggleOrganizationFollowState(false);
    }

    @OnClick(R.id.reload)
    public void onReloadOrganizationData() {
        // Reverses the failure state: the empty layout is hidden and the spinner is shown until
        // the presenter answers again.
        presenter.reloadOrganization();
        emptyLayout.setVisibility(View.GONE);
        progressView.show();
    }

    @Override
    public void injectMembers(AppStageComponent stageComponent) {
        stageComponent.inject(this);
    }

    @Override
    public void onInsetsChanged(Rect insets) {
        // Only the top inset is applied, which pushes the toolbar down below the status bar area;
        // the other insets are ignored.
        toolbarFrame.setPadding(0, insets.top, 0, 0);
    }

    @Override
    public void onBottomSheetItemClicked(GuideItem guideItem) {
        // Only speakers, sponsors and about sections open a detail screen; any other guide item
        // from the bottom sheet is ignored.
        if (guideItem instanceof Speaker) {
            openDetails(ContentTypes.SPEAKER, SpeakerParams.create((Speaker) guideItem), guideItem);
        } else if (guideItem instanceof Sponsor) {
            openDetails(ContentTypes.SPONSOR, SponsorParams.create((Sponsor) guideItem), guideItem);
        } else if (guideItem instanceof AboutSection) {
            openDetails(ContentTypes.ABOUT_SECTION, AboutSectionParams.create((AboutSection) guideItem, false), guideItem);
        }
    }

    /**
     * The type parameter makes sure the content type and its params match. Each detail opening is
     * reported before the content switch happens.
     */
    private <Params extends ContentParams> void openDetails(ContentType<Params> type, Params contentParams, GuideItem item) {
        keenHelper.reportObjectDetails(item.getFeatureId(), item.getType(), item.getId(), getOrganizationId(), "organization-profile");
        contentSwitcher().switchContent(type, contentParams);
    }
}
