/*
 * Empty final class with no fields or methods to reference.
 */
package com.calnebex.server;

public final class R$styleable {
}
