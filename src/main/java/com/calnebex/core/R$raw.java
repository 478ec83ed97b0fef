/*
 * Empty final class, holding no constants, fields or methods at all.
 */
package com.calnebex.core;

public final class R$raw {
}
