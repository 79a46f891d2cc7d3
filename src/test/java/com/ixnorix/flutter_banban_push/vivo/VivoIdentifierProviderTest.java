/*
 * Checks the vivo identifier against the application's start: the manifest's application, which
 * runs at test start, leaves an identifier that is stable across providers, while a plain
 * Application leaves none.
 */
package com.ixnorix.flutter_banban_push.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class VivoIdentifierProviderTest {

    @Test
    public void identifierExistsOnceTheAppHasStarted() {
        String id = new VivoIdentifierProvider().getIdentifier(RuntimeEnvironment.getApplication());
        assertFalse(id.isEmpty());
        // A second provider reads the same id, so it is stored, not regenerated on each call.
        assertEquals(id, new VivoIdentifierProvider().getIdentifier(RuntimeEnvironment.getApplication()));
    }

    @Test
    @Config(application = Application.class)
    public void identifierIsNullBeforePushIsTurnedOn() {
        // A plain Application never turned push on, so no id exists.
        assertNull(new VivoIdentifierProvider().getIdentifier(RuntimeEnvironment.getApplication()));
    }
}
