/*
 * Empty final class with no members of any kind declared.
 */
package com.calnebex.server;

public final class R$integer {
}
