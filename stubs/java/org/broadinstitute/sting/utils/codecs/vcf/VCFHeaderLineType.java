// Stand-in for the genome-analysis toolkit's VCFHeaderLineType: the Type of a VCF header line.
package org.broadinstitute.sting.utils.codecs.vcf;

public enum VCFHeaderLineType {
    Float
}
