/*
 * Builds one shared MultiDelegate when the class loads, registering both EventRegistry and
 * EventRecord against AudioFormat.INSTANCE.
 */
package app.event;

import app.adapter.MultiDelegate;

import builders.TypeRegistryBuilder;

public abstract class EventRegistry {

    public static final MultiDelegate registry;

    static {
        TypeRegistryBuilder builder = new TypeRegistryBuilder();
        builder.register(EventRegistry.class, AudioFormat.INSTANCE);

        builder.register(EventRecord.class, AudioFormat.INSTANCE);

        registry = new MultiDelegate(builder);
    }

}
