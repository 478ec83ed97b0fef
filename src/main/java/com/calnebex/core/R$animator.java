/*
 * Empty final class with no fields or methods to reference.
 */
package com.calnebex.core;

public final class R$animator {
}
