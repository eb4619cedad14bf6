// Stand-in for the genome-analysis toolkit's VariantContext: nothing of it is called here.
package org.broadinstitute.sting.utils.variantcontext;

public class VariantContext {
}
