package ads.model;

// Common type of the label values (URL, resource or text).
public interface Label {

}
