/*
 * Empty final class, holding no constants, fields or methods at all.
 */
package com.calnebex.server;

public final class R$raw {
}
