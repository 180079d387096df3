package com.qualerel.rn.update.diff;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Applies the text patches of a "Merge" operation of the bundle update (patch_fromText, patch_apply, Patch),
 * handing on to the served diff-match-patch library.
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
     * Parses a patch text (the form patch_toText writes). Throws IllegalArgumentException on a bad text.
     */
    public List<Patch> patch_fromText(String textline) {
        List<Patch> patches = new ArrayList<>();
        for (org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch.Patch p : dmp.patchFromText(textline)) {
            patches.add(new Patch(p));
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
}
