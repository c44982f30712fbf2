/*
 * Checks that ArrayConverter writes int arrays as compact JSON arrays and reads them back, and
 * that reading always yields exactly five values, padding, truncating or zero-filling as needed.
 */
package app.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArrayConverterTest {
    private final ArrayConverter converter = new ArrayConverter();

    @Test
    public void bandsGoToJsonAndBack() {
        String json = converter.intArrayToJson(new int[]{-1500, 0, 300, 1500, 7});
        assertEquals("[-1500,0,300,1500,7]", json);
        assertArrayEquals(new int[]{-1500, 0, 300, 1500, 7}, converter.jsonToIntArray(json));
    }

    @Test
    public void readingAlwaysGivesFiveBandsWithZeroForWhatIsMissingOrUnreadable() {
        assertArrayEquals(new int[]{4, 5, 0, 0, 0}, converter.jsonToIntArray("[4,5]"));
        assertArrayEquals(new int[]{1, 2, 3, 4, 5}, converter.jsonToIntArray("[1,2,3,4,5,6,7]"));
        // The string in the second slot is not an int, so that slot reads as 0 while the 3 after
        // it stays in place.
        assertArrayEquals(new int[]{1, 0, 3, 0, 0}, converter.jsonToIntArray("[1,\"x\",3]"));
        assertArrayEquals(new int[5], converter.jsonToIntArray("not json"));
    }
}
