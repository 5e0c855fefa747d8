/*
 * A Robolectric shadow that replaces DrawableInflater.inflateFromClass. It loads the named class
 * through the class loader of DrawableInflater and creates it with its public no-argument
 * constructor. Tests must register it for it to take effect.
 */
package com.melsaro.mobilepoker;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Android's part under Robolectric: a Resources made with the public constructor (the app's
 * ThemeManager) inflates framework drawables named by class through the system class loader. On a
 * device that loader holds the framework; under Robolectric the framework lives in the sandbox's
 * loader, which this shadow uses instead.
 */
@Implements(DrawableInflater.class)
public class ShadowDrawableInflater {

    @Implementation
    protected Drawable inflateFromClass(String className) {
        try {
            // asSubclass rejects a class that is not a Drawable. Reflection failures are rethrown
            // as IllegalStateException naming the class.
            return Class.forName(className, true, DrawableInflater.class.getClassLoader())
                    .asSubclass(Drawable.class).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + className, e);
        }
    }
}
