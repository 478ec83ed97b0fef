/*
 * Label variant carrying a resource string, stored as given.
 */
package ads.model;

public final class ResourceLabel implements Label {

    public final String resource;

    public ResourceLabel(String resource){
        this.resource = resource;
    }
}
