/*
 * Declares an empty abstract base class with no members or behaviour.
 */
package com.jalleren.apps.agentaux;

public abstract class AbstractBase {
}
