package ads.model;

// Media source given as text.
public final class TextSource implements MediaSource {

    public final String text;


    public TextSource(String text) {
        // Holds the text as given, with no null or length check.
        this.text = text;
    }

}
