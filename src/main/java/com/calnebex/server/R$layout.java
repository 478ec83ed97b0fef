/*
 * Empty final class with no members; nothing can be referenced.
 */
package com.calnebex.server;

public final class R$layout {
}
