/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.jalleren.apps.agentaux.Fragments;

public abstract class AbstractFragmentStubA {
}
