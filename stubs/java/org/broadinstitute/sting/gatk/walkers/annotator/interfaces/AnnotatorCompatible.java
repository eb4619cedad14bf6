// Stand-in for the genome-analysis toolkit's AnnotatorCompatible: the walker that runs annotations.
package org.broadinstitute.sting.gatk.walkers.annotator.interfaces;

public interface AnnotatorCompatible {
}
