/*
 * Builds a GATK INFO-field annotation whose behaviour is supplied by Clojure functions in
 * namespace valbevio.variation.annotate.mfe. Class initialization first interns one Var per
 * overridable method and then loads that namespace, whose definitions bind those Vars. Each method
 * reads its Var at call time and, if it holds a non-nil function, invokes it with this as the
 * first argument; otherwise it runs the InfoFieldAnnotation implementation. Because the lookup
 * happens on every call, redefining a function in the namespace changes behaviour without
 * reloading this class.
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

public class MinFreeEnergy extends InfoFieldAnnotation {
    /**
     * These vars live in namespace valbevio.variation.annotate.mfe, which differs from this class's
     * package. The loaded resource path must name that same namespace.
     */
    private static final Var main__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-main");
    /**
     * Static fields run before the static block, so each Var exists, still unbound, when the
     * namespace loads; the load then binds these same Var objects.
     */
    private static final Var getKeyNames__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-getKeyNames");
    private static final Var toString__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-toString");
    private static final Var hashCode__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-hashCode");
    private static final Var equals__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-equals");
    private static final Var annotate__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-annotate");
    private static final Var getDescriptions__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-getDescriptions");
    private static final Var clone__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-clone");
    private static final Var initialize__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-initialize");
    /**
     * The type-suffixed Vars let each annotate overload have its own function; an unbound one
     * makes that overload fall back to annotate__var.
     */
    private static final Var annotate_Map_VariantContext__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-annotate-Map-VariantContext");
    private static final Var annotate_RefMetaDataTracker_AnnotatorCompatible_ReferenceContext_Map_VariantContext__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-annotate-RefMetaDataTracker-AnnotatorCompatible-ReferenceContext-Map-VariantContext");
    private static final Var annotate_RefMetaDataTracker_AnnotatorCompatible_ReferenceContext_Map_VariantContext_Map__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-annotate-RefMetaDataTracker-AnnotatorCompatible-ReferenceContext-Map-VariantContext-Map");
    
    // Loads the Clojure namespace that implements the methods; each method
    // delegates to its bound function there and falls back to the superclass.
    static {
        // The leading slash makes load resolve the path from the classpath root; if the resource
        // is missing or throws, class initialization fails and the class is unusable.
        RT.var("clojure.core", "load").invoke("/valbevio/variation/annotate/mfe");
    }
    
    public void initialize(final AnnotatorCompatible compatible, final GenomeAnalysisEngine engine, final Set set) {
        final Var fn = initialize__var;
        // An unbound Var's get returns a placeholder object rather than null, so isBound is tested
        // first to keep the null check meaningful.
        final Object o = fn.isBound() ? fn.get() : null;
        // A bound function replaces the superclass initialize rather than running before it, and
        // its return value is discarded.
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
        // The function's result is returned uncast, so it need not be an instance of this class.
        return (o != null) ? ((IFn)o).invoke(this) : super.clone();
    }
    
    public List getDescriptions() {
        final Var fn = getDescriptions__var;
        final Object o = fn.isBound() ? fn.get() : null;
        // The function must return a java.util.List, or the cast throws ClassCastException.
        return (o != null) ? ((List)((IFn)o).invoke(this)) : super.getDescriptions();
    }
    
    /**
     * Lookup runs in three steps: the overload-specific Var, then the shared -annotate Var, then
     * the superclass. Since all three overloads share the generic function, it receives 3, 6 or 7
     * arguments (this plus the call's own) and must accept every arity it can meet.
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
     * Same three-step lookup; here the generic function gets six arguments, in the order this,
     * tracker, compatible, ref, map, vc.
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
        // The function must return a Boolean; a nil result fails when it is unboxed.
        return (o != null) ? ((Boolean)((IFn)o).invoke(this, other)).booleanValue() : super.equals(other);
    }
    
    public int hashCode() {
        final Var fn = hashCode__var;
        final Object o = fn.isBound() ? fn.get() : null;
        // Any Number is accepted and narrowed with intValue, so a Long of 4294967301 (2^32 + 5)
        // gives a hash of 5.
        return (o != null) ? ((Number)((IFn)o).invoke(this)).intValue() : super.hashCode();
    }
    
    /**
     * This variant adds a second map as its final argument and shares the -annotate fallback with
     * the other two overloads.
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
        // A non-String result makes this cast throw ClassCastException.
        return (o != null) ? ((String)((IFn)o).invoke(this)) : super.toString();
    }
    
    public List getKeyNames() {
        final Var fn = getKeyNames__var;
        final Object o = fn.isBound() ? fn.get() : null;
        // As with getDescriptions, the bound function must return a List.
        return (o != null) ? ((List)((IFn)o).invoke(this)) : super.getKeyNames();
    }
    
    /**
     * applyTo spreads the seq so each command-line string becomes a separate argument to -main.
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
        // Reached when -main is unbound or bound to nil.
        throw new UnsupportedOperationException("valbevio.variation.annotate.mfe/-main not defined");
    }
}
