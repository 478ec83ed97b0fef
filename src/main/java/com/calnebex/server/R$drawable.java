/*
 * Empty final class, declaring no members and holding no values.
 */
package com.calnebex.server;

public final class R$drawable {
}
