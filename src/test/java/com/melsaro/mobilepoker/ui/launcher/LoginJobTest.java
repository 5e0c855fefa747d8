package com.melsaro.mobilepoker.ui.launcher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.ui.lobby.standard.LobbyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void loginOpensTheLobby() {
        Activity lobby = AppHost.login("alice", "alice123");
        assertEquals(LobbyActivity.class, lobby.getClass());
    }
}
