/*
 * Label variant carrying literal text, stored as given.
 */
package ads.model;

public final class TextLabel implements Label {

    public final String text;

    public TextLabel(String text){
        this.text = text;
    }
}
