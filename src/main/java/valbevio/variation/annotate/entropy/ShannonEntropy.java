/*
 * Provides a GATK INFO-field annotation backed by Clojure namespace
 * valbevio.variation.annotate.entropy, the same name as this Java package. Loading the class
 * interns a Var for each overridable method and then loads that namespace so its function
 * definitions attach to them. Every method fetches the current function from its Var and, when one
 * is present, invokes it with this plus the call's arguments; when absent or nil, the
 * InfoFieldAnnotation superclass method runs instead. Resolving per call means a function
 * redefined at runtime takes effect on the next call.
 */
package valbevio.variation.annotate.entropy;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.broadinstitute.sting.gatk.GenomeAnalysisEngine;
import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.sting.gatk.refdata.RefMetaDataTracker;
import org.broadinstitute.sting.gatk.walkers.annotator.interfaces.AnnotatorCompatible;
import org.broadinstitute.sting.gatk.walkers.annotator.interfaces.InfoFieldAnnotation;
import org.broadinstitute.sting.utils.variantcontext.VariantContext;

public class ShannonEntropy extends InfoFieldAnnotation {
    /**
     * All vars are interned in valbevio.variation.annotate.entropy, the namespace loaded below.
     */
    private static final Var main__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-main");
    /**
     * Interning here, before the static block, means the Vars already exist when the namespace is
     * loaded and become bound by its definitions.
     */
    private static final Var getKeyNames__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-getKeyNames");
    private static final Var toString__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-toString");
    private static final Var hashCode__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-hashCode");
    private static final Var equals__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-equals");
    private static final Var annotate__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-annotate");
    private static final Var getDescriptions__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-getDescriptions");
    private static final Var clone__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-clone");
    private static final Var initialize__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-initialize");
    /**
     * Each of the three annotate overloads tries its own type-suffixed Var first and only then the
     * shared annotate__var.
     */
    private static final Var annotate_Map_VariantContext__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-annotate-Map-VariantContext");
    private static final Var annotate_RefMetaDataTracker_AnnotatorCompatible_ReferenceContext_Map_VariantContext__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-annotate-RefMetaDataTracker-AnnotatorCompatible-ReferenceContext-Map-VariantContext");
    private static final Var annotate_RefMetaDataTracker_AnnotatorCompatible_ReferenceContext_Map_VariantContext_Map__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-annotate-RefMetaDataTracker-AnnotatorCompatible-ReferenceContext-Map-VariantContext-Map");
    
    // Loads the Clojure namespace that implements the methods; each method
    // delegates to its bound function there and falls back to the superclass.
    static {
        // A failure to find or evaluate the namespace aborts class initialization, so no instance
        // can be created.
        RT.var("clojure.core", "load").invoke("/valbevio/variation/annotate/entropy");
    }
    
    public void initialize(final AnnotatorCompatible compatible, final GenomeAnalysisEngine engine, final Set set) {
        final Var fn = initialize__var;
        // Checking isBound avoids treating the placeholder an unbound Var returns as a function.
        final Object o = fn.isBound() ? fn.get() : null;
        // When a function is bound, the superclass initialize is skipped entirely and the
        // function's return value is ignored.
        if (o != null) {
            ((IFn)o).invoke(this, compatible, engine, set);
        }
        else {
            super.initialize(compatible, engine, set);
        }
    }
    
    public Object clone() {
        final Var fn = clone__var;
        final Object o = fn.isBound() ? fn.get() : null;
        // No cast is applied, so the bound function decides what object the copy is.
        return (o != null) ? ((IFn)o).invoke(this) : super.clone();
    }
    
    public List getDescriptions() {
        final Var fn = getDescriptions__var;
        final Object o = fn.isBound() ? fn.get() : null;
        // The cast requires the bound function to return a java.util.List.
        return (o != null) ? ((List)((IFn)o).invoke(this)) : super.getDescriptions();
    }
    
