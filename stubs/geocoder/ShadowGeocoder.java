// Replacement for the platform geocoding service (a Robolectric shadow of Geocoder, registered by
// the start and the tests): answers getFromLocation from a small table of places, nearest place
// within 5 km first, none beyond.
package geocoder;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowGeocoder {
    private static final float REACH_METRES = 5000;

    /** Places: latitude, longitude and address lines. */
    private static final Object[][] PLACES = {
            {39.908722, 116.397499, new String[]{"Tiananmen Square, ", "Dongcheng District, Beijing"}},
            {31.232, 121.4737, new String[]{"People's Square, ", "Huangpu District, Shanghai"}},
            {22.5431, 114.0579, new String[]{"Civic Center, ", "Futian District, Shenzhen"}},
            {51.5007, -0.1246, new String[]{"Westminster, ", "London SW1A 0AA"}},
    };

    /**
     * Looks places up in the fixed table with no service or network call, unlike the platform
     * Geocoder, which asks a backend geocoding service.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Object[]> near = new ArrayList<>();
        for (Object[] place : PLACES) {
            if (distance(latitude, longitude, place) <= REACH_METRES) near.add(place);
        }
        near.sort((a, b) -> Float.compare(distance(latitude, longitude, a), distance(latitude, longitude, b)));
        List<Address> addresses = new ArrayList<>();
        for (Object[] place : near.subList(0, Math.min(maxResults, near.size()))) {
            Address address = new Address(Locale.getDefault());
            address.setLatitude((Double) place[0]);
            address.setLongitude((Double) place[1]);
            String[] lines = (String[]) place[2];
            for (int i = 0; i < lines.length; i++) address.setAddressLine(i, lines[i]);
            addresses.add(address);
        }
        return addresses;
    }

    private static float distance(double latitude, double longitude, Object[] place) {
        float[] results = new float[1];
        Location.distanceBetween(latitude, longitude, (Double) place[0], (Double) place[1], results);
        return results[0];
    }
}
