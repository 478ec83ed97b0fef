// Stand-in for the Smaato video SDK's CheckedFunction, as the app uses it (without type arguments).
package com.smaato.sdk.video.fi;

public interface CheckedFunction {
    Object apply(Object value) throws Exception;
}
