package com.qualerel.rn.update.diff;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Applies the text patches of a "Merge" operation of the bundle update. The older update calls it under
 * readable names (patch_fromText, patch_apply, Patch), the newer under short ones (b, a, d_2); both hand
 * on to the served diff-match-patch library.
 */
public class DiffMatchPatch {

    private final org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch dmp =
            new org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch();

    /**
     * One patch: a diff with its place in the text it applies to.
     */
    public static class Patch {
        final org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch.Patch patch;

        Patch(org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch.Patch patch) {
            this.patch = patch;
        }

        @Override
        public String toString() {
            return patch.toString();
        }
    }

    /**
     * The patch type under its short name.
     */
    public static class d_2 extends Patch {
        d_2(org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch.Patch patch) {
            super(patch);
        }
    }

    /**
     * Parses a patch text (the form patch_toText writes). Throws IllegalArgumentException on a bad text.
     */
    public List<Patch> patch_fromText(String textline) {
        List<Patch> patches = new ArrayList<>();
        for (org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch.Patch p : dmp.patchFromText(textline)) {
            patches.add(new Patch(p));
        }
        return patches;
    }

    public List<d_2> b(String textline) {
        List<d_2> patches = new ArrayList<>();
        for (org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch.Patch p : dmp.patchFromText(textline)) {
            patches.add(new d_2(p));
        }
        return patches;
    }

    /**
     * @return the patched text and, for each patch, whether it applied
     */
    public Object[] patch_apply(LinkedList<Patch> patches, String text) {
        LinkedList<org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch.Patch> served = new LinkedList<>();
        for (Patch p : patches) {
            served.add(p.patch);
        }
        return dmp.patchApply(served, text);
    }

    public Object[] a(LinkedList<d_2> patches, String text) {
        return patch_apply(new LinkedList<Patch>(patches), text);
    }
}
