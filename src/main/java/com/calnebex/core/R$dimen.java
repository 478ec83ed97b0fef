/*
 * Empty final class with no fields; nothing resolves through it.
 */
package com.calnebex.core;

public final class R$dimen {
}
