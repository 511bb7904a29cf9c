package com.brivivel.android.app.model.ads;

import java.io.Serializable;

/** A sponsor ad; rev grows with each change, so the newest revision of an id wins. */
public class Advertisement implements Serializable {
    public String id;
    public String rev;
}
