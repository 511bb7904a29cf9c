/*
 * A runtime-retained javax.inject qualifier; a binding marked with it is kept apart from an
 * unmarked one of the same type.
 */
package com.brivivel.android.app.dagger.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AppId {
}