    /**
     * Falls back first to the generic -annotate function, then to the superclass; that generic
     * function receives three arguments here, six or seven from the other overloads, so it must
     * handle each arity used.
     */
    public Map annotate(final Map map, final VariantContext vc) {
        final Var fn = annotate_Map_VariantContext__var;
        Object o = fn.isBound() ? fn.get() : null;
        if (o == null) {
            final Var fn2 = annotate__var;
            o = (fn2.isBound() ? fn2.get() : null);
            if (o == null) {
                return super.annotate(map, vc);
            }
        }
        return (Map)((IFn)o).invoke(this, map, vc);
    }
    
    /**
     * The generic fallback is invoked with six arguments: this, tracker, compatible, ref, map, vc.
     */
    public Map annotate(final RefMetaDataTracker tracker, final AnnotatorCompatible compatible, final ReferenceContext ref, final Map map, final VariantContext vc) {
        final Var fn = annotate_RefMetaDataTracker_AnnotatorCompatible_ReferenceContext_Map_VariantContext__var;
        Object o = fn.isBound() ? fn.get() : null;
        if (o == null) {
            final Var fn2 = annotate__var;
            o = (fn2.isBound() ? fn2.get() : null);
            if (o == null) {
                return super.annotate(tracker, compatible, ref, map, vc);
            }
        }
        return (Map)((IFn)o).invoke(this, tracker, compatible, ref, map, vc);
    }
    
    public boolean equals(final Object other) {
        final Var fn = equals__var;
        final Object o = fn.isBound() ? fn.get() : null;
        // The function has to return a Boolean; nil would fail on booleanValue.
        return (o != null) ? ((Boolean)((IFn)o).invoke(this, other)).booleanValue() : super.equals(other);
    }
    
    public int hashCode() {
        final Var fn = hashCode__var;
        final Object o = fn.isBound() ? fn.get() : null;
        // Any Number result is truncated by intValue; for example a Long of 4294967301 becomes 5.
        return (o != null) ? ((Number)((IFn)o).invoke(this)).intValue() : super.hashCode();
    }
    
    /**
     * The extra trailing map makes this the seven-argument call to a shared -annotate function.
     */
    public Map annotate(final RefMetaDataTracker tracker, final AnnotatorCompatible compatible, final ReferenceContext ref, final Map map, final VariantContext vc, final Map map1) {
        final Var fn = annotate_RefMetaDataTracker_AnnotatorCompatible_ReferenceContext_Map_VariantContext_Map__var;
        Object o = fn.isBound() ? fn.get() : null;
        if (o == null) {
            final Var fn2 = annotate__var;
            o = (fn2.isBound() ? fn2.get() : null);
            if (o == null) {
                return super.annotate(tracker, compatible, ref, map, vc, map1);
            }
        }
        return (Map)((IFn)o).invoke(this, tracker, compatible, ref, map, vc, map1);
    }
    
    public String toString() {
        final Var fn = toString__var;
        final Object o = fn.isBound() ? fn.get() : null;
        // The function's result must be a String, or the cast throws.
        return (o != null) ? ((String)((IFn)o).invoke(this)) : super.toString();
    }
    
    public List getKeyNames() {
        final Var fn = getKeyNames__var;
        final Object o = fn.isBound() ? fn.get() : null;
        // The bound function must return a List of key names for this cast to succeed.
        return (o != null) ? ((List)((IFn)o).invoke(this)) : super.getKeyNames();
    }
    
    /**
     * Passes each command-line string to -main as its own argument through applyTo.
     */
    public static void main(final String[] args) {
        final Var fn = main__var;
        if (fn.isBound()) {
            final Object o = fn.get();
            if (o != null) {
                ((IFn)o).applyTo(RT.seq(args));
                return;
            }
        }
        // Thrown when no non-nil -main function is bound.
        throw new UnsupportedOperationException("valbevio.variation.annotate.entropy/-main not defined");
    }
}
