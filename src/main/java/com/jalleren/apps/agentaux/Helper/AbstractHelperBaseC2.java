/*
 * Declares an empty abstract class with no fields or methods, so it cannot be instantiated
 * directly.
 */
package com.jalleren.apps.agentaux.Helper;

public abstract class AbstractHelperBaseC2 {
}
