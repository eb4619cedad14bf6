// Stand-in for the genome-analysis toolkit's RefMetaDataTracker: nothing of it is called here.
package org.broadinstitute.sting.gatk.refdata;

public class RefMetaDataTracker {
}
