/*
 * Empty final class; no fields or methods are declared in it.
 */
package com.calnebex.server;

public final class R$interpolator {
}
