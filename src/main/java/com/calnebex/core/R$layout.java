/*
 * Empty final class with no members; nothing can be referenced.
 */
package com.calnebex.core;

public final class R$layout {
}
