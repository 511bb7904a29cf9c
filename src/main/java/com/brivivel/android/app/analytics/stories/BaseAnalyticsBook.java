/*
 * Maps each Logbook.Book callback to a fixed snake_case event name, with optional name and value
 * parameters, and sends all of them through the one abstract log method that subclasses implement.
 * Boolean callbacks pick between two event names instead of sending a parameter. Event and
 * organization names that Utils.isEmpty reports as empty are replaced by "(not set)", so those
 * parameters always carry a value.
 */
package com.brivivel.android.app.analytics.stories;

import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.utils.Utils;

public abstract class BaseAnalyticsBook extends Logbook.Book {

    /**
     * The varargs alternate keys and values. For example, log("qr_code_scan", "scan_result", r)
     * sends one pair, and a call with no extra arguments passes an empty array.
     */
    public abstract void log(String event, String... nameValuePairs);

    @Override public void logSignIn() {
        log("sign_in");
    }

    @Override public void logSignUp() {
        log("sign_up");
    }

    @Override public void logSignOut() {
        log("sign_out");
    }

    @Override public void logProfileEdit() {
        log("profile_edit");
    }

    @Override public void logProfileComplete() {
        log("profile_complete");
    }

    @Override public void logEventCodeEntered() {
        log("event_code_entered");
    }

    @Override public void logEventCheckIn(String eventName) {
        log("event_check_in", "event_name", Utils.isEmpty(eventName) ? "(not set)" : eventName);
    }

    @Override public void logEventCheckOut() {
        log("event_check_out");
    }

    @Override public void logEventSwitch() {
        log("event_switch");
    }

    @Override public void logEventsSearchNoResults(String searchType, String searchQuery) {
        // Search type and query are passed as given, without the "(not set)" substitution used for
        // event and organization names.
        log("events_search_no_results", "search_type", searchType, "search_query", searchQuery);
    }

    @Override public void logQRCodeScan(String scanResult) {
        log("qr_code_scan", "scan_result", scanResult);
    }

    @Override public void logHelpCenterAction(String actionName) {
        log("help_center_action", "action_name", actionName);
    }

    @Override public void logPushNotificationsState(boolean enabled) {
        // The state is encoded in the event name. True sends "push_notifications_on" and false
        // sends "push_notifications_off", with no parameters.
        if (enabled) {
            log("push_notifications_on");
        } else {
            log("push_notifications_off");
        }
    }

    @Override public void logPushNotificationsSound(boolean enabled) {
        if (enabled) {
            log("push_notifications_sound_on");
        } else {
            log("push_notifications_sound_off");
        }
    }

    @Override public void logOrganizationFollow(String organizationName) {
        log("organization_follow", "organization_name", Utils.isEmpty(organizationName) ? "(not set)" : organizationName);
    }

    @Override public void logOrganizationUnfollow(String organizationName) {
        log("organization_unfollow", "organization_name", Utils.isEmpty(organizationName) ? "(not set)" : organizationName);
    }

    @Override public void logResetPassword() {
        // The event name carries an "_open" suffix that the method name lacks, so dashboards see
        // "reset_password_open".
        log("reset_password_open");
    }

    @Override public void logResetPasswordSent() {
        log("reset_password_sent");
    }
}
