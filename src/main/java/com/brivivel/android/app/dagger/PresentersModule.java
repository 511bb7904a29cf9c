/*
 * A Dagger module that tells the injector which concrete class to supply for each presenter
 * interface. Every method is an abstract @Binds method with one parameter. Dagger never calls
 * these methods; it routes each request for the return type to whatever binding exists for the
 * parameter type. Each Impl must therefore be injectable itself, for example through an @Inject
 * constructor, or be bound elsewhere in the component. Instance lifetime comes from scope
 * annotations on the Impl classes and the component, not from this module.
 */
package com.brivivel.android.app.dagger;

import com.brivivel.android.app.mvp.ColorsPresenter;
import com.brivivel.android.app.mvp.ColorsPresenterImpl;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenter;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenterImpl;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenter;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenterImpl;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenter;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenterImpl;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenterImpl;
import com.brivivel.android.app.mvp.camera.CameraPresenter;
import com.brivivel.android.app.mvp.camera.CameraPresenterImpl;
import com.brivivel.android.app.mvp.camera.CropperPresenter;
import com.brivivel.android.app.mvp.camera.CropperPresenterImpl;
import com.brivivel.android.app.mvp.chat.ChatPresenter;
import com.brivivel.android.app.mvp.chat.ChatPresenterImpl;
import com.brivivel.android.app.mvp.chat.ConversationListPresenter;
import com.brivivel.android.app.mvp.chat.ConversationListPresenterImpl;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import com.brivivel.android.app.mvp.events.EventCardPresenterImpl;
import com.brivivel.android.app.mvp.events.EventCodePresenter;
import com.brivivel.android.app.mvp.events.EventPasswordPresenterImpl;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenter;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenterImpl;
import com.brivivel.android.app.mvp.events.FeaturePresenter;
import com.brivivel.android.app.mvp.events.FeaturePresenterImpl;
import com.brivivel.android.app.mvp.events.FindEventPresenterImpl;
import com.brivivel.android.app.mvp.help.RequestDemoPresenter;
import com.brivivel.android.app.mvp.help.RequestDemoPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenterImpl;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenterImpl;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenterImpl;
import com.brivivel.android.app.mvp.organizations.OrganizationCardPresenter;
import com.brivivel.android.app.mvp.organizations.OrganizationCardPresenterImpl;
import com.brivivel.android.app.mvp.organizations.OrganizationEventsPresenter;
import com.brivivel.android.app.mvp.organizations.OrganizationEventsPresenterImpl;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenterImpl;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenterImpl;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenterImpl;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenter;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenterImpl;
import com.brivivel.android.app.mvp.timeline.PostActionPresenter;
import com.brivivel.android.app.mvp.timeline.PostActionPresenterImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PresentersModule {

    /**
     * Injecting MenuHeaderPresenter yields the binding for MenuHeaderPresenterImpl. To switch
     * implementations, change the parameter type, and callers stay the same.
     */
    @Binds
    public abstract MenuHeaderPresenter menuHeaderPresenter(MenuHeaderPresenterImpl impl);

    @Binds
    public abstract MenuNavigationEventsPresenter menuNavigationEventsPresenter(MenuNavigationEventsPresenterImpl impl);

    @Binds
    public abstract MenuNavigationPresenter menuNavigationPresenter(MenuNavigationPresenterImpl impl);

    /**
     * The method name differs from the bound type, which is harmless because Dagger matches
     * bindings by return and parameter types, not by method names.
     */
    @Binds
    public abstract EventsLocalListPresenter profileEventsPresenter(EventsLocalListPresenterImpl impl);

    @Binds
    public abstract GlobalSearchPresenter globalSearchPresenter(GlobalSearchPresenterImpl impl);

    /**
     * Only one binding per return type may exist in a component, so a second ChatPresenter binding
     * here or in another installed module would be rejected at compile time.
     */
    @Binds
    public abstract ChatPresenter chatPresenter(ChatPresenterImpl impl);

    @Binds
    public abstract ConversationListPresenter conversationsPresenter(ConversationListPresenterImpl impl);

    @Binds
    public abstract NotificationsListPresenter notificationsListPresenter(NotificationsListPresenterImpl impl);

    @Binds
    public abstract NotificationsPresenter notificationsPresenter(NotificationsPresenterImpl impl);

    /**
     * Each binding exposes only the interface, so classes that inject ProfileEditingPresenter
     * cannot reach Impl-only members without a cast.
     */
    @Binds
    public abstract ProfileEditingPresenter profileEditingPresenter(ProfileEditingPresenterImpl impl);
    
    @Binds
    public abstract OrganizationCardPresenter organizationCardPresenter(OrganizationCardPresenterImpl impl);

    @Binds
    public abstract CredentialsModificationPresenter credentialsModificationPresenter(CredentialsModificationPresenterImpl impl);

    @Binds
    public abstract AttendeesPresenter attendeesPresenter(AttendeesPresenterImpl impl);

    @Binds
    public abstract RequestDemoPresenter requestDemoPresenter(RequestDemoPresenterImpl impl);

    @Binds
    public abstract LeaderboardPresenter provideLeaderboardPresenter(LeaderboardPresenterImpl impl);

    /**
     * CameraPresenter and CropperPresenter are bound separately, so each screen can receive its
     * own implementation even if both sit in the camera package.
     */
    @Binds
    public abstract CameraPresenter cameraPresenter(CameraPresenterImpl impl);

    @Binds
    public abstract CropperPresenter cropperPresenter(CropperPresenterImpl impl);

    @Binds
    public abstract AttendeeHostPresenter attendeeHostPresenter(AttendeeHostPresenterImpl impl);

    @Binds
    public abstract EventCardPresenter eventCardPresenter(EventCardPresenterImpl impl);

    @Binds
    public abstract MentionAttendeesPresenter mentionAttendeesPresenter(MentionAttendeesPresenterImpl impl);

    @Binds
    public abstract PostActionPresenter postActionPresenter(PostActionPresenterImpl impl);

    /**
     * A nested interface of EventCodePresenter is bound here. The sibling FindEventPresenter below
     * is bound to a different Impl, so the same outer interface splits into two distinct
     * injectable keys.
     */
    @Binds
    public abstract EventCodePresenter.EventPasswordPresenter eventPasswordPresenter(EventPasswordPresenterImpl impl);

    @Binds
    public abstract EventCodePresenter.FindEventPresenter findEventPresenter(FindEventPresenterImpl impl);

    /**
     * The method name says "event" while the type is FeaturePresenter. Only the types decide which
     * requests this binding satisfies.
     */
    @Binds
    public abstract FeaturePresenter eventFeaturePresenter(FeaturePresenterImpl impl);

    @Binds
    public abstract OrganizationEventsPresenter organizationEventsPresenter(OrganizationEventsPresenterImpl impl);

    /**
     * ColorsPresenter sits outside any feature subpackage, yet it is bound the same way. Consumers
     * anywhere in the component that inject it get ColorsPresenterImpl.
     */
    @Binds
    public abstract ColorsPresenter colorsPresenter(ColorsPresenterImpl impl);

    @Binds
    public abstract ProfileSocialNetworksPresenter profileSocialNetworksPresenter(ProfileSocialNetworksPresenterImpl impl);
}
