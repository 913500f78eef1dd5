package com.torvenix.resource;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/**
 * The settings every service's base URL comes from: the shipped values per environment, and the
 * setting that points every domain at this machine.
 */
public class ProviderTest {

    @After
    public void tearDown() {
        System.clearProperty("provider.server");
        Provider.initEnv("PRODUCT");
    }

    @Test
    public void environmentChoosesTheDomainsAndFallsBackToTheShippedOnes() {
        Provider.initEnv("TEST");
        assertEquals("https://api-test.syvimex.example/", Provider.getProperty("API_DOMAIN"));
        Provider.initEnv("RELEASE");
        assertEquals("https://api.syvimex.example/", Provider.getProperty("API_DOMAIN"));
        assertEquals("syvimex-android", Provider.getProperty("ACCESS_ID"));
    }

    @Test
    public void serverSettingPointsEveryDomainAtThisMachine() {
        System.setProperty("provider.server", "http://127.0.0.1:8990");
        for (String key : new String[]{"API_DOMAIN", "SYVIMEX_USER_DOMAIN", "SYVIMEX_LAYOUT_DOMAIN",
                "SYVIMEX_FORUM_DOMAIN", "SYVIMEX_AUTH_DOMAIN", "SYVIMEX_MESSAGE_DOMAIN", "SYVIMEX_H5_DOMAIN",
                "TAURUS_DOMAIN"}) {
            assertEquals(key, "http://127.0.0.1:8990/", Provider.getProperty(key));
        }
        assertEquals("syvimex-android", Provider.getProperty("ACCESS_ID"));
    }
}
