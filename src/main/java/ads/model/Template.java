/*
 * Named template with a raw Map of parameters, both stored as given.
 */
package ads.model;

import java.util.Map;

public final class Template {
    public final String name;
    public final Map params;


    public Template(String name, Map params){
            this.name = name;
            this.params = params;
    }
}
