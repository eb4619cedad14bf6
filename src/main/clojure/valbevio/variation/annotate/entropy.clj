(ns valbevio.variation.annotate.entropy
  "Implementation of valbevio.variation.annotate.entropy.ShannonEntropy: the Shannon entropy of the
  reference bases around a variant."
  (:import (org.broadinstitute.sting.gatk.contexts ReferenceContext)
           (org.broadinstitute.sting.utils.codecs.vcf VCFInfoHeaderLine VCFHeaderLineType)))

(defn- log2 [x]
  (/ (Math/log x) (Math/log 2)))

(defn shannon-entropy
  "Entropy in bits of the base frequencies in bases; upper and lower case count as one base."
  [bases]
  (let [counts (vals (frequencies (map #(Character/toUpperCase (char %)) bases)))
        total (reduce + counts)]
    ;; p * log2(1/p) is never negative, so one base gives 0.0 and not -0.0
    (reduce + (for [n counts :let [p (/ n (double total))]] (* p (log2 (/ 1 p)))))))

(defn -getKeyNames [this]
  ["Entropy"])

(defn -getDescriptions [this]
  [(VCFInfoHeaderLine. "Entropy" 1 VCFHeaderLineType/Float
                       "Shannon entropy of the reference bases around the variant")])

(defn -annotate
  ([this stratified-contexts vc]
   nil)
  ([this tracker walker ^ReferenceContext ref stratified-contexts vc]
   (when ref
     {"Entropy" (format "%.2f" (shannon-entropy (.getBases ref)))}))
  ([this tracker walker ref stratified-contexts vc per-read-allele-likelihoods]
   (-annotate this tracker walker ref stratified-contexts vc)))
