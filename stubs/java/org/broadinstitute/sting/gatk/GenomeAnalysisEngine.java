// Stand-in for the genome-analysis toolkit's GenomeAnalysisEngine: nothing of it is called here.
package org.broadinstitute.sting.gatk;

public class GenomeAnalysisEngine {
}
