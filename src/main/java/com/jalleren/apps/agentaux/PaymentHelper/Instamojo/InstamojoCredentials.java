/*
 * Picks the Instamojo SDK environment from AgentAuxUtils.isTesting: TEST when the flag is set,
 * PRODUCTION otherwise. The flag is copied once, when each instance is created.
 */
package com.jalleren.apps.agentaux.PaymentHelper.Instamojo;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.instamojo.android.Instamojo;

public class InstamojoCredentials {

    private boolean isTesting = AgentAuxUtils.isTesting;

    Instamojo.Environment getEnvironment()
    {

        if (isTesting)
            return Instamojo.Environment.TEST;
        else
            return Instamojo.Environment.PRODUCTION;

    }



}
