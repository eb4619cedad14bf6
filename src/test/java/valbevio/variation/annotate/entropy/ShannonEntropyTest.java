/*
 * Checks the Shannon-entropy INFO annotation, which counts the bases of a ReferenceContext and
 * reports the entropy under the key Entropy as a string with two decimals. The expected values
 * show that upper- and lower-case bases count as the same base, that entropy is measured in bits,
 * and that a missing reference gives null.
 */
package valbevio.variation.annotate.entropy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.Map;

import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.junit.Test;

public class ShannonEntropyTest {
    private final ShannonEntropy annotation = new ShannonEntropy();

    private static ReferenceContext ref(String bases) {
        return new ReferenceContext(bases.getBytes());
    }

    @Test
    public void writesItsHeaderLineAndAnnotatesAWindow() {
        assertEquals(Collections.singletonList("Entropy"), annotation.getKeyNames());
        assertEquals("INFO=<ID=Entropy,Number=1,Type=Float,"
                + "Description=\"Shannon entropy of the reference bases around the variant\">",
                annotation.getDescriptions().get(0).toString());
        // A, C, G and T each make up 4 of the 16 bases once case is ignored, so each p is 1/4 and
        // the entropy is 4 × 1/4 × log2 4 = 2.00.
        Map result = annotation.annotate(null, null, ref("AACCGGTTACGTacgt"), Collections.emptyMap(), null,
                Collections.emptyMap());
        assertEquals(Collections.singletonMap("Entropy", "2.00"), result);
    }

    @Test
    public void oneBaseWindowMixingCasesGivesZero() {
        // Case is ignored, so four copies of one base give p = 1 and log2 1 = 0, written as
        // "0.00".
        assertEquals("0.00", annotation.annotate(null, null, ref("aAaA"), null, null, null).get("Entropy"));
    }

    @Test
    public void fiveAndSixArgumentFormsAgree() {
        // AACG has p(A) = 1/2 and p(C) = p(G) = 1/4, giving 1/2 × 1 + 2 × (1/4 × 2) = 1.50; the
        // five-argument call must match the six-argument one.
        assertEquals("1.50", annotation.annotate(null, null, ref("AACG"), null, null).get("Entropy"));
        assertEquals("1.50", annotation.annotate(null, null, ref("AACG"), null, null, null).get("Entropy"));
    }

    @Test
    public void noReferenceGivesNoAnnotation() {
        assertNull(annotation.annotate(Collections.emptyMap(), null));
        assertNull(annotation.annotate(null, null, null, null, null, null));
    }
}
