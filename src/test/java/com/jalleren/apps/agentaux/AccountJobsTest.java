package com.jalleren.apps.agentaux;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.BackendStub;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private BackendStub backend;

    @Before
    public void prepareHost() {
        backend = AppHost.prepare();
    }

    @Test
    public void signUp() {
        DashBoardActivity dashboard = AppHost.signUp("9876500001");
        assertNotNull(backend.agentData("9876500001"));
        System.out.println("AGENT " + backend.agentData("9876500001"));
    }
}
