(ns valbevio.variation.annotate.mfe
  "Implementation of valbevio.variation.annotate.entropy.MinFreeEnergy: the minimum free energy of
  the folded reference sequence around a variant, from RNAfold on the PATH."
  (:require [clojure.java.shell :as shell]
            [clojure.string :as str])
  (:import (org.broadinstitute.sting.gatk.contexts ReferenceContext)
           (org.broadinstitute.sting.utils.codecs.vcf VCFInfoHeaderLine VCFHeaderLineType)))

(defn min-free-energy
  "Folds bases with RNAfold and reads the energy from the end of its structure line,
  e.g. ((((....)))) ( -3.40)."
  [bases]
  (let [{:keys [exit out err]} (shell/sh "RNAfold" "--noPS" :in (str (String. ^bytes bases) "\n"))]
    (when-not (zero? exit)
      (throw (ex-info (str "RNAfold failed: " err) {:exit exit})))
    (Double/parseDouble (second (re-find #"\(\s*(-?[\d.]+)\)\s*$" (second (str/split-lines out)))))))

(defn -getKeyNames [this]
  ["MFE"])

(defn -getDescriptions [this]
  [(VCFInfoHeaderLine. "MFE" 1 VCFHeaderLineType/Float
                       "Minimum free energy (kcal/mol) of the folded reference sequence around the variant")])

(defn -annotate
  ([this stratified-contexts vc]
   nil)
  ([this tracker walker ^ReferenceContext ref stratified-contexts vc]
   (when ref
     {"MFE" (format "%.2f" (min-free-energy (.getBases ref)))}))
  ([this tracker walker ref stratified-contexts vc per-read-allele-likelihoods]
   (-annotate this tracker walker ref stratified-contexts vc)))
