/*
 * Declares an abstract class with no fields, methods or constructors.
 */
package com.jalleren.apps.agentaux;

public abstract class UnusedAbstractMarkerB
{
}
