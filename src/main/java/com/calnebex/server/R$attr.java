/*
 * Empty final class; it declares no constants, methods or nested types.
 */
package com.calnebex.server;

public final class R$attr {
}
