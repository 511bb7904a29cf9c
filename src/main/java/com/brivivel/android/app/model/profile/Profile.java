package com.brivivel.android.app.model.profile;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The user's profile. social() maps a network to the account on it; "brivivel" is the email. */
public class Profile implements Serializable {
    private Badge badge;
    private String email;
    private Map<String, String> social = new HashMap<>();

    public Badge badge() {
        return badge;
    }

    public String email() {
        return email;
    }

    public Map<String, String> social() {
        return social;
    }
}
