/*
 * Atom that pairs its type code with a raw payload.
 */
package app.media.mp4;

import atom.Atom;

import parser.AtomPayload;

public final class Mp4LeafAtom extends Atom {
    public final AtomPayload payload;

    public Mp4LeafAtom(int type, AtomPayload payload) {
        super(type, 2);
        this.payload = payload;
    }
}
