package sdk.challenge;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class NameValueEntryTest {
    @Test
    public void sortsByGroupNullFirstThenByNameIgnoringCase() {
        NameValueEntry b = new NameValueEntry("b", "x", "1");
        NameValueEntry aUpper = new NameValueEntry("a", "Zed", "2");
        NameValueEntry aLower = new NameValueEntry("a", "alpha", "3");
        NameValueEntry none = new NameValueEntry(null, "m", "4");
        List<NameValueEntry> list = Arrays.asList(b, aUpper, aLower, none);
        Collections.sort(list);
        assertEquals(Arrays.asList(none, aLower, aUpper, b), list);
        assertEquals(0, new NameValueEntry(null, "Same", "").compareTo(new NameValueEntry(null, "sAME", "")));
        assertEquals(1, b.compareTo(none));
    }
}
