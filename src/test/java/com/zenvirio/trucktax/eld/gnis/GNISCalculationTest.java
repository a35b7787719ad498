/*
 * Checks the text GNISCalculation.getGeoLocation builds for a point one mile north of a known
 * place, and its answer for a latitude out of range.
 */
package com.zenvirio.trucktax.eld.gnis;

import static org.junit.Assert.assertEquals;

import com.zenvirio.trucktax.eld.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GNISCalculationTest {

    @Test
    public void pointNearAKnownPlaceGetsItsDistanceBearingStateAndName() {
        // one mile north of Powder Springs, GA (33.8595, -84.6838): outside the first 0.01 degree box
        assertEquals("01 mi N GA Powder Springs",
                GNISCalculation.getGeoLocation(AppHost.app(), 33.8740, -84.6838));
        // A latitude of 95 lies beyond ±90, so the method returns the error text instead of a
        // place.
        assertEquals("Invalid latitude and longitude values",
                GNISCalculation.getGeoLocation(AppHost.app(), 95.0, -84.6838));
    }
}
