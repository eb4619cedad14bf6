// Stand-in for the genome-analysis toolkit's VariantAnnotator: only the host's part that creates
// the annotations by class name and runs them over the records of a VCF.
package org.broadinstitute.sting.gatk.walkers.annotator;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.broadinstitute.sting.gatk.GenomeAnalysisEngine;
import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.sting.gatk.refdata.RefMetaDataTracker;
import org.broadinstitute.sting.gatk.walkers.annotator.interfaces.AnnotatorCompatible;
import org.broadinstitute.sting.gatk.walkers.annotator.interfaces.InfoFieldAnnotation;
import org.broadinstitute.sting.utils.variantcontext.VariantContext;

public class VariantAnnotator implements AnnotatorCompatible {
    /** Reference bases taken on each side of a variant. */
    static final int WINDOW = 50;

    /** Usage: reference.fasta variants.vcf AnnotationClassName... */
    public static void main(String[] args) throws Exception {
        Map<String, StringBuilder> contigs = readFasta(args[0]);
        VariantAnnotator walker = new VariantAnnotator();
        List<InfoFieldAnnotation> annotations = new ArrayList<>();
        for (int i = 2; i < args.length; i++) {
            InfoFieldAnnotation annotation =
                    (InfoFieldAnnotation) Class.forName(args[i]).getDeclaredConstructor().newInstance();
            annotation.initialize(walker, new GenomeAnalysisEngine(), Collections.emptySet());
            annotations.add(annotation);
        }
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            if (line.startsWith("##")) {
                System.out.println(line);
            } else if (line.startsWith("#")) {
                for (InfoFieldAnnotation annotation : annotations) {
                    annotation.getDescriptions().forEach(header -> System.out.println("##" + header));
                }
                System.out.println(line);
            } else if (!line.isEmpty()) {
                System.out.println(annotate(walker, annotations, contigs, line));
            }
        }
        System.out.flush();
        // the annotations may leave worker threads behind; the run ends with its output
        System.exit(0);
    }

    static String annotate(VariantAnnotator walker, List<InfoFieldAnnotation> annotations,
                           Map<String, StringBuilder> contigs, String record) {
        String[] fields = record.split("\t", -1);
        StringBuilder contig = contigs.get(fields[0]);
        int position = Integer.parseInt(fields[1]);
        String window = contig.substring(Math.max(0, position - 1 - WINDOW), Math.min(contig.length(), position + WINDOW));
        ReferenceContext ref = new ReferenceContext(window.getBytes());
        StringBuilder info = new StringBuilder(fields[7].equals(".") ? "" : fields[7]);
        for (InfoFieldAnnotation annotation : annotations) {
            // This stub passes a new empty tracker, an empty VariantContext and empty maps, so an
            // annotation sees only the reference window; in the toolkit the engine passes the
            // variant's own context and its read data.
            Map<String, Object> values = annotation.annotate(new RefMetaDataTracker(), walker, ref,
                    Collections.emptyMap(), new VariantContext(), Collections.emptyMap());
            if (values != null) {
                values.forEach((key, value) -> info.append(info.length() == 0 ? "" : ";").append(key).append('=').append(value));
            }
        }
        fields[7] = info.length() == 0 ? "." : info.toString();
        return String.join("\t", fields);
    }

    static Map<String, StringBuilder> readFasta(String path) throws IOException {
        Map<String, StringBuilder> contigs = new HashMap<>();
        StringBuilder bases = null;
        try (BufferedReader in = Files.newBufferedReader(Paths.get(path))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith(">")) {
                    bases = new StringBuilder();
                    contigs.put(line.substring(1).trim().split("\\s+")[0], bases);
                } else {
                    bases.append(line.trim());
                }
            }
        }
        return contigs;
    }
}
