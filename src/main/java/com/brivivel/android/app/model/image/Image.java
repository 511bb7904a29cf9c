/*
 * Reaches an image's urls through a nested Origin with url and cropUrl; origin() is null if never
 * set, so check it first.
 */
package com.brivivel.android.app.model.image;

import java.io.Serializable;

public class Image implements Serializable {
    private Origin origin;

    public Origin origin() {
        return origin;
    }

    public static class Origin implements Serializable {
        private String url;
        private String cropUrl;

        public String url() {
            return url;
        }

        public String cropUrl() {
            return cropUrl;
        }
    }
}
