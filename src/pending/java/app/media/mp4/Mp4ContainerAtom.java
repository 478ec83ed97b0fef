/*
 * Tree node that keeps its child atoms in two lists, leaves and nested containers.
 */
package app.media.mp4;

import atom.Atom;

import java.util.ArrayList;
import java.util.Arrays;

public final class Mp4ContainerAtom extends Atom {
    public final long duration;
    public final ArrayList leaves;
    public final ArrayList containers;

    public Mp4ContainerAtom(int type, long duration) {
        super(type, 2);
        this.duration = duration;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    /**
     * Linear scan that returns the first container added with a matching type, so when types
     * repeat, later ones are never returned. Returns null when nothing matches, and callers must
     * check for that.
     */
    public final Mp4ContainerAtom findContainer(int type) {
        int size = this.containers.size();
        for (int i = 0; i < size; i++) {
            Mp4ContainerAtom mp4ContainerAtom = (Mp4ContainerAtom) this.containers.get(i);
            if (mp4ContainerAtom.type == type) {
                return mp4ContainerAtom;
            }
        }
        return null;
    }

    /**
     * Works the same way as findContainer, but over the leaf list.
     */
    public final Mp4LeafAtom findLeaf(int type) {
        int size = this.leaves.size();
        for (int i = 0; i < size; i++) {
            Mp4LeafAtom mp4LeafAtom = (Mp4LeafAtom) this.leaves.get(i);
            if (mp4LeafAtom.type == type) {
                return mp4LeafAtom;
            }
        }
        return null;
    }

    public final String toString() {
        // Child toString calls make the output nest recursively through the whole subtree.
        return Atom.typeToString(this.type) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
    }
}
