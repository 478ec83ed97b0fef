/*
 * Callback that receives each sample's time value and payload.
 */
package app.media.mp4;

import parser.AtomPayload;

public interface SampleConsumer {
    void onSample(long timeUs, AtomPayload atomPayload);
}
