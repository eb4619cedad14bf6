// Stand-in for the genome-analysis toolkit's ReferenceContext: the reference bases around one variant.
package org.broadinstitute.sting.gatk.contexts;

public class ReferenceContext {
    private final byte[] bases;

    public ReferenceContext(byte[] bases) {
        this.bases = bases;
    }

    public byte[] getBases() {
        return bases;
    }
}
