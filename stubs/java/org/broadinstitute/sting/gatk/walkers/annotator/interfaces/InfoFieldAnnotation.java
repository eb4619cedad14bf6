// Stand-in for the genome-analysis toolkit's InfoFieldAnnotation: only the members the project calls.
package org.broadinstitute.sting.gatk.walkers.annotator.interfaces;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.broadinstitute.sting.gatk.GenomeAnalysisEngine;
import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.sting.gatk.refdata.RefMetaDataTracker;
import org.broadinstitute.sting.utils.codecs.vcf.VCFInfoHeaderLine;
import org.broadinstitute.sting.utils.variantcontext.VariantContext;

/** An annotation that adds key=value pairs to a variant's INFO column. */
public abstract class InfoFieldAnnotation implements Cloneable {
    public void initialize(AnnotatorCompatible walker, GenomeAnalysisEngine toolkit, Set headerLines) {
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The INFO keys this annotation writes. */
    public List<String> getKeyNames() {
        return Collections.emptyList();
    }

    /** The INFO header lines of those keys. */
    public List<VCFInfoHeaderLine> getDescriptions() {
        return Collections.emptyList();
    }

    public Map<String, Object> annotate(Map stratifiedContexts, VariantContext vc) {
        return annotate(null, null, null, stratifiedContexts, vc, null);
    }

    public Map<String, Object> annotate(RefMetaDataTracker tracker, AnnotatorCompatible walker, ReferenceContext ref,
                                        Map stratifiedContexts, VariantContext vc) {
        return annotate(tracker, walker, ref, stratifiedContexts, vc, null);
    }

    /** The pairs to add to the INFO column of vc, or null for none. */
    public Map<String, Object> annotate(RefMetaDataTracker tracker, AnnotatorCompatible walker, ReferenceContext ref,
                                        Map stratifiedContexts, VariantContext vc, Map perReadAlleleLikelihoodMap) {
        return null;
    }
}
