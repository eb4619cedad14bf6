/*
 * Checks the minimum-free-energy INFO annotation by wrapping a string of reference bases in a
 * ReferenceContext and reading the value back under the key MFE. The tests fix the exact header
 * line, expect a negative energy for a sequence that can fold into a hairpin, expect "0.00" for
 * bases that cannot pair, and expect null when no reference is given.
 */
package valbevio.variation.annotate.entropy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.junit.Test;

public class MinFreeEnergyTest {
    private final MinFreeEnergy annotation = new MinFreeEnergy();

    /**
     * Tracker, walker and variant are all null here, so the annotation is expected to use only the
     * reference bases; the value comes back as a formatted string.
     */
    private String mfe(String bases) {
        return (String) annotation.annotate(null, null, new ReferenceContext(bases.getBytes()),
                Collections.emptyMap(), null, Collections.emptyMap()).get("MFE");
    }

    @Test
    public void writesItsHeaderLineAndFoldsAHairpin() {
        assertEquals(Collections.singletonList("MFE"), annotation.getKeyNames());
        assertEquals("INFO=<ID=MFE,Number=1,Type=Float,Description=\"Minimum free energy (kcal/mol) "
                + "of the folded reference sequence around the variant\">",
                annotation.getDescriptions().get(0).toString());
        assertTrue(Double.parseDouble(mfe("GGGGAAAACCCC")) < 0);
    }

    @Test
    public void unpairedWindowHasNoEnergy() {
        assertEquals("0.00", mfe("AAAAAAAAAAAA"));
    }

    @Test
    public void noReferenceGivesNoAnnotation() {
        // Both the two-argument form, which carries no reference, and an all-null call must give
        // null rather than an empty map.
        assertNull(annotation.annotate(Collections.emptyMap(), null));
        assertNull(annotation.annotate(null, null, null, null, null, null));
    }
}
