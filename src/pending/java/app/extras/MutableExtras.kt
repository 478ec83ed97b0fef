/*
 * Starts with a copy of another ExtrasMap's entries, or Empty's.
 */
package app.extras

public class MutableExtras(initialExtras: ExtrasMap) : ExtrasMap() {

    public constructor() : this(Empty)

    init {
        extras.putAll(initialExtras.extras)
    }

}
