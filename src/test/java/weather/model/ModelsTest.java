/*
 * Plain JUnit tests check the value semantics of three weather model classes: equality, hash
 * codes, string form, and null handling in constructors.
 */
package weather.model;

import static org.junit.Assert.*;

import org.junit.Test;

public class ModelsTest {
    @Test
    public void citiesListEqualsHashesAndPrints() {
        CitiesList a = new CitiesList("GB", "London", "51.5", "-0.1");
        CitiesList b = new CitiesList("GB", "London", "51.5", "-0.1");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // A single differing coordinate is enough to make two cities unequal.
        assertNotEquals(a, new CitiesList("GB", "London", "51.5", "-0.2"));
        assertEquals("CitiesList(country=GB, city=London, lat=51.5, lng=-0.1)", a.toString());
    }

    @Test
    public void hourlyRejectsNullAndComparesAllFields() {
        Hourly h = new Hourly("01d", "10:00", "20");
        assertEquals(h, new Hourly("01d", "10:00", "20"));
        assertNotEquals(h, new Hourly("01d", "11:00", "20"));
        // The string form names the third field temp_value.
        assertEquals("Hourly(icon=01d, time=10:00, temp_value=20)", h.toString());
        // A null icon is refused with a NullPointerException at construction.
        assertThrows(NullPointerException.class, () -> new Hourly(null, "10:00", "20"));
    }

    @Test
    public void hourlyDetailsHashesUncheckedNullFields() {
        // Null time and description are accepted, and two such objects are equal with equal
        // hashes.
        HourlyDetails d = details(null);
        assertEquals(d.hashCode(), details(null).hashCode());
        assertEquals(d, details(null));
        assertNotEquals(d, details("clear sky"));
        // The null time is printed as "null" in the string form.
        assertTrue(d.toString().startsWith("HourlyDetails(date=2026-12-16, time=null"));
    }

    private static HourlyDetails details(String description) {
        return new HourlyDetails("2026-12-16", null, description, "1", "2", "3", "4", "5", "6", "7", "8", "9",
                "10", "11", "12", "13");
    }
}
