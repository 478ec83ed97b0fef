/*
 * Empty final class with no members; nothing can be referenced through it.
 */
package com.calnebex.server;

public final class R$anim {
}
