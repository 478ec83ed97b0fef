/*
 * Empty final class; no constants are declared here for lookup.
 */
package com.calnebex.server;

public final class R$color {
}
