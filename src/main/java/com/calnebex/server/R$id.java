/*
 * Empty final class; it has no constants, so lookups find nothing.
 */
package com.calnebex.server;

public final class R$id {
}
