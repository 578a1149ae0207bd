package com.pelletia.maomeng;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start, through the manifest: a first open shows the banner, then the guide; a later open without a
 * login ends on the login screen.
 */
public class StartTest extends AppTestBase {
    @Test
    public void firstOpenShowsBannerThenGuide_laterOpenEndsOnLogin() throws Exception {
        List<String> first = StartApp.run(StartApp.launcherIntent(), "test-first-");
        assertEquals("ControllerActivity/BannerFragment", first.get(0));
        assertEquals("ControllerActivity/GuideFragment", first.get(first.size() - 1));

        List<String> later = StartApp.run(StartApp.launcherIntent(), "test-later-");
        assertEquals("ControllerActivity/BannerFragment", later.get(0));
        assertTrue(later.toString(), later.get(later.size() - 1).startsWith("LoginActivity"));
    }
}
