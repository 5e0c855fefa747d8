/*
 * Declares a single-method callback type that can be the target of a lambda or method reference.
 */
package com.melsaro.mobilepoker.util;

/**
 * A piece of work without arguments or result, run later by whoever holds it.
 */
public interface Lambda {
    void execute();
}
