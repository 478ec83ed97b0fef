/*
 * Label variant carrying a URL string, stored as given.
 */
package ads.model;

public final class UrlLabel implements Label {

    public final String url;

    public UrlLabel(String url) {
        this.url = url;
    }
}
