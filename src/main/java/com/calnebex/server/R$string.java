/*
 * Empty final class; it declares nothing that callers could reference.
 */
package com.calnebex.server;

public final class R$string {
}
