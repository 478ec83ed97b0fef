/*
 * Empty final class with no fields; nothing resolves through it.
 */
package com.calnebex.server;

public final class R$dimen {
}
